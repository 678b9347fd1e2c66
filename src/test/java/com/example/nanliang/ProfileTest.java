/*
 * Covers the member centre's profile, log-out and password screens against the test server. Each
 * test logs in before starting the app. It then checks both the screens and the userinfo shared
 * preferences the app keeps. The profile helper opens the profile row from the home page and waits
 * until the phone field is filled, which marks the profile as loaded.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import com.example.nanliang.center.UpdatePwdActivity;
import com.example.nanliang.center.UpdateUserDetailActivity;
import com.example.nanliang.center.UpdateUserInfoActivity;
import com.example.nanliang.mainview.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class ProfileTest extends ShopTestBase {

    private static UpdateUserInfoActivity profile(MainActivity app) {
        app.openMemberRow(app.findViewById(R.id.row_profile));
        UpdateUserInfoActivity info = next(app, UpdateUserInfoActivity.class);
        // The phone field stays empty until the server reply is shown.
        waitFor("profile", () -> text(info, R.id.tvphone).length() > 0);
        return info;
    }

    @Test
    public void editedProfileShowsWhenOpenedAgain() {
        loggedIn(USER, 0);
        MainActivity app = startApp();
        MemberCentreTest.memberPageShows(app, "李小姐");
        UpdateUserInfoActivity info = profile(app);
        assertEquals("李小姐", text(info, R.id.etusername));
        assertEquals("女", text(info, R.id.etbillhead));
        assertEquals(USER, text(info, R.id.tvphone));

        click(info, R.id.tvupdate);
        UpdateUserDetailActivity edit = next(info, UpdateUserDetailActivity.class);
        type(edit, R.id.etusername, "李女士");
        type(edit, R.id.etaddress, "new@mail.example");
        click(edit, R.id.radioButton2);
        // The save handler is called directly with a null view; the edit page finishes once the
        // save has gone through.
        edit.editperson(null);
        waitFor("saved", edit::isFinishing);

        info = profile(app);
        assertEquals("李女士", text(info, R.id.etusername));
        // radioButton2 was clicked, so the sex now reads 男 where it read 女.
        assertEquals("男", text(info, R.id.etbillhead));
        assertEquals("new@mail.example", text(info, R.id.etaddress));
    }

    /** Logging out clears the login, goes home and opens the log-in screen; the member page then shows logged out. */
    @Test
    public void logOutClearsTheLogin() {
        loggedIn(DISTRIBUTOR, 1);
        MainActivity app = startApp();
        MemberCentreTest.memberPageShows(app, "张经理");
        UpdateUserInfoActivity info = profile(app);
        // The log-out handler is called directly with a null view.
        info.exitlogin(null);
        next(info, LoginActivity.class);
        waitFor("home page", () -> app.findViewById(R.id.homeRoot).getVisibility() == View.VISIBLE);
        // Logging out must remove USER_ID from the userinfo preferences and hide the big-client
        // block on the home page.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).contains("USER_ID"));
        assertEquals(View.GONE, app.findViewById(R.id.ll_pbig).getVisibility());

        click(app, R.id.tab_member);
        assertEquals("未登录", text(app, R.id.textView1));
        assertEquals(View.GONE, app.findViewById(R.id.llfirst).getVisibility());
        next(app, LoginActivity.class);
    }

    /** A wrong SMS code is refused; the right one changes the password, which then logs in. */
    @Test
    public void passwordChangeNeedsTheSmsCode() {
        loggedIn(USER, 0);
        MainActivity app = startApp();
        app.openMemberRow(app.findViewById(R.id.row_password));
        UpdatePwdActivity pwd = next(app, UpdatePwdActivity.class);
        assertEquals(USER, text(pwd, R.id.etusername));
        click(pwd, R.id.btngetcode);
        waitFor("SMS code", () -> ShopServer.smsCode(USER) != null);
        String code = ShopServer.smsCode(USER);
        type(pwd, R.id.etnewpwd, "654321");
        type(pwd, R.id.etconfirmpwd, "654321");
        // The wrong code is chosen to differ from the real one: 000000, or 111111 when the server
        // happened to send 000000.
        type(pwd, R.id.etcontentcode, code.equals("000000") ? "111111" : "000000");
        click(pwd, R.id.btnsave);
        waitFor("refusal", () -> "验证码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());

        type(pwd, R.id.etcontentcode, code);
        click(pwd, R.id.btnsave);
        waitFor("changed", pwd::isFinishing);
        endCountdown(pwd);

        // Clearing userinfo logs the app out locally, so the member tab opens the log-in screen
        // where the new password is tried.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
        click(app, R.id.tab_member);
        LoginActivity login = next(app, LoginActivity.class);
        type(login, R.id.etusername, USER);
        type(login, R.id.etpassword, "654321");
        click(login, R.id.btnlogin);
        // A successful log-in shows the user's name on the member page.
        waitFor("log-in with the new password", () -> "李小姐".equals(text(app, R.id.textView1)));
    }
}
