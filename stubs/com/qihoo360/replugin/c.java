// Stand-in for the plug-in framework's context entry. In the host every plug-in has a context of
// its own; here all plug-ins run inside the one application, so both calls hand back its context.
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;

public class c {

    public static Context getPluginContext() {
        return ActivityThread.currentApplication();
    }

    public static Context fetchContext(String pluginName) {
        return getPluginContext();
    }
}
