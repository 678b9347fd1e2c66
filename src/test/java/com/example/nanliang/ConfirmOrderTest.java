/*
 * Runs the order confirmation screen from both entry points, the cart and the product page's
 * buy-now sheet. It checks how address, invoice, coupon, points, commission and card choices
 * change the amount to pay. Each order is then submitted and followed to the pay screen, where
 * paying is answered as unfinished. Choices are made either through dialog sheets with a list, an
 * amount field and buttons, or through chooser screens started for a result whose result is handed
 * back explicitly. Server reads afterwards check the cart, points, commission and card balance.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.mainview.AddressManagerActivity;
import com.example.nanliang.trolley.BillInfoActivity;
import com.example.nanliang.trolley.ConfirmOrderActivity;
import com.example.nanliang.trolley.PayOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Checking out from the cart and buying now, choosing the discounts, and paying (answered unpaid). */
public class ConfirmOrderTest extends ShopTestBase {

    /** Checks out the cart row at the position from MainActivity's cart page. */
    private static ConfirmOrderActivity checkOut(int position) {
        MainActivity app = startApp();
        ListView list = CartTest.openCart(app);
        CartTest.select(list, position);
        click(app, R.id.tv_cart_buy_or_del);
        // The confirm screen starts only after the check-out request returns, so the wait peeks
        // without consuming the intent that next then takes.
        waitFor("confirm order", () -> shadowOf(app).peekNextStartedActivity() != null);
        return loaded(next(app, ConfirmOrderActivity.class));
    }

    private static ConfirmOrderActivity loaded(ConfirmOrderActivity confirm) {
        LinearLayout goods = (LinearLayout) confirm.findViewById(R.id.ll_goods);
        // The goods rows, the totals and the coupon label fill in separately, so waiting on the
        // goods rows alone could leave the totals empty.
        waitFor("order loaded", () -> goods.getChildCount() > 0 && text(confirm, R.id.tv_pay_total).length() > 0
                && text(confirm, R.id.tv_goods_total).length() > 0 && text(confirm, R.id.tv_coupon).length() > 0);
        return confirm;
    }

    /** Opens the sheet of the row, picks the list item if any, types the amount if any, presses the button. */
    private static void sheet(Activity on, int row, int item, String amount, int button) {
        click(on, row);
        Dialog dlg = ShadowDialog.getLatestDialog();
        // A negative item skips the list and a null amount skips the field, so one helper serves
        // the coupon, points, commission and card sheets.
        if (item >= 0) {
            ((ListView) dlg.findViewById(R.id.lstcard)).performItemClick(null, item, item);
        }
        if (amount != null) {
            ((EditText) dlg.findViewById(R.id.editText1)).setText(amount);
        }
        // The button id decides the outcome: confirm or tvconfirm applies the sheet, while cancel
        // leaves the line at -￥0.00, as the tests assert.
        dlg.findViewById(button).performClick();
    }

