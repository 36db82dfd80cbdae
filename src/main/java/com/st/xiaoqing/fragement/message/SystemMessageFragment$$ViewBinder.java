/*
 * Copies the fragment's swipe-refresh container and message list out of the layout into its
 * refresh and mList fields, and returns an unbinder that later sets both fields back to null. bind
 * has to run before the fragment uses either field, and findRequiredView fails if an id is missing
 * from the layout. The unbinder can be used only once: a second unbind finds its target cleared
 * and throws.
 */
package com.st.xiaoqing.fragement.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SystemMessageFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh_activity_record, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'");
    target.mList = finder.castView(view, R.id.list_activity_record, "field 'mList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target is what makes a repeated unbind fail at the check above instead of
      // clearing the fields twice.
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
    }
  }
}
