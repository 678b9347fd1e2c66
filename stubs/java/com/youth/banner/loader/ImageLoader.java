/*
 * Stand-in for the Banner library (com.youth.banner), which no registry serves; only the members
 * this app calls. Written from the app's callers.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner picture into an ImageView that the Banner made.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
