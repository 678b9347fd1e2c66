/*
 * Drives the favourites screen, started from a member-centre row, against the test server. One
 * test collects a product and follows its cart button back to the cart on the main screen. The
 * other deletes a selected row in edit mode. openFavourites starts the screen from the intent
 * MainActivity asked for, waits for the expected row count and lays the list out. Only after that
 * can row pick row views by child index.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.nanliang.myinfo.MyMarkShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends ShopTestBase {

    private static MyMarkShopActivity openFavourites(MainActivity app, int count) {
        app.openMemberRow(app.findViewById(R.id.row_favourites));
        // opened for their answer: a product opened from there may ask for the cart
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        // The request code is checked because the favourites' result is later handed back to the
        // main screen by hand, and that hand-off only matters if the screen was started for a
        // result.
        assertEquals(1, opened.requestCode);
        MyMarkShopActivity marks = Robolectric.buildActivity(MyMarkShopActivity.class, opened.intent).setup().get();
        // The count is what the server holds for this user: three once product 105 is collected,
        // two for the plain user. Waiting on it keeps the layout below from running on an empty
        // adapter.
        waitFor(count + " favourites", () -> marks.adapter.getData().size() == count);
        RecyclerView list = (RecyclerView) marks.findViewById(R.id.rv_list);
        // A RecyclerView creates no row views until it is measured and laid out, so the fixed 1000
        // by 2000 box is what lets getChildAt return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return marks;
    }

    private static View row(MyMarkShopActivity marks, int i) {
        return ((RecyclerView) marks.findViewById(R.id.rv_list)).getChildAt(i);
    }

    @Test
    public void collectedProductIsListedFirstAndItsCartButtonShowsTheCart() {
        loggedIn(USER, 0);
        ProductDetailV2Activity product = Robolectric.buildActivity(ProductDetailV2Activity.class,
                new Intent().putExtra("shopId", "105")).setup().get();
        waitFor("product", () -> product.nlShopChildListHandler != null);
        // Collecting product 105 first is what puts it at the head of the favourites, as the
        // assertion after opening them checks.
        click(product, R.id.ll_collect);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity app = startApp();
        MyMarkShopActivity marks = openFavourites(app, 3);
        assertEquals("105", marks.adapter.getData().get(0).getID());
        row(marks, 0).findViewById(R.id.btnbuy).performClick();
        // The intent is peeked before next consumes it, because receiveResult needs that same
        // intent to match the result to its request.
        Intent open = shadowOf(marks).peekNextStartedActivity();
        ProductDetailV2Activity again = next(marks, ProductDetailV2Activity.class);
        assertEquals("105", open.getStringExtra("shopId"));
        waitFor("product", () -> again.nlShopChildListHandler != null);
        click(again, R.id.ll_cart);
        // Results are passed back one screen at a time: product detail to favourites, then
        // favourites to the main screen, whose cart then shows.
        shadowOf(marks).receiveResult(open, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        shadowOf(app).receiveResult(new Intent(app, MyMarkShopActivity.class), shadowOf(marks).getResultCode(),
                shadowOf(marks).getResultIntent());
        assertEquals(View.VISIBLE, app.findViewById(R.id.cartRoot).getVisibility());
    }

    @Test
    public void editChoosesRowsAndDeletesThem() {
        loggedIn(USER, 0);
        MyMarkShopActivity marks = openFavourites(startApp(), 2);
        String kept = marks.adapter.getData().get(1).getID();
        // Deleting with nothing selected is refused with a toast and leaves both rows.
        click(marks, R.id.tvupdate);
        click(marks, R.id.btn_delete);
        assertEquals("请选择要删除的收藏商品", ShadowToast.getTextOfLatestToast());
        // Selecting row 0 and deleting leaves only the former second row, whose id was saved
        // beforehand, and the delete button hides once done.
        row(marks, 0).findViewById(R.id.btn_select).performClick();
        click(marks, R.id.btn_delete);
        waitFor("one left", () -> marks.adapter.getData().size() == 1);
        assertEquals(kept, marks.adapter.getData().get(0).getID());
        assertEquals(View.GONE, marks.findViewById(R.id.btn_delete).getVisibility());
    }
}
