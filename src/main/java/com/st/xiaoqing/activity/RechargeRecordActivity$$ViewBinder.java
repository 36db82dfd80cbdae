/*
 * Connects a RechargeRecordActivity to its layout. bind finds three required views by id, casts
 * each to its field type and stores it on the activity, then wires the left menu view so a click
 * reaches the activity's click method. The returned InnerUnbinder holds the activity and that menu
 * view, so a later unbind can clear the fields and detach the listener. Each bind allows exactly
 * one unbind.
 */
package com.st.xiaoqing.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class RechargeRecordActivity$$ViewBinder<T extends com.st.xiaoqing.activity.RechargeRecordActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        com.st.xiaoqing.activity.RechargeRecordActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        // findRequiredView and castView put the quoted field name into their failure message when
        // the id is missing from source or the view has another type.
        target.refresh = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_activity_record, "field \'refresh\'"), R.id.refresh_activity_record, "field \'refresh\'");
        target.mList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.list_activity_record, "field \'mList\'"), R.id.list_activity_record, "field \'mList\'");
        target.smoothRefreshLayout = (SmoothRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.smoothRefreshLayout, "field \'smoothRefreshLayout\'"), R.id.smoothRefreshLayout, "field \'smoothRefreshLayout\'");
        View view;
        view = (View)finder.findRequiredView(source, R.id.menu_left, "method \'click\'");
        // No activity field holds the menu view, so the unbinder keeps it here; unbind needs it to
        // remove the listener.
        unbinder.view2131755285 = view;
        // DebouncingOnClickListener forwards through doClick and drops clicks that follow too
        // quickly after one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static  class InnerUnbinder<T extends com.st.xiaoqing.activity.RechargeRecordActivity> implements Unbinder {
        private T target;
        View view2131755285;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // touching released views.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                T target = this.target;
                this.unbind(target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.refresh = null;
            target.mList = null;
            target.smoothRefreshLayout = null;
            // The listener is removed through the stored reference because the activity has no
            // field for this view.
            this.view2131755285.setOnClickListener(null);
        }
    }
}
