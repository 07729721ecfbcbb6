// Stand-in for the host's logger: android.util.Log.
package com.torbedor.utils;

import android.util.Log;

public class LOG {
    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
