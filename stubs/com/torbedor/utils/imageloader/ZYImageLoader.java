// Stand-in for the host's image loader, handing on to Glide: the placeholder first, then the URL's
// image at the size asked for, the error drawable when it cannot be had.
package com.torbedor.utils.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ZYImageLoader {

    public static void loadImage(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int error, int width, int height) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).override(width, height).into(view);
    }
}
