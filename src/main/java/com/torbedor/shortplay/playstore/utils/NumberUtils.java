/*
 * Shortens counts for display with Chinese units.
 */
package com.torbedor.shortplay.playstore.utils;

import java.util.Locale;

public class NumberUtils {

    private static final int TEN_THOUSAND = 10_000;
    private static final int HUNDRED_MILLION = 100_000_000;

    /**
     * Shortens a count for display: below 10,000 as is, then one decimal (cut, not rounded) with
     * 万, and from 100,000,000 on with 亿. Example: 12,345 gives "1.2万".
     */
    public static String getNumStr(int num) {
        if (num < TEN_THOUSAND) {
            return String.valueOf(num);
        }
        if (num < HUNDRED_MILLION) {
            return oneDecimal(num, TEN_THOUSAND) + "万";
        }
        return oneDecimal(num, HUNDRED_MILLION) + "亿";
    }

    private static String oneDecimal(int num, int unit) {
        // The long product keeps num * 10 from overflowing an int near Integer.MAX_VALUE, and the
        // division then cuts towards zero. Example: 123,456,789 with unit 100,000,000 gives tenths
        // 12, so "1.2".
        long tenths = (long) num * 10 / unit;
        return String.format(Locale.US, "%d.%d", tenths / 10, tenths % 10);
    }
}
