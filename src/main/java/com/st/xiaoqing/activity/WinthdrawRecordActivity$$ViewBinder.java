/*
 * Binds the record screen's SwipeRefreshLayout, RecyclerView and SmoothRefreshLayout to the
 * activity fields refresh, mList and smoothRefreshLayout. It also sends left menu clicks to the
 * activity's onClick through a debouncing listener. The returned InnerUnbinder keeps the activity
 * and the menu view, so a single later unbind can null the three fields and remove the listener; a
 * second unbind throws.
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

public class WinthdrawRecordActivity$$ViewBinder<T extends WinthdrawRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the layout lacks the id, so the record layout must contain all four
    // views.
    view = finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_activity_record, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'");
    target.mList = (RecyclerView) finder.castView(view, R.id.list_activity_record, "field 'mList'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    // Stored so unbind can later clear this view's click listener.
    unbinder.menuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WinthdrawRecordActivity> implements Unbinder {
    private T target;

    View menuLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
      // Nulling the fields stops the activity from holding on to views after unbinding.
      target.smoothRefreshLayout = null;

      menuLeft.setOnClickListener(null);
    }
  }
}
