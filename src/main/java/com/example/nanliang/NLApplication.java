package com.example.nanliang;

import android.app.Application;

import com.pgyersdk.crash.PgyCrashManager;

public class NLApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers crash reporting once per process, before any activity starts.
        PgyCrashManager.register(this);
    }
}
