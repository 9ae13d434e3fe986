package selnovio.com.mylibrary.urils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class VerificationUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13–19. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
