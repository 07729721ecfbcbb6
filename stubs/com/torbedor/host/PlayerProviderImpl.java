// Stand-in for the player plug-in's play page (not rebuilt): records and logs what it is asked to
// open.
package com.torbedor.host;

import android.os.Bundle;

import com.torbedor.base.router.IPlayerProvider;
import com.torbedor.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class PlayerProviderImpl implements IPlayerProvider {

    /** Each request as {playId, chapter}. */
    public final List<int[]> opened = new ArrayList<>();

    @Override
    public void gotoPlayPage(int playId, int chapter, Bundle extras) {
        LOG.D("PlayerStandIn", "play page " + playId + " episode " + chapter);
        opened.add(new int[]{playId, chapter});
    }
}
