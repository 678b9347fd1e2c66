/*
 * Replacement shop server (a stand-in for the real shop backend): its in-memory data, seeded from
 * shop-data.json, with the small lookup, paging and row helpers the area classes share.
 * Every table is a JSONArray of JSONObject rows, changed in place by the endpoints.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    static JSONObject data = new JSONObject(true);
    /** Uploaded files by the path they are served under. */
    static final Map<String, ShopServer.Upload> uploads = new HashMap<>();
    /** Per-area state that is not seed data (SMS codes...), cleared by seed(). */
    static final Map<String, Object> state = new HashMap<>();

    /** Loads shop-data.json from the class path root, or from stubs/server/ under the working directory. */
    static synchronized void seed() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/shop-data.json"));
            data = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        uploads.clear();
        state.clear();
    }

    /** The rows of a table (created empty when the data has none). */
    public static List<JSONObject> table(String name) {
        JSONArray rows = data.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data.put(name, rows);
        }
        return castRows(rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JSONObject> castRows(JSONArray rows) {
        return (List) rows;
    }

    /** The rows of a table that pass the test, in table order. */
    public static List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The rows whose key holds the value (compared as text). */
    public static List<JSONObject> where(String table, String key, String value) {
        return where(table, r -> value.equals(r.getString(key)));
    }

    /** The first row whose key holds the value, or null. */
    public static JSONObject find(String table, String key, String value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row to the table with the next free numeric id under idKey; returns the id. */
    public static String insert(String table, String idKey, JSONObject row) {
        long max = 0;
        for (JSONObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.getString(idKey)));
            } catch (NumberFormatException | NullPointerException ignored) {
            }
        }
        String id = String.valueOf(max + 1);
        row.put(idKey, id);
        table(table).add(row);
        return id;
    }

    /** The user by USER_ID (which is also the mobile phone and the login name), or null. */
    public static JSONObject user(String userId) {
        return userId == null || userId.isEmpty() ? null : find("users", "USER_ID", userId);
    }

    public static JSONObject product(String id) {
        return find("products", "ID", id);
    }

    /** The price a product sells at: its pro_price when set, else INVS_COST. */
    public static String price(JSONObject product) {
        String pro = product.getString("pro_price");
        return pro == null || pro.isEmpty() ? product.getString("INVS_COST") : pro;
    }

    /** The page (1-based) of the rows, size rows a page; empty past the end. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The number of pages the rows fill. */
    public static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    /** A copy of the row with just these keys; a missing or null value becomes "" (the app reads no nulls). */
    public static JSONObject pick(JSONObject row, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            Object v = row.get(key);
            out.put(key, v == null ? "" : v);
        }
        return out;
    }

    /** A JSONArray of the rows, each through pick(keys). */
    public static JSONArray pickAll(List<JSONObject> rows, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            out.add(pick(row, keys));
        }
        return out;
    }

    /** Money as text with two decimals, e.g. "39.00". */
    public static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A refusal: the app's failure keys with the reason. */
    public static JSONObject refuse(String reason) {
        return reply("msg", reason, "status", "0", "result_msg", "1");
    }

    /** An ordered reply object from key/value pairs. */
    public static JSONObject reply(Object... pairs) {
        JSONObject out = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }
}
