/*
 * Turns each call into an HttpRequest and hands it to ThreadPoolFactory.execute, using one shared
 * instance. None of the overloads returns a result, so outcomes reach the caller only through the
 * listener or handler passed in. The overloads differ only in what the request carries: a
 * parameter map with a listener and JsonHandler, a map with an HttpResponseHandler, or a File to
 * upload.
 */
package com.example.nanliang.http;

import com.example.nanliang.json.HttpResponseHandler;
import com.example.nanliang.json.JsonHandler;

import java.io.File;
import java.util.Map;

public class DataRequest {
    private static DataRequest sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DataRequest instance() {
        if (sInstance == null) {
            sInstance = new DataRequest();
        }
        return sInstance;
    }

    public void request(IRequestListener listener, int method, String url, Map<String, String> map,
                        JsonHandler resultHandler) {
        // Passes the fixed server address in the argument position where the next overload passes
        // the caller's requestCode, so callers of this overload supply no code of their own.
        HttpRequest request = new HttpRequest(method, "http://www.shop.example:8011", url, map, listener,
                resultHandler);
        ThreadPoolFactory.execute(request);
    }

    public void request(String url, IRequestListener listener, int method, String requestCode,
                        Map<String, String> map, JsonHandler resultHandler) {
        HttpRequest request = new HttpRequest(method, requestCode, url, map, listener,
                resultHandler);
        ThreadPoolFactory.execute(request);
    }

    public void request(String url, int method, Map<String, String> map,
                        HttpResponseHandler resultHandler) {
        HttpRequest request = new HttpRequest(method, url, map, resultHandler);
        ThreadPoolFactory.execute(request);
    }

    /**
     * 上传文件
     */
    public void request(String url, IRequestListener listener, int method, String requestCode,
                        File file, JsonHandler resultHandler) {
        // Uses the same argument order as the map overload with requestCode, but the File takes
        // the place of the parameter map.
        HttpRequest request = new HttpRequest(method, requestCode, url, file, listener,
                resultHandler);
        ThreadPoolFactory.execute(request);
    }

}
