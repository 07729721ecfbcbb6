// The host's interface of the player plug-in's play page.
package com.torbedor.base.router;

import android.os.Bundle;

public interface IPlayerProvider {
    void gotoPlayPage(int playId, int chapter, Bundle extras);
}
