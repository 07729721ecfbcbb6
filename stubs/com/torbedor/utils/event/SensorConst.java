// The host's analytics property names.
package com.torbedor.utils.event;

public class SensorConst {
    public static final String BAR_TAB = "bar_tab";
}
