package yiqi.bazi.utils;

/**
 * Price text.
 */
public class MathUtils {

    /** The price with two decimals unless it is a whole number: 98.0 gives "98", 9.9 gives "9.90". */
    public static String setDoubleByPrice(double price) {
        if (price == Math.rint(price)) {
            return String.valueOf((long) price);
        }
        return String.format(java.util.Locale.US, "%.2f", price);
    }
}
