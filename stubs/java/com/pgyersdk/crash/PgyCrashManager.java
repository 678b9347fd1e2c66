/*
 * Stand-in for the Pgyer crash-report SDK (com.pgyersdk), which no registry serves; only the
 * members this app calls. It reports nothing: it keeps the context and logs the registration.
 */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

    private static final String TAG = "PgyCrashManager";

    private static Context context;

    public static void register(Context context) {
        PgyCrashManager.context = context;
        Log.i(TAG, "crash reporting registered (stand-in: nothing is sent)");
    }
}
