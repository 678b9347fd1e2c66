/*
 * Checks the home page of MainActivity against the test server's home reply. It covers the product
 * rows and banner after start, and a banner fed a reply with a fourth ad. It also checks that the
 * big-customer block shows only when logged in as the distributor. Each test first waits for a
 * product row list to fill before reading the page.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nanliang.json.GetNlInfoListHandler;
import com.example.nanliang.main.MainGetNlJsonList;
import com.example.nanliang.utils.Urls;

import org.junit.Test;

public class HomeTest extends ShopTestBase {

    private static RecyclerView row(MainActivity app, int id) {
        return (RecyclerView) app.findViewById(id);
    }

    @Test
    public void startShowsBannerAndProductRowsWithPictures() {
        MainActivity app = startApp();
        final RecyclerView nlzq = row(app, R.id.recyclerview_nlzq);
        waitFor("home rows", () -> rows(nlzq) > 0);
        // Without a login the big-customer block stays hidden, the opposite of the last test.
        assertEquals(View.GONE, app.findViewById(R.id.ll_pbig).getVisibility());
        assertTrue(rows(row(app, R.id.recyclerview_pnew)) > 0);
        CycleViewPager banner = (CycleViewPager) app.getFragmentManager().findFragmentById(R.id.home_banner);
        // The pager's count is the number of ads plus 2, so 5 stands for the three ads of the
        // server's reply.
        assertEquals(3 + 2, ((ViewPager) banner.getViewPager()).getAdapter().getCount());
        // Laying the list out creates its row views; otherwise getChildAt(0) has nothing to
        // return.
        nlzq.measure(0, 0);
        nlzq.layout(0, 0, 1000, 600);
        final View first = nlzq.getChildAt(0);
        assertNotNull(first);
        assertTrue(((TextView) first.findViewById(R.id.tv_price)).getText().toString().startsWith("商城价：￥"));
        // The picture is loaded after the row is bound, so it is waited for rather than asserted
        // at once.
        waitFor("row picture", () -> ((ImageView) first.findViewById(R.id.iv_product)).getDrawable() != null);
    }

    /** A home reply with a fourth ad: the banner keeps its three slots. */
    @Test
    public void aFourthAdLeavesTheBannerItsThree() throws Exception {
        MainActivity app = startApp();
        waitFor("home rows", () -> rows(row(app, R.id.recyclerview_nlzq)) > 0);
        JSONObject reply = server("index.htm");
        // Duplicating the first ad gives the reply a fourth entry with the same fields as the
        // others.
        reply.getJSONArray("ad").add(reply.getJSONArray("ad").get(0));
        GetNlInfoListHandler fourAds = new GetNlInfoListHandler();
        // Parsed by hand so this handler can be passed to notify as if a request had answered with
        // it.
        fourAds.parseJson(reply.toJSONString());
        CycleViewPager banner = (CycleViewPager) app.getFragmentManager().findFragmentById(R.id.home_banner);
        // Its own request is dropped, so the reply with four ads is the only one it gets.
        dropNext(Urls.getNlListUrl());
        MainGetNlJsonList home = new MainGetNlJsonList();
        home.GetNlJson(app, app.findViewById(R.id.homeRoot), banner);
        // Tag "get_nl_list" and result "1" are what a successful home request delivers. Idling the
        // main looper then runs any banner update it posted.
        home.notify("get_nl_list", "1", "", fourAds);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 5: the banner keeps three ads even when four arrive.
        assertEquals(3 + 2, ((ViewPager) banner.getViewPager()).getAdapter().getCount());
    }

    @Test
    public void bigCustomerRowShowsOnlyForBigCustomers() {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        final RecyclerView big = row(app, R.id.recyclerview_bigp);
        waitFor("big-customer row", () -> rows(big) > 0);
        assertEquals(View.VISIBLE, app.findViewById(R.id.ll_pbig).getVisibility());
    }
}
