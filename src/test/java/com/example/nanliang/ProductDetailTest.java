/*
 * Drives the product detail screen through Robolectric against the shop server that ShopTestBase
 * provides. It checks what the screen shows and what its cart, collect and buy buttons do for a
 * logged-in and a logged-out user. It also checks how the screen handles a product id the shop
 * does not have. Most tests reach the screen through openFromHome, which taps a row of the home
 * page's product strip and waits until the detail page has built its pager, so each later step
 * sees a loaded product. One test feeds a server reply straight to the reply parser instead.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.json.GetNlShopChildListHandler;
import com.example.nanliang.trolley.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends ShopTestBase {

    /** Opens the product at the position of the home page's second row, as a tap does. */
    private static ProductDetailV2Activity openFromHome(int position) {
        MainActivity app = startApp();
        final RecyclerView row = (RecyclerView) app.findViewById(R.id.recyclerview_nlzq);
        waitFor("home rows", () -> rows(row) > 0);
        // Robolectric lays nothing out by itself, so the list has no child views until it is
        // measured and laid out; without this, getChildAt(position) returns null.
        row.measure(0, 0);
        row.layout(0, 0, 1000, 600);
        row.getChildAt(position).performClick();
        final ProductDetailV2Activity detail = next(app, ProductDetailV2Activity.class);
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager_fragment);
        // The pager's adapter is set only once the product has loaded, so returning earlier would
        // let callers read empty fields.
        waitFor("product page", () -> pager.getAdapter() != null);
        return detail;
    }

    @Test
    public void productPagesShowTheServersProduct() {
        ProductDetailV2Activity detail = openFromHome(0);
        assertEquals("五常大米5kg", text(detail, R.id.tvcinvname));
        assertEquals("特价:￥39.00", text(detail, R.id.tvinvscost));
        assertTrue(text(detail, R.id.tvgoodrate).startsWith("好评度"));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager_fragment);
        // Page 2 of the pager is the comments tab.
        pager.setCurrentItem(2);
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_list);
        waitFor("comments", () -> rows(comments) == 10);
        comments.measure(0, 0);
        // Laying the list out 100000 pixels tall brings its end into view, after which the test
        // expects the second page of comments, 2 more rows, to be appended to the first 10.
        comments.layout(0, 0, 1000, 100000);
        waitFor("second page of comments", () -> rows(comments) == 12);
        final int all = rows(comments);
        detail.findViewById(R.id.llworseeval).performClick();
        // The bad-comment filter must give a non-empty list shorter than the full one.
        waitFor("bad comments", () -> rows(comments) > 0 && rows(comments) < all);
        assertTrue(text(detail, R.id.tvchacom).contains("("));
    }

    /** The second product has no promotion: the page and both sheets show the price it sells at. */
    @Test
    public void collectAddToCartAndBuyNowWhenLoggedIn() {
        loggedIn(USER, 0);
        final ProductDetailV2Activity detail = openFromHome(1);
        assertEquals("商城价:￥89.00", text(detail, R.id.tvinvscost));
        final String before = text(detail, R.id.btnspcount);

        click(detail, R.id.ll_collect);
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(detail, R.id.btnbuycar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥89.00", text(sheet.getWindow().getDecorView(), R.id.tvspecialprice));
        EditText count = (EditText) sheet.findViewById(R.id.edt);
        // An empty count is refused with a toast.
        count.setText("");
        sheet.findViewById(R.id.btnincar).performClick();
        assertEquals("商品数量不可为0件！", ShadowToast.getTextOfLatestToast());
        // A count beyond the range of int must be reset to 1 by the plus button rather than grown.
        count.setText("99999999999");
        sheet.findViewById(R.id.addbt).performClick();
        assertEquals("1", count.getText().toString());
        sheet.findViewById(R.id.subbt).performClick();
        sheet.findViewById(R.id.btnincar).performClick();
        // The cart badge is parsed as an int and must end 2 above the value read before any button
        // was pressed.
        waitFor("cart count", () -> Integer.parseInt(text(detail, R.id.btnspcount))
                == Integer.parseInt(before) + 2);

        // Opening the product again must show the filled collect icon, so the collect reached the
        // server and did not only change the icon.
        ProductDetailV2Activity again = openFromHome(1);
        assertEquals(R.drawable.sc_selected_icon, shadowOf(((ImageView) again.findViewById(R.id.img_collection)).getDrawable()).getCreatedFromResId());

        click(again, R.id.btnbuy);
        assertEquals("¥89.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvspecialprice));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnincar).performClick();
        // Buy now goes straight to order confirmation with a count of 1 and closes the detail
        // page.
        Intent confirm = shadowOf(again).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("立即购买", confirm.getStringExtra("buytype"));
        assertEquals("1", confirm.getStringExtra("cinv_number"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aProductTheShopNoLongerHasIsNeverBought() {
        loggedIn(USER, 0);
        ProductDetailV2Activity gone = Robolectric.buildActivity(ProductDetailV2Activity.class,
                new Intent().putExtra("shopId", "999")).setup().get();
        // No view changes when the reply for the unknown id arrives, so the test lets 1.5 seconds
        // of wall time pass before pressing buy.
        final long end = System.currentTimeMillis() + 1500;
        waitFor("its reply", () -> System.currentTimeMillis() > end);
        click(gone, R.id.btnbuy);
        assertEquals("数据还没准备好, 请等待加载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailReplyWithoutGoodRateStillParses() throws Exception {
        JSONObject reply = server("product.htm?id=101&user_id=" + USER);
        reply.remove("goodRate");
        GetNlShopChildListHandler parsed = new GetNlShopChildListHandler();
        parsed.parseJson(reply.toJSONString());
        assertEquals("1", parsed.getResultCode());
        assertEquals(reply.getString("cartProNum"), parsed.getCartProNum());
    }

    @Test
    public void notLoggedInAddToCartOpensLoginAndCartButtonAsksForTheCart() {
        ProductDetailV2Activity detail = openFromHome(0);
        click(detail, R.id.btnbuycar);
        assertEquals("com.example.nanliang.mainview.LoginActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.ll_cart);
        // The cart button returns viewSort ToCar to whatever opened the page, and the page
        // finishes.
        assertEquals("ToCar", shadowOf(detail).getResultIntent().getStringExtra("viewSort"));
        assertTrue(detail.isFinishing());
    }
}
