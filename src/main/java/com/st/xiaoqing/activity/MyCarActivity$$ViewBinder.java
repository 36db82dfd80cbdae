/*
 * Connects MyCarActivity's annotated fields and its click handler to the views of the inflated
 * layout, and undoes that link later. bind looks up each required view by id, stores five in
 * fields of the activity and routes clicks on four of them to target.click. It keeps the four
 * clickable views in the returned InnerUnbinder, which alone can later detach their listeners and
 * clear the activity's fields. bind must run once after the layout exists, and unbind at most once
 * afterwards.
 */
package com.st.xiaoqing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail at
   * once; the quoted description names the field or method that needed the view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh_activity_record, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'");
    target.mList = finder.castView(view, R.id.list_activity_record, "field 'mList'");
    // This view is both stored in a field and given a click listener, so it is cast for the field
    // and also kept on the unbinder.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right' and method 'click'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    unbinder.toolbarTextRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; every clickable view forwards to
    // the same target.click, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_delete, "field 'linearlayout_delete' and method 'click'");
    target.linearlayout_delete = finder.castView(view, R.id.linearlayout_delete, "field 'linearlayout_delete'");
    unbinder.linearlayoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left and linearlayout_add_car only need click handling, so they are kept on the
    // unbinder but never stored in a field of the activity.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_add_car, "method 'click'");
    unbinder.linearlayoutAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass can supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind and the four clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends MyCarActivity> implements Unbinder {
    private T target;

    View toolbarTextRightView;

    View linearlayoutDeleteView;

    View menuLeftView;

    View linearlayoutAddCarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener before dropping the matching field, so no view keeps a reference
     * back to the activity.
     */
    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
      toolbarTextRightView.setOnClickListener(null);
      target.toolbar_text_right = null;
      linearlayoutDeleteView.setOnClickListener(null);
      target.linearlayout_delete = null;
      target.smoothRefreshLayout = null;
      menuLeftView.setOnClickListener(null);
      linearlayoutAddCarView.setOnClickListener(null);
    }
  }
}
