/*
 * Validates an identity number in three stages: the format (17 digits, then a digit or X in either
 * case), a strict parse of the eight-digit birth date that also rejects future days, and a
 * weighted checksum whose sum % 11 picks the expected last character.
 */
package com.cyrovo.mine.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks resident identity card numbers: 18 characters, a real birth date at positions 7-14 and
 * the check character (0-9 or X) that the first 17 digits give.
 */
public class IDentityUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdcard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing makes a day such as the 30th of month 02 fail instead of rolling into the
        // next month.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The last character is upper-cased first, so x passes too; a weighted sum of 189 gives
        // 189 % 11 = 2, which selects 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
