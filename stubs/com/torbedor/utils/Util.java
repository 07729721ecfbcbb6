// Stand-in for the host's utilities: dp to pixels.
package com.torbedor.utils;

import android.content.res.Resources;

public class Util {
    public static int dipToPixel2(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
