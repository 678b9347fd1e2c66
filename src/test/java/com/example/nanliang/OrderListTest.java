/*
 * Tests my orders through the OrderTestBase helpers. It covers tab filtering and paging of the
 * seeded orders, and cancelling, confirming receipt and applying to cancel, each followed by a
 * check of the server's status. It also covers recovery from a dropped page request, leaving while
 * replies are pending, the pay button, and the order detail with its tracking link. Each tab's
 * fragment is found by the tag the view pager gives its page. Results are confirmed with
 * serverOrder, not only by the list.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.example.nanliang.trolley.PayOrderActivity;
import com.example.nanliang.utils.Urls;
import com.example.nanliang.view.TFTitleDetailType1View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class OrderListTest extends OrderTestBase {

    @Test
    public void eachTabFiltersAndTheListPagesByFive() {
        NLOrderListActivity orders = openOrders();
        RecyclerView all = tab(orders, 0);
        // Seven orders at five per page: the first page holds five, and binding its last card
        // fetches the other two, newest id first.
        waitFor("second page", () -> ids(all).size() == 7);
        assertEquals(Arrays.asList(5007L, 5006L, 5005L, 5004L, 5003L, 5002L, 5001L), ids(all));
        // Tab 1 holds only 5001, tab 2 only 5002, tab 3 the shipped 5007 and 5003, and tab 4 only
        // 5004, which waits for a comment.
        assertEquals(Collections.singletonList(5001L), ids(tab(orders, 1)));
        assertEquals(Collections.singletonList(5002L), ids(tab(orders, 2)));
        assertEquals(Arrays.asList(5007L, 5003L), ids(tab(orders, 3)));
        RecyclerView toComment = tab(orders, 4);
        assertEquals(Collections.singletonList(5004L), ids(toComment));
        View card = card(toComment, 5004L);
        assertEquals("评论", text(card, R.id.btn_action1));
        assertEquals("申请退货", text(card, R.id.btn_action2));
        // Checked with startsWith since the total line may carry more text after the amount.
        assertTrue(text(card, R.id.tv_order_price).startsWith("共2件商品 合计：￥94.00"));
    }

    @Test
    public void cancelAndConfirmReceiptChangeTheServersOrders() throws Exception {
        NLOrderListActivity orders = openOrders();
        RecyclerView unpaid = tab(orders, 1);
        press(card(unpaid, 5001L), R.id.btn_action2);
        // The wait also covers the refresh stopping, so the reload after the cancel is done before
        // the server's status 9 is read.
        waitFor("cancelled", () -> ids(unpaid).isEmpty() && !((OrderListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_fragment + ":1")).swipeLayout.isRefreshing());
        assertEquals(9, serverOrder(5001L).getIntValue("ISTATUS"));

        RecyclerView shipped = tab(orders, 3);
        // 5007 is paid on delivery: it may also apply to cancel.
        assertEquals("申请取消", text(card(shipped, 5007L), R.id.btn_action1));
        // 5003 has no first button; its second confirms receipt, taking it out of the shipped tab
        // with status 3.
        assertEquals(View.GONE, card(shipped, 5003L).findViewById(R.id.btn_action1).getVisibility());
        press(card(shipped, 5003L), R.id.btn_action2);
        waitFor("received", () -> ids(shipped).equals(Collections.singletonList(5007L)));
        assertEquals(3, serverOrder(5003L).getIntValue("ISTATUS"));
        // Applying to cancel the delivery-paid order empties the tab and sets status 13.
        press(card(shipped, 5007L), R.id.btn_action1);
        waitFor("cancel applied for", () -> ids(shipped).isEmpty());
        assertEquals(13, serverOrder(5007L).getIntValue("ISTATUS"));
    }

    @Test
    public void aDroppedSecondPageIsAskedForAgain() {
        NLOrderListActivity orders = openOrders();
        final OrderListFragment all = (OrderListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_fragment + ":0");
        waitFor("first page", () -> ids(all.rvList).size() == 5);
        // The first page is already in, so the dropped request is the one for the second page.
        dropNext(Urls.getNlAllOrderInfoUrl());
        waitFor("second page after a dropped try", () -> {
            // Each poll rebinds and lays out again, so binding the last card asks once more for
            // the lost page.
            all.rvList.getAdapter().notifyDataSetChanged();
            layout(all.rvList);
            return ids(all.rvList).size() == 7;
        });
    }

    /** Replies that arrive after the user left the orders (a cancel, a new tab's first page) are dropped. */
    @Test
    public void leavingBeforeTheRepliesArriveIsNoCrash() throws Exception {
        loggedIn(USER, 0);
        // Started on its own, so the cancel and the new tab's first page are both still in flight
        // when the screen is destroyed.
        ActivityController<NLOrderListActivity> shown = Robolectric.buildActivity(NLOrderListActivity.class).setup();
        press(card(tab(shown.get(), 1), 5001L), R.id.btn_action2);
        shown.get().viewpagerFragment.setCurrentItem(2);
        shown.pause().stop().destroy();
        // Waits 1.5 seconds so any late replies run after destroy. None may crash, and the cancel
        // still reaches the server.
        final long end = System.currentTimeMillis() + 1500;
        waitFor("the replies", () -> System.currentTimeMillis() > end);
        assertEquals(9, serverOrder(5001L).getIntValue("ISTATUS"));
    }

    @Test
    public void payingOpensThePayScreenWithTheOrder() {
        NLOrderListActivity orders = openOrders();
        Button pay = card(tab(orders, 1), 5001L).findViewById(R.id.btn_action1);
        assertEquals("去付款", pay.getText().toString());
        pay.performClick();
        // The pay screen gets the order id as a string extra.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5001", intent.getStringExtra("orderId"));
    }

    @Test
    public void detailShowsTheAmountsAndTheCourierLinkOpensTracking() {
        NLOrderListActivity orders = openOrders();
        card(tab(orders, 3), 5003L).performClick();
        // Idling the main looper lets the card's click start the detail screen.
        shadowOf(Looper.getMainLooper()).idle();
        final NLOrderDetailActivity detail = next(orders, NLOrderDetailActivity.class);
        waitFor("order detail", () -> detail.tvOrdernumber.getText().length() > 0);
        assertEquals("订单号: SO20240303001", detail.tvOrdernumber.getText().toString());
        assertEquals("已发货", detail.tvOrderstatus.getText().toString());
        assertEquals(1, detail.llProducts.getChildCount());
        // Freight of 10.00, a total of 89.00 and 89.00 paid. The invoice block is hidden for this
        // order.
        assertEquals("￥10.00", detail(detail.tfFrefree));
        assertEquals("￥89.00", detail(detail.zdum));
        assertEquals("￥89.00", detail(detail.tvMoneyPayed));
        assertEquals("支付方式:在线支付", detail.tvPaytype.getText().toString());
        assertEquals(View.GONE, detail.llBill.getVisibility());
        assertEquals("快递单号: SF1000000001", detail.tvTransNo.getText().toString());

        detail.tvTransNo.performClick();
        // Tapping the courier number opens a web page whose address carries the courier type and
        // that number.
        WebViewActivity tracking = next(detail, WebViewActivity.class);
        WebView page = tracking.findViewById(R.id.webview);
        assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1000000001",
                shadowOf(page).getLastLoadedUrl());
    }

    private static String detail(TFTitleDetailType1View row) {
        // The value text is the row's second child.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }
}
