/*
 * Drives the example host to its first screen and records it. Once the first card shows and the
 * covers have had 1.5 seconds, it prints the texts of the tab strip and of each card and draws the
 * window into a PNG. firstFeed, firstCard and texts are shared with other tests, which use them to
 * find the shown list and read it.
 */
package com.torbedor.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.shortplay.playstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the host opens the store page, signs a visitor in, and the screen is printed and
 * written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        PlayStoreHost host = PlayStoreHost.start();
        HostActivity activity = host.openStorePage();
        host.signIn();
        // firstCard stays null until the pager, its shown list and a first child all exist, so
        // this waits out sign-in and the feed request.
        PlayStoreHost.idleUntil(() -> firstCard(activity) != null);
        // the covers arrive from the backend
        long until = System.currentTimeMillis() + 1500;
        // Keeps idling and sleeping 5 ms at a time until 1.5 seconds of wall-clock time have
        // passed.
        PlayStoreHost.idleUntil(() -> System.currentTimeMillis() > until);

        View window = activity.getWindow().getDecorView();
        System.out.println("tabs:" + texts(activity.findViewById(R.id.playstore_tab)));
        RecyclerView feed = firstFeed(activity);
        for (int i = 0; i < feed.getChildCount(); i++) {
            System.out.println("card:" + texts(feed.getChildAt(i)));
        }
        // Under native graphics the draw paints real pixels; xhdpi is 2 px per dp, so the
        // w400dp-h800dp screen is 800 by 1600 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
        host.stop();
    }

    /** The selected channel's feed. */
    public static RecyclerView firstFeed(HostActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.playstore_viewpager);
        // The search runs over all of the pager's pages and takes the first shown view with the
        // common_recyclerview id, in child order.
        return pager == null ? null : (RecyclerView) findCommonList(pager);
    }

    public static View firstCard(HostActivity activity) {
        RecyclerView feed = firstFeed(activity);
        // Null until the feed exists and has laid out a child.
        return feed == null || feed.getChildCount() == 0 ? null : feed.getChildAt(0);
    }

    private static View findCommonList(View view) {
        // A list hidden by itself or by an ancestor is skipped, and since its children are not
        // shown either, none of them match.
        if (view.getId() == R.id.common_recyclerview && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCommonList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in view, in layout order, each as " [text]". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (!view.isShown()) {
            return "";
        }
        // Empty text adds nothing; a view that is both a TextView and a group gives its own text
        // before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
