/*
 * Checks the classify menu built from server categories. The first level lists top categories; the
 * second level is a table of subcategories that opens SearchShopActivity with a category code; the
 * third level lists products that open ProductDetailV2Activity with a shop id. The standalone
 * NewClassIfyActivity is checked only for its product link.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.example.nanliang.mainview.SearchShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The host's classify page (three-level menu from the server's categories) and NewClassIfyActivity. */
public class ClassifyTest extends ShopTestBase {

    /**
     * Reads the TextView at the given cell of the given child row; this fits both the second-level
     * table and the rows of the third level.
     */
    static String text(ViewGroup parent, int row, int cell) {
        return ((TextView) ((ViewGroup) parent.getChildAt(row)).getChildAt(cell)).getText().toString();
    }

    @Test
    public void menuLevelsFromTheServerOpenSearchAndProduct() {
        MainActivity app = startApp();
        click(app, R.id.tab_classify);
        final LinearLayout first = app.findViewById(R.id.llfirstmenu);
        final TableLayout second = app.findViewById(R.id.tbsecond);
        LinearLayout third = app.findViewById(R.id.llthird);
        waitFor("classify menus", () -> first.getChildCount() > 0);
        // the big-customer category is dropped from the first level
        assertEquals(3, first.getChildCount());
        assertEquals("酒水饮料", ((TextView) first.getChildAt(2)).getText().toString());
        assertEquals("大米", text(second, 0, 0));
        assertEquals("食用油", text(second, 0, 1));

        // Clicking the second first-level entry reloads the second level, so the wait checks the
        // first cell's text rather than just a child count.
        first.getChildAt(1).performClick();
        waitFor("second level of 休闲零食", () -> second.getChildCount() > 0 && "坚果炒货".equals(text(second, 0, 0)));
        assertEquals("饼干糕点", text(second, 0, 1));
        // heading, then image, name and price rows per pair; the best seller comes first
        assertEquals("每日坚果750g", text(third, 2, 0));
        assertEquals("¥:99.00", text(third, 3, 0));

        ((ViewGroup) second.getChildAt(0)).getChildAt(0).performClick();
        // The subcategory click starts the search screen, and its intent is taken from the
        // started-activity queue to read the category code extra.
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchShopActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("000002001", search.getStringExtra("ccode"));

        ((ViewGroup) third.getChildAt(1)).getChildAt(0).performClick();
        // Cell 0 of third-level row 1 is a product image, and it opens the product with shopId
        // 109.
        assertEquals("109", next(app, ProductDetailV2Activity.class).getIntent().getStringExtra("shopId"));
    }

    @Test
    public void standaloneClassifyPictureOpensItsOwnProduct() {
        NewClassIfyActivity screen = Robolectric.buildActivity(NewClassIfyActivity.class).setup().get();
        final LinearLayout third = screen.findViewById(R.id.llthird);
        waitFor("products", () -> third.getChildCount() > 0);
        ((ViewGroup) third.getChildAt(0)).getChildAt(1).performClick();
        // In the standalone screen the clicked picture is cell 1 of the first row, and it leads to
        // shopId 105.
        assertEquals("105", next(screen, ProductDetailV2Activity.class).getIntent().getStringExtra("shopId"));
    }
}
