/*
 * Builds a bottom-sheet dialog in which the buyer chooses how much commission balance to put
 * toward an order, and returns it without showing it, so the caller must call show(). showSheet
 * shows the balance it is given next to the order's still-payable amount. A text watcher checks
 * each edit against both limits and writes an accepted amount straight into use_yj on the
 * NLOrderModel the caller passed in. Both buttons report whichButton 2 to the caller and dismiss;
 * only cancel first zeroes use_yj.
 */
package com.example.nanliang.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nanliang.R;
import com.example.nanliang.entity.NLOrderModel;
import com.example.nanliang.utils.ToastUtil;

import java.util.Locale;

public class DialogCommissionSheet  extends Dialog {
    public DialogCommissionSheet(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static DialogCommissionSheet showSheet(final Context context,final OnActionSheetSelected actionSheetSelected,
                                     final DialogInterface.OnCancelListener onCancelListener,
                                     float user_yj,final  NLOrderModel orderModel) {

        final DialogCommissionSheet dlg = new DialogCommissionSheet(context, R.style.ActionSheet);
        // The dialog keeps a reference to the caller's own model object, so the use_yj values
        // written by the watcher and the buttons are visible to the caller.
        dlg.orderModel=orderModel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.commission_dialog, null);
        // A minimum width larger than any screen makes the sheet take the full width its window
        // allows.
        layout.setMinimumWidth(10000);
        dlg.tvuserpoint= (TextView) layout.findViewById(R.id.tvuserpoint);
        dlg.tvuserpoint.setText(String.format(Locale.CHINA,"%.2f",user_yj));
        // The ceiling left after balance payment, cards and coupon, fixed when the sheet opens;
        // e.g. zsum 100, use_money 50, use_kq 10 and use_yhq 10 give 30.
        final float yj_money=orderModel.zsum-orderModel.use_money-orderModel.use_kq-orderModel.use_yhq;

        dlg.tvcanreduce= (TextView) layout.findViewById(R.id.tvcanreduce);
        dlg.tvcanreduce.setText(String.format(Locale.CHINA,"%.2f",yj_money));


        dlg.tvusereducepoint= (TextView) layout.findViewById(R.id.tvusereducepoint);
        dlg.editText1=(EditText) layout.findViewById(R.id.editText1);
        dlg.editText1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or non-numeric text leaves amount at 0, so clearing the field raises no toast.
                double amount=0;
                try {
                    amount= Double.parseDouble(dlg.editText1.getText().toString());
                }
                catch (NumberFormatException ignored)
                {

                }
                // Checked first, so an amount above the commission balance gets the balance
                // message even if it also exceeds the order ceiling. Writing "0" re-enters this
                // watcher, which with non-negative limits then stores 0 in use_yj.
                if(amount>user_yj) {
                    ToastUtil.show(context,"佣金不足");
                    dlg.editText1.setText("0");
                    return;
                }
                // E.g. with balance 50 and ceiling 30, typing 40 passes the balance check but
                // fails here with a 30.00 message and a reset, while 20 is stored and shown as
                // 20.00.
                if(amount>yj_money)
                {
                    ToastUtil.show(context,String.format(Locale.CHINA,"该笔订单最多可以抵扣%.2f元",yj_money));
                    dlg.editText1.setText("0");
                }
                else
                {
                    orderModel.use_yj=(float)amount;
                    dlg.tvusereducepoint.setText(String.format(Locale.CHINA,"%.2f",amount));
                }
            }
        });
        TextView btok = (TextView) layout.findViewById(R.id.confirm);
        TextView btcancel = (TextView) layout.findViewById(R.id.cancel);
        btcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Cancel discards whatever the watcher stored; confirm keeps it.
               dlg.orderModel.use_yj=0;
               actionSheetSelected.onClick(2);
                dlg.dismiss();
            }
        });

        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetSelected.onClick(2);
                dlg.dismiss();
            }
        });

        if (onCancelListener != null) {
            dlg.setOnCancelListener(onCancelListener);

        }

        dlg.setContentView(layout);

        return dlg;
    }
    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    private EditText editText1;//可编辑文本框
    private NLOrderModel orderModel;
    private TextView tvuserpoint;
    private TextView tvcanreduce;
    private TextView tvusereducepoint;

}
