/*
 * Connects MainActivity's bottom tab bar and pager to the views in its layout, and routes taps on
 * the four tab containers to target.click. bind looks up each view by id in source through finder,
 * casts it to the field's type and stores it on target. The four tappable containers are also kept
 * on an InnerUnbinder so their listeners can be removed later. The returned unbinder is meant for
 * one use: unbind detaches the listeners and nulls target's fields, and a second call throws.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.viewpager.UnswipableViewPager;

public class MainActivity$$ViewBinder<T extends com.st.xiaoqing.activity.MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // A missing view is reported using the description string rather than returned as null,
        // and castView then checks that the view has the field's type.
        target.mViewPager = (UnswipableViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.viewpager_home, "field 'viewpager_home' and method 'click'");
        target.viewpager_home = (LinearLayout) finder.castView(view, R.id.viewpager_home, "field 'viewpager_home'");
        // The view is kept on the unbinder so unbind can still detach its listener after target's
        // field has been cleared.
        unbinder.viewpagerHome = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
        // quick double tap switches the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.viewpager_myself, "field 'viewpager_myself' and method 'click'");
        target.viewpager_myself = (LinearLayout) finder.castView(view, R.id.viewpager_myself, "field 'viewpager_myself'");
        unbinder.viewpagerMyself = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The release and map containers have no field on target; only their listener is bound, so
        // the unbinder is the only holder of these two views.
        view = (View) finder.findRequiredView(source, R.id.viewpager_release, "method 'click'");
        unbinder.viewpagerRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.viewpager_map, "method 'click'");
        unbinder.viewpagerMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The list order home, release, map, myself fixes the index of each tab in MainActivity's
        // setImageAndTextColor and in its icon and color arrays.
        target.mImageList = Utils.listOf(
                (ImageView) finder.findRequiredView(source, R.id.image_home, "field 'mImageList'"), 
                (ImageView) finder.findRequiredView(source, R.id.image_release, "field 'mImageList'"), 
                (ImageView) finder.findRequiredView(source, R.id.image_map, "field 'mImageList'"), 
                (ImageView) finder.findRequiredView(source, R.id.image_myself, "field 'mImageList'"));
        target.mTextList = Utils.listOf(
                (TextView) finder.findRequiredView(source, R.id.text_home, "field 'mTextList'"), 
                (TextView) finder.findRequiredView(source, R.id.text_release, "field 'mTextList'"), 
                (TextView) finder.findRequiredView(source, R.id.text_map, "field 'mTextList'"), 
                (TextView) finder.findRequiredView(source, R.id.text_myself, "field 'mTextList'"));
        return unbinder;
    }
    /**
     * Protected so a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.MainActivity> implements Unbinder {
        /**
         * Stays non-null until unbind runs; null marks that the bindings are cleared.
         */
        private T target;
        View viewpagerHome;
        View viewpagerMyself;
        View viewpagerRelease;
        View viewpagerMap;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of touching a target whose bindings are already
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, not through target's fields, because
         * release and map have no field.
         */
        protected void unbind(T target) {
            target.mViewPager = null;
            viewpagerHome.setOnClickListener(null);
            target.viewpager_home = null;
            viewpagerMyself.setOnClickListener(null);
            target.viewpager_myself = null;
            viewpagerRelease.setOnClickListener(null);
            viewpagerMap.setOnClickListener(null);
            target.mImageList = null;
            target.mTextList = null;
        }
    }
}
