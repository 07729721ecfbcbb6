/*
 * Stands in for the host app around the store plug-in, for the tests and the start command. start
 * launches the backend first. The constructor then points the base URL at it, registers the
 * player, collect and main providers under their router paths and loads the plug-in's route
 * mapping, all before any page is opened. Each opened activity's controller is kept so that stop
 * can tear it down before the backend goes. The main looper is driven by hand through idle and
 * idleUntil.
 */
package com.torbedor.example;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.backend.BookstoreServer;
import com.torbedor.host.CollectProviderImpl;
import com.torbedor.host.MainProviderImpl;
import com.torbedor.host.PlayerProviderImpl;
import com.torbedor.host.PlayerVideoViewProviderImpl;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.network.URL;
import com.torbedor.router.api.Router;
import com.torbedor.utils.ZYUrlParamUtil;
import com.torbedor.utils.livedatabus.LiveDataBus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, and no more: the backend on a loopback port with the URL setting pointed at it,
 * the other plug-ins' providers in the router registry, the plug-in's route mapping loaded, an
 * activity that shows "/playstore/storepage", and the visitor sign-in.
 */
public class PlayStoreHost {
    public static final String MODULE = "pluginwebdiff_playstore_shortplay";

    public final BookstoreServer server;
    /**
     * Public so tests can check what the plug-in asked of each provider, such as playPage.opened
     * and main.asked.
     */
    public final PlayerVideoViewProviderImpl player = new PlayerVideoViewProviderImpl();
    public final PlayerProviderImpl playPage = new PlayerProviderImpl();
    public final CollectProviderImpl shelf = new CollectProviderImpl();
    public final MainProviderImpl main = new MainProviderImpl();
    private final List<ActivityController<HostActivity>> opened = new ArrayList<>();

    private PlayStoreHost(BookstoreServer server) throws ReflectiveOperationException {
        this.server = server;
        // A static setting, so tests that start a second backend point it at that one themselves.
        URL.URL_BASE_PHP = server.baseUrl();
        PluginRouterClient.addProvider("/plugin/pluginwebdiff_player_shortplay/player/PlayerVideoViewProviderImpl", player);
        PluginRouterClient.addProvider("/plugin/pluginwebdiff_player_shortplay/player/PlayerProviderImpl", playPage);
        PluginRouterClient.addProvider("/plugin/pluginwebdiff_collect_shortplay/enter/collect", shelf);
        PluginRouterClient.addProvider("/main/main/MainProviderImpl", main);
        Router.getInstance().loadModule(MODULE);
    }

    public static PlayStoreHost start() throws Exception {
        return new PlayStoreHost(BookstoreServer.start());
    }

    /** Opens the host's activity showing the store page. */
    public HostActivity openStorePage() {
        return openStorePage(new Intent());
    }

    /** Opens it with the intent's extras as the page's arguments. */
    public HostActivity openStorePage(Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, so
        // commitNow has added the store page before this returns.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        opened.add(controller);
        HostActivity activity = controller.get();
        // Runs the tasks the page posted to the main thread while starting.
        idle();
        return activity;
    }

    /** The host's visitor sign-in, then the event the plug-in waits for. */
    public void signIn() {
        ZYUrlParamUtil.setUsrAccount("visitor-1");
        // The account is set before the event fires, so the plug-in's reaction to the event
        // already finds the visitor account.
        LiveDataBus.get().with("key_get_first_visitor_info", String.class).setValue("1");
    }

    /** Closes the pages it opened and stops the backend. */
    public void stop() {
        for (ActivityController<HostActivity> controller : opened) {
            // The activities go first, while the backend still answers.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main thread's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds, while the network and image threads answer. */
    public static void idleUntil(BooleanSupplier done) {
        // A wall-clock limit of 10 seconds, since the answers come from real threads that the
        // looper's own clock does not move.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                // The 5 ms sleep gives the network and image threads real time to post their
                // results before the next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
