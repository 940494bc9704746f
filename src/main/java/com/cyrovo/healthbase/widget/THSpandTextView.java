/*
 * Renders strings with inline markers of the form 【/letters】, where each marker styles the text
 * that follows it, up to the next 【/. setSpanText checks for a marker, doSpan cuts the string into
 * segments that each begin at a marker, and span appends each segment with the color, bold or size
 * spans its marker names. Text with no marker is set unchanged.
 */
package com.cyrovo.healthbase.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.google.common.base.Strings;
import com.cyrovo.common.R;

/**
 * 设置某一段字体的颜色和粗体
 */
public class THSpandTextView extends AppCompatTextView {
    /**
     * Marker strings. span uses them as regex prefixes, which matches them literally because 【, /,
     * 】 and letters have no special meaning in a pattern.
     */
    public static final String CTEXT_NORMAL = "【/tn】";  //普通前缀
    public static final String CTEXT_BOLD = "【/tb】";   //粗体文字
    public static final String CTEXT_COLOR_GREEN = "【/tcg】";  //Green
    public static final String CTEXT_COLOR_ORANGE = "【/to】";  //Orange
    public static final String CTEXT_COLOR_RED = "【/tcr】";    // Red
    public static final String CTEXT_GREEN_BOLD = "【/tcrb】";  // Green Bold
    public static final String CTEXT_COLOR_GREY = "【/tgrey】";//Grey
    public THSpandTextView(Context context) {
        super(context);
    }

    public THSpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THSpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * text must not be null, because isTextNeedSpan calls matches on it.
     */
    public void setSpanText(String text) {
        if (isTextNeedSpan(text))
            setText(doSpan(text));
        else
            setText(text);
    }

    public final void setSpanText(final int resid) {
        setSpanText(getResources().getString(resid));
    }

    private boolean isTextNeedSpan(String text) {
        // [\\s\\S]* matches any run of characters, newlines included, so a marker is found on any
        // line; only lowercase letters may sit between 【/ and 】.
        return text.matches("[\\s\\S]*【/[a-z]*】[\\s\\S]*");
    }

    private CharSequence doSpan(String text) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        String tempText;
        int nextTagIndex = 0;
        while (isTextNeedSpan(text)) {
            // The search starts at 1, so a marker at the start of the remaining text stays in this
            // segment; each pass consumes at least one character, so the loop ends. Example:
            // "【/tb】Hi 【/tn】there" splits at 8 into "【/tb】Hi " and "【/tn】there".
            nextTagIndex = text.indexOf("【/", 1);
            if (nextTagIndex == -1) {
                tempText = text.substring(0, text.length());
            } else {
                tempText = text.substring(0, nextTagIndex);
            }
            span(result, tempText);
            // Drops the segment just handled.
            text = text.substring(tempText.length(), text.length());
        }
        // Appends the tail left once no complete marker remains, such as text after an unclosed
        // 【/; an empty tail is skipped.
        span(result, text);
        return result;
    }

    private void span(SpannableStringBuilder builder, String text) {
        if (!Strings.isNullOrEmpty(text)) {
            // Offset where this segment's text starts. Each branch drops the marker, so its spans
            // run from stringLength to stringLength + textLength - marker length. Example: the
            // builder holds 4 chars and the segment is "【/tb】Hi " (8 chars), so "Hi " is appended
            // and styled from 4 to 7.
            int stringLength = builder.length();
            int textLength = text.length();
            // A segment holds a single 【/, at its start, so lastIndexOf finds that marker at 0.
            if (text.matches("^" + CTEXT_NORMAL + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_NORMAL) + CTEXT_NORMAL.length(),
                                text.length()
                        )
                );
            } else if (text.matches("^" + CTEXT_COLOR_GREEN + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_COLOR_GREEN) + CTEXT_COLOR_GREEN.length(),
                                text.length()
                        )
                );
                // Exclusive bounds keep text inserted later at either edge of the range unstyled.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                        stringLength,
                        stringLength + textLength - CTEXT_COLOR_GREEN.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (text.matches("^" + CTEXT_COLOR_RED + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_COLOR_RED) + CTEXT_COLOR_RED.length(),
                                text.length()
                        )
                );
                // CTEXT_COLOR_RED and CTEXT_COLOR_GREEN are both six characters long, so this end
                // offset covers the appended red text.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                        stringLength,
                        stringLength + textLength - CTEXT_COLOR_GREEN.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (text.matches("^" + CTEXT_BOLD + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_BOLD) + CTEXT_BOLD.length(),
                                text.length()
                        )
                );
                builder.setSpan(new StyleSpan(Typeface.BOLD),
                        stringLength,
                        stringLength + textLength - CTEXT_BOLD.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // Bold text is also set to 14, and the true argument makes that size
                // density-independent (dp).
                builder.setSpan(new AbsoluteSizeSpan(14,true),
                        stringLength,
                        stringLength+ textLength - CTEXT_BOLD.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            else if (text.matches("^" + CTEXT_GREEN_BOLD + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_GREEN_BOLD) + CTEXT_GREEN_BOLD.length(),
                                text.length()
                        )
                );
                builder.setSpan(new StyleSpan(Typeface.BOLD),
                        stringLength,
                        stringLength + textLength - CTEXT_GREEN_BOLD.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // Green bold gets the same 14dp size as plain bold, plus the primary color.
                builder.setSpan(new AbsoluteSizeSpan(14, true),
                        stringLength,
                        stringLength + textLength - CTEXT_GREEN_BOLD.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                        stringLength,
                        stringLength + textLength - CTEXT_GREEN_BOLD.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            else if (text.matches("^" + CTEXT_COLOR_ORANGE + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_COLOR_ORANGE) + CTEXT_COLOR_ORANGE.length(),
                                text.length()
                        )
                );
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_orange)),
                        stringLength,
                        stringLength + textLength - CTEXT_COLOR_ORANGE.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (text.matches("^" + CTEXT_COLOR_GREY + "[\\s\\S]*")) {
                builder.append(
                        text.substring(
                                text.lastIndexOf(CTEXT_COLOR_GREY) + CTEXT_COLOR_GREY.length(),
                                text.length()
                        )
                );
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lightGrey)),
                        stringLength,
                        stringLength + textLength - CTEXT_COLOR_GREY.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }else {
                // Plain leading text and unknown markers such as 【/xyz】 are appended as they are,
                // marker included.
                builder.append(text);
            }
        }
    }

}
