// Stand-in for the host's handler helper: one handler of the main thread, so that a task posted
// through it can be removed through it.
package com.torbedor.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static Handler sHandler;

    public static synchronized Handler getCurrHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
