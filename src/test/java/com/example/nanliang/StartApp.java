package com.example.nanliang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (README): opens MainActivity against the replacement shop server and prints
 * what the home page shows. Not one of the tests (surefire runs it only when named).
 */
public class StartApp extends ShopTestBase {
    private static final int[][] ROWS = {{R.id.ll_pbig, R.id.recyclerview_bigp}, {0, R.id.recyclerview_nlzq},
            {0, R.id.recyclerview_pnew}};

    @Test
    public void start() {
        final MainActivity app = startApp();
        final RecyclerView first = (RecyclerView) app.findViewById(R.id.recyclerview_nlzq);
        waitFor("the home page", () -> rows(first) > 0);
        CycleViewPager banner = (CycleViewPager) app.getFragmentManager().findFragmentById(R.id.home_banner);
        System.out.println("== home page");
        System.out.println("banner: " + (((android.support.v4.view.ViewPager) banner.getViewPager()).getAdapter().getCount() - 2) + " ads");
        for (int[] row : ROWS) {
            if (row[0] != 0 && app.findViewById(row[0]).getVisibility() != View.VISIBLE) {
                continue;
            }
            RecyclerView list = (RecyclerView) app.findViewById(row[1]);
            list.measure(0, 0);
            list.layout(0, 0, 100000, 600);
            System.out.println("row " + app.getResources().getResourceEntryName(row[1]) + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                System.out.println("  " + ((TextView) item.findViewById(R.id.tv_name)).getText() + "  "
                        + ((TextView) item.findViewById(R.id.tv_price)).getText());
            }
        }
    }
}
