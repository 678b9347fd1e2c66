/*
 * Two connectivity checks: isConnectingToInternet asks ConnectivityManager whether the active
 * network is connected, and checkURL makes one HTTP request and reports whether it got status 200.
 */
package com.example.nanliang.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectCheck {
    private Context context;

    public ConnectCheck(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when url answers 200. Blocks, so it must run off the main thread.
     */
    public boolean checkURL(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // With both limits at 5 s, an unreachable or silent host makes the call return false
            // instead of waiting indefinitely.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            // Any failure, such as a bad URL, a timeout or an I/O error, counts as false, the same
            // as a non-200 answer.
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