    /** Opens the list screen of the row for a result, takes its row at the position, confirms. */
    private static void choose(ConfirmOrderActivity confirm, int row, Class<? extends Activity> screen, int position) {
        click(confirm, row);
        // Robolectric records a start for result in the plain started-activity queue as well;
        // taking it there too keeps a later peek from mistaking the chooser for the pay screen.
        ShadowActivity.IntentForResult asked = shadowOf(confirm).getNextStartedActivityForResult();
        shadowOf(confirm).getNextStartedActivity();
        // The chooser is built from the recorded intent, so any extras the confirm screen put in
        // it reach the chooser.
        Activity chooser = Robolectric.buildActivity(screen, asked.intent).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.lstaddress);
        waitFor("rows to choose", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(position, null, list).findViewById(R.id.rbone).performClick();
        click(chooser, R.id.btn_confirm);
        // The chooser's result code and data are delivered to the confirm screen's result handler.
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Submits and opens the pay screen; its amount must be what the confirm page asked. */
    private static PayOrderActivity submit(ConfirmOrderActivity confirm) throws Exception {
        // The total is read before submitting so that the pay screen's amount can be compared with
        // it.
        String total = text(confirm, R.id.tv_pay_total);
        click(confirm, R.id.btn_submit);
        waitFor("pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        waitFor("order to pay", () -> text(pay, R.id.tv_pay_money).length() > 0);
        assertEquals(total, text(pay, R.id.tv_pay_money));
        click(pay, R.id.btn_pay);
        assertEquals("支付未完成，订单待付款", text(pay, R.id.tv_pay_result));
        return pay;
    }

    @Test
    public void cartOrderWithInvoiceCouponAndPoints() throws Exception {
        loggedIn(USER, 0);
        ConfirmOrderActivity confirm = checkOut(0);
        assertEquals("李小姐  13800000002", text(confirm, R.id.tv_address_name));
        assertEquals("￥10.00", text(confirm, R.id.tv_freight));
        // The 88.00 includes the 10.00 freight checked just above.
        assertEquals("￥88.00", text(confirm, R.id.tv_pay_total));
        waitFor("the one coupon the order reaches", () -> "1张可用".equals(text(confirm, R.id.tv_coupon)));

        choose(confirm, R.id.ll_address, AddressManagerActivity.class, 1);
        waitFor("chosen address", () -> "浙江省杭州市西湖区文三路2号".equals(text(confirm, R.id.tv_address_detail)));
        choose(confirm, R.id.ll_bill, BillInfoActivity.class, 0);
        assertEquals("个人", text(confirm, R.id.tv_bill));

        // Coupon item 1 takes 5.00 off.
        sheet(confirm, R.id.ll_coupon, 1, null, R.id.confirm);
        assertEquals("-￥5.00", text(confirm, R.id.tv_coupon));
        // An empty points amount counts as zero.
        sheet(confirm, R.id.ll_points, -1, "", R.id.tvconfirm);
        assertEquals("-￥0.00", text(confirm, R.id.tv_points));
        // 300 points take 3.00 off, so the total becomes 88.00 - 5.00 - 3.00 = 80.00.
        sheet(confirm, R.id.ll_points, -1, "300", R.id.tvconfirm);
        assertEquals("-￥3.00", text(confirm, R.id.tv_points));
        assertEquals("￥80.00", text(confirm, R.id.tv_pay_total));
        submit(confirm);
        // Once the order is submitted, the checked-out row has left the server cart.
        assertEquals(0, CartTest.serverCart(USER).size());
        JSONObject after = server("cart/ajaxImmedGetOrderMsg.htm?user_id=" + USER + "&id=101&cinv_number=1");
        assertEquals("200", after.getJSONObject("us").getString("PAY_POINTS"));
    }

    @Test
    public void buyNowOrderFromTheProductPage() throws Exception {
        loggedIn(USER, 0);
        ProductDetailV2Activity detail = Robolectric.buildActivity(ProductDetailV2Activity.class,
                new Intent().putExtra("shopId", "103")).setup().get();
        // The click is repeated on every poll because the sheet appears only once the product data
        // has loaded.
        waitFor("buy sheet", () -> {
            click(detail, R.id.btnbuy);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.subbt).performClick();
        buy.findViewById(R.id.subbt).performClick();
        // btnincar here opens the confirm screen for a buy-now order instead of adding to the
        // cart.
        buy.findViewById(R.id.btnincar).performClick();
        ConfirmOrderActivity confirm = loaded(next(detail, ConfirmOrderActivity.class));
        assertEquals("广东省广州市天河区天河路1号", text(confirm, R.id.tv_address_detail));
        assertEquals("满100减10", text(confirm, R.id.tv_full_red));
        assertEquals("￥0.00", text(confirm, R.id.tv_freight));
        assertEquals("￥116.00", text(confirm, R.id.tv_pay_total));
        click(confirm, R.id.ll_full_red);
        LinearLayout tiers = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llcontent);
        // Child 1 of the tier dialog holds the first tier line.
        assertEquals("满100元    即减少10元", ((TextView) tiers.getChildAt(1)).getText().toString());
        submit(confirm);
    }

    @Test
    public void commissionKeptOnlyWhenConfirmedAndCardsPayTheRest() throws Exception {
        loggedIn(DISTRIBUTOR, 1);
        ConfirmOrderActivity confirm = checkOut(1);
        assertEquals("￥99.00", text(confirm, R.id.tv_pay_total));
        // The cancel button drops the typed 30.
        sheet(confirm, R.id.ll_commission, -1, "30", R.id.cancel);
        assertEquals("-￥0.00", text(confirm, R.id.tv_commission));
        click(confirm, R.id.ll_commission);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText1)).setText("30");
        // Cancelling the dialog itself keeps the typed 30; Dialog.cancel posts its listener call,
        // so the main looper is idled before the label is read.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-￥30.00", text(confirm, R.id.tv_commission));
        // Confirming 20 replaces the earlier 30 and leaves 99.00 - 20.00 = 79.00 for the card.
        sheet(confirm, R.id.ll_commission, -1, "20", R.id.confirm);
        assertEquals("-￥20.00", text(confirm, R.id.tv_commission));
        sheet(confirm, R.id.ll_card, 1, null, R.id.tvconfirm);
        // The card covers all of the remaining 79.00, so the total drops to 0.00.
        assertEquals("-￥79.00", text(confirm, R.id.tv_card));
        assertEquals("￥0.00", text(confirm, R.id.tv_pay_total));
        sheet(confirm, R.id.ll_card, -1, null, R.id.cancel);
        // Cancelling the card sheet releases the card amount, and the total returns to 79.00.
        assertEquals("-￥0.00", text(confirm, R.id.tv_card));
        assertEquals("￥79.00", text(confirm, R.id.tv_pay_total));
        sheet(confirm, R.id.ll_card, 1, null, R.id.tvconfirm);
        assertEquals("￥0.00", text(confirm, R.id.tv_pay_total));
        // Reopened, the sheet gives the cards back whole; they are chosen afresh.
        sheet(confirm, R.id.ll_card, -1, null, R.id.tvconfirm);
        assertEquals("￥79.00", text(confirm, R.id.tv_pay_total));
        sheet(confirm, R.id.ll_card, 1, null, R.id.tvconfirm);
        assertEquals("￥0.00", text(confirm, R.id.tv_pay_total));
        submit(confirm);
        // Afterwards the server shows 85.00 commission and 21.00 left on the first card, with
        // 79.00 drawn from it.
        JSONObject after = server("cart/ajaxImmedGetOrderMsg.htm?user_id=" + DISTRIBUTOR + "&id=101&cinv_number=1");
        assertEquals("85.00", after.getJSONObject("us").getString("CHARGES"));
        assertEquals("21.00", after.getJSONArray("userCardList").getJSONObject(0).getString("BALANCE"));
    }
}
