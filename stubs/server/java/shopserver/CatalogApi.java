/*
 * Replacement shop server (a stand-in for the real shop backend): the catalogue endpoints — home,
 * product lists, product detail, comments — and collecting a product or putting it in the cart.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CatalogApi {
    /** Product lists page by 10. */
    public static final int PAGE = 10;
    /** Home rows show this many products. */
    public static final int HOME_ROW = 6;
    /** The keys of a product in every list (NlZqinfo, the search and group lists). */
    public static final String[] LIST_KEYS = {"ID", "CINVMNEM_CODE", "CINV_CODE", "CINV_NAME", "FACE_PIC1", "INVS_COST",
            "SALES", "COMMENT_TOTAL_NUMBER", "IS_PINKAGE", "pro_price"};
    /** The product keys of the detail document, sent in lower case (J.1). */
    private static final String[] DETAIL_KEYS = {"ID", "CINVMNEM_CODE", "CINV_NAME", "INVS_COST", "ISAFE_NUM", "PRO_DETAIL",
            "FACE_PIC1", "FACE_PIC2", "FACE_PIC3", "FACE_PIC4", "FACE_PIC5", "SALES", "IS_PINKAGE", "PACKE_DETAILED_LIST",
            "ISNL", "BRAND", "FGROSSW", "CCURRENCYNAME", "CENGLISHNAME", "CPACKINGTYPE", "IS_POINTS", "FREIGHTID",
            "FIX_PRICE", "TYPE", "TIME", "RELEVANT_ACCESSORIES_CODE", "PREPARE_PRODUCT", "COMBINATION_ID",
            "BREVIARY_PICTURE"};
    /** queryHdProductList's type → the products it lists: 1 specials (TYPE 2, 特价), 2 the group-buy
     *  recommendations (new products), 4 group buy (TYPE 1, 团购价). */
    public static final Map<String, Predicate<JSONObject>> HD_TYPES = new HashMap<>();

    static {
        HD_TYPES.put("1", p -> "2".equals(p.getString("TYPE")));
        HD_TYPES.put("2", p -> p.getIntValue("ISNEW") == 1);
        HD_TYPES.put("4", p -> "1".equals(p.getString("TYPE")));
    }

    public static void register(Map<String, ShopServer.Route> routes) {
        routes.put("index.htm", r -> Store.reply(
                "nlList", listRows(first(flagged("ISNL"), HOME_ROW)),
                "pbig", listRows(first(flagged("ISBIGPRO"), HOME_ROW)),
                "pnew", listRows(first(flagged("ISNEW"), HOME_ROW)),
                "ad", Store.pickAll(Store.table("ads"), "ID", "FACE_PIC1", "PRO_ID")));
        routes.put("BigCategory.htm", r -> Store.reply("products", listRows(Store.page(flagged("ISBIGPRO"), r.page("curpage"), PAGE))));
        routes.put("queryIsnlProductList.htm", r -> Store.reply("searchlist", listRows(Store.page(flagged("ISNL"), r.page("curpage"), PAGE))));
        routes.put("queryHdProductList.htm", r -> {
            Predicate<JSONObject> test = HD_TYPES.getOrDefault(r.p("type"), p -> false);
            return Store.reply("searchlist", listRows(Store.page(Store.where("products", test), r.page("curpage"), PAGE)));
        });
        routes.put("category/category.htm", CatalogApi::category);
        routes.put("queryProductList.htm", CatalogApi::search);
        routes.put("product.htm", CatalogApi::product);
        routes.put("comment/findCommentByProId.htm", CatalogApi::comments);
        routes.put("collect/addCollect.htm", CatalogApi::collect);
        routes.put("cart/addCartMsg.htm", CatalogApi::addToCart);
    }

    /** The categories whose parent is the code ("" for the first level), as the classify menus read them. */
    private static JSONArray categories(String parent) {
        return Store.pickAll(Store.where("categories", "PARENT_CODE", parent), "CATEGORY_NAME", "CATEGORY_CODE");
    }

    /** The products of the category and of those under it; every product for no category. */
    private static List<JSONObject> inCategory(String code) {
        boolean all = code.isEmpty() || "null".equals(code);
        return Store.where("products", p -> all || p.getString("CATEGORY_CODE").startsWith(code));
    }

    private static double number(JSONObject row, String key) {
        return Double.parseDouble(row.getString(key));
    }

    /** The first-level menu, the chosen category's sub-categories and its best-selling products. */
    private static JSONObject category(ShopServer.Req r) {
        List<JSONObject> products = inCategory(r.p("ccode"));
        products.sort(Comparator.comparingDouble((JSONObject p) -> number(p, "SALES")).reversed());
        return Store.reply("catname", categories(""), "listCate", categories(r.p("ccode")),
                "list", Store.pickAll(first(products, HOME_ROW), "ID", "CINVMNEM_CODE", "CINV_CODE", "CINV_NAME", "FACE_PIC1", "INVS_COST"));
    }

    /** A category's products with the keyword in their name, sorted by the one sort parameter sent (p_sort price,
     *  s_sort sales, p_comment comments; asc or desc), paged. */
    private static JSONObject search(ShopServer.Req r) {
        String keywords = r.p("keywords");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : inCategory(r.p("ccode"))) {
            if (p.getString("CINV_NAME").contains(keywords)) {
                found.add(listRow(p));
            }
        }
        String[][] sorts = {{"p_sort", "INVS_COST"}, {"s_sort", "SALES"}, {"p_comment", "COMMENT_TOTAL_NUMBER"}};
        for (String[] sort : sorts) {
            String order = r.p(sort[0]);
            if (order.equals("asc") || order.equals("desc")) {
                Comparator<JSONObject> by = Comparator.comparingDouble(p -> number(p, sort[1]));
                found.sort(order.equals("asc") ? by : by.reversed());
            }
        }
        JSONArray rows = new JSONArray();
        rows.addAll(Store.page(found, r.page("curpage"), PAGE));
        return Store.reply("searchlist", rows);
    }

    /** The products whose flag (ISNL, ISBIGPRO, ISNEW) is 1. */
    public static List<JSONObject> flagged(String flag) {
        return Store.where("products", p -> p.getIntValue(flag) == 1);
    }

    private static <T> List<T> first(List<T> rows, int n) {
        return Store.page(rows, 1, n);
    }

    /** A product as the lists show it, with its comment count. */
    public static JSONObject listRow(JSONObject product) {
        JSONObject row = Store.pick(product, LIST_KEYS);
        row.put("COMMENT_TOTAL_NUMBER", String.valueOf(commentsOf(product.getString("ID")).size()));
        return row;
    }

    public static JSONArray listRows(List<JSONObject> products) {
        JSONArray out = new JSONArray();
        products.forEach(p -> out.add(listRow(p)));
        return out;
    }

    /** A product's comments, newest first. */
    public static List<JSONObject> commentsOf(String productId) {
        List<JSONObject> rows = Store.where("comments", "PRO_ID", productId);
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("comment_add_date")).reversed());
        return rows;
    }

    /** 1 good (4-5 stars), 2 middle (3), 3 bad (1-2). */
    public static int commentType(JSONObject comment) {
        int star = comment.getIntValue("comment_star");
        return star >= 4 ? 1 : star == 3 ? 2 : 3;
    }

    /** A comment as CommentInfo reads it; the author's phone is masked. */
    private static JSONObject commentRow(JSONObject c) {
        JSONObject row = Store.pick(c, "id", "mem_user_id", "comment_content", "comment_star", "comment_add_date");
        String user = c.getString("USER_ID");
        row.put("mem_user_id", user != null && user.length() == 11 ? user.substring(0, 3) + "****" + user.substring(7) : "匿名");
        return row;
    }

    private static JSONArray commentRows(List<JSONObject> comments) {
        JSONArray out = new JSONArray();
        comments.forEach(c -> out.add(commentRow(c)));
        return out;
    }

    /** The total quantity in the user's cart. */
    public static int cartCount(String userId) {
        return Store.where("carts", "USER_ID", userId).stream().mapToInt(c -> c.getIntValue("CINV_NUMBER")).sum();
    }

    private static JSONObject product(ShopServer.Req r) {
        JSONObject p = Store.product(r.p("id"));
        if (p == null) {
            return Store.refuse("商品不存在");
        }
        JSONObject doc = new JSONObject(true);
        doc.put("isbigpro", p.getIntValue("ISBIGPRO") == 1);
        for (String key : DETAIL_KEYS) {
            doc.put(key.toLowerCase(), String.valueOf(p.getOrDefault(key, "")));
        }
        // the price it sells at: ProductFragment and both sheets show pro_price alone
        doc.put("pro_price", Store.price(p));
        doc.put("xgNum", String.valueOf(p.getOrDefault("XGNUM", "0")));
        doc.put("istg", "1".equals(p.getString("TYPE")) ? "1" : "0");
        List<JSONObject> comments = commentsOf(p.getString("ID"));
        doc.put("comment_total_number", String.valueOf(comments.size()));
        long good = comments.stream().filter(c -> commentType(c) == 1).count();
        JSONArray attrs = new JSONArray();
        for (Object a : p.getJSONArray("ATTRS") == null ? new JSONArray() : p.getJSONArray("ATTRS")) {
            JSONObject attr = Store.pick((JSONObject) a, "ATTRVAL", "ATTRCODE", "ATTRNAME");
            attr.put("PROID", p.getString("ID"));
            attrs.add(attr);
        }
        String user = r.p("user_id");
        return Store.reply("product", doc,
                "fullRedList", Store.pickAll(Store.table("fullReds"), "ID", "BUY_MAX_VALUE", "RED_VALUE"),
                "comments", commentRows(Store.page(comments, 1, 3)),
                "goodRate", String.valueOf(comments.isEmpty() ? 100 : Math.round(good * 100.0 / comments.size())),
                "attrvalList", attrs,
                "cartProNum", String.valueOf(cartCount(user)),
                "is_collect", collected(user, p.getString("ID")) != null ? 1 : 0);
    }

    private static JSONObject collected(String userId, String productId) {
        for (JSONObject c : Store.where("collects", "USER_ID", userId)) {
            if (productId.equals(c.getString("CINV_ID"))) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject comments(ShopServer.Req r) {
        List<JSONObject> all = commentsOf(r.p("pro_id"));
        int type = r.num("coment_type", 0);
        List<JSONObject> chosen = new ArrayList<>();
        int[] counts = new int[4];
        for (JSONObject c : all) {
            counts[commentType(c)]++;
            if (type == 0 || commentType(c) == type) {
                chosen.add(c);
            }
        }
        return Store.reply("comments", commentRows(Store.page(chosen, r.page("currentnumber"), PAGE)),
                "totalpage", Store.pages(chosen.size(), PAGE),
                "currentnumber", r.page("currentnumber"),
                "typecount", Store.reply("total", all.size(), "haoTotal", counts[1], "zhongTotal", counts[2], "chaTotal", counts[3]));
    }

    private static JSONObject collect(ShopServer.Req r) {
        JSONObject user = r.user();
        JSONObject p = Store.product(r.p("goodsId"));
        if (user == null || p == null) {
            return Store.refuse(user == null ? "请先登录" : "商品不存在");
        }
        JSONObject row = collected(user.getString("USER_ID"), p.getString("ID"));
        if (row == null) {
            row = Store.reply("USER_ID", user.getString("USER_ID"), "CINV_ID", p.getString("ID"), "ADD_DATE", Store.now());
            Store.insert("collects", "COLL_ID", row);
        }
        return Store.reply("isOk", "1", "msg", "success", "COLL_ID", row.getString("COLL_ID"));
    }

    private static JSONObject addToCart(ShopServer.Req r) {
        JSONObject user = r.user();
        JSONObject p = Store.product(r.p("cinv_id"));
        int number = r.num("cinv_number", 0);
        if (user == null || p == null || number < 1) {
            return Store.refuse(user == null ? "请先登录" : p == null ? "商品不存在" : "数量不对");
        }
        String userId = user.getString("USER_ID");
        JSONObject row = null;
        for (JSONObject c : Store.where("carts", "USER_ID", userId)) {
            if (p.getString("ID").equals(c.getString("CINV_ID"))) {
                row = c;
            }
        }
        if (row == null) {
            row = Store.reply("USER_ID", userId, "CINV_ID", p.getString("ID"), "CINV_CODE", p.getString("CINVMNEM_CODE"),
                    "CINV_NAME", p.getString("CINV_NAME"), "CINV_PRICE", Store.price(p), "CINV_NUMBER", "0",
                    "FACE_PIC1", p.getString("FACE_PIC1"), "IS_POINTS", p.getString("IS_POINTS"),
                    "FREIGHTID", p.getString("FREIGHTID"), "ISBIGPRO", p.getIntValue("ISBIGPRO"));
            Store.insert("carts", "ID", row);
        }
        row.put("CINV_NUMBER", String.valueOf(row.getIntValue("CINV_NUMBER") + number));
        return Store.reply("count", cartCount(userId), "msg", "success", "status", "1");
    }
}
