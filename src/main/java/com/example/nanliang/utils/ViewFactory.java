package com.example.nanliang.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.example.nanliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewFactory {

    /**
     * A banner page showing url. A null url (fewer ads than slots) keeps the layout's placeholder.
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
        return imageView;
    }
}
