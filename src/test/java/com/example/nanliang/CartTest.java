/*
 * Exercises the cart page inside MainActivity for the distributor account. Row selection drives
 * the total and count labels, and the add and reduce buttons change quantities both on screen and
 * in the server cart. Edit mode turns the buy button into delete, and check-out refuses an empty
 * or mixed selection. The static helpers are shared with ConfirmOrderTest, which opens and selects
 * cart rows the same way before checking out.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.nanliang.entity.DataBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cart page of MainActivity: totals, quantity steps, delete and the check-out rule. */
public class CartTest extends ShopTestBase {

    static JSONArray serverCart(String user) throws Exception {
        return server("cart/queryCartList.htm?user_id=" + user).getJSONArray("list");
    }

    /** The distributor's cart page: rows 0 = 5 x big rice at 199.00, 1 = 1 x rice at 89.00. */
    static ListView openCart(MainActivity app) {
        click(app, R.id.tab_cart);
        ListView list = (ListView) app.findViewById(R.id.listview);
        // The adapter is awaited as set and non-empty because rows arrive from the server after
        // the tab is shown.
        waitFor("cart rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static View row(ListView list, int position) {
        // Builds a new row view from the adapter on each call, so its labels reflect the current
        // data rather than an older view.
        return list.getAdapter().getView(position, null, list);
    }

    static void select(ListView list, int position) {
        // Selection goes through the list's item click, the path a tap takes, with the position
        // also passed as the id.
        list.performItemClick(row(list, position), position, position);
    }

    private static void waitForCount(int row, int count) {
        waitFor("server count " + count, () -> {
            try {
                // Polls the server cart until the row's CINV_NUMBER matches, because quantity
                // changes reach the server after the screen updates.
                return serverCart(DISTRIBUTOR).getJSONObject(row).getIntValue("CINV_NUMBER") == count;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void totalsFollowSelectionAndBigProductsStepByFive() throws Exception {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        ListView list = openCart(app);
        assertEquals(2, list.getAdapter().getCount());
        select(list, 0);
        select(list, 1);
        // Worked total: 5 x 199.00 + 1 x 89.00 = 995.00 + 89.00 = 1084.00.
        assertEquals("￥1084.00", text(app, R.id.tv_cart_total));
        assertEquals("已选2件商品", text(app, R.id.tv_cart_select_num));
        // The big-rice row steps by five: 10 x 199.00 + 89.00 = 1990.00 + 89.00 = 2079.00.
        row(list, 0).findViewById(R.id.tv_add).performClick();
        assertEquals("￥2079.00", text(app, R.id.tv_cart_total));
        assertEquals("10", text(row(list, 0), R.id.tv_num));
        waitForCount(0, 10);
        View big = row(list, 0);
        // Both reduce clicks go to the same captured view; two steps down from 10 end at 5, the
        // starting amount.
        big.findViewById(R.id.tv_reduce).performClick();
        big.findViewById(R.id.tv_reduce).performClick();
        assertEquals("5", text(row(list, 0), R.id.tv_num));
        row(list, 1).findViewById(R.id.tv_add).performClick();
        // The plain rice row steps by one: 5 x 199.00 + 2 x 89.00 = 995.00 + 178.00 = 1173.00.
        assertEquals("￥1173.00", text(app, R.id.tv_cart_total));
        waitForCount(0, 5);
        waitForCount(1, 2);
        // The select-all box clears every row, and the empty total shows as ￥0.0 without two
        // decimals; a second click restores 1173.00.
        click(app, R.id.check_box);
        assertEquals("￥0.0", text(app, R.id.tv_cart_total));
        click(app, R.id.check_box);
        assertEquals("￥1173.00", text(app, R.id.tv_cart_total));

        // Shown again, the page's reloaded rows start with nothing selected.
        int shownId = ((DataBean) list.getAdapter().getItem(0)).getId();
        click(app, R.id.tab_home);
        click(app, R.id.tab_cart);
        // The wait ends when the first item's id differs from the one held before leaving, which
        // shows that the adapter now holds reloaded data.
        waitFor("rows reloaded", () -> ((DataBean) list.getAdapter().getItem(0)).getId() != shownId);
        assertEquals("￥0.0", text(app, R.id.tv_cart_total));
        assertEquals("已选0件商品", text(app, R.id.tv_cart_select_num));
        assertEquals(false, ((CheckBox) row(list, 0).findViewById(R.id.check_box)).isChecked());
        select(list, 0);
        // The big-rice row still holds 5 after the reload, so selecting it alone gives 5 x 199.00
        // = 995.00.
        assertEquals("￥995.00", text(app, R.id.tv_cart_total));
        assertEquals("已选1件商品", text(app, R.id.tv_cart_select_num));
    }

    @Test
    public void editModeDeletesTheSelectedRows() throws Exception {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        ListView list = openCart(app);
        // The subtitle click switches the page into edit mode, which shows as the delete label on
        // the buy button.
        click(app, R.id.subtitle);
        assertEquals("删除", text(app, R.id.tv_cart_buy_or_del));
        select(list, 1);
        click(app, R.id.tv_cart_buy_or_del);
        waitFor("cart reloaded", () -> list.getAdapter().getCount() == 1 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After row 1 is deleted, only the row with ID 9002 remains in the server cart.
        assertEquals("9002", serverCart(DISTRIBUTOR).getJSONObject(0).getString("ID"));
        assertEquals(1, serverCart(DISTRIBUTOR).size());
    }

    @Test
    public void bigCustomerGoodsAreCheckedOutAlone() {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        ListView list = openCart(app);
        // With nothing selected the button refuses with a toast. With both rows selected it
        // refuses again because a big-customer item is mixed in, and it starts no activity.
        click(app, R.id.tv_cart_buy_or_del);
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        select(list, 0);
        select(list, 1);
        click(app, R.id.tv_cart_buy_or_del);
        waitFor("refusal", () -> "大客户商品请单独结算".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
