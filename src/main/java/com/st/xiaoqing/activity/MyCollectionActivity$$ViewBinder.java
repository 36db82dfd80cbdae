/*
 * Binds MyCollectionActivity's layout views into its fields and sends clicks on three views to its
 * click method, looking each view up by id through ButterKnife's Finder. bind returns an
 * InnerUnbinder that keeps the three clickable views, so unbind can detach their listeners and
 * null the activity's fields. An InnerUnbinder works once: a second unbind throws
 * IllegalStateException.
 */
package com.st.xiaoqing.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when source has no view with this id. castView then casts the view to
    // the field's declared type, and the string names the field in any error message.
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
    target.mList = finder.castView(finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right' and method 'click'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    unbinder.viewToolbarTextRight = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_delete, "field 'linearlayout_delete' and method 'click'");
    target.linearlayout_delete = finder.castView(view, R.id.linearlayout_delete, "field 'linearlayout_delete'");
    unbinder.viewLinearlayoutDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left is bound only for its click, with no activity field, so the unbinder's reference
    // is the only way to detach its listener later.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.viewMenuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCollectionActivity> implements Unbinder {
    private T target;

    View viewToolbarTextRight;

    View viewLinearlayoutDelete;

    View viewMenuLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns any repeat call into an
      // exception instead of a second teardown.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored during bind rather than through the activity
     * fields, because menu_left has no field and the other fields are nulled here.
     */
    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
      viewToolbarTextRight.setOnClickListener(null);
      target.toolbar_text_right = null;
      viewLinearlayoutDelete.setOnClickListener(null);
      target.linearlayout_delete = null;
      target.smoothRefreshLayout = null;
      viewMenuLeft.setOnClickListener(null);
    }
  }
}
