// The host's player callback interface, as the player plug-in calls it.
package com.torbedor.base.router;

public interface OnPlayStatusListener {
    void onStart(int playId, String url);

    void onComplete(int playId, String url);

    void onError(int playId, String url);

    void onNeedRefresh(int playId, String url);
}
