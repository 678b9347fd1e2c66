/*
 * Exercises the category search list: opening it from the classify page, sorting by price and
 * sales, searching by keyword, and paging by pull gestures on its PullToRefreshLayout. rows and
 * row read the list's adapter, whose items are maps keyed by names such as title, price and
 * buycount. pull scrolls the list to one end before faking the drag. Pages hold 10 rows, and the
 * category's second page adds 2.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;

import com.example.nanliang.layout.PullToRefreshLayout;
import com.example.nanliang.mainview.SearchShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The category search (SearchShopActivity) opened from the classify page's 大米 button. */
public class SearchTest extends ShopTestBase {

    private static SearchShopActivity openRice() {
        MainActivity app = startApp();
        click(app, R.id.tab_classify);
        final TableLayout second = app.findViewById(R.id.tbsecond);
        // The second level of categories appears only after the server replies.
        waitFor("second level", () -> second.getChildCount() > 0);
        ((ViewGroup) second.getChildAt(0)).getChildAt(0).performClick();
        SearchShopActivity search = next(app, SearchShopActivity.class);
        waitFor("first page", () -> rows(search) == 10);
        return search;
    }

    static int rows(SearchShopActivity search) {
        ListView list = search.findViewById(R.id.content_view);
        // Before the first reply the list has no adapter, which counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static String row(SearchShopActivity search, int i, String key) {
        ListView list = search.findViewById(R.id.content_view);
        // String.valueOf turns a missing key into "null" rather than throwing.
        return String.valueOf(((Map<?, ?>) list.getAdapter().getItem(i)).get(key));
    }

    /** A finger drag on the list's refresh layout; from the list's end (dy < 0, up) or top. */
    static void pull(SearchShopActivity search, float dy) {
        PullToRefreshLayout layout = search.findViewById(R.id.refresh_view);
        ListView list = search.findViewById(R.id.content_view);
        // end is the scroll direction: 1 for a pull up (dy < 0), which must start at the list's
        // last row, and -1 for a pull down from its top; the loop scrolls one list height at a
        // time until that end is reached.
        int end = dy < 0 ? 1 : -1;
        while (list.canScrollVertically(end)) {
            list.scrollListBy(end * list.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        float y = 300;
        // The drag presses at y 300, moves through half and then all of dy, and lifts; for dy -400
        // it passes 100 and ends at -100.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Advances the main looper's clock by 1100 ms so tasks posted with delays up to that run
        // before the test reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void sortsAndOpensTheProductShown() {
        SearchShopActivity search = openRice();
        click(search, R.id.btnpricesort);
        waitFor("price, high first", () -> rows(search) == 10 && row(search, 0, "title").equals("东北珍珠米10kg"));
        assertEquals("长粒香米10kg", row(search, 1, "title"));
        assertEquals("￥:59.00", row(search, 2, "price"));
        click(search, R.id.btnsalesort);
        waitFor("sales, most first", () -> rows(search) == 10 && row(search, 0, "buycount").equals("320购买"));
        // Pressing the sales button again reverses the order, fewest first.
        click(search, R.id.btnsalesort);
        waitFor("sales, fewest first", () -> rows(search) == 10 && row(search, 0, "title").equals("糙米1kg"));
        ListView list = search.findViewById(R.id.content_view);
        list.getAdapter().getView(0, null, list).performClick();
        // The product opened is the one in the first row, id 132.
        assertEquals("132", next(search, ProductDetailV2Activity.class).getIntent().getStringExtra("shopId"));
    }

    /** Sorting and searching before the first page has arrived just send their requests. */
    @Test
    public void sortingBeforeTheFirstPageArrives() {
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class,
                new Intent().putExtra("ccode", "000001001")).create().get();
        search.findViewById(R.id.btnpricesort).performClick();
        search.findViewById(R.id.iv_search).performClick();
        waitFor("a page", () -> rows(search) > 0);
    }

    @Test
    public void pullingUpAppendsTheNextPageOfTheSameSearch() {
        SearchShopActivity search = openRice();
        pull(search, -400);
        waitFor("second page", () -> rows(search) == 12);

        // A keyword after a sort: every page of it comes in that sort.
        click(search, R.id.btnpricesort);
        waitFor("price, high first", () -> rows(search) == 10 && row(search, 0, "title").equals("东北珍珠米10kg"));
        ((EditText) search.findViewById(R.id.et_content)).setText("米");
        click(search, R.id.iv_search);
        waitFor("keyword by price", () -> rows(search) == 10 && row(search, 0, "title").equals("东北珍珠米10kg"));
        pull(search, -400);
        waitFor("second keyword page", () -> rows(search) == 12);
        Set<String> titles = new HashSet<>();
        // The two keyword pages together hold 12 distinct titles, so the second page repeats none
        // of the first.
        for (int i = 0; i < 12; i++) {
            titles.add(row(search, i, "title"));
        }
        assertEquals(12, titles.size());

        ((EditText) search.findViewById(R.id.et_content)).setText("香米");
        click(search, R.id.iv_search);
        waitFor("keyword results", () -> rows(search) == 4);
        final ListView list = search.findViewById(R.id.content_view);
        // The adapter is kept to notice the reply to the pull: this keyword has only 4 results, so
        // the row count cannot show that the reply arrived.
        final Object shown = list.getAdapter();
        pull(search, -400);
        waitFor("second keyword page", () -> list.getAdapter() != shown);
        // After the reply the list still holds the same 4 rows, each with 香米 in its title.
        assertEquals(4, rows(search));
        for (int i = 0; i < 4; i++) {
            assertEquals(true, row(search, i, "title").contains("香米"));
        }
        pull(search, 400);
        // Pulling down from the top reloads the list, and the test expects 10 rows.
        waitFor("refreshed", () -> rows(search) == 10);
    }
}
