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
        // The app's pictures go through universal-image-loader (the product banner uses Glide).
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
