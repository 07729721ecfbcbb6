// Stand-in for the sign-in plug-in's helper: the common parameters of every request.
package com.torbedor.app.shortplay.login.open.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ZYAuxiliaryUtils {

    public static Map<String, String> buildParamsMap(String p1) {
        Map<String, String> params = new HashMap<>();
        params.put("p1", p1);
        return params;
    }

    public static Map<String, String> buildParamsMap(Context context, String p1) {
        return buildParamsMap(p1);
    }
}
