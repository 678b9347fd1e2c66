/*
 * Stand-in for the Pgyer crash-report SDK (com.pgyersdk), which no registry serves; only the
 * members this app calls. It reports nothing: it logs the registration.
 */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

    private static final String TAG = "PgyCrashManager";

    public static void register(Context context) {
        Log.i(TAG, "crash reporting registered (stand-in: nothing is sent)");
    }
}
