/*
 * Rounds a double to two decimals, half up, through BigDecimal.valueOf: for example, 2.675 becomes
 * 2.68. The second method delegates to the first.
 */
package selnovio.com.mylibrary.urils;

import java.math.BigDecimal;

public class FormatUtils {

    /**
     * 将double保留两位,
     */
    public static double m(double d) {
        BigDecimal b = BigDecimal.valueOf(d);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    public static double roundToTwoDecimals(double d) {
        return m(d);
    }

}
