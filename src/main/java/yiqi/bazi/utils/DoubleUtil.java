package yiqi.bazi.utils;

import java.math.BigDecimal;

/**
 * Exact money arithmetic and price text.
 */
public class DoubleUtil {

    /** a - b without binary rounding errors. */
    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** The number without a needless decimal part: "12.0" gives "12", "12.50" gives "12.5". */
    public static String clearXiaoshu(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(number.trim()).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
