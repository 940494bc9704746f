/*
 * Applies fonts bundled as assets to text views and measures the display width of text.
 * setTypeFace and setTypeFaceNo behave the same, and each call loads the font file from assets
 * again.
 */
package com.cyrovo.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class LetterUtils {

    public static void setTypeFace(Context activity, TextView view, CharSequence text) {
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Flexo-Regular.ttf");
        view.setTypeface(customFont);
        view.setText(text);
    }

    public static boolean isTextTooLong(String value, int maxLenght) {
        String chinese = "[\u0391-\uFFE5]";
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }

        return valueLength > maxLenght;
    }

    public static void setTypeFaceNo(Context activity, TextView view, CharSequence text) {
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Flexo-Regular.ttf");
        view.setTypeface(customFont);
        view.setText(text);
    }

    public static void setEngTypeFace(Context activity, TextView view, CharSequence text) {
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(), "fonts/helveticaneueltstdultltex.ttf");
        view.setTypeface(customFont);
        view.setText(text);
    }
}
