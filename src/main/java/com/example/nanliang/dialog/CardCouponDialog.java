/*
 * Builds a dialog in the ActionSheet theme, fills it with the card_dialog layout, anchors it to
 * the bottom of the window and shows it.
 */
package com.example.nanliang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.nanliang.R;
import com.example.nanliang.entity.NLOrderModel;

public class CardCouponDialog extends Dialog {
    public CardCouponDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
    }

    /**
     * 显示底部弹出的卡券对话框
     */
    public static Dialog showDialogSheet(Context context, final NLOrderModel menuOrder) {
        // The dialog is returned already showing, so the caller keeps it only to dismiss it later.
        final Dialog dlg = new CardCouponDialog(context,R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.card_dialog, null);
        layout.setMinimumWidth(10000);
        //获取对话框当前的参数值
        WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        // getAttributes returns the window's own attribute object, so the x, y and gravity edits
        // change where the window sits; onWindowAttributesChanged hands the edited params back to
        // the dialog.
        dlg.onWindowAttributesChanged(layoutParams);
        // 点击外围不解散
        dlg.setCanceledOnTouchOutside(false);
        // Content is set after the position edits and before show(), so the sheet appears in its
        // final place the first time it is drawn.
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

}
