/*
 * Replacement shop server (a stand-in for the real shop backend): the member centre header and the profile.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class MemberApi {
    public static void register(Map<String, ShopServer.Route> routes) {
        // The member centre's header: no "user" for an unknown user, which the page shows as logged out.
        routes.put("order/memberCenter.htm", r -> r.user() == null ? Store.reply("msg", "fail", "status", "0")
                : Store.reply("user", Store.pick(r.user(), "USER_NAME", "ISFX", "member_picture", "ISBIGCUSTOMERS"),
                "msg", "success", "status", "1"));
        routes.put("person/queryMemberUsers.htm", r -> r.user() == null ? Store.refuse("用户不存在")
                : Store.reply("user", Store.pick(r.user(), "ID", "USER_NAME", "SEX", "EMAIL", "MOBILE_PHONE")));
        routes.put("person/updateUsersMsg.htm", MemberApi::updateProfile);
    }

    /** Name, email and sex ("0" male, "1" female) of the user; the record id, when sent, must be the user's. */
    private static JSONObject updateProfile(ShopServer.Req r) {
        JSONObject u = r.user();
        String id = r.p("id");
        if (u == null || !(id.isEmpty() || id.equals("null") || id.equals(u.getString("ID")))
                || r.p("userName").isEmpty() || !r.p("sex").matches("[01]")) {
            return Store.refuse(u == null ? "用户不存在" : "资料不正确");
        }
        u.put("USER_NAME", r.p("userName"));
        u.put("EMAIL", r.p("email"));
        u.put("SEX", r.p("sex"));
        return Store.reply("msg", "success", "status", "1");
    }
}
