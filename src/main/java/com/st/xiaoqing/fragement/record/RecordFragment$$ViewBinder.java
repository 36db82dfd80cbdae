/*
 * Looks up three required views by id inside the given source and casts each into a RecordFragment
 * field, then returns an unbinder that later sets those same fields back to null. bind has to run
 * before the unbinder is used, and the unbinder keeps the target only until its first unbind.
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

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {

    /**
     * Each lookup passes a field description, so the Finder can name the field when a required
     * view is absent or has the wrong type. The three lookups do not depend on one another.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_activity_record, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'");
        target.mList = (RecyclerView) finder.castView(view, R.id.list_activity_record, "field 'mList'");
        view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
        target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
        return unbinder;
    }

    /**
     * This is protected, so a subclass can return its own unbinder that also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RecordFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is set to null after the first unbind, so a second call throws here. The
            // fields are cleared before the reference is dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.refresh = null;
            target.mList = null;
            target.smoothRefreshLayout = null;
        }
    }
}
