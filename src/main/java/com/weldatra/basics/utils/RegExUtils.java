package com.weldatra.basics.utils;

import java.util.regex.Pattern;

/**
 * Format checks of user input.
 */
public class RegExUtils {

    /** Mainland mobile number: 11 digits, "1" then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Resident identity card number: 15 digits, or 17 digits and a digit or X. */
    private static final Pattern IDENTITY_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private RegExUtils() {
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isIdentityCardNo(String cardNo) {
        return cardNo != null && IDENTITY_CARD.matcher(cardNo).matches();
    }
}
