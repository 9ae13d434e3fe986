package selnovio.com.mylibrary.urils;

/**
 * Payment settings shared by the recharge screens.
 */
public class Config {

    /** Recharge type code of the current credit purchase (reported with payment events). */
    public static String rechargeType = "";
}
