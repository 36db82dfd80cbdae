/*
 * Wraps BaseActivity with a SwipeBackActivityHelper created in onCreate and finished in
 * onPostCreate. Gesture control and view lookup go through that helper's SwipeBackLayout, so they
 * work only after onCreate has run.
 */
package com.st.xiaoqing.base;

import android.os.Bundle;
import android.view.View;

import com.st.xiaoqing.swipebackactivity.SwipeBackLayout;
import com.st.xiaoqing.swipebackactivity.app.SwipeBackActivityBase;
import com.st.xiaoqing.swipebackactivity.app.SwipeBackActivityHelper;

/**
 * BaseActivity that the user can close by swiping right from the left edge. The screens keep the
 * BaseActivity contract (initLayoutResID, initData, initView, closeCurrentActivity).
 */
public abstract class SwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so until then mHelper is null.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's setup runs here, after the activity's own onCreate.
        mHelper.onPostCreate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // A view not found in the content falls back to the helper's lookup; the null check covers
        // calls made before mHelper is assigned, such as from super.onCreate.
        T v = super.findViewById(id);
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Throws NullPointerException if called before onCreate has created the helper.
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 右滑关闭：内容已滑出屏幕、界面关闭之前调用。需要回传结果的界面重写它（先 setResult 再关闭）。
     */
    public void dothingBeforeFinish() {
    }
}
