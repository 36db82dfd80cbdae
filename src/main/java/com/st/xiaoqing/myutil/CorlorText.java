package com.st.xiaoqing.myutil;

/**
 * One piece of a ColorTextView's text and the colour it is drawn in.
 */
public class CorlorText {

    private String text;
    private int color;

    public CorlorText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
