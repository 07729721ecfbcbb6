// Stand-in for the host's analytics (not rebuilt): logs what it gets.
package com.torbedor.utils.event;

import com.torbedor.utils.LOG;

import org.json.JSONObject;

public class SensorEventUtil {
    private static final String TAG = "SensorEventUtil";

    public static void setPageInfo(String pageName, String pageType) {
        LOG.D(TAG, "page " + pageName + " " + pageType);
    }

    public static void trackEvent(String event, JSONObject properties) {
        LOG.D(TAG, "event " + event + " " + properties);
    }
}
