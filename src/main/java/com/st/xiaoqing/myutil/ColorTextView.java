package com.st.xiaoqing.myutil;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A TextView whose text is a row of pieces, each shown in its own colour.
 */
public class ColorTextView extends TextView {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the text with the pieces joined in order.
     */
    public void setStringList(List<CorlorText> mList) {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        for (CorlorText mItem : mList) {
            int start = mBuilder.length();
            mBuilder.append(mItem.getText());
            mBuilder.setSpan(new ForegroundColorSpan(mItem.getColor()), start, mBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(mBuilder);
    }
}
