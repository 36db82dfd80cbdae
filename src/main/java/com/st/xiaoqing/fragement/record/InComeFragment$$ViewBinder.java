/*
 * Binds three views of the income layout into the fragment's fields: the swipe-refresh container,
 * the record list and a SmoothRefreshLayout. It returns an unbinder that clears all three. Each
 * lookup fails at bind time if its id is missing from source or if the view found has another
 * type.
 */
package com.st.xiaoqing.fragement.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class InComeFragment$$ViewBinder<T extends InComeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
        target.mList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
        target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends InComeFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is cleared after the first run, so each unbinder can release its fields once;
            // a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.refresh = null;
            target.mList = null;
            // All three fields are set back to null so the fragment no longer refers to the views
            // that were bound.
            target.smoothRefreshLayout = null;
        }
    }
}
