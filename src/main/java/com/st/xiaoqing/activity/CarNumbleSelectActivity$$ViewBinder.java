/*
 * Wires CarNumbleSelectActivity to its layout. bind finds the RecyclerView and SmoothRefreshLayout
 * by id and stores them in the activity's fields. It then puts click listeners on the menu_left
 * and linearlayout_add_car views, and both listeners forward to target.click. The returned
 * InnerUnbinder keeps the activity and both clickable views. unbind later uses them to null the
 * fields and remove the listeners.
 */
package com.st.xiaoqing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class CarNumbleSelectActivity$$ViewBinder<T extends CarNumbleSelectActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup passes a description of the field. The lookup helpers use it to name the
        // binding if the id is missing or the view has the wrong type.
        target.list_activity_record = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.list_activity_record, "field 'list_activity_record'"), R.id.list_activity_record, "field 'list_activity_record'");
        target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
        // The clickable view is kept on the unbinder, not the activity, because the activity has
        // no field for it and unbind still needs it to clear the listener.
        unbinder.viewMenuLeft = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
        // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive right after one
        // it has just handled.
        unbinder.viewMenuLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        unbinder.viewLinearlayoutAddCar = finder.findRequiredView(source, R.id.linearlayout_add_car, "method 'click'");
        unbinder.viewLinearlayoutAddCar.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is a factory that a binder subclass can override to return its own InnerUnbinder
     * subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CarNumbleSelectActivity> implements Unbinder {
        private T target;

        View viewMenuLeft;
        View viewLinearlayoutAddCar;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is set to null after the first unbind, so a second call fails here instead of
            // clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are set to null so the views no longer hold the activity through the anonymous
         * listener classes.
         */
        protected void unbind(T target) {
            target.list_activity_record = null;
            target.smoothRefreshLayout = null;

            viewMenuLeft.setOnClickListener(null);
            viewLinearlayoutAddCar.setOnClickListener(null);
        }
    }
}
