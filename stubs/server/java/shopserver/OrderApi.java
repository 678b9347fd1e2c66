/*
 * Replacement shop server (a stand-in for the real shop backend): orders, refunds and returns, uploads and order comments.
 */
package shopserver;

import java.util.Map;

public class OrderApi {
    public static void register(Map<String, ShopServer.Route> routes) {
    }
}
