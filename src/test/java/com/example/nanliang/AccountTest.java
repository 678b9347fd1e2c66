/*
 * Robolectric tests that drive the log-in, registration and forgotten-password screens against
 * ShopServer by typing into fields and clicking buttons. The requests run asynchronously, so each
 * test uses waitFor to wait for a toast, a finishing activity or a started activity before
 * asserting. next gets the screen that an activity started. SMS codes are read from
 * ShopServer.smsCode rather than received.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.nanliang.mainview.LoginActivity;
import com.example.nanliang.mainview.RegisterUserActivity;
import com.example.nanliang.utils.CheckLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class AccountTest extends ShopTestBase {

    /**
     * Returns as soon as it has clicked; callers wait for the result themselves.
     */
    private static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etusername, user);
        type(login, R.id.etpassword, password);
        click(login, R.id.btnlogin);
        return login;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void wrongPasswordIsRefused() {
        final LoginActivity login = logIn(USER, "wrong-password");
        // Waits for any toast, then checks that it is the refusal.
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused log-in leaves no user recorded, so checklogin is expected to give an empty
        // string.
        assertEquals("", CheckLogin.checklogin(app()));
    }

    /** The password is kept only while the remember box is ticked, and each log-in's thread ends. */
    @Test
    public void passwordIsKeptOnlyWhenRemembered() {
        LoginActivity remembered = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The remember box is ticked before the details are typed.
        click(remembered, R.id.cbuserpwd);
        type(remembered, R.id.etusername, USER);
        type(remembered, R.id.etpassword, "123456");
        click(remembered, R.id.btnlogin);
        waitFor("remembered log-in", remembered::isFinishing);
        SharedPreferences prefs = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertEquals("123456", prefs.getString("password", null));
        // A second log-in without the box is expected to remove the kept password from the same
        // preferences.
        final LoginActivity plain = logIn(USER, "123456");
        waitFor("log-in", plain::isFinishing);
        assertFalse(prefs.contains("password"));
        // Passes only once no thread started by LoginActivity is still running.
        waitFor("log-in threads end", () -> noThreadRuns(LoginActivity.class));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.registeruser(null);
        final RegisterUserActivity register = next(login, RegisterUserActivity.class);
        String phone = "13900000009";
        type(register, R.id.etusername, phone);
        click(register, R.id.btnphonecode);
        waitFor("SMS code", () -> ShopServer.smsCode(phone) != null);
        type(register, R.id.etpassword, "abc12345");
        type(register, R.id.etpasswordtoo, "abc12345");
        // A wrong code is tried first, so the refusal toast is seen before the real code is used.
        type(register, R.id.etphonecode, "0");
        click(register, R.id.btnregister);
        waitFor("wrong code refused", () -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.etphonecode, ShopServer.smsCode(phone));
        click(register, R.id.btnregister);
        // A finished register screen shows the registration was accepted; the toast is checked
        // afterwards.
        waitFor("registered", register::isFinishing);
        endCountdown(register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        final LoginActivity again = logIn(phone, "abc12345");
        waitFor("new user logged in", again::isFinishing);
        // checklogin is expected to give the phone number the user registered with.
        assertEquals(phone, CheckLogin.checklogin(app()));
    }

    /** Forgotten password for the phone: its SMS code checked, the new password screen. */
    private static NLPasswordSettingActivity forgotten(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.forgetPassword(null);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.etusername, phone);
        // The same phone goes into both the user name and phone fields.
        type(forget, R.id.etphone, phone);
        click(forget, R.id.btngetcode);
        waitFor("SMS code", () -> ShopServer.smsCode(phone) != null);
        type(forget, R.id.etcontentcode, ShopServer.smsCode(phone));
        click(forget, R.id.btnsave);
        // An accepted code shows up as the forget screen starting its next activity.
        waitFor("code accepted", () -> org.robolectric.Shadows.shadowOf(forget).peekNextStartedActivity() != null);
        endCountdown(forget);
        return next(forget, NLPasswordSettingActivity.class);
    }

    @Test
    public void forgottenPasswordOfAPhoneWithNoAccountIsRefused() {
        // The code check is expected to pass for a phone with no account, so the refusal comes
        // only when the new password is saved.
        final NLPasswordSettingActivity setting = forgotten("13900000009");
        type(setting, R.id.etnewpwd, "newpass1");
        type(setting, R.id.etconfirmpwd, "newpass1");
        click(setting, R.id.btnsave);
        waitFor("refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOne() {
        final NLPasswordSettingActivity setting = forgotten(USER);
        type(setting, R.id.etnewpwd, "newpass1");
        type(setting, R.id.etconfirmpwd, "newpass1");
        click(setting, R.id.btnsave);
        waitFor("password set", setting::isFinishing);

        // After the reset, the old password is expected to be refused and the new one to log in.
        final LoginActivity old = logIn(USER, "123456");
        waitFor("old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        final LoginActivity fresh = logIn(USER, "newpass1");
        waitFor("new password works", fresh::isFinishing);
        // The log-in with the old password never finished.
        assertTrue(!old.isFinishing());
    }
}
