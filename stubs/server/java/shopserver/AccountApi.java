/*
 * Replacement shop server (a stand-in for the real shop backend): log in, SMS codes (printed to the
 * log, the stand-in for an SMS gateway), code check, password change, phone check and registration.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AccountApi {
    /** An SMS code is good for this long. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Map<String, ShopServer.Route> routes) {
        routes.put("login/userLoginajax.htm", AccountApi::login);
        routes.put("login/getmsgckcode.htm", AccountApi::sendCode);
        routes.put("login/checkcodeisright.htm", r -> {
            String result = checkCode(r.p("mobile_phone"), r.p("checkcode"));
            if (result.equals("0")) {
                codes().get(r.p("mobile_phone")).put("checked", true);
            }
            return Store.reply("result_msg", result, "msg", result.equals("0") ? "success" : "fail");
        });
        routes.put("login/doUpdatePwd.htm", AccountApi::updatePassword);
        routes.put("regist/checkMobilePhoneIsExist.htm", r -> Store.reply("msg", Store.user(r.p("mobile_phone")) == null ? "ok" : "exist"));
        routes.put("regist/addUsers.htm", AccountApi::addUser);
    }

    /** SMS codes by phone: {code, sent (ms), checked, used}. */
    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> codes() {
        return (Map<String, JSONObject>) Store.state.computeIfAbsent("sms", k -> new HashMap<String, JSONObject>());
    }

    static String smsCode(String phone) {
        JSONObject c = codes().get(phone);
        return c == null ? null : c.getString("code");
    }

    /** "0" right, "1" wrong (or none sent), "2" expired, "3" used. */
    static String checkCode(String phone, String code) {
        JSONObject c = codes().get(phone);
        if (c == null || code.isEmpty() || !code.equals(c.getString("code"))) {
            return "1";
        }
        if (c.getBooleanValue("used")) {
            return "3";
        }
        return System.currentTimeMillis() - c.getLongValue("sent") > CODE_LIFE_MS ? "2" : "0";
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static JSONObject login(ShopServer.Req r) {
        JSONObject u = Store.user(r.p("username"));
        if (u == null || !u.getString("PASSWORD").equals(r.p("password"))) {
            return Store.refuse("用户名或密码错误");
        }
        return Store.reply("USER_ID", u.getString("USER_ID"),
                "user", Store.pick(u, "USER_ID", "USER_NAME", "MOBILE_PHONE", "ISFX", "ISBIGCUSTOMERS", "member_picture"),
                "msg", "success", "status", "1");
    }

    private static JSONObject sendCode(ShopServer.Req r) {
        String phone = r.p("mobile_phone");
        if (!isPhone(phone)) {
            return Store.refuse("手机号不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes().put(phone, Store.reply("code", code, "sent", System.currentTimeMillis(), "checked", false, "used", false));
        System.out.println("[shop-server] SMS to " + phone + ": code " + code);
        return Store.reply("msg", "success", "status", "1");
    }

    /**
     * From the password screen (checkcode sent again) or after the forgotten-password check (no
     * checkcode: the phone's code must have passed checkcodeisright). The code is then used up.
     */
    private static JSONObject updatePassword(ShopServer.Req r) {
        String phone = r.p("mobile_phone").isEmpty() ? r.p("user_id") : r.p("mobile_phone");
        JSONObject u = Store.user(phone);
        JSONObject c = codes().get(phone);
        String password = r.p("new_password");
        boolean codeOk = r.p("checkcode").isEmpty()
                ? c != null && c.getBooleanValue("checked") && checkCode(phone, c.getString("code")).equals("0")
                : checkCode(phone, r.p("checkcode")).equals("0");
        if (u == null || !codeOk || password.isEmpty()
                || !(r.p("comfirm_password").isEmpty() || r.p("comfirm_password").equals(password))) {
            return Store.refuse(u == null ? "用户不存在" : !codeOk ? "验证码不正确" : "密码不正确");
        }
        u.put("PASSWORD", password);
        c.put("used", true);
        return Store.reply("msg", "success", "status", "1");
    }

    /** A new user: USER_ID = login name = the phone; keeps the referral fields; the referrer (kurl) becomes its parent. */
    private static JSONObject addUser(ShopServer.Req r) {
        String phone = r.p("mobile_phone");
        String reason = !isPhone(phone) ? "手机号不正确" : Store.user(phone) != null ? "手机号已注册"
                : r.p("pwd").isEmpty() ? "密码为空" : !checkCode(phone, r.p("checkcode")).equals("0") ? "验证码不正确" : null;
        if (reason != null) {
            return Store.reply("msg", "fail", "status", "0", "reason", reason);
        }
        JSONObject u = Store.reply("USER_ID", phone, "USER_NAME", phone, "PASSWORD", r.p("pwd"), "MOBILE_PHONE", phone,
                "EMAIL", "", "SEX", "0", "ISFX", "0", "ISBIGCUSTOMERS", 0, "member_picture", "", "REG_TIME", Store.now(),
                "PARENT_ID", Store.user(r.p("kurl")) != null ? r.p("kurl") : "", "PAY_POINTS", "0", "CHARGES", "0.00",
                "fromUrl", r.p("fromUrl"), "kurl", r.p("kurl"), "kurlId", r.p("kurlId"));
        Store.insert("users", "ID", u);
        codes().get(phone).put("used", true);
        return Store.reply("msg", "success", "status", "1");
    }
}
