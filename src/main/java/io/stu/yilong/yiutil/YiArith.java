/*
 * Divides two doubles, rounding half up to a fixed number of decimal places.
 */
package io.stu.yilong.yiutil;

import java.math.BigDecimal;

public class YiArith {
    /**
     * v1 / v2，保留 scale 位小数，四舍五入
     */
    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, so 0.1 stays 0.1 rather than
        // its long binary expansion. For example, div(10, 3, 2) gives 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero v2 makes divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
