/*
 * Replacement shop server (a stand-in for the real shop backend): the member centre, favourites, coupons, distribution, lottery results and points.
 */
package shopserver;

import java.util.Map;

public class MemberApi {
    public static void register(Map<String, ShopServer.Route> routes) {
    }
}
