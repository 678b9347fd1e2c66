/*
 * Builds, without showing, a bottom sheet where the buyer chooses how many reward points to spend
 * on an order, converting points to money by dividing by the model's consume_points. It shows the
 * points held, their money value and the most the order can take off. A text watcher rejects
 * entries over either limit by toasting and resetting the field to "0". The watcher only displays
 * the result; the confirm button writes use_jf and use_money into the caller's NLOrderModel, and
 * cancel zeroes both. Both buttons report whichButton 1 and dismiss.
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

public class DialogPointPaySheet extends Dialog {


    public DialogPointPaySheet(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static DialogPointPaySheet showSheet(final Context context,final OnActionSheetSelected actionSheetSelected,
                                     final DialogInterface.OnCancelListener onCancelListener,
                                     float paypoints, float kyjf, final NLOrderModel orderModel) {

        final DialogPointPaySheet dlg = new DialogPointPaySheet(context, R.style.ActionSheet);
        dlg.orderModel=orderModel;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.point_pay_dialog, null);
        layout.setMinimumWidth(10000);
        TextView btok = (TextView) layout.findViewById(R.id.tvconfirm);
        TextView btcancel = (TextView) layout.findViewById(R.id.cancel);
        dlg.tvuserpoint= (TextView) layout.findViewById(R.id.tvuserpoint);
        dlg.tvreducepoint= (TextView) layout.findViewById(R.id.tvreducepoint);
        dlg.tvcanreduce= (TextView) layout.findViewById(R.id.tvcanreduce);

        dlg.tvusereducepoint= (TextView) layout.findViewById(R.id.tvusereducepoint);
        dlg.editText1=(EditText) layout.findViewById(R.id.editText1);
        dlg.tvuserpoint.setText(String.format(Locale.CHINA,"%.2f",paypoints));

        // Money value of all points held; e.g. 500 points at a consume_points of 100 shows 5.00.
        double balanceMoney=paypoints/dlg.orderModel.consume_points;
        dlg.tvreducepoint.setText(String.format(Locale.CHINA,"%.2f",balanceMoney)); //抵扣的金额
        // Still payable after commission, cards and coupon; the limit shown is the smaller of this
        // and kyjf.
        float yj_money=orderModel.zsum-orderModel.use_yj-orderModel.use_kq-orderModel.use_yhq;
        if(kyjf>=yj_money) {
            dlg.tvcanreduce.setText(String.format(Locale.CHINA,"%.2f",yj_money));
        }
        else {
            dlg.tvcanreduce.setText(String.format(Locale.CHINA,"%.2f",kyjf));
        }
        dlg.editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                double points=0;
                try {
                    points= Double.parseDouble(dlg.editText1.getText().toString());
                }
                catch (NumberFormatException ignored)
                {

                }
                // Recomputed on every edit from the model's current fields rather than reusing the
                // value shown when the sheet opened.
                float yj_money=orderModel.zsum-orderModel.use_yj-orderModel.use_kq-orderModel.use_yhq;
                float maxdiscount_money;
                if(kyjf>=yj_money) {
                  maxdiscount_money=yj_money;
                }
                else {
                    maxdiscount_money=kyjf;
                }
                // The point balance is checked before the money limit, so an entry above both gets
                // only the balance message.
                if(points>paypoints) {
                    ToastUtil.show(context,"积分余额不足");
                    // Writing "0" re-enters this watcher, which with non-negative limits then
                    // shows 0.00.
                    dlg.editText1.setText("0");
                }
                else {
                    float money=(float)(points/dlg.orderModel.consume_points);
                    // E.g. with 500 points held, consume_points 100, kyjf 4 and 10 still payable,
                    // the limit is 4: entering 500 points is 5.00 and is reset, while 300 shows
                    // 3.00.
                    if(money>maxdiscount_money) {
                        ToastUtil.show(context,String.format("该笔订单最多可以抵扣%.2f元",maxdiscount_money));
                        dlg.editText1.setText("0");
                    }
                    else {
                        dlg.tvusereducepoint.setText(String.format("%.2f",money));
                    }
                }
            }
        });

        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the points from the field and derives use_money with the watcher's rate,
                // e.g. 300 points at 100 gives 3.0. An empty field counts as 0, as in the watcher.
                float jf=0;
                try {
                    jf= Float.parseFloat(dlg.editText1.getText().toString());
                }
                catch (NumberFormatException ignored)
                {

                }
                // Rejected entries were reset to "0", so the field here holds an amount the
                // watcher accepted or 0.
                dlg.orderModel.use_jf =jf;
                dlg.orderModel.use_money=dlg.orderModel.use_jf/dlg.orderModel.consume_points;
                actionSheetSelected.onClick(1);
                dlg.dismiss();
            }
        });
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops any point payment while confirm replaces it, and both notify the
                // caller with whichButton 1.
                dlg.orderModel.use_jf =0;
                dlg.orderModel.use_money=0;
                actionSheetSelected.onClick(1);
                dlg.dismiss();
            }
        });
        dlg.setContentView(layout);
        if (onCancelListener != null) {
            dlg.setOnCancelListener(onCancelListener);

        }

        return dlg;
    }
    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    private EditText editText1;//可编辑文本框
    private NLOrderModel orderModel;
    private TextView tvuserpoint;
    private TextView tvreducepoint;
    private TextView tvcanreduce;
    private TextView tvusereducepoint;
}
