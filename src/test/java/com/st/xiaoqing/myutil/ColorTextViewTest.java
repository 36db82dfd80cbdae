package com.st.xiaoqing.myutil;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColorTextViewTest {

    @Test
    public void eachPieceIsShownInItsColour() {
        ColorTextView view = new ColorTextView(RuntimeEnvironment.getApplication());
        List<CorlorText> pieces = new ArrayList<>();
        pieces.add(new CorlorText("12", 0xFFFF0000));
        pieces.add(new CorlorText("个", 0xFF000000));

        view.setStringList(pieces);

        Spanned text = (Spanned) view.getText();
        assertEquals("12个", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        for (ForegroundColorSpan span : spans) {
            if (text.getSpanStart(span) == 0) {
                assertEquals(2, text.getSpanEnd(span));
                assertEquals(0xFFFF0000, span.getForegroundColor());
            } else {
                assertEquals(2, text.getSpanStart(span));
                assertEquals(3, text.getSpanEnd(span));
                assertEquals(0xFF000000, span.getForegroundColor());
            }
        }
    }
}
