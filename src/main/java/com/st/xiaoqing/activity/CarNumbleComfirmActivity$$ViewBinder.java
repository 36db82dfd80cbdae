/*
 * Connects CarNumbleComfirmActivity to its layout. bind looks up six required views by id and
 * casts them into the activity's fields. It also attaches debounced click listeners to three more
 * views, and all three forward to target.click. The returned InnerUnbinder keeps those three views
 * so it can detach their listeners after it nulls the fields. unbind works once; a second call
 * throws because the first call drops the target reference.
 */
package com.st.xiaoqing.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.ParabolaAnimation.BazierAnimView;
import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class CarNumbleComfirmActivity$$ViewBinder<T extends com.st.xiaoqing.activity.CarNumbleComfirmActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that the click views found below can be stored on it for
    // later detaching.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id instead of returning null, and the string names the
    // field in that error. castView then checks the view's type.
    target.list_activity_record = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.list_activity_record, "field 'list_activity_record'"), R.id.list_activity_record, "field 'list_activity_record'");
    target.bezier_anim = (BazierAnimView) finder.castView(finder.findRequiredView(source, R.id.bezier_anim, "field 'bezier_anim'"), R.id.bezier_anim, "field 'bezier_anim'");
    target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.nest_scrollview = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.nest_scrollview, "field 'nest_scrollview'"), R.id.nest_scrollview, "field 'nest_scrollview'");
    target.relativelayout_top = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.relativelayout_top, "field 'relativelayout_top'"), R.id.relativelayout_top, "field 'relativelayout_top'");
    target.linearlayout_top = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linearlayout_top, "field 'linearlayout_top'"), R.id.linearlayout_top, "field 'linearlayout_top'");
    unbinder.menuLeftView = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    // DebouncingOnClickListener suppresses repeat clicks that fire before it re-enables itself, so
    // a fast double tap calls click once.
    unbinder.menuLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.buttonCofirmView = finder.findRequiredView(source, R.id.button_cofirm, "method 'click'");
    unbinder.buttonCofirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.linearlayoutAddCarView = finder.findRequiredView(source, R.id.linearlayout_add_car, "method 'click'");
    unbinder.linearlayoutAddCarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.CarNumbleComfirmActivity> implements Unbinder {
    private T target;

    View menuLeftView;

    View buttonCofirmView;

    View linearlayoutAddCarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the six view fields, then removes the three click listeners, which would otherwise
     * still capture target.
     */
    protected void unbind(T target) {
      target.list_activity_record = null;
      target.bezier_anim = null;
      target.smoothRefreshLayout = null;
      target.nest_scrollview = null;
      target.relativelayout_top = null;
      target.linearlayout_top = null;

      menuLeftView.setOnClickListener(null);

      buttonCofirmView.setOnClickListener(null);

      linearlayoutAddCarView.setOnClickListener(null);
    }
  }
}
