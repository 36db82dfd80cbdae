/*
 * Binds the swipe-refresh container and the list of a LongHuaFragment by looking up their two IDs
 * in the source with findRequiredView, which fails if either is absent, and casting them into the
 * fragment's fields. bind creates the unbinder before the lookups and returns it; its unbind later
 * sets both fields back to null, and may run only once.
 */
package com.st.xiaoqing.fragement.adress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class LongHuaFragment$$ViewBinder<T extends LongHuaFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
        target.mList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LongHuaFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference is what makes a second unbind call hit the null check and
            // throw.
            target = null;
        }

        protected void unbind(T target) {
            target.refresh = null;
            target.mList = null;
        }
    }
}
