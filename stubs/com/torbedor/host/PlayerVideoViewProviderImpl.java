// Stand-in for the player plug-in's preview player (not rebuilt): a plain view; play calls onStart,
// then onComplete a few seconds later unless stopped; an empty URL calls onError; mute is kept per
// play.
package com.torbedor.host;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.base.router.IPlayerVideoViewProvider;
import com.torbedor.base.router.OnPlayStatusListener;
import com.torbedor.utils.HandlerUtil;
import com.torbedor.utils.LOG;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerVideoViewProviderImpl implements IPlayerVideoViewProvider {
    public static final long PREVIEW_MILLIS = 3000;
    private static final String TAG = "PlayerStandIn";

    /** The listener of the last play, through which the player plug-in reports. */
    public OnPlayStatusListener listener;
    /** The plays whose sound is off. */
    public final Set<Integer> muted = new HashSet<>();
    private final Map<Integer, Runnable> playing = new HashMap<>();

    @Override
    public View getVideoView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    @Override
    public void play(View rootView, int index, String url, OnPlayStatusListener listener) {
        LOG.D(TAG, "play " + index + " " + url);
        stop(index, url);
        this.listener = listener;
        if (TextUtils.isEmpty(url)) {
            HandlerUtil.getCurrHandler().post(() -> listener.onError(index, url));
            return;
        }
        Runnable complete = () -> {
            playing.remove(index);
            listener.onComplete(index, url);
        };
        playing.put(index, complete);
        HandlerUtil.getCurrHandler().post(() -> {
            if (playing.get(index) == complete) {
                listener.onStart(index, url);
            }
        });
        HandlerUtil.getCurrHandler().postDelayed(complete, PREVIEW_MILLIS);
    }

    /** Whether play has started and neither completed nor been stopped. */
    public boolean isPlaying(int index) {
        return playing.containsKey(index);
    }

    @Override
    public void pause(int index, String url) {
        stop(index, url);
    }

    @Override
    public void stop(int index, String url) {
        Runnable complete = playing.remove(index);
        if (complete != null) {
            LOG.D(TAG, "stop " + index);
            HandlerUtil.getCurrHandler().removeCallbacks(complete);
        }
    }

    @Override
    public void mute(int index, String url) {
        muted.add(index);
    }

    @Override
    public void unMute(int index, String url) {
        muted.remove(index);
    }
}
