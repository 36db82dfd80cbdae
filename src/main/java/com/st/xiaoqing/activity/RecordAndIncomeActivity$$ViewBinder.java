/*
 * Connects a RecordAndIncomeActivity to its layout. bind stores the view pager and the two title
 * views on the activity. It gives those titles and the left menu view debounced click listeners,
 * and all three call the activity's single click method. The InnerUnbinder keeps each clicked view
 * so unbind can detach every listener and null the fields. A second unbind is refused with an
 * exception.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.viewpager.UnswipableViewPager;

public class RecordAndIncomeActivity$$ViewBinder<T extends com.st.xiaoqing.activity.RecordAndIncomeActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        com.st.xiaoqing.activity.RecordAndIncomeActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        target.mViewPager = (UnswipableViewPager)finder.castView((View)finder.findRequiredView(source, R.id.mViewPager, "field \'mViewPager\'"), R.id.mViewPager, "field \'mViewPager\'");
        // One lookup serves both the field and the click binding for each title, so the
        // description names both for the failure message.
        View view = (View)finder.findRequiredView(source, R.id.text_title_record, "field \'text_title_record\' and method \'click\'");
        target.text_title_record = (TextView)finder.castView(view, R.id.text_title_record, "field \'text_title_record\'");
        // The unbinder keeps its own reference so unbind can detach the listener without relying
        // on the activity field.
        unbinder.view2131755412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.text_title_income, "field \'text_title_income\' and method \'click\'");
        target.text_title_income = (TextView)finder.castView(view, R.id.text_title_income, "field \'text_title_income\'");
        unbinder.view2131755413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The menu view has no activity field, so the unbinder reference is its only handle.
        view = (View)finder.findRequiredView(source, R.id.menu_left, "method \'click\'");
        unbinder.view2131755285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.RecordAndIncomeActivity> implements Unbinder {
        private T target;
        View view2131755412;
        View view2131755413;
        View view2131755285;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target means this unbinder already ran, so a repeated call throws.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                T target = this.target;
                this.unbind(target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.mViewPager = null;
            // Listeners are detached through the unbinder's references, which stay valid when the
            // activity fields are nulled alongside them.
            this.view2131755412.setOnClickListener(null);
            target.text_title_record = null;
            this.view2131755413.setOnClickListener(null);
            target.text_title_income = null;
            this.view2131755285.setOnClickListener(null);
        }
    }
}
