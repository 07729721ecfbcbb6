// Stand-in for the host's image loader: the placeholder first, then the URL's image, the error
// drawable when it cannot be had. A short loader rather than Glide: Glide would bring its
// annotation processor and several more AARs into this build for two calls.
package com.torbedor.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torbedor.utils.HandlerUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZYImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image");
        thread.setDaemon(true);
        return thread;
    });

    public static void loadImage(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder, placeholder, 0, 0);
    }

    /** width and height (pixels, 0 for the image's own) scale the decoded image. */
    public static void loadImage(ImageView view, String url, int placeholder, int error, int width, int height) {
        view.setImageResource(placeholder);
        // A recycled view may be given another URL before this one arrives: only the last one shows.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            } catch (Exception ignored) {
            }
            Bitmap image = bitmap;
            HandlerUtil.getCurrHandler().post(() -> {
                if (!url.equals(view.getTag())) {
                    return;
                }
                if (image != null) {
                    view.setImageBitmap(image);
                } else {
                    view.setImageResource(error);
                }
            });
        });
    }
}
