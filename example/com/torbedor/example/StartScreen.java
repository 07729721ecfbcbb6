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
        PlayStoreHost.idleUntil(() -> firstCard(activity) != null);
        // the covers arrive from the backend
        long until = System.currentTimeMillis() + 1500;
        PlayStoreHost.idleUntil(() -> System.currentTimeMillis() > until);

        View window = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder("tabs:");
        print(activity.findViewById(R.id.playstore_tab), screen);
        System.out.println(screen);
        RecyclerView feed = firstFeed(activity);
        for (int i = 0; i < feed.getChildCount(); i++) {
            StringBuilder card = new StringBuilder("card:");
            print(feed.getChildAt(i), card);
            System.out.println(card);
        }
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
        return pager == null ? null : (RecyclerView) findCommonList(pager);
    }

    public static View firstCard(HostActivity activity) {
        RecyclerView feed = firstFeed(activity);
        return feed == null || feed.getChildCount() == 0 ? null : feed.getChildAt(0);
    }

    private static View findCommonList(View view) {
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

    /** The texts shown in view, in layout order. */
    private static void print(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
