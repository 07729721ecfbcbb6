/*
 * Shared setup and helpers for tests that run the plug-in inside the example host. Each test gets
 * a fresh PlayStoreHost that is stopped after it, and the waits advance the main looper's clock so
 * that delayed posts can run while real threads answer.
 */
package com.torbedor.shortplay.playstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torbedor.example.PlayStoreHost;
import com.torbedor.shortplay.playstore.helper.CollectHelper;
import com.torbedor.shortplay.playstore.helper.PlayerHelper;
import com.torbedor.ui.smartrefresh.SmartRefreshLayout;
import com.torbedor.utils.ZYUrlParamUtil;
import com.torbedor.utils.livedatabus.LiveDataBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the example host for each test. Robolectric keeps static state between tests, so what
 * an earlier test left in the event bus, the account and the plug-in's provider caches is cleared
 * first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public abstract class HostTestBase {
    protected PlayStoreHost host;

    @Before
    public void startHost() throws Exception {
        // Set to null, so a test stays signed out until it sets an account or calls signIn.
        ZYUrlParamUtil.setUsrAccount(null);
        for (String key : new String[]{"key_get_first_visitor_info", "jump_to_channel", "key_toufang_preference"}) {
            // Object.class lets one loop reset keys whose values are String, Bundle and Boolean.
            LiveDataBus.get().with(key, Object.class).setValue(null);
        }
        CollectHelper.sProvider = null;
        for (String cache : new String[]{"sProvider", "sVideoProvider"}) {
            // These caches are reached by reflection, so renaming either field makes
            // getDeclaredField throw in every test's setup.
            java.lang.reflect.Field field = PlayerHelper.class.getDeclaredField(cache);
            field.setAccessible(true);
            field.set(null, null);
        }
        host = PlayStoreHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Runs the main thread for that long of its clock. */
    protected static void idleFor(long millis) {
        // Moves the looper's own clock, so posts due within millis run; work on other threads is
        // not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread, its clock moving, until done holds. */
    protected static void runUntil(BooleanSupplier done) {
        PlayStoreHost.idleUntil(() -> {
            // Each check first advances 50 ms of looper time, so a 500 ms delay passes within ten
            // checks, while idleUntil's 5 ms sleeps give real threads time.
            idleFor(50);
            return done.getAsBoolean();
        });
    }

    /** Pulls up once the layout is at rest. */
    protected static void loadMore(SmartRefreshLayout refresh) {
        // Waits for RefreshState.None first, so the pull-up is not started in the middle of
        // another refresh or load.
        runUntil(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
    }

    /** The ranges, as "start+count", that the adapter reports inserted from now on. */
    protected static List<String> insertions(RecyclerView.Adapter<?> adapter) {
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // The observer stays registered and the list keeps growing; a page of 12 appended
                // after 12 rows shows as "12+12".
                inserted.add(start + "+" + count);
            }
        });
        return inserted;
    }

    /** The direct child of root with that id: pages inside root may use the same ids. */
    protected static View child(View root, int id) {
        // Only direct children are compared, and a missing one fails the test.
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no child " + id);
    }
}
