package com.st.xiaoqing.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.xiaoqing.adapter.WheelViewAdapter;

import java.util.Locale;

/**
 * 数字滚轮适配器：第 index 项是 minValue + index，补足两位并接上 label。
 * 分钟滚轮（isMinute 为 true）每项乘以 15：0..3 显示 00、15、30、45；小时滚轮 0..23 显示 00..23。
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private Context mContext;
    private int mMinValue;
    private int mMaxValue;
    private boolean isMinute;
    private String mLabel = "";
    private int mTextSize = 20;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, boolean isMinute) {
        mContext = context;
        mMinValue = minValue;
        mMaxValue = maxValue;
        this.isMinute = isMinute;
    }

    /**
     * 数字后面的文字，如 "时"
     */
    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * 文字大小，单位 sp
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    @Override
    public View getItem(int index, View reuse, ViewGroup mContainer) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = mMinValue + index;
        if (isMinute) {
            value = value * 15;
        }
        TextView text = getTextView(reuse);
        text.setText(String.format(Locale.US, "%02d", value) + mLabel);
        return text;
    }

    @Override
    public int getItemsCount() {
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public View getEmptyItem(View reuse, ViewGroup container) {
        TextView text = getTextView(reuse);
        text.setText("");
        return text;
    }

    // The range never changes, so there is nothing to tell the observers.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Every item, empty ones too, is a one-line centred TextView of the same height.
     */
    private TextView getTextView(View reuse) {
        TextView text = reuse instanceof TextView ? (TextView) reuse : new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        text.setLines(1);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                mContext.getResources().getDisplayMetrics());
        text.setPadding(0, padding, 0, padding);
        return text;
    }
}
