/*
 * Replacement shop server (a stand-in for the real shop backend): the member's favourites, coupons,
 * distribution (commissions, their change log, cash-out applications, downline), lottery results
 * and points.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DistributionApi {
    /** Every list here pages by 10; totalCount is the number of pages. */
    public static final int PAGE = 10;

    public static void register(Map<String, ShopServer.Route> routes) {
        routes.put("collect/queryCollectList.htm", DistributionApi::favourites);
        routes.put("collect/deleteCollect.htm", DistributionApi::deleteFavourites);
        routes.put("couponLog/couponLogList.htm", r -> r.user() == null ? Store.refuse("请先登录")
                : Store.reply("userCouponList", Store.pickAll(Store.where("coupons", c -> r.p("user_id").equals(c.getString("USER_ID"))
                        && r.p("type").equals(c.getString("USED"))), "log_id", "COUPON_NAME", "AMOUNT", "XD_AMOUNT", "ORDER_AMOUNT", "STARTDATE", "ENDDATE")));
        routes.put("fxRelation/myExtractBrokerage.htm", r -> r.user() == null ? Store.refuse("请先登录")
                : Store.pick(commission(r.p("user_id")), "charges", "approval", "available", "total"));
        routes.put("fxRelation/searchExtractBrokerageDetail.htm", r -> paged(r, "brokerage", Store.where("brokerages", "USER_ID", r.p("user_id")),
                "CCUSPERSONCODE", "TYPE", "CSOCODE", "OEDER_MONEY", "MONEY"));
        routes.put("fxRelation/searchMemberBrokerChangeLog.htm", r -> paged(r, "logs", Store.where("brokerageLogs", "USER_ID", r.p("user_id")),
                "csocode_id", "change_type", "change_brokerage_sum", "ava_brokerage", "operation_date"));
        routes.put("fxRelation/searchBrokerageToCashList.htm", r -> {
            List<JSONObject> rows = Store.where("cashApplies", "USER_ID", r.p("user_id"));
            rows.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("APPLYID")).reversed());
            return paged(r, "brokerage", rows, "APPLYID", "CASH", "ENABLE_MONEY", "APPLY_TIME", "STATUS");
        });
        routes.put("fxRelation/addBrokerageToCash.htm", r -> r.user() == null ? Store.refuse("请先登录")
                : Store.reply("available", commission(r.p("user_id")).getString("available")));
        routes.put("fxRelation/toAddBrokerageToCash.htm", DistributionApi::applyForCash);
        routes.put("fxRelation/searchLowUser.htm", r -> paged(r, "lowUsers", downline(r.p("user_id")), "USER_ID", "USER_NAME", "TP", "REG_TIME"));
        routes.put("lucky/queryLuckyList.htm", r -> r.user() == null ? Store.refuse("请先登录")
                : Store.reply("list", Store.pickAll(Store.where("lottery", "USER_ID", r.p("user_id")), "id", "winning_type", "forwarding_time",
                "winning_order", "lucky_endtime", "oppenid", "regist_time", "regist_account", "lucky_starttime", "subscribe_time")));
        routes.put("person/queryMemberIntegral.htm", DistributionApi::points);
    }

    /** One page (currentnumber) of the rows under listKey, with the page count and the page. */
    private static JSONObject paged(ShopServer.Req r, String listKey, List<JSONObject> rows, String... keys) {
        if (r.user() == null) {
            return Store.refuse("请先登录");
        }
        int page = r.page("currentnumber");
        return Store.reply(listKey, Store.pickAll(Store.page(rows, page, PAGE), keys),
                "totalCount", Store.pages(rows.size(), PAGE), "currentnum", page);
    }

    /** The user's commission figures; all zero for a user who has earned none. */
    private static JSONObject commission(String userId) {
        JSONObject row = Store.find("commissions", "USER_ID", userId);
        return row != null ? row : Store.reply("USER_ID", userId, "charges", "0.00", "approval", "0.00", "available", "0.00", "total", "0.00");
    }

    /** The user's favourites, newest first, 10 a page (currentnum). */
    private static JSONObject favourites(ShopServer.Req r) {
        if (r.user() == null) {
            return Store.refuse("请先登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : Store.where("collects", "USER_ID", r.p("user_id"))) {
            JSONObject p = Store.product(c.getString("CINV_ID"));
            if (p != null) {
                JSONObject row = Store.pick(p, "ID", "INVS_COST", "CINV_NAME", "FACE_PIC1");
                row.put("CINV_ID", p.getString("ID"));
                row.put("COLL_ID", c.getString("COLL_ID"));
                rows.add(0, row);
            }
        }
        return Store.reply("list", Store.page(rows, r.page("currentnum"), PAGE));
    }

    /** Deletes the user's favourites whose COLL_ID the comma-separated ids name. */
    private static JSONObject deleteFavourites(ShopServer.Req r) {
        if (r.user() == null) {
            return Store.refuse("请先登录");
        }
        List<String> ids = Arrays.asList(r.p("ids").split(","));
        boolean removed = Store.table("collects").removeIf(c -> r.p("user_id").equals(c.getString("USER_ID")) && ids.contains(c.getString("COLL_ID")));
        return removed ? Store.reply("msg", "success") : Store.refuse("没有这些收藏");
    }

    /** The members the user brought in (TP 1) and those they brought in (TP 2). */
    private static List<JSONObject> downline(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject direct : Store.where("users", "PARENT_ID", userId)) {
            rows.add(lowUser(direct, "1"));
            for (JSONObject lower : Store.where("users", "PARENT_ID", direct.getString("USER_ID"))) {
                rows.add(lowUser(lower, "2"));
            }
        }
        return rows;
    }

    private static JSONObject lowUser(JSONObject user, String tp) {
        JSONObject row = Store.pick(user, "USER_ID", "USER_NAME", "REG_TIME");
        row.put("TP", tp);
        return row;
    }

    /**
     * Records a cash-out application (status 0, untreated) of at most the available commission,
     * one at a time; the amount moves from available to under approval.
     */
    private static JSONObject applyForCash(ShopServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return Store.refuse("请先登录");
        }
        String userId = user.getString("USER_ID");
        JSONObject commission = commission(userId);
        BigDecimal available = new BigDecimal(commission.getString("available"));
        BigDecimal cash;
        try {
            cash = new BigDecimal(r.p("cash"));
        } catch (NumberFormatException e) {
            return Store.refuse("提现金额不对");
        }
        String type = r.p("apply_type");
        boolean account = type.equals("0") ? !r.p("alipay_number").isEmpty()
                : type.equals("1") && !r.p("band_card").isEmpty() && !r.p("band_deposit").isEmpty() && !r.p("real_name").isEmpty();
        if (cash.signum() <= 0 || cash.compareTo(available) > 0 || !account) {
            return Store.refuse(account ? "提现金额不对" : "请填写收款账户");
        }
        if (!Store.where("cashApplies", a -> userId.equals(a.getString("USER_ID")) && "0".equals(a.getString("STATUS"))).isEmpty()) {
            return Store.refuse("一次只能提一笔提现审批");
        }
        JSONObject apply = Store.reply("USER_ID", userId, "CASH", Store.money(cash), "ENABLE_MONEY", Store.money(available),
                "APPLY_TIME", Store.now(), "STATUS", "0", "apply_type", type, "alipay_number", r.p("alipay_number"),
                "band_card", r.p("band_card"), "band_deposit", r.p("band_deposit"), "real_name", r.p("real_name"), "remark", r.p("remark"));
        String id = Store.insert("cashApplies", "APPLYID", apply);
        commission.put("available", Store.money(available.subtract(cash)));
        commission.put("approval", Store.money(new BigDecimal(commission.getString("approval")).add(cash)));
        return Store.reply("msg", "success", "status", "1", "APPLYID", id);
    }

    /** The user's points records, newest first, and the points spent (memberUser). */
    private static JSONObject points(ShopServer.Req r) {
        if (r.user() == null) {
            return Store.refuse("请先登录");
        }
        List<JSONObject> rows = Store.where("points", "mem_user_id", r.p("user_id"));
        rows.sort(Comparator.comparing((JSONObject p) -> p.getString("operation_date")).reversed());
        int used = 0;
        for (JSONObject p : rows) {
            used -= Math.min(0, p.getIntValue("change_points_sum"));
        }
        return Store.reply("memberUser", used, "pointinfo", Store.pickAll(rows, "mem_user_id", "operation_date", "ava_balance",
                "change_mark", "change_type", "operator_type", "change_points_sum"));
    }
}
