package com.cyrovo.mine;

import com.cyrovo.mine.view.TextArrowView;

/**
 * Text helpers of the mine screens: a row's value and the masked forms of an identity or phone
 * number.
 */
public class TextUtil {

    /**
     * Shows text as the value of a row (its right-hand text).
     */
    public static void setText(TextArrowView view, String text) {
        view.tvCustom.setText(text);
    }

    /**
     * Keeps the first and last four characters of an identity number and masks the rest, e.g.
     * 440301199001011234 becomes 4403**********1234. Null or short values are returned unchanged.
     */
    public static String dimIdentityNumber(String identityNumber) {
        if (identityNumber == null || identityNumber.length() <= 8) {
            return identityNumber;
        }
        StringBuilder builder = new StringBuilder(identityNumber.substring(0, 4));
        for (int i = 4; i < identityNumber.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(identityNumber.substring(identityNumber.length() - 4)).toString();
    }

    /**
     * Masks the middle four digits of an 11-digit phone number, e.g. 13812345678 becomes
     * 138****5678. Other values are returned unchanged.
     */
    public static String dimIdentityPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
