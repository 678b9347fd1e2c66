/*
 * Checks the member page of MainActivity for each login state. The four distributor rows show for
 * the distributor and hide for the plain user. While logged out, the page and its rows send the
 * user to the log-in screen, and logging in there refills the member page and the home page.
 * memberPageShows waits for the user's name in textView1 because the profile is shown only after
 * the tab opens.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nanliang.mainview.LoginActivity;

import org.junit.Test;

public class MemberCentreTest extends ShopTestBase {

    static void memberPageShows(MainActivity app, String name) {
        click(app, R.id.tab_member);
        waitFor("member page of " + name, () -> name.equals(((TextView) app.findViewById(R.id.textView1)).getText().toString()));
    }

    private static void rowsAre(MainActivity app, int visibility) {
        for (int id : new int[]{R.id.llfirst, R.id.llsecond, R.id.llthird, R.id.llresult}) {
            assertEquals(visibility, app.findViewById(R.id.memberRoot).findViewById(id).getVisibility());
        }
    }

    @Test
    public void distributorRowsShowOnlyForDistributors() {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        memberPageShows(app, "张经理");
        rowsAre(app, View.VISIBLE);

        // A new MainActivity is started after switching user, so each page is built under a single
        // login.
        loggedIn(USER, 0);
        app = startApp();
        memberPageShows(app, "李小姐");
        rowsAre(app, View.GONE);
    }

    /**
     * Logged out the page opens the log-in screen, and so does a row after backing out of it;
     * logging in there fills the page, and the home page follows.
     */
    @Test
    public void loggedOutOpensLoginAndTheLoginFillsThePages() {
        MainActivity app = startApp();
        click(app, R.id.tab_member);
        assertEquals("未登录", ((TextView) app.findViewById(R.id.textView1)).getText().toString());
        // Opening the tab while logged out starts the log-in screen. It is taken here so the row's
        // own start is the next one read.
        next(app, LoginActivity.class);
        click(app, R.id.row_profile);
        LoginActivity login = next(app, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etusername)).setText(DISTRIBUTOR);
        ((EditText) login.findViewById(R.id.etpassword)).setText("123456");
        // No new MainActivity is started, so the open page itself must refill after the log-in.
        click(login, R.id.btnlogin);
        waitFor("member page after log-in", () -> "张经理".equals(((TextView) app.findViewById(R.id.textView1)).getText().toString()));
        rowsAre(app, View.VISIBLE);

        click(app, R.id.tab_home);
        // The log-in as the distributor also shows the big-customer block on the home page.
        assertEquals(View.VISIBLE, app.findViewById(R.id.ll_pbig).getVisibility());
    }
}
