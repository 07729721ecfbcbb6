/*
 * Checks NumberUtils.getNumStr: counts under 10000 stay plain digits, larger ones turn into 万 and
 * from 100000000 into 亿, with one decimal that is cut off, never rounded.
 */
package com.torbedor.shortplay.playstore.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void countsShortenTo万And亿WithOneDecimalCut() {
        assertEquals("9999", NumberUtils.getNumStr(9999));
        assertEquals("1.0万", NumberUtils.getNumStr(10_000));
        assertEquals("1.2万", NumberUtils.getNumStr(12_999));
        // 99999999 is 9999.9999万, which is cut to 9999.9 instead of being rounded up to 1.0亿.
        assertEquals("9999.9万", NumberUtils.getNumStr(99_999_999));
        assertEquals("1.0亿", NumberUtils.getNumStr(100_000_000));
        assertEquals("21.4亿", NumberUtils.getNumStr(Integer.MAX_VALUE));
    }
}
