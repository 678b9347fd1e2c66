/*
 * Covers the distributor's member-centre pages: the commission summary with its two paged detail
 * lists, the cash-out history with a new application, and the downline list. Each screen is opened
 * from a member-centre row, and its list is read through an adapter whose items are maps keyed by
 * server field names. The paged lists share one check: twelve rows shown ten at a time, with a
 * page spinner and a next button.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.nanliang.myinfo.AddCommissionApplyActivity;
import com.example.nanliang.myinfo.GetCommissionDetailActivity;
import com.example.nanliang.myinfo.MyCommissionActivity;
import com.example.nanliang.myinfo.MyDownLevelActivity;
import com.example.nanliang.myinfo.PostCashActivity;
import com.example.nanliang.myinfo.YongjinDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

public class DistributionTest extends ShopTestBase {

    private static <T extends Activity> T openRow(MainActivity app, int row, Class<T> screen) {
        // The row is looked up inside memberRoot, so llfirst, llsecond and llthird refer to that
        // view's rows.
        app.findViewById(R.id.memberRoot).findViewById(row).performClick();
        return next(app, screen);
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.lstview);
    }

    private static Object cell(Activity screen, int row, String key) {
        // Each adapter item is a Map, read by the server's field name.
        return ((Map<?, ?>) list(screen).getAdapter().getItem(row)).get(key);
    }

    /** A list of 12 rows: 10 on page 1, a spinner of 2 pages, "next" shows the 2 left. */
    private static void pagesThrough(Activity screen) throws InterruptedException {
        waitFor("page 1", () -> list(screen).getAdapter() != null && list(screen).getAdapter().getCount() == 10);
        // The page spinner uses the spprovince id; its two entries are the two pages of 12 rows at
        // 10 per page.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spprovince)).getAdapter().getCount());
        // The page spinner's first selection (on the next frame) asks for page 1 once more: let
        // every request sent so far be answered, and page 1 show, before paging on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        requestsAnswered();
        assertEquals(10, list(screen).getAdapter().getCount());
        click(screen, R.id.btnright);
        // The second page holds the 12 - 10 = 2 remaining rows.
        waitFor("page 2", () -> list(screen).getAdapter().getCount() == 2);
        click(screen, R.id.btnright);
        // Past the last page, the next button only shows a toast.
        assertEquals("已经是最后一页了!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commissionSummaryOpensItsDetailAndChangeLogPages() throws Exception {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        MyCommissionActivity commission = openRow(app, R.id.llfirst, MyCommissionActivity.class);
        waitFor("figures", () -> text(commission, R.id.tvaddup).length() > 0);
        assertEquals("20.00", text(commission, R.id.tvbalance));
        assertEquals("0.00", text(commission, R.id.tvapplyfor));
        assertEquals("105", text(commission, R.id.tvcancommision));
        assertEquals("185.0", text(commission, R.id.tvaddup));

        // The two detail handlers are called directly with a null view, and each starts its own
        // paged list screen.
        commission.getDetailCommission(null);
        GetCommissionDetailActivity detail = next(commission, GetCommissionDetailActivity.class);
        pagesThrough(detail);
        assertEquals("三级会员", cell(detail, 1, "TYPE"));
        commission.changeDetailCommission(null);
        pagesThrough(next(commission, YongjinDetailActivity.class));
    }

    private static void apply(PostCashActivity history, String cash) {
        click(history, R.id.tvadd);
        AddCommissionApplyActivity form = next(history, AddCommissionApplyActivity.class);
        // The form waits for the available amount 105.0, which arrives from the server, before
        // anything is typed.
        waitFor("available", () -> text(form, R.id.tvcanusermoney).equals("105.0"));
        ((EditText) form.findViewById(R.id.etapplymoney)).setText(cash);
        ((EditText) form.findViewById(R.id.etzfbusername)).setText("zhang@pay.example");
        ((EditText) form.findViewById(R.id.etbeizhu)).setText("月底提现");
        click(form, R.id.btnsave);
        // The form closes itself once the application is accepted.
        waitFor("sent", form::isFinishing);
    }

    @Test
    public void cashOutHistoryPagesAndAnApplicationShowsUntreated() throws Exception {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        PostCashActivity history = openRow(app, R.id.llthird, PostCashActivity.class);
        pagesThrough(history);
        assertEquals("1", cell(history, 1, "APPLYID"));
        apply(history, "40");

        PostCashActivity again = openRow(app, R.id.llthird, PostCashActivity.class);
        waitFor("history", () -> list(again).getAdapter() != null && list(again).getAdapter().getCount() == 10);
        // A new history screen lists the application first: 40.00 requested against 105.00
        // available, with status untreated.
        assertEquals("40.00", cell(again, 0, "CASH"));
        assertEquals("105.00", cell(again, 0, "ENABLE_MONEY"));
        assertEquals("未处理", cell(again, 0, "STATUS"));
        click(again, R.id.tvadd);
        // While that application is untreated, a second one is refused with a toast.
        assertEquals("一次只能提一笔提现审批", ShadowToast.getTextOfLatestToast());

        MyCommissionActivity commission = openRow(app, R.id.llfirst, MyCommissionActivity.class);
        // The withdrawable figure drops from 105 to 105 - 40 = 65, and the 40.00 shows as applied
        // for.
        waitFor("figures", () -> text(commission, R.id.tvcancommision).equals("65"));
        assertEquals("40.00", text(commission, R.id.tvapplyfor));
    }

    @Test
    public void downlineListsDirectAndLowerMembers() {
        loggedIn(DISTRIBUTOR, 1);
        MyDownLevelActivity down = openRow(startApp(), R.id.llsecond, MyDownLevelActivity.class);
        // Only the adapter is awaited here; its count is asserted right after.
        waitFor("downline", () -> list(down).getAdapter() != null);
        assertEquals(2, list(down).getAdapter().getCount());
        // The direct member, USER, is listed first; the other entry is a lower-level member.
        assertEquals(USER, cell(down, 0, "userid"));
        assertEquals("直属会员", cell(down, 0, "userstatus"));
        assertEquals("13800000003", cell(down, 1, "userid"));
        assertEquals("下级会员", cell(down, 1, "userstatus"));
    }
}
