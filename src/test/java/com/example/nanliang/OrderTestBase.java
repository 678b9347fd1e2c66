package com.example.nanliang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.nanliang.entity.NLOrderListItemModel;

import java.util.ArrayList;
import java.util.List;

/** Opens my orders as the user does, and reads the server's orders, for the order tests. */
public abstract class OrderTestBase extends ShopTestBase {

    /** Member centre → my orders, logged in as the plain user who has the seeded orders. */
    protected static NLOrderListActivity openOrders() {
        loggedIn(USER, 0);
        MainActivity app = startApp();
        click(app, R.id.tab_member);
        click(app, R.id.row_orders);
        return next(app, NLOrderListActivity.class);
    }

    /** Shows the tab and waits for its first page; its cards are laid out. */
    protected static RecyclerView tab(NLOrderListActivity orders, int tab) {
        orders.viewpagerFragment.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        final OrderListFragment page = (OrderListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_fragment + ":" + tab);
        waitFor("orders of tab " + tab, () -> !page.swipeLayout.isRefreshing());
        layout(page.rvList);
        return page.rvList;
    }

    /** Lays every card out (binding the last one asks for the next page). */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
    }

    /** The ids of the orders the list holds. */
    @SuppressWarnings("unchecked")
    protected static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        for (NLOrderListItemModel o : ((BaseQuickAdapter<NLOrderListItemModel, ?>) list.getAdapter()).getData()) {
            ids.add(o.getID());
        }
        return ids;
    }

    /** The card of the order. */
    protected static View card(RecyclerView list, long id) {
        layout(list);
        int position = ids(list).indexOf(id);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static void press(View card, int button) {
        card.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order as the server holds it now. */
    protected static JSONObject serverOrder(long id) throws Exception {
        return server("order/queryOrderById.htm?user_id=" + USER + "&orderId=" + id)
                .getJSONObject("data").getJSONObject("orderMap");
    }
}
