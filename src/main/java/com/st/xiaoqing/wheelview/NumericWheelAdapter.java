/*
 * Fills a wheel's string items with zero-padded numbers, one item per value from minValue to
 * maxValue.
 */
package com.st.xiaoqing.wheelview;

import android.content.Context;

import com.st.xiaoqing.adapter.ArrayWheelAdapter;

import java.util.Locale;

/**
 * 数字滚轮适配器：第 index 项是 minValue + index，补足两位并接上 label。
 * 分钟滚轮（isMinute 为 true）每项乘以 15：0..3 显示 00、15、30、45；小时滚轮 0..23 显示 00..23。
 */
public class NumericWheelAdapter extends ArrayWheelAdapter<String> {

    public NumericWheelAdapter(Context context, int minValue, int maxValue, boolean isMinute) {
        // One slot per value, e.g. 0..23 gives 24 items; maxValue equal to minValue - 1 gives no
        // items, and anything lower throws NegativeArraySizeException.
        super(context, new String[maxValue - minValue + 1]);
        for (int i = 0; i < mItems.length; i++) {
            // Locale.US keeps ASCII digits; %02d pads only up to two characters, so 100 stays
            // "100".
            mItems[i] = String.format(Locale.US, "%02d", (minValue + i) * (isMinute ? 15 : 1));
        }
    }

    /**
     * 数字后面的文字，如 "时"
     */
    public void setLabel(String label) {
        // Appends to the current text, so a second call adds the label again, e.g. "08时时".
        for (int i = 0; i < mItems.length; i++) {
            mItems[i] = mItems[i] + label;
        }
    }
}
