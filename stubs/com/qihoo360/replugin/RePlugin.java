// Stand-in for the plug-in framework RePlugin (not served here), its context calls only. In the
// host every plug-in has a context of its own, themed by its manifest's application theme; here
// all plug-ins run inside the one application, so both calls hand back its context with that theme.
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

public class RePlugin {
    private static ContextThemeWrapper sContext;

    public static synchronized Context getPluginContext() {
        Application application = ActivityThread.currentApplication();
        if (sContext == null || sContext.getBaseContext() != application) {
            sContext = new ContextThemeWrapper(application, application.getApplicationInfo().theme);
        }
        return sContext;
    }

    /**
     * pluginName is ignored, so every name gives the same themed application context, whereas
     * RePlugin itself gives the named plug-in's own context.
     */
    public static Context fetchContext(String pluginName) {
        return getPluginContext();
    }
}
