/*
 * Replacement shop server (a stand-in for the real shop backend): the cart, confirm order, addresses and invoices.
 */
package shopserver;

import java.util.Map;

public class CartApi {
    public static void register(Map<String, ShopServer.Route> routes) {
    }
}
