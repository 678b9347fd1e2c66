package com.example.nanliang;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pgyersdk.crash.PgyCrashManager;

public class NLApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Registers crash reporting once per process, before any activity starts.
        PgyCrashManager.register(this);
        // Every picture in the app goes through universal-image-loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
