/*
 * Opens the home page's product lists and checks their paging, their buy buttons and the cart
 * hand-off back to the home page. The lists covered are the zone list, the big-client list and the
 * tttj list. The loaded helper waits for a list's first rows and lays the list out tall so every
 * fetched row has a view.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.nanliang.mainview.NlPrefectureActivity;
import com.example.nanliang.mainview.TttjActivity;
import com.example.nanliang.utils.Urls;

import org.junit.Test;

public class ProductListsTest extends ShopTestBase {

    private static RecyclerView loaded(Activity list) {
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor("list", () -> rows(rv) > 0);
        rv.measure(0, 0);
        // The 100000-pixel height gives every fetched row a child view, so getChildAt can reach
        // any of them.
        rv.layout(0, 0, 1000, 100000);
        return rv;
    }

    @Test
    public void prefectureListPagesOnAndRefreshesToTheFirstPage() {
        MainActivity app = startApp();
        click(app, R.id.btn_nlzq_more);
        NlPrefectureActivity list = next(app, NlPrefectureActivity.class);
        final RecyclerView rv = loaded(list);
        assertEquals(10, rows(rv));
        // Pages hold 10 rows; the second page here adds 2.
        waitFor("second page", () -> rows(rv) == 12);
        list.refresh();
        waitFor("first page again", () -> rows(rv) == 10);
    }

    @Test
    public void aDroppedSecondPageIsAskedForAgain() {
        MainActivity app = startApp();
        click(app, R.id.btn_nlzq_more);
        NlPrefectureActivity list = next(app, NlPrefectureActivity.class);
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_list);
        waitFor("list", () -> rows(rv) == 10);
        dropNext(Urls.getNlAllzqUrl());
        // Each poll re-notifies the adapter and lays the list out again before counting, so the
        // retried second page shows up as 12 rows.
        waitFor("second page after a dropped try", () -> {
            rv.getAdapter().notifyDataSetChanged();
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 100000);
            return rows(rv) == 12;
        });
    }

    @Test
    public void bigClientBuyOpensTheProductAndItsCartAnswerReachesTheCartPage() {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        click(app, R.id.btn_bigp_more);
        // Peeking leaves the intent queued for next() and keeps it, so the list's result can be
        // delivered back to the home page later.
        Intent opened = shadowOf(app).peekNextStartedActivity();
        BigClientActivity list = next(app, BigClientActivity.class);
        RecyclerView rv = loaded(list);
        rv.getChildAt(0).findViewById(R.id.btnbuy).performClick();
        Intent product = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailV2Activity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getStringExtra("shopId").length() > 0);

        // Delivering ToCar as the product page's result must finish the list; the list's own
        // result intent is then handed to the home page, which must show the cart.
        shadowOf(list).receiveResult(product, Activity.RESULT_OK, new Intent().putExtra("viewSort", "ToCar"));
        assertTrue(list.isFinishing());
        shadowOf(app).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(View.VISIBLE, app.findViewById(R.id.cartRoot).getVisibility());
    }

    @Test
    public void tttjBuyButtonOpensItsProduct() {
        MainActivity app = startApp();
        click(app, R.id.btn_pnew_more);
        TttjActivity list = next(app, TttjActivity.class);
        loaded(list).getChildAt(0).findViewById(R.id.btnbuy).performClick();
        next(list, ProductDetailV2Activity.class);
    }
}
