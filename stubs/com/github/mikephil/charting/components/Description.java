// Stand-in for MPAndroidChart's Description: the text in a chart's corner (the app switches it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
