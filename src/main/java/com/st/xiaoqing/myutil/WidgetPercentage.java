package com.st.xiaoqing.myutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view as a share of the screen. A share is given as numerator and denominator; -1 for
 * either means "not given".
 */
public class WidgetPercentage {

    /**
     * Sets the view's height, in pixels, or in dp when isDp.
     */
    public static void setWidgetHeight(View view, int height, boolean isDp) {
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        mParams.height = isDp ? UI.dp2px(view.getContext(), height) : height;
        view.setLayoutParams(mParams);
    }

    /**
     * Sets the width to partNum/partDen of a row that is withNum/withDen of the screen width, e.g.
     * (9, 10, 1, 5) gives a fifth of nine tenths.
     */
    public static void getPerCentageWith(View view, int withNum, int withDen, int partNum, int partDen) {
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        mParams.width = ScreenUtils.getScreenWidth(view.getContext()) * withNum / withDen * partNum / partDen;
        view.setLayoutParams(mParams);
    }

    /**
     * Sets the width to withNum/withDen of the screen width less withDistance pixels, and the
     * height to hightNum/hightDen of the screen height less hightDistance pixels. A side whose
     * share is not given keeps its size.
     */
    public static void getPerCentageWithAndHihgt(View view, int withNum, int withDen, int hightNum, int hightDen,
                                                 int withDistance, int hightDistance) {
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        if (withNum > 0 && withDen > 0) {
            mParams.width = ScreenUtils.getScreenWidth(view.getContext()) * withNum / withDen - withDistance;
        }
        if (hightNum > 0 && hightDen > 0) {
            mParams.height = ScreenUtils.getScreenHeight(view.getContext()) * hightNum / hightDen - hightDistance;
        }
        view.setLayoutParams(mParams);
    }

    /**
     * Makes the view square. The side is a share of the screen width as in getPerCentageWith when
     * all four share values are given, otherwise value. A side of 0 (value is the width of a view
     * not laid out yet) waits for the layout and then sets the height to the laid-out width.
     */
    public static void getValueWithAndHihgtEquel(final View view, int withNum, int withDen, int partNum, int partDen, int value) {
        int mSide = value;
        if (withNum > 0 && withDen > 0 && partNum > 0 && partDen > 0) {
            mSide = ScreenUtils.getScreenWidth(view.getContext()) * withNum / withDen * partNum / partDen;
        }
        final ViewGroup.LayoutParams mParams = view.getLayoutParams();
        if (mSide > 0) {
            mParams.width = mSide;
            mParams.height = mSide;
            view.setLayoutParams(mParams);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getWidth() > 0) {
                        mParams.height = view.getWidth();
                        view.setLayoutParams(mParams);
                    }
                }
            });
        }
    }
}
