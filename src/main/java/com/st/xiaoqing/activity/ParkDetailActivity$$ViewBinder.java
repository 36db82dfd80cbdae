/*
 * Binds ParkDetailActivity's views for Butter Knife. bind looks up each view by id in source,
 * casts it to its field's type and stores it on the target, and routes taps on the two clickable
 * views to target.click through DebouncingOnClickListener. The returned InnerUnbinder keeps those
 * two clickable views so that unbind can later remove their listeners and null every field bound
 * here. bind must run before any of these fields are used, and unbind may run only once for each
 * bind.
 */
package com.st.xiaoqing.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ColorTextView;

public class ParkDetailActivity$$ViewBinder<T extends ParkDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is looked up.
        ParkDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView throws, naming the field, when the id is absent from source, and
        // castView throws the same way when the view has another type, so a layout missing any of
        // these views fails to bind.
        target.image_background = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_background, "field \'image_background\'"), R.id.image_background, "field \'image_background\'");
        target.list_activity_record = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_activity_record, "field \'list_activity_record\'"), R.id.list_activity_record, "field \'list_activity_record\'");
        target.text_park_addr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_park_addr, "field \'text_park_addr\'"), R.id.text_park_addr, "field \'text_park_addr\'");
        target.text_park_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_park_name, "field \'text_park_name\'"), R.id.text_park_name, "field \'text_park_name\'");
        target.text_price = (ColorTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_price, "field \'text_price\'"), R.id.text_price, "field \'text_price\'");
        // The refresh field is filled from the refresh_activity_record id, so here the field name
        // and the layout id differ.
        target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_activity_record, "field \'refresh\'"), R.id.refresh_activity_record, "field \'refresh\'");
        target.linearlayout_top = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_top, "field \'linearlayout_top\'"), R.id.linearlayout_top, "field \'linearlayout_top\'");
        target.text_top_center = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_top_center, "field \'text_top_center\'"), R.id.text_top_center, "field \'text_top_center\'");
        target.relativelayout_bottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relativelayout_bottom, "field \'relativelayout_bottom\'"), R.id.relativelayout_bottom, "field \'relativelayout_bottom\'");
        target.nest_scrollview = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nest_scrollview, "field \'nest_scrollview\'"), R.id.nest_scrollview, "field \'nest_scrollview\'");
        target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smoothRefreshLayout, "field \'smoothRefreshLayout\'"), R.id.smoothRefreshLayout, "field \'smoothRefreshLayout\'");
        // One lookup serves both the field and the click listener, which is why the error
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.relativelayout_top, "field \'relativelayout_top\' and method \'click\'");
        target.relativelayout_top = (RelativeLayout) finder.castView(view, R.id.relativelayout_top, "field \'relativelayout_top\'");
        unbinder.relativelayoutTopView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then passes the view to target.click, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // menu_left has no field on the target. It is looked up only to attach the click listener,
        // and the unbinder keeps it so the listener can be removed.
        view = (View) finder.findRequiredView(source, R.id.menu_left, "method \'click\'");
        unbinder.menuLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass of this binder can return its own InnerUnbinder subtype.
     */
    protected ParkDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ParkDetailActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, along with the two views whose click listeners must be
     * cleared.
     */
    protected static class InnerUnbinder<T extends ParkDetailActivity> implements Unbinder {
        private T target;
        View relativelayoutTopView;
        View menuLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of touching
            // cleared views.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared before the target reference is dropped, so the
                // overridable hook still receives the activity.
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.image_background = null;
            target.list_activity_record = null;
            target.text_park_addr = null;
            target.text_park_name = null;
            target.text_price = null;
            target.refresh = null;
            target.linearlayout_top = null;
            target.text_top_center = null;
            target.relativelayout_bottom = null;
            target.nest_scrollview = null;
            target.smoothRefreshLayout = null;
            // Removing the listeners detaches the anonymous listeners, which hold the target, from
            // views that may outlive this binding.
            relativelayoutTopView.setOnClickListener(null);
            target.relativelayout_top = null;
            menuLeftView.setOnClickListener(null);
        }
    }
}
