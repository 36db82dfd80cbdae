/*
 * Binds the activity's three view fields and its click handler to views found in the given source,
 * and returns an unbinder that undoes the binding. bind looks up each required view by id, casts
 * it into the matching target field, and puts a debouncing listener on the menu_left view that
 * forwards clicks to target.click. That view is kept in the unbinder so unbind can detach the
 * listener after nulling the fields.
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

public class MessageReciveActivity$$ViewBinder<T extends MessageReciveActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field in the error raised when the id is absent from the
    // source.
    target.refresh = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
    target.list_activity_record = finder.castView(finder.<View>findRequiredView(source, R.id.list_activity_record, "field 'list_activity_record'"), R.id.list_activity_record, "field 'list_activity_record'");
    target.smoothRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    // Kept only so that unbind can remove this listener later; the activity has no field for this
    // view.
    unbinder.menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageReciveActivity> implements Unbinder {
    private T target;

    View menuLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once: target is nulled below, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.list_activity_record = null;
      target.smoothRefreshLayout = null;

      // Detaching the listener drops the anonymous listener's reference to the activity.
      menuLeftView.setOnClickListener(null);
    }
  }
}
