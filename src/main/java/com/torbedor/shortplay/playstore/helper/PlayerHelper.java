/*
 * Wraps two plugin player providers, each looked up lazily and cached in its own static field. One
 * opens the full play page, and the other drives inline video views addressed by an index and a
 * URL. Every call is skipped when its provider is missing, except that the mute choice is still
 * saved to SPHelperTemp under KEY_MUTE.
 */
package com.torbedor.shortplay.playstore.helper;

import android.view.View;

import com.qihoo360.replugin.RePlugin;
import com.torbedor.base.router.IPlayerProvider;
import com.torbedor.base.router.IPlayerVideoViewProvider;
import com.torbedor.base.router.OnPlayStatusListener;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;
import com.torbedor.shortplay.playstore.ui.model.VideoItem;
import com.torbedor.utils.db.SPHelperTemp;

public class PlayerHelper {
    private static IPlayerProvider sProvider;
    private static IPlayerVideoViewProvider sVideoProvider;
    public static final String KEY_MUTE = "key_mute";

    private static IPlayerProvider getProvider() {
        if (sProvider == null) {
            Router.getInstance();
            sProvider = (IPlayerProvider) PluginRouterClient.getProvider("pluginwebdiff_playstore_shortplay",
                    "/plugin/pluginwebdiff_player_shortplay/player/PlayerProviderImpl");
        }
        return sProvider;
    }

    /**
     * Cached separately from the page provider, so one can be available while the other is not.
     */
    private static IPlayerVideoViewProvider getVideoProvider() {
        if (sVideoProvider == null) {
            Router.getInstance();
            sVideoProvider = (IPlayerVideoViewProvider) PluginRouterClient.getProvider("pluginwebdiff_playstore_shortplay",
                    "/plugin/pluginwebdiff_player_shortplay/player/PlayerVideoViewProviderImpl");
        }
        return sVideoProvider;
    }

    public static View getVideoView() {
        IPlayerVideoViewProvider provider = getVideoProvider();
        if (provider != null) {
            // The view is created with the player plugin's own context, not the caller's.
            return provider.getVideoView(RePlugin.fetchContext("pluginwebdiff_player_shortplay"));
        }
        return null;
    }

    public static void pause(int index, String url) {
        IPlayerVideoViewProvider provider = getVideoProvider();
        if (provider != null) {
            provider.pause(index, url);
        }
    }

    public static void play(View rootView, int index, String url, OnPlayStatusListener playStatusListener) {
        IPlayerVideoViewProvider provider = getVideoProvider();
        if (provider != null) {
            provider.play(rootView, index, url, playStatusListener);
        }
    }

    public static void stop(int index, String url) {
        IPlayerVideoViewProvider provider = getVideoProvider();
        if (provider != null) {
            provider.stop(index, url);
        }
    }

    public static void gotoPlay(VideoItem videoItem) {
        IPlayerProvider provider = getProvider();
        if (provider != null) {
            // Opens the play page for the item's id; the other two arguments are always 1 and null
            // here.
            provider.gotoPlayPage(videoItem.getId(),1,null);
        }
    }

    public static void soundControl(int index, String url, boolean mute) {
        IPlayerVideoViewProvider provider = getVideoProvider();
        if (provider != null) {
            if (mute) {
                provider.mute(index, url);
            } else {
                provider.unMute(index, url);
            }
        }
        // Runs even without a provider, so isMute still reads the latest choice later.
        SPHelperTemp.getInstance().setBoolean(KEY_MUTE, mute);
    }

    public static boolean isMute() {
        // Defaults to true, so a user who never chose is reported as muted.
        return SPHelperTemp.getInstance().getBoolean(KEY_MUTE, true);
    }
}
