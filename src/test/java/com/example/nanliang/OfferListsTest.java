/*
 * Opens the group-buy and specials lists from MainActivity's home buttons. For each it checks the
 * start for a result with request code 1, four rows from the server, a row's price label, and that
 * a row or its buy button opens product detail with that product's shopId. The group-buy list is a
 * RecyclerView that needs a layout before its rows exist. The specials list is a ListView whose
 * row is built straight from its adapter.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nanliang.mainview.GroupShopActivity;
import com.example.nanliang.mainview.OnSaleActivity;

import org.junit.Test;

/** The home page's group-buy and specials entries and their lists. */
public class OfferListsTest extends ShopTestBase {

    @Test
    public void groupBuyListsTheGroupBuyProducts() {
        MainActivity app = startApp();
        click(app, R.id.btn_group_shop);
        // Started for a result with code 1, as the favourites screen is.
        assertEquals(1, shadowOf(app).peekNextStartedActivityForResult().requestCode);
        GroupShopActivity group = next(app, GroupShopActivity.class);
        final RecyclerView list = group.findViewById(R.id.rv_list);
        waitFor("group-buy rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("￥42.00抢", ((TextView) list.getChildAt(0).findViewById(R.id.btnbuy)).getText().toString());
        // The whole second card opens its product, not only the buy button.
        list.getChildAt(1).performClick();
        assertEquals("107", next(group, ProductDetailV2Activity.class).getIntent().getStringExtra("shopId"));
    }

    @Test
    public void specialsListTheSpecialProducts() {
        MainActivity app = startApp();
        click(app, R.id.btn_on_sale);
        assertEquals(1, shadowOf(app).peekNextStartedActivityForResult().requestCode);
        OnSaleActivity sale = next(app, OnSaleActivity.class);
        final ListView list = sale.findViewById(R.id.content_view);
        waitFor("specials rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // getView with a null convertView builds the fourth row without laying the list out.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("浓香白酒500ml", ((TextView) row.findViewById(R.id.tv_nlzq_title)).getText().toString());
        assertEquals("￥:259.00抢", ((TextView) row.findViewById(R.id.btnbuy)).getText().toString());
        row.findViewById(R.id.btnbuy).performClick();
        assertEquals("116", next(sale, ProductDetailV2Activity.class).getIntent().getStringExtra("shopId"));
    }
}
