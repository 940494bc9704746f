/*
 * Turns chat text into a SpannableStringBuilder. Each smiley shortcut keeps its text but gets an
 * ImageSpan with the SDK image found at the same index in a parallel list.
 */
package com.cyrovo.health.im;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;

import java.util.List;

public class SmileUtils {

	public static SpannableStringBuilder getSmiledText(Activity activity, String content) {
        SpannableStringBuilder builder;
        // Null or empty content gives an empty builder.
        if(TextUtils.isEmpty(content)) {
            builder = new SpannableStringBuilder();
        } else {
            // Content without "/:" is returned as plain text, with no search made.
            if (!content.contains("/:")) {
                builder = new SpannableStringBuilder(content);
            } else {
                // The two lists are read by the same index i, so entry i of smileRes is the image
                // for entry i of shortCuts.
                List<Integer> smileRes = YWSmilyMgr.getSmilyRes();
                List<String> shortCuts = YWSmilyMgr.getShortCuts();
                builder = new SpannableStringBuilder(content);

                // replace every occurrence of each smiley shortcut with its image
                for ( int i = 0; i < shortCuts.size(); ++i) {
                    String shortCut = shortCuts.get(i);
                    if (content.contains(shortCut)) {
                        int index = 0;

                        // Searches from index and moves one character past each hit, so every
                        // occurrence is found, overlapping ones included. For a 3-character
                        // shortcut at index 1, the span covers 1 to 4 and the search resumes at 2.
                        // The text is never changed; only spans are added.
                        do {
                            index = content.indexOf(shortCut, index);
                            if (index == -1) {
                                break;
                            }

                            BitmapDrawable drawable = (BitmapDrawable) activity.getResources().getDrawable(smileRes.get(i).intValue());
                            ImageSpan imageSpan = new ImageSpan(activity, smileRes.get(i).intValue());
                            builder.setSpan(imageSpan, index, index + shortCut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ++index;
                        } while (index < content.length());
                    }
                }
            }
        }
        return builder;
	}

}
