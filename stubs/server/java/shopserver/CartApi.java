/*
 * Replacement shop server (a stand-in for the real shop backend): the cart, confirm order, addresses and invoices.
 *
 * An order being confirmed is named the same way in every call: by "ids" (comma-joined cart row
 * ids) from the cart, or by "id" (product) and "cinv_number" for buy now. Its money: the goods
 * total, less the best full-reduction tier it reaches, plus freight (FREIGHT under FREE_FREIGHT)
 * is zdsum; points (CONSUME_POINTS a yuan, only on goods with IS_POINTS 1), commission, a coupon
 * and cards then come off zdsum, never below 0.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CartApi {
    static final BigDecimal FREIGHT = new BigDecimal("10.00");
    static final BigDecimal FREE_FREIGHT = new BigDecimal("99.00");
    static final int CONSUME_POINTS = 100;
    private static final String[] ADDRESS_KEYS = {"id", "user_name", "mobile", "province_text", "city_text", "district_text",
            "zipcode", "best_time", "is_default"};
    private static final String[] BILL_KEYS = {"id", "bill_type", "bill_head", "bill_content", "user_compayname",
            "user_taxidcard", "reg_address", "reg_phone", "reg_bank_number", "reg_bank_name"};

    public static void register(Map<String, ShopServer.Route> routes) {
        routes.put("cart/queryCartList.htm", r -> Store.reply("list",
                Store.pickAll(Store.where("carts", "USER_ID", r.p("user_id")),
                        "ID", "CINV_ID", "CINV_NAME", "CINV_PRICE", "CINV_NUMBER", "FACE_PIC1", "ISBIGPRO")));
        routes.put("cart/updateCartNum.htm", CartApi::updateCartNum);
        routes.put("cart/deleteMemberCart.htm", r -> {
            List<String> ids = List.of(r.p("id").split(","));
            Store.table("carts").removeIf(c -> ids.contains(c.getString("ID")));
            return Store.reply("msg", "success");
        });
        routes.put("order/judgeBigPro.htm", CartApi::judgeBigPro);
        routes.put("cart/writeCartMsg.htm", CartApi::confirm);
        routes.put("cart/immedBuy.htm", CartApi::confirm);
        routes.put("cart/ajaxGetOrderMsg.htm", CartApi::discounts);
        routes.put("cart/ajaxImmedGetOrderMsg.htm", CartApi::discounts);
        routes.put("couponLog/searchCouponByUserIdandOrder.htm", r -> {
            Order o = order(r);
            return o == null ? Store.refuse("订单无商品") : Store.reply("userCouponList", Store.pickAll(coupons(r.p("user_id"), o.goods),
                    "log_id", "COUPON_NAME", "AMOUNT", "XD_AMOUNT", "ORDER_AMOUNT"));
        });
        routes.put("order/addOrderMsg.htm", CartApi::submit);
        routes.put("order/addOrderMsgImedBuy.htm", CartApi::submit);
        routes.put("order/checkOutOrder.htm", CartApi::checkOut);
        routes.put("cart/addAddress.htm", r -> Store.reply("list", regions("0")));
        routes.put("cart/getChildArea.htm", r -> Store.reply("list", regions(r.p("parentid"))));
        routes.put("cart/insertOrUpdateAddress.htm", CartApi::saveAddress);
        routes.put("cart/queryAddress.htm", r -> {
            List<JSONObject> rows = Store.where("addresses", "USER_ID", r.p("user_id"));
            JSONObject def = defaultAddress(r.p("user_id"));
            return Store.reply("list", addressRows(rows), "isDefault", def == null ? "" : def.getString("id"));
        });
        routes.put("cart/queryAddressById.htm", r -> {
            JSONObject a = address(r.p("user_id"), r.p("adrsId"));
            return a == null ? Store.refuse("地址不存在") : Store.reply("addressMap", addressRow(a), "onelevearea", regions("0"),
                    "cityArea", regions(a.getString("province")), "disArea", regions(a.getString("city")));
        });
        routes.put("cart/updateDefaultAddress.htm", r -> {
            JSONObject a = address(r.p("user_id"), r.p("adrsId"));
            if (a != null) {
                Store.where("addresses", "USER_ID", r.p("user_id")).forEach(x -> x.put("IS_DEFAULT", x == a ? "1" : "0"));
            }
            return a == null ? Store.refuse("地址不存在") : Store.reply("msg", "success");
        });
        routes.put("cart/deleteUserAddess.htm", r -> {
            JSONObject a = address(r.p("user_id"), r.p("id"));
            Store.table("addresses").remove(a);
            List<JSONObject> left = Store.where("addresses", "USER_ID", r.p("user_id"));
            if (a != null && "1".equals(a.getString("IS_DEFAULT")) && !left.isEmpty()) {
                left.get(0).put("IS_DEFAULT", "1");
            }
            return a == null ? Store.refuse("地址不存在") : Store.reply("msg", "success");
        });
        routes.put("person/billlistmsg.htm", r -> Store.reply("billslist",
                Store.pickAll(Store.where("invoices", "USER_ID", r.p("user_id")), BILL_KEYS)));
        routes.put("person/toEditBillMsg.htm", r -> {
            JSONObject b = bill(r.p("user_id"), r.p("id"));
            return b == null ? Store.refuse("发票不存在") : Store.reply("billmsg", Store.pick(b, BILL_KEYS));
        });
        routes.put("person/doAddBillMsg.htm", r -> saveBill(r, new JSONObject(true)));
        routes.put("person/doEditBillMsg.htm", r -> saveBill(r, bill(r.p("user_id"), r.p("id"))));
    }

    /** The goods of an order being confirmed and the money they come to. */
    static class Order {
        final List<JSONObject> goods = new ArrayList<>();
        final List<JSONObject> cartRows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, pointsGoods = BigDecimal.ZERO, reduce = BigDecimal.ZERO, freight, zdsum;
        JSONObject tier;
        int big;
    }

    /** A good: product id, code, name, picture, price, number, IS_POINTS, ISBIGPRO. */
    private static JSONObject good(JSONObject product, String price, int number) {
        return Store.reply("CINV_ID", product.getString("ID"), "CINV_CODE", product.getString("CINV_CODE"),
                "CINV_NAME", product.getString("CINV_NAME"), "FACE_PIC1", product.getString("FACE_PIC1"),
                "CINV_PRICE", price, "CINV_NUMBER", number, "IS_POINTS", product.getString("IS_POINTS"),
                "MARKET_PRICE", product.getString("FIX_PRICE"), "ISBIGPRO", product.getIntValue("ISBIGPRO"));
    }

    /** The order the request names, or null when it names no goods of this user. */
    static Order order(ShopServer.Req r) {
        Order o = new Order();
        if (!r.p("ids").isEmpty()) {
            List<String> ids = List.of(r.p("ids").split(","));
            for (JSONObject c : Store.where("carts", "USER_ID", r.p("user_id"))) {
                JSONObject p = Store.product(c.getString("CINV_ID"));
                if (ids.contains(c.getString("ID")) && p != null) {
                    o.cartRows.add(c);
                    o.goods.add(good(p, c.getString("CINV_PRICE"), c.getIntValue("CINV_NUMBER")));
                }
            }
        } else {
            JSONObject p = Store.product(r.p("id"));
            int n = r.num("cinv_number", 0);
            if (p != null && n > 0) {
                o.goods.add(good(p, Store.price(p), n));
            }
        }
        if (o.goods.isEmpty() || r.user() == null) {
            return null;
        }
        for (JSONObject g : o.goods) {
            BigDecimal sum = g.getBigDecimal("CINV_PRICE").multiply(BigDecimal.valueOf(g.getIntValue("CINV_NUMBER")));
            g.put("TOTAL_PRICE", Store.money(sum));
            o.total = o.total.add(sum);
            o.pointsGoods = "1".equals(g.getString("IS_POINTS")) ? o.pointsGoods.add(sum) : o.pointsGoods;
            o.big = Math.max(o.big, g.getIntValue("ISBIGPRO"));
        }
        for (JSONObject t : Store.table("fullReds")) {
            if (o.total.compareTo(t.getBigDecimal("BUY_MAX_VALUE")) >= 0 && t.getBigDecimal("RED_VALUE").compareTo(o.reduce) > 0) {
                o.tier = t;
                o.reduce = t.getBigDecimal("RED_VALUE");
            }
        }
        o.freight = o.total.compareTo(FREE_FREIGHT) >= 0 ? BigDecimal.ZERO : FREIGHT;
        o.zdsum = o.total.subtract(o.reduce).add(o.freight);
        return o;
    }

    private static JSONObject updateCartNum(ShopServer.Req r) {
        JSONObject row = Store.find("carts", "ID", r.p("id"));
        int num = r.num("num", 0);
        if (row == null || !row.getString("USER_ID").equals(r.p("user_id")) || num < 1) {
            return Store.refuse("数量不对");
        }
        row.put("CINV_NUMBER", String.valueOf(num));
        return Store.reply("msg", "success");
    }

    /** Big-customer goods are checked out on their own, never with other goods. */
    private static JSONObject judgeBigPro(ShopServer.Req r) {
        List<String> ids = List.of(r.p("gids").split(","));
        List<JSONObject> rows = Store.where("carts", c -> ids.contains(c.getString("ID")));
        if (rows.isEmpty()) {
            return Store.refuse("请选择商品！");
        }
        long big = rows.stream().filter(c -> c.getIntValue("ISBIGPRO") == 1).count();
        return big == 0 || big == rows.size() ? Store.reply("status", "1") : Store.refuse("大客户商品请单独结算");
    }

    /** The address the request chooses ("address_id"), else the user's default one. */
    private static JSONObject chosenAddress(ShopServer.Req r) {
        JSONObject a = address(r.p("user_id"), r.p("address_id"));
        return a != null ? a : defaultAddress(r.p("user_id"));
    }

    private static JSONObject confirm(ShopServer.Req r) {
        Order o = order(r);
        if (o == null) {
            return Store.refuse("订单无商品");
        }
        JSONObject a = chosenAddress(r);
        JSONObject reply = Store.reply("addressDefaultMap", a == null ? null : addressRow(a));
        if (r.p("ids").isEmpty()) {
            JSONObject p = Store.product(r.p("id"));
            reply.put("product", Store.pick(p, "ID", "CINVMNEM_CODE", "CINV_CODE", "CINV_NAME", "FACE_PIC1", "INVS_COST", "pro_price"));
            reply.put("cinv_number", r.p("cinv_number"));
        } else {
            JSONArray list = new JSONArray();
            for (int i = 0; i < o.goods.size(); i++) {
                JSONObject row = Store.pick(o.goods.get(i), "CINV_PRICE", "CINV_NUMBER", "CINV_ID", "CINV_CODE", "CINV_NAME");
                row.put("ID", o.cartRows.get(i).getString("ID"));
                row.putAll(Store.pick(o.goods.get(i), "FACE_PIC1", "IS_POINTS"));
                list.add(row);
            }
            reply.put("list", list);
        }
        reply.put("isbigOrderType", o.big);
        return reply;
    }

    /** The commission a user can spend (the available commission of a distributor), or 0. */
    private static BigDecimal commission(String userId) {
        JSONObject c = Store.find("commissions", "USER_ID", userId);
        return c == null ? BigDecimal.ZERO : c.getBigDecimal("available");
    }

    private static List<JSONObject> cards(String userId) {
        return Store.where("cards", c -> userId.equals(c.getString("USER_ID")) && c.getBigDecimal("BALANCE").signum() > 0);
    }

    private static BigDecimal points(JSONObject user) {
        return new BigDecimal(user.getString("PAY_POINTS"));
    }

    /** The most money points may pay: the points goods, and no more than the points are worth. */
    private static BigDecimal pointsCap(JSONObject user, Order o) {
        return o.pointsGoods.min(points(user).divide(BigDecimal.valueOf(CONSUME_POINTS)));
    }

    private static JSONObject discounts(ShopServer.Req r) {
        Order o = order(r);
        if (o == null) {
            return Store.refuse("订单无商品");
        }
        JSONObject user = r.user();
        List<JSONObject> cards = cards(user.getString("USER_ID"));
        BigDecimal cardMoney = cards.stream().map(c -> c.getBigDecimal("BALANCE")).reduce(BigDecimal.ZERO, BigDecimal::add);
        return Store.reply("zdsum", Store.money(o.zdsum), "kyjf", Store.money(pointsCap(user, o)),
                "consume_points", String.valueOf(CONSUME_POINTS),
                "fullRed", o.tier == null ? null : Store.pick(o.tier, "ID", "BUY_MAX_VALUE", "RED_VALUE"),
                "ttfreight", Store.money(o.freight), "userCardList", Store.pickAll(cards, "ID", "AMOUNT", "BALANCE"),
                "userCardMoney", Store.money(cardMoney),
                "us", Store.reply("PAY_POINTS", user.getString("PAY_POINTS"), "CHARGES", Store.money(commission(user.getString("USER_ID")))));
    }

    /** The user's unused, unexpired coupons that the goods total reaches. */
    private static List<JSONObject> coupons(String userId, List<JSONObject> goods) {
        BigDecimal total = goods.stream().map(g -> g.getBigDecimal("TOTAL_PRICE")).reduce(BigDecimal.ZERO, BigDecimal::add);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return Store.where("coupons", c -> userId.equals(c.getString("USER_ID")) && "0".equals(c.getString("USED"))
                && c.getString("ENDDATE").compareTo(today) >= 0
                && (!"Y".equals(c.getString("XD_AMOUNT")) || total.compareTo(c.getBigDecimal("ORDER_AMOUNT")) >= 0));
    }

    private static BigDecimal amount(ShopServer.Req r, String name) {
        try {
            return r.p(name).isEmpty() ? BigDecimal.ZERO : new BigDecimal(r.p(name));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Makes the unpaid order: points (use_jf), commission (use_yj), the coupon (coupon_id) and the
     * cards (card_ids) come off in that order, each no more than is left to pay; then they are
     * taken from the user and the ordered cart rows are removed.
     */
    private static JSONObject submit(ShopServer.Req r) {
        Order o = order(r);
        JSONObject user = r.user();
        JSONObject a = address(r.p("user_id"), r.p("address_id"));
        if (o == null || a == null) {
            return Store.refuse(o == null ? "订单无商品" : "请选择收货地址");
        }
        String userId = user.getString("USER_ID");
        BigDecimal jf = amount(r, "use_jf").setScale(0, RoundingMode.DOWN);
        BigDecimal pointsMoney = jf.divide(BigDecimal.valueOf(CONSUME_POINTS));
        BigDecimal yj = amount(r, "use_yj");
        if (jf.signum() < 0 || jf.compareTo(points(user)) > 0 || pointsMoney.compareTo(pointsCap(user, o)) > 0
                || yj.signum() < 0 || yj.compareTo(commission(userId)) > 0) {
            return Store.refuse("积分或佣金不足");
        }
        BigDecimal left = o.zdsum.subtract(pointsMoney).subtract(yj).max(BigDecimal.ZERO);
        JSONObject coupon = null;
        BigDecimal couponMoney = BigDecimal.ZERO;
        for (JSONObject c : coupons(userId, o.goods)) {
            if (c.getString("log_id").equals(r.p("coupon_id"))) {
                coupon = c;
                couponMoney = c.getBigDecimal("AMOUNT").min(left);
            }
        }
        left = left.subtract(couponMoney);
        BigDecimal cardMoney = BigDecimal.ZERO;
        List<String> cardIds = List.of(r.p("card_ids").split(","));
        for (JSONObject c : cards(userId)) {
            if (cardIds.contains(c.getString("ID"))) {
                BigDecimal use = c.getBigDecimal("BALANCE").min(left);
                c.put("BALANCE", Store.money(c.getBigDecimal("BALANCE").subtract(use)));
                cardMoney = cardMoney.add(use);
                left = left.subtract(use);
            }
        }
        if (coupon != null) {
            coupon.put("USED", "1");
        }
        if (jf.signum() > 0) {
            BigDecimal balance = points(user).subtract(jf);
            user.put("PAY_POINTS", balance.toPlainString());
            Store.insert("points", "id", Store.reply("mem_user_id", userId, "change_type", "2", "operator_type", "1",
                    "change_mark", "积分抵扣", "change_points_sum", "-" + jf.toPlainString(), "ava_balance", balance.toPlainString(),
                    "operation_date", Store.now()));
        }
        JSONObject commission = Store.find("commissions", "USER_ID", userId);
        if (yj.signum() > 0) {
            commission.put("available", Store.money(commission.getBigDecimal("available").subtract(yj)));
        }
        JSONObject bill = bill(userId, r.p("bill_id"));
        int orderId = Store.table("orders").stream().mapToInt(x -> x.getIntValue("ID")).max().orElse(5000) + 1;
        JSONArray goodList = new JSONArray();
        for (int i = 0; i < o.goods.size(); i++) {
            JSONObject g = o.goods.get(i);
            goodList.add(Store.reply("ID", orderId * 10 + i, "ORDER_ID", orderId, "CINV_ID", g.getIntValue("CINV_ID"),
                    "CINV_CODE", g.getString("CINV_CODE"), "CINV_NAME", g.getString("CINV_NAME"), "CINV_NUM", g.getIntValue("CINV_NUMBER"),
                    "CINV_PRICE", g.getDoubleValue("CINV_PRICE"), "TOTAL_PRICE", g.getDoubleValue("TOTAL_PRICE"),
                    "MARKET_PRICE", g.getDoubleValue("MARKET_PRICE"), "FIX_PRICE", 0, "IS_FIX", 0, "PRO_TYPE", 0, "COLOR", "",
                    "FACE_PIC1", g.getString("FACE_PIC1"), "SIZE_YF", "", "CINV_ATTR", "", "IS_COMMENT", 0));
        }
        String now = Store.now();
        Store.table("orders").add(Store.reply("ID", orderId, "USER_ID", userId,
                "CSOCODE", "SO" + now.replaceAll("[^0-9]", "").substring(0, 8) + orderId, "DCREATESYSTIME", now,
                "FREFREE", o.freight.doubleValue(), "TOTALMONEY", o.total.doubleValue(), "ZDSUM", left.doubleValue(),
                "PAY_STATUS", "0", "PAY_TYPE", "1", "ISTATUS", 0, "COMMENT_FLAG", 0, "CARDMONEY", cardMoney.doubleValue(),
                "COUPON_PRICE", couponMoney.doubleValue(), "COUPON_MONEY", couponMoney.doubleValue(), "FULL_PRICE", o.reduce.doubleValue(),
                "INTEGRAL_DEDUCTION", pointsMoney.doubleValue(), "BROKERAGE_MONEY", yj.doubleValue(),
                "COUPON_LOGID", coupon == null ? 0 : coupon.getIntValue("log_id"), "ISORDERTYPE", o.big, "NEEDBILL", bill == null ? 0 : 1,
                "BILLCOPY", bill == null ? "" : bill.getString("bill_head") + " " + bill.getString("bill_content"),
                "BESTTIME", a.getString("best_time"), "CCRMPERSONNAME", a.getString("user_name"), "CCUSHAND", a.getString("mobile"),
                "CADDNAME", a.getString("province_text") + a.getString("city_text") + a.getString("district_text") + a.getString("zipcode"),
                "PROVINCE", a.getIntValue("province"), "EXPRESS_NAME", "", "EXPRESS_NO", "", "goodList", goodList));
        Store.table("carts").removeAll(o.cartRows);
        return Store.reply("orderId", String.valueOf(orderId), "msg", "success");
    }

    /** The user's unpaid order to pay: its goods, address and amount. */
    private static JSONObject checkOut(ShopServer.Req r) {
        JSONObject o = Store.find("orders", "ID", r.p("id"));
        if (o == null || !o.getString("USER_ID").equals(r.p("user_id"))) {
            return Store.refuse("订单不存在");
        }
        return Store.reply("goodList", Store.pickAll(rows(o.getJSONArray("goodList")), "ID", "ORDER_ID", "CINV_ID", "CINV_CODE",
                "CINV_NAME", "CINV_NUM", "MARKET_PRICE", "CINV_PRICE", "TOTAL_PRICE", "CINV_ATTR", "FACE_PIC1", "IS_COMMENT", "COLOR", "SIZE_YF"),
                "orderid", o.getString("ID"), "ckorder", Store.pick(o, "CADDNAME", "CSOCODE", "CCRMPERSONNAME", "CCUSHAND", "ZDSUM"),
                "WIDseller_email", "seller@mail.example", "frefree", o.getString("FREFREE"));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JSONObject> rows(JSONArray array) {
        return (List) array;
    }

    private static JSONArray regions(String parent) {
        return Store.pickAll(Store.where("regions", "PARENT_ID", parent), "ID", "REGIONNAME");
    }

    private static JSONObject address(String userId, String id) {
        JSONObject a = Store.find("addresses", "id", id);
        return a != null && a.getString("USER_ID").equals(userId) ? a : null;
    }

    private static JSONObject defaultAddress(String userId) {
        List<JSONObject> rows = Store.where("addresses", a -> userId.equals(a.getString("USER_ID")) && "1".equals(a.getString("IS_DEFAULT")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONObject addressRow(JSONObject a) {
        JSONObject row = Store.pick(a, ADDRESS_KEYS);
        row.put("is_default", a.getString("IS_DEFAULT"));
        return row;
    }

    private static JSONArray addressRows(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        rows.forEach(a -> out.add(addressRow(a)));
        return out;
    }

    /** Inserts without adrsId, else updates the user's address; the first address is the default. */
    private static JSONObject saveAddress(ShopServer.Req r) {
        JSONObject user = r.user();
        JSONObject a = r.p("adrsId").isEmpty() ? new JSONObject(true) : address(r.p("user_id"), r.p("adrsId"));
        if (user == null || a == null || r.p("username").isEmpty() || r.p("mobile").isEmpty() || r.p("province").isEmpty()) {
            return Store.refuse("请填写完整地址");
        }
        a.putAll(Store.reply("USER_ID", r.p("user_id"), "user_name", r.p("username"), "mobile", r.p("mobile"),
                "province", r.p("province"), "city", r.p("city"), "district", r.p("district"),
                "province_text", r.p("provinceText"), "city_text", r.p("cityText"), "district_text", r.p("districtText"),
                "zipcode", r.p("zipcode"), "best_time", r.p("best_time").isEmpty() ? "0" : r.p("best_time")));
        if (r.p("adrsId").isEmpty()) {
            a.put("IS_DEFAULT", defaultAddress(r.p("user_id")) == null ? "1" : "0");
            Store.insert("addresses", "id", a);
        }
        return Store.reply("msg", "success", "id", a.getString("id"));
    }

    private static JSONObject bill(String userId, String id) {
        JSONObject b = Store.find("invoices", "id", id);
        return b != null && b.getString("USER_ID").equals(userId) ? b : null;
    }

    /** bill_type "1" is a plain invoice, whose company, tax and bank fields stay empty. */
    private static JSONObject saveBill(ShopServer.Req r, JSONObject b) {
        if (r.user() == null || b == null || r.p("bill_head").isEmpty()) {
            return Store.refuse("请填写发票抬头");
        }
        boolean plain = !"2".equals(r.p("bill_type"));
        b.put("USER_ID", r.p("user_id"));
        for (int i = 1; i < BILL_KEYS.length; i++) {
            b.put(BILL_KEYS[i], plain && i > 3 ? "" : r.p(BILL_KEYS[i]));
        }
        b.put("bill_type", plain ? "1" : "2");
        if (b.getString("id") == null) {
            Store.insert("invoices", "id", b);
        }
        return Store.reply("msg", "success", "id", b.getString("id"));
    }
}
