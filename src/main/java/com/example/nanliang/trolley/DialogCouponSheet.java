/*
 * Shows a bottom sheet of coupon cards, one radio button per card, and works out how much of the
 * amount due a chosen card covers. showSheet inflates the layout, fills dataList through getData
 * and binds each row's radio button with a click handler. A click unchecks the visible rows,
 * checks the clicked one, and reads that card's balance from ConfirmOrderActivity.userCardInfoList
 * to set the covered amount and the card balance left over. Callers get the Dialog back and learn
 * of the cancel button through OnActionSheetSelected.
 */
package com.example.nanliang.trolley;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nanliang.R;
import com.example.nanliang.entity.CouponCardInfo;
import com.example.nanliang.mainview.ShopCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 底弹出优惠卡券列表的弹窗
* */
public class DialogCouponSheet {

    private LinearLayout llcontent;
    private static TextView tv_kq_money;
    public static List<Map<String, Object>> dataList;
    private static ShopCardAdapter mAdapter;
    private static ListView lstcard;
    private static TextView tvcarddetail;
    private static Context mcontext;
    /**
     * Card balance left after paying the amount due with the chosen card, as a string; "0" when
     * the card does not cover it all.
     */
    private static String carddis="";
    private static String amountDue = null;
    private static int balanceIndex;
    public static List<CouponCardInfo> localcouponcarList = new ArrayList<>();
    /**
     * All state is held in static fields, so each call replaces the previous sheet's list, views
     * and prices. balance becomes the amount to be covered (amountDue).
     */
    public static Dialog showSheet(final Context context, final OnActionSheetSelected actionSheetSelected, DialogInterface.OnCancelListener cancelListener,  String localPrice, String price, String carddetail, List<CouponCardInfo> couponcarList, String balance) {
        final Dialog dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.coupon_dialog, null);
        // A minimum width far larger than any screen makes the sheet stretch to the full window
        // width.
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        mcontext = context;
        TextView tvcancel = (TextView) layout.findViewById(R.id.cancel);
        // balance must parse as a number, because every card click calls Double.parseDouble on
        // amountDue; null or text such as "30元" makes the click throw.
        amountDue = balance;
        tvcarddetail = (TextView) layout.findViewById(R.id.tvcarddetail);
        tv_kq_money = (TextView) layout.findViewById(R.id.tv_kq_money);
        lstcard = (ListView) layout.findViewById(R.id.lstcard);
        dataList = new ArrayList<>();
        // getData puts the row index under "cardnum", which is bound to rbcard, so the radio
        // button receives that index as its text representation.
        mAdapter = new ShopCardAdapter(context, getData(couponcarList), R.layout.nl_usercard_item,
                new String[]{"amount","balance","cardnum"}, new int[]{R.id.tvamount,R.id.tvuserprice,R.id.rbcard});
        mAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data,
                                        String textRepresentation) {
                // Returning false for other views lets SimpleAdapter bind them the usual way;
                // returning true for the button stops it from setting the button's text.
                if(view instanceof RadioButton)
                {
                    RadioButton radioButton = (RadioButton) view;
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, mcontext.getResources().getDisplayMetrics());
                    lParams.setMargins(0, 0, marginRight, 0);
                    radioButton.setLayoutParams(lParams);
                    // The tag keeps the row index as text, e.g. "2" for the third card, for the
                    // click handler to parse.
                    radioButton.setTag(textRepresentation);

                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 先取消列表中所有单选按钮的选中状态
                            ListView listView = (ListView) v.getParent().getParent().getParent().getParent();
                            // The climb of four parents assumes the button sits in a
                            // RelativeLayout inside a LinearLayout inside the row LinearLayout;
                            // any other row layout breaks the casts. Only rows on screen are
                            // children, so only their buttons are unchecked.
                            for (int j = 0 ; j < listView.getChildCount() ; j ++)
                            {
                                LinearLayout linearLayout = (LinearLayout) listView.getChildAt(j);
                                for (int k = 0 ; k < listView.getCount() ; k ++)
                                {

                                    LinearLayout linearLayout_fp = (LinearLayout) linearLayout.getChildAt(0);
                                    RelativeLayout relativeLayout = (RelativeLayout) linearLayout_fp.getChildAt(0);
                                    for (int li = 0 ; li <relativeLayout.getChildCount() ; li ++)
                                    {
                                        if(relativeLayout.getChildAt(li) instanceof RadioButton)
                                        {
                                            RadioButton radioButton = (RadioButton) relativeLayout.getChildAt(li);
                                            radioButton.setChecked(false);
                                        }
                                    }
                                }

                            }
                            RadioButton radioButton = (RadioButton) v;
                            radioButton.setChecked(true);

                            String tagNum = String.valueOf(radioButton.getTag());
                            // The index is looked up in ConfirmOrderActivity.userCardInfoList, not
                            // in the list passed to showSheet, so both must hold the same cards in
                            // the same order.
                            int cardIndex = Integer.parseInt(tagNum);
                            String userprice = ConfirmOrderActivity.userCardInfoList.get(cardIndex).getBalance();
                            Double disprice = Double.parseDouble(userprice) - Double.parseDouble(amountDue);
                            RelativeLayout relativeLayout = (RelativeLayout) radioButton.getParent();
                            // A card that covers the whole amount shows the amount due and keeps
                            // the rest: balance "50" against due "30" shows 30.0 and sets carddis
                            // to "20.0". A balance of "20" shows 20.0 and sets carddis to "0".
                            if (Double.parseDouble(userprice) >= Double.parseDouble(amountDue)) {
                                tvcarddetail.setText(String.valueOf(Double.parseDouble(amountDue)));
                                carddis = String.valueOf(disprice);
                            } else {
                                tvcarddetail.setText(String.valueOf(Double.parseDouble(userprice)));
                                carddis = "0";
                            }
                            ConfirmOrderActivity.userCardInfoList.size();
                            localcouponcarList.clear();
                            // The shown rows stay as they are (the choice changes no row's data) and
                            // are drawn again.
                            mAdapter.notifyDataSetChanged();
                            Toast.makeText(mcontext,ConfirmOrderActivity.userCardInfoList.get(cardIndex).getAmount(),Toast.LENGTH_SHORT).show();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        lstcard.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Before any pick the detail line shows the caller's carddetail, and tv_kq_money shows the
        // amount due with 元 appended.
        tvcarddetail.setText(carddetail);
        localPrice.split("元");
        tv_kq_money.setText(amountDue+"元");

        // Cancel reports button 0 to the caller before closing, so actionSheetSelected must not be
        // null.
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetSelected.onClick(0);
                dlg.dismiss();
            }
        });

        // Set Dialog Attributes
        Window w = dlg.getWindow();
        // BOTTOM gravity anchors the sheet to the bottom edge; onWindowAttributesChanged applies
        // the changed attributes to the dialog window.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);

        // A touch outside does not close the sheet; cancelListener, when given, still runs on
        // other cancels such as the back key.
        dlg.setCanceledOnTouchOutside(false);
        if (cancelListener != null) {
            dlg.setOnCancelListener(cancelListener);
        }

        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    //构建卡券列表数据
    private static List<Map<String, Object>> getData(List<CouponCardInfo> couponcardList) {

        // Appends one row per card to dataList, which showSheet resets just before this call, and
        // returns that list. A first card with amount "50" becomes the row "50元面值卡券" with cardnum
        // 0.
        for (int i = 0; i < couponcardList.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("amount", couponcardList.get(i).getAmount() + "元面值卡券");
            map.put("cardnum",i);
            dataList.add(map);
        }
        return dataList;
    }

    private DialogCouponSheet() {
    }

    /**
     * showSheet only ever passes 0, for the cancel button.
     */
    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }
}
