// Stand-in for the host's error monitoring (not rebuilt): logs what it gets.
package com.torbedor.utils.monitor;

import com.torbedor.utils.LOG;

import java.util.Map;

public class MonitorUtil {
    private static final String TAG = "MonitorUtil";

    public static void reportCustomErr(String msg, String type) {
        reportCustomErr(msg, type, null);
    }

    public static void reportCustomErr(String msg, String type, Map<String, String> ext) {
        LOG.E(TAG, type + ": " + msg + " ext=" + ext);
    }
}
