/*
 * Shows at once a bottom sheet for picking how many units of a product to add to the cart.
 * Quantities move in steps of 5 for products flagged isIsbigpro and 1 otherwise, starting at one
 * step. The add-to-cart button hands any positive quantity to OnAddToCardListener and dismisses;
 * otherwise it shows a toast. Despite their tags, the button tagged "-" raises the quantity and
 * the one tagged "+" lowers it, and each press copies the field into the tvt label.
 */
package com.example.nanliang.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.entity.Product;
import com.example.nanliang.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopActionSheet {
    private ShopActionSheet() {

    }


    public static Dialog showSheet(final Context context,
                                   final OnAddToCardListener addToCardListener,
                                   final DialogInterface.OnCancelListener cancelListener, final Product productinfo) {

        // Also the starting quantity and the value a decrement falls back to.
        final int step = productinfo.isIsbigpro() ? 5 : 1;
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.shopsheet, null);
        layout.setMinimumWidth(10000);

        ImageView iv = (ImageView) layout.findViewById(R.id.rlview);
        // The product's image path is appended to a fixed host and port.
        // A product without an image path loads the bare host, as ShopBuySheet does.
        ImageLoader.getInstance().displayImage("http://www.shop.example:8011" + (productinfo.getFace_pic1() == null ? "" : productinfo.getFace_pic1()), iv);
        TextView tvprice = (TextView) layout.findViewById(R.id.tvspecialprice);
        TextView tvsales = (TextView) layout.findViewById(R.id.tvsales);
        tvprice.setText("¥" + productinfo.getPro_price());
        tvsales.setText("库存:" + productinfo.getSales() + "件");
        TextView tvfgrossw = (TextView) layout.findViewById(R.id.tvjhl);
        tvfgrossw.setText(productinfo.getFgrossw() + "kg");
        Button btnadd = (Button) layout.findViewById(R.id.addbt);
        Button btnsub = (Button) layout.findViewById(R.id.subbt);
        final EditText edt = (EditText) layout.findViewById(R.id.edt);
        final TextView tvt = (TextView) layout.findViewById(R.id.ttt);
        btnadd.setTag("+");
        btnsub.setTag("-");
        // Only digits can be typed, but the field can still be empty or too long for an int;
        // count() reads that as 0.
        edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edt.setText(String.valueOf(step));
        ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

        Button btnincar = (Button) layout.findViewById(R.id.btnincar);
        btnincar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or overlong field counts as 0 here and is refused with a toast rather
                // than added.
                int intvalue = count(edt);
                if (intvalue > 0) {
                    addToCardListener.addToCart(intvalue);
                    dlg.dismiss();
                } else {
                    Toast.makeText(context, "商品数量不可为0件！", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        btnsub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Raises the quantity by one step; e.g. a big product at 5 becomes 10, and any
                // other product at 3 becomes 4.
                int i = count(edt);
                if (productinfo.isIsbigpro()) {
                    i = i + 5;
                } else {
                    i++;
                }
                edt.setText(String.valueOf(i));
                // The label tracks the field only after button presses; typing in the field does
                // not update it.
                tvt.setText(edt.getText());

            }
        });

        btnadd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int i = count(edt);
                if (productinfo.isIsbigpro()) {
                    i = i - 5;
                } else {
                    i--;
                }
                // A decrement that reaches 0 or less resets to one step with a toast, so the
                // buttons never leave the field at 0 or below; e.g. a big product at 5 drops to 0
                // and is reset to 5, while at 7 it becomes 2.
                if (i <= 0) {
                    i = !productinfo.isIsbigpro() ? 1 : 5;
                    ToastUtil.show(context, "数量不能少于0");
                }
                edt.setText(String.valueOf(i));
                tvt.setText(edt.getText());
            }
        });

        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        // Only the close icon, the add-to-cart button and the back key close the sheet; the back
        // key also fires cancelListener when one is given.
        dlg.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /** The quantity in the field, or 0 when it is empty or too long for an int. */
    private static int count(EditText edt) {
        try {
            return Integer.parseInt(edt.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Receives the chosen quantity, always greater than 0.
     */
    public interface OnAddToCardListener {
        void addToCart(int num);
    }
}
