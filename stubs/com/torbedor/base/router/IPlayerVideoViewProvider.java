// The host's interface of the player plug-in's preview player.
package com.torbedor.base.router;

import android.content.Context;
import android.view.View;

public interface IPlayerVideoViewProvider {
    View getVideoView(Context context);

    void play(View rootView, int index, String url, OnPlayStatusListener listener);

    void pause(int index, String url);

    void stop(int index, String url);

    void mute(int index, String url);

    void unMute(int index, String url);
}
