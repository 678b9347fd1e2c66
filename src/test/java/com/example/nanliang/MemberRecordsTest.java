/*
 * Covers the member-centre record screens: coupons by tab, lottery results with and without
 * entries, and points. open logs in, starts MainActivity, opens a member row and returns the
 * screen that row started. For points it first waits for that start, since the row fetches the
 * points before opening the screen. cell reads one field of a list row, whose items are maps keyed
 * by field name. One test holds the request pool so several coupon requests are pending at once.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nanliang.entity.MemberCouponCardActivity;
import com.example.nanliang.http.ThreadPoolFactory;
import com.example.nanliang.mainview.MemberDetailActivity;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class MemberRecordsTest extends ShopTestBase {

    private static Object cell(ListView list, int row, String key) {
        // Each row item is a map, so a field is read by key.
        return ((Map<?, ?>) list.getAdapter().getItem(row)).get(key);
    }

    /** Opens the member-centre row of the logged-in user and the screen it starts. */
    private static <T extends Activity> T open(String user, int row, Class<T> screen) {
        // Only the distributor logs in with 1; every other user logs in with 0.
        loggedIn(user, user.equals(DISTRIBUTOR) ? 1 : 0);
        MainActivity app = startApp();
        app.openMemberRow(app.findViewById(row));
        if (screen == MemberDetailActivity.class) {
            waitFor("points", () -> shadowOf(app).peekNextStartedActivity() != null);
        }
        return next(app, screen);
    }

    @Test
    public void couponsShowPerTab() {
        MemberCouponCardActivity coupons = open(USER, R.id.row_coupons, MemberCouponCardActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.lstview);
        waitFor("usable coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("\uffe510", cell(list, 0, "amount"));
        assertEquals("满100元,减10元", cell(list, 0, "canreduce"));
        assertEquals("全场通用", cell(list, 1, "reduceprice"));
        assertEquals("2024-01-01-2099-12-31", cell(list, 1, "sendtime"));

        // Switching to the used tab replaces the list's contents, here with the single used
        // coupon.
        click(coupons, R.id.btnhaveused);
        waitFor("used coupons", () -> list.getAdapter().getCount() == 1);
        assertEquals("满200元,减30元", cell(list, 0, "canreduce"));
        click(coupons, R.id.btncanused);
        waitFor("usable again", () -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void aTabTappedWhileTheFirstListLoadsShowsOnlyItsOwnCoupons() throws Exception {
        // The request pool is held, so the first list and both taps' lists are all pending at once.
        CountDownLatch held = new CountDownLatch(1);
        // Four tasks that block on the latch are queued ahead of the screen's requests, which then
        // wait behind them until the latch opens.
        for (int i = 0; i < 4; i++) {
            ThreadPoolFactory.execute(() -> {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        MemberCouponCardActivity coupons = open(USER, R.id.row_coupons, MemberCouponCardActivity.class);
        // Tapped twice, so three requests are pending: the first load of usable coupons and two
        // for used coupons.
        click(coupons, R.id.btnhaveused);
        click(coupons, R.id.btnhaveused);
        // Opening the latch lets every reply arrive, in whatever order. The list must still end
        // with only the used tab's one coupon.
        held.countDown();
        requestsAnswered();
        ListView list = (ListView) coupons.findViewById(R.id.lstview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("满200元,减30元", cell(list, 0, "canreduce"));
    }

    @Test
    public void lotteryResultsNameThePrizes() {
        MemberResultActivity results = open(DISTRIBUTOR, R.id.llresult, MemberResultActivity.class);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_list);
        // The distributor has two results; each row's amount field names the prize.
        waitFor("results", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("参与奖", ((TextView) list.getChildAt(0).findViewById(R.id.tvamount)).getText().toString());
        assertEquals("二等奖", ((TextView) list.getChildAt(1).findViewById(R.id.tvamount)).getText().toString());
    }

    @Test
    public void noLotteryResultsShowTheEmptyView() {
        MemberResultActivity results = open("13800000003", R.id.llresult, MemberResultActivity.class);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_list);
        // The list is laid out before and after the wait. The first child shows the loading text
        // until the reply, and only a new layout shows the empty text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        waitFor("empty list", () -> !results.getString(R.string.list_loading).equals(shown(list)));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(results.getString(R.string.list_empty), shown(list));
    }

    /**
     * Both the loading and the empty view are read from the first child's first text view.
     */
    private static String shown(RecyclerView list) {
        return ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void pointsOpenWithBalanceSpentAndNewestChangeFirst() {
        // The row first fetches the points, then opens the screen with the reply.
        MemberDetailActivity points = open(USER, R.id.row_points, MemberDetailActivity.class);
        // The balance is 500 with 100 spent. The newest change, a deduction of 100, comes first of
        // the three.
        assertEquals("500", ((TextView) points.findViewById(R.id.tvuser_point)).getText().toString());
        assertEquals("100", ((TextView) points.findViewById(R.id.tvusedpoint)).getText().toString());
        ListView list = (ListView) points.findViewById(R.id.lvlst);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("积分抵扣", cell(list, 0, "change_mark"));
        assertEquals("-100", cell(list, 0, "change_points_sum"));
    }
}
