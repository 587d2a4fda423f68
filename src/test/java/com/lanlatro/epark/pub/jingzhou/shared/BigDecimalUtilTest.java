/*
 * Pins BigDecimalUtil.divide to two decimal places, trailing zeros included, rounded half up, for
 * int, Integer and double arguments. For example 1235 / 1000 = 1.235 becomes 1.24, while 1234.9 /
 * 1000 = 1.2349 becomes 1.23. Likewise 5 / 1000 = 0.005 becomes 0.01, 4 / 1000 becomes 0.00, and 1
 * / 3 becomes 0.33.
 */
package com.lanlatro.epark.pub.jingzhou.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;

import org.junit.Test;

public class BigDecimalUtilTest {

    @Test
    public void centsBecomeYuanWithTwoDecimals() {
        assertEquals("19.99", BigDecimalUtil.divide(1999, 100).toString());
        assertEquals("5.00", BigDecimalUtil.divide(500, 100).toString());
        assertEquals("0.01", BigDecimalUtil.divide(1, 100d).toString());
        assertEquals("0.00", BigDecimalUtil.divide(0, 100).toString());
        assertEquals("12.30元", BigDecimalUtil.divide(Integer.valueOf(1230), 100) + "元");
        // the wallet check: unpaid cents against the balance in yuan
        assertTrue(BigDecimalUtil.divide(1001, 100).doubleValue() > Double.valueOf("10.00"));
        // 1001 cents is one cent over 10.00, while 1000 cents compares exactly equal to 10.0 with
        // zero tolerance.
        assertEquals(10.0, BigDecimalUtil.divide(1000, 100).doubleValue(), 0);
    }

    @Test
    public void metresBecomeKilometresRoundedHalfUp() {
        assertEquals("1.24", BigDecimalUtil.divide(1235, 1000d).toString());
        assertEquals("1.23", BigDecimalUtil.divide(1234.9, 1000d).toString());
        assertEquals("0.01", BigDecimalUtil.divide(5, 1000d).toString());
        assertEquals("0.00", BigDecimalUtil.divide(4, 1000d).toString());
        assertEquals("0.33", BigDecimalUtil.divide(1, 3).toString());
    }
}
