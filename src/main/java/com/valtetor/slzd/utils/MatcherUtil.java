/*
 * Whole-string regex checks that validate phone and e-mail input.
 */
package com.valtetor.slzd.utils;

import java.util.regex.Pattern;

/**
 * Format checks for phone numbers and e-mail addresses.
 */
public class MatcherUtil {
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits; e.g. 13812345678 passes
     * and 12812345678 fails.
     */
    private static final Pattern PHONE = Pattern.compile("1[3458796]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /**
     * 判断手机格式是否正确
     */
    public static boolean isPhone(String str) {
        return PHONE.matcher(str).matches();
    }

    /**
     * 判断邮箱格式是否正确
     */
    public static boolean isEmail(String str) {
        return EMAIL.matcher(str).matches();
    }
}
