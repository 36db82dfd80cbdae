/*
 * Turns the array into centred one-line TextViews for a wheel, reusing the view the wheel passes
 * back when it is a TextView. An index outside the array yields null, and empty slots get the same
 * styling with no text so all rows match in height.
 */
package com.st.xiaoqing.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的数组适配器：第 index 项显示 items[index] 的文字。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context mContext;
    protected T[] mItems;
    /**
     * In sp; used unless setTextSize is called.
     */
    private int mTextSize = 20;

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    /**
     * 文字大小，单位 sp
     */
    public void setTextSize(int textSize) {
        // Applies only to views built or reused after this call; rows already on screen keep their
        // old size.
        mTextSize = textSize;
    }

    @Override
    public View getItem(int index, View reuse, ViewGroup mContainer) {
        // Out of range gives null, e.g. index -1 or index mItems.length.
        if (index < 0 || index >= mItems.length) {
            return null;
        }
        TextView text = getTextView(reuse);
        // String.valueOf renders a null element as the text "null".
        text.setText(String.valueOf(mItems[index]));
        return text;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public View getEmptyItem(View reuse, ViewGroup container) {
        TextView text = getTextView(reuse);
        text.setText("");
        return text;
    }

    // The array never changes, so there is nothing to tell the observers.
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
        // A reused view that is not a TextView is dropped and a new one created; either way it is
        // restyled below.
        TextView text = reuse instanceof TextView ? (TextView) reuse : new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        text.setLines(1);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        // 8 dp is converted to pixels with the screen density, e.g. 16 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                mContext.getResources().getDisplayMetrics());
        text.setPadding(0, padding, 0, padding);
        return text;
    }
}
