/*
 * Binds a PingShanFragment's swipe-refresh layout and RecyclerView from the source by id into its
 * refresh and mList fields, and hands back an unbinder for them. A missing id makes
 * findRequiredView fail during bind. The unbinder comes from createUnbinder, which subclasses can
 * override to clear extra bindings. unbind nulls both fields once; a repeat call throws
 * IllegalStateException.
 */
package com.st.xiaoqing.fragement.adress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class PingShanFragment$$ViewBinder <T extends PingShanFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> inner = createUnbinder(target);
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
        target.mList=finder.castView(finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");

        return inner;
    }


    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PingShanFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Clearing the target after the fields are nulled marks the bindings as released
                // for the check above.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.refresh = null;
            target.mList=null;
        }
    }
}
