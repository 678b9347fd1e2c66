/*
 * Exercises DataRequest directly with its two kinds of callback. recorder builds a listener that
 * stores the tag, result code, message, parser and the looper it ran on into replies. The first
 * test checks that replies come on the main looper only, with "1" and the caller's filled parser
 * for the home list and "-1" for a missing page. The second uses an HttpResponseHandler: a JSON
 * reply gives data and body with no error, while a picture address gives only an error.
 */
package com.example.nanliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.GetNlInfoListHandler;
import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.utils.Urls;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetworkCoreTest extends ShopTestBase {
    /**
     * One array per callback, in arrival order; index 4 holds the looper the callback ran on.
     */
    private final List<Object[]> replies = new ArrayList<>();

    private IRequestListener recorder() {
        return (cmd, ret, msg, obj) -> replies.add(new Object[]{cmd, ret, msg, obj, Looper.myLooper()});
    }

    @Test
    public void listenerGetsItsTagTheResultCodeAndTheParserOnTheMainThread() {
        GetNlInfoListHandler ok = new GetNlInfoListHandler();
        GetNlInfoListHandler missing = new GetNlInfoListHandler();
        DataRequest.instance().request(Urls.getNlListUrl(), recorder(), 0, "home", new HashMap<>(), ok);
        DataRequest.instance().request(Urls.BASE_URL + "/ccenrun-front-mo-android/no-such.htm", recorder(), 0, "none",
                new HashMap<>(), missing);
        // Nothing is recorded right after the calls, since delivery waits for the main looper to
        // run.
        assertTrue("delivered only through the main looper", replies.isEmpty());
        waitFor("both replies", () -> replies.size() == 2);
        for (Object[] r : replies) {
            assertSame(Looper.getMainLooper(), r[4]);
            // The two replies may come in either order, so each is matched by its tag.
            boolean home = r[0].equals("home");
            assertEquals(home ? "1" : "-1", r[1]);
            assertSame(home ? ok : missing, r[3]);
        }
        // The parser passed in is the one filled with the reply's list.
        assertTrue(ok.getNlzqInfoList().size() > 0);
    }

    @Test
    public void responseHandlerGetsTheBodyOrAnError() {
        final List<Object[]> got = new ArrayList<>();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onResponse(JSONObject data, String body, Error error) {
                got.add(new Object[]{data, body, error});
            }
        };
        DataRequest.instance().request(Urls.getNlListUrl(), 0, new HashMap<>(), handler);
        waitFor("reply", () -> got.size() == 1);
        // A picture address answers with a body that is not JSON.
        DataRequest.instance().request("http://www.shop.example:8011/pictures/a.png", 0, new HashMap<>(), handler);
        waitFor("not JSON", () -> got.size() == 2);
        assertNotNull(got.get(0)[0]);
        assertTrue(((String) got.get(0)[1]).contains("nlList"));
        assertNull(got.get(0)[2]);
        assertNull(got.get(1)[0]);
        assertNull(got.get(1)[1]);
        assertNotNull(got.get(1)[2]);
    }
}
