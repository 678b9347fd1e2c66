/*
 * Replacement shop server (a stand-in for the real shop backend): orders, refunds and returns, uploads and order comments.
 * ISTATUS: 0 unpaid, 1 paid (to ship), 2 shipped, 3 received, 4 waiting for the refund (return sent back),
 * 6 refund applied for, 9 cancelled, 10 return applied for, 13 cash-on-delivery cancel applied for.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /** Order lists page by 5. */
    public static final int PAGE = 5;
    /** The keys of RefundInfo and of MyOrderInfo (the refund detail's header and goods). */
    private static final String[] REFUND_KEYS = {"ID", "CSOCODE", "DCREATESYSTIME", "FREFREE", "ZDSUM", "PAY_STATUS",
            "ISTATUS", "COMMENT_FLAG"};
    private static final String[] GOODS_KEYS = {"CINV_ID", "FACE_PIC1", "CINV_NAME", "CINV_PRICE", "CINV_NUM"};

    public static void register(Map<String, ShopServer.Route> routes) {
        routes.put("order/queryUserOrderList.htm", OrderApi::list);
        routes.put("order/updateOrderIstatus.htm", OrderApi::updateStatus);
        routes.put("order/queryOrderById.htm", OrderApi::detail);
        routes.put("upload/upload22.htm", OrderApi::upload);
        routes.put("order/cancelOrderDo.htm", OrderApi::refund);
        routes.put("order/toReturnOrder.htm", OrderApi::returnOrder);
        routes.put("order/doReturnOrder.htm", OrderApi::returnCourier);
        routes.put("member/queryOrderGoods.htm", OrderApi::goodsToComment);
        routes.put("comment/insertGoodsComment.htm", OrderApi::comment);
    }

    /** The user's order by id, or null. */
    public static JSONObject order(ShopServer.Req r, String id) {
        JSONObject order = Store.find("orders", "ID", id);
        JSONObject user = r.user();
        return order == null || user == null || !user.getString("USER_ID").equals(order.getString("USER_ID")) ? null : order;
    }

    private static List<JSONObject> goods(JSONObject order) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray goods = order.getJSONArray("goodList");
        for (Object g : goods == null ? new JSONArray() : goods) {
            out.add((JSONObject) g);
        }
        return out;
    }

    /**
     * The user's orders, newest first, filtered by istatus and comment_flag ("3" asks for the
     * received orders still to comment; another value is COMMENT_FLAG itself).
     */
    private static JSONObject list(ShopServer.Req r) {
        String userId = r.p("user_id");
        String istatus = r.p("istatus");
        String commentFlag = r.p("comment_flag");
        List<JSONObject> orders = Store.where("orders", o -> userId.equals(o.getString("USER_ID"))
                && (istatus.isEmpty() || istatus.equals(o.getString("ISTATUS")))
                && (commentFlag.isEmpty() || (commentFlag.equals("3")
                ? o.getIntValue("ISTATUS") == 3 && o.getIntValue("COMMENT_FLAG") == 0
                : commentFlag.equals(o.getString("COMMENT_FLAG")))));
        orders.sort(Comparator.comparing((JSONObject o) -> o.getString("DCREATESYSTIME")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject o : Store.page(orders, r.page("currentnumber"), PAGE)) {
            JSONObject row = new JSONObject(true);
            row.putAll(o);
            row.remove("USER_ID");
            row.put("goodsNumber", goods(o).stream().mapToInt(g -> g.getIntValue("CINV_NUM")).sum());
            rows.add(row);
        }
        return Store.reply("list", rows, "currentnumber", r.page("currentnumber"));
    }

    /** Cancel (9) an unpaid order, confirm receipt (3) of a shipped one, apply to cancel (13) a shipped cash-on-delivery one. */
    private static JSONObject updateStatus(ShopServer.Req r) {
        JSONObject order = order(r, r.p("id"));
        if (order == null) {
            return Store.refuse("订单不存在");
        }
        int from = order.getIntValue("ISTATUS");
        String to = r.p("istatus");
        boolean allowed = to.equals("9") ? from == 0
                : to.equals("3") ? from == 2
                : to.equals("13") && from == 2 && "2".equals(order.getString("PAY_TYPE"));
        if (!allowed) {
            return Store.refuse("订单状态不允许此操作");
        }
        order.put("ISTATUS", Integer.parseInt(to));
        return Store.reply("msg", "success");
    }

    private static JSONObject detail(ShopServer.Req r) {
        JSONObject order = order(r, r.p("orderId"));
        if (order == null) {
            return Store.refuse("订单不存在");
        }
        JSONObject map = new JSONObject(true);
        map.putAll(order);
        map.remove("goodList");
        return Store.reply("status", 1, "data", Store.reply("orderMap", map, "goodsList", order.getJSONArray("goodList")));
    }

    private static JSONObject upload(ShopServer.Req r) {
        if (r.files.isEmpty()) {
            return Store.refuse("没有图片");
        }
        String path = ShopServer.keepUpload(r.files.get(0));
        return Store.reply("data", Store.reply("result_content", Store.reply("filename", path)));
    }

    /** What GetRefundInfoHandler reads: the order header, its goods and the couriers a return can go by. */
    private static JSONObject refundInfo(JSONObject order) {
        JSONObject head = Store.pick(order, REFUND_KEYS);
        JSONArray goods = Store.pickAll(goods(order), GOODS_KEYS);
        // These readers show money as the text they get.
        for (String key : new String[]{"FREFREE", "ZDSUM"}) {
            head.put(key, Store.money(head.getBigDecimal(key)));
        }
        for (Object g : goods) {
            ((JSONObject) g).put("CINV_PRICE", Store.money(((JSONObject) g).getBigDecimal("CINV_PRICE")));
        }
        return Store.reply("orderMap", head, "goodsList", goods,
                "expressList", Store.pickAll(Store.table("expresses"), "ID", "EXPRESS_NAME"));
    }

    /** A refund of a paid order not yet shipped (not paid by card, not cash on delivery). */
    private static JSONObject refund(ShopServer.Req r) {
        JSONObject order = order(r, r.p("ord_id"));
        if (order == null || order.getIntValue("ISTATUS") != 1 || order.getIntValue("CARDMONEY") != 0
                || "2".equals(order.getString("PAY_TYPE"))) {
            return Store.refuse(order == null ? "订单不存在" : "订单不能退款");
        }
        order.put("ISTATUS", 6);
        order.put("RETURN_TYPE", "1");
        order.put("CANCEL_REMARK", r.p("vou_remark"));
        return refundInfo(order);
    }

    /** With a type, applies for the return of a received order (remark, pictures pic1..pic3); without, shows its progress. */
    private static JSONObject returnOrder(ShopServer.Req r) {
        JSONObject order = order(r, r.p("ord_id"));
        if (order == null) {
            return Store.refuse("订单不存在");
        }
        if (!r.p("type").isEmpty()) {
            if (order.getIntValue("ISTATUS") != 3 || order.getIntValue("CARDMONEY") != 0) {
                return Store.refuse("订单不能退货");
            }
            order.put("ISTATUS", 10);
            order.put("RETURN_TYPE", "0");
            order.put("CANCEL_REMARK", r.p("vou_remark"));
            for (int i = 1; i <= 3; i++) {
                order.put("CANCEL_PIC" + i, r.p("pic" + i));
            }
        }
        return refundInfo(order);
    }

    /** The courier and number the returned goods go back by; the order then waits for its refund. */
    private static JSONObject returnCourier(ShopServer.Req r) {
        JSONObject order = order(r, r.p("ord_id"));
        JSONObject express = Store.find("expresses", "ID", r.p("express_id"));
        if (order == null || order.getIntValue("ISTATUS") != 10 || express == null || r.p("express_no").isEmpty()) {
            return Store.refuse(order == null ? "订单不存在" : express == null ? "请选择快递公司" : "不能填写退货快递");
        }
        order.put("CANCELGOODS_EXPRESS_ID", express.getString("ID"));
        order.put("CANCELGOODS_EXPRESS_NAME", express.getString("EXPRESS_NAME"));
        order.put("CANCELGOODS_EXPRESS_NO", r.p("express_no"));
        order.put("ISTATUS", 4);
        return Store.reply("msg", "success");
    }

    /** The goods of a received order not yet commented. */
    private static JSONObject goodsToComment(ShopServer.Req r) {
        JSONObject order = order(r, r.p("ord_id"));
        if (order == null || order.getIntValue("ISTATUS") != 3) {
            return Store.refuse(order == null ? "订单不存在" : "订单不能评论");
        }
        List<JSONObject> goods = goods(order);
        goods.removeIf(g -> g.getIntValue("IS_COMMENT") != 0);
        return Store.reply("goodsList", Store.pickAll(goods, GOODS_KEYS));
    }

    /** One good's comment; when every good of the order has one, the order is commented (COMMENT_FLAG 1). */
    private static JSONObject comment(ShopServer.Req r) {
        JSONObject order = order(r, r.p("ord_id"));
        JSONObject good = null;
        if (order != null && order.getIntValue("ISTATUS") == 3) {
            for (JSONObject g : goods(order)) {
                if (r.p("pro_id").equals(g.getString("CINV_ID")) && g.getIntValue("IS_COMMENT") == 0) {
                    good = g;
                }
            }
        }
        int star = r.num("comment_star", 0);
        if (good == null || star < 1 || star > 5 || r.p("comment_content").isEmpty()) {
            return Store.refuse(good == null ? "没有可评论的商品" : "请填写评分和评论");
        }
        Store.insert("comments", "id", Store.reply("PRO_ID", good.getString("CINV_ID"), "USER_ID", r.p("user_id"),
                "ORDER_ID", order.getString("ID"), "comment_content", r.p("comment_content"),
                "comment_star", String.valueOf(star), "comment_add_date", Store.now()));
        good.put("IS_COMMENT", 1);
        if (goods(order).stream().allMatch(g -> g.getIntValue("IS_COMMENT") == 1)) {
            order.put("COMMENT_FLAG", 1);
        }
        return Store.reply("msg", "success");
    }
}
