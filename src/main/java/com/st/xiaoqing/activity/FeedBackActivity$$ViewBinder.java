/*
 * Wires FeedBackActivity to its layout. bind finds the ClearEditText and SmoothRefreshLayout by id
 * and puts them in the activity's fields. It also puts click listeners on menu_left and
 * btn_submit, and both call target.onClick. The InnerUnbinder it returns holds the activity and
 * both clickable views. unbind can run only once: afterwards target is null and a second call
 * throws IllegalStateException.
 */
package com.st.xiaoqing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ClearEditText;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.etContent = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
        // The clickable views are stored on the unbinder because the activity has no fields for
        // them, yet unbind must reach them to remove the listeners.
        unbinder.viewMenuLeft = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
        unbinder.viewMenuLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        unbinder.viewBtnSubmit = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // Because the listener is debounced, a quick double tap on submit triggers onClick just
        // once.
        unbinder.viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
        private T target;

        View viewMenuLeft;
        View viewBtnSubmit;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This nulls the activity's view fields and detaches both listeners, so the views no
         * longer reference the activity.
         */
        protected void unbind(T target) {
            target.etContent = null;
            target.smoothRefreshLayout = null;

            viewMenuLeft.setOnClickListener(null);
            viewBtnSubmit.setOnClickListener(null);
        }
    }
}
