/*
 * Connects MyEarningsActivity's views to its fields and its left menu button to its click method,
 * and later undoes that link. bind looks up three required views by id, casts each to its field's
 * type and stores it on the target. It keeps the menu view on an InnerUnbinder and attaches a
 * debouncing listener that forwards taps to target.click. Calling unbind on the returned object
 * clears the three fields and that listener, and a second call throws.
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

public class MyEarningsActivity$$ViewBinder<T extends com.st.xiaoqing.activity.MyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description is what findRequiredView reports if no view with this id exists in
    // the layout.
    target.refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
    target.mList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
    target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    unbinder.menuLeftView = (View) finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.menuLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass supply its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.MyEarningsActivity> implements Unbinder {
    private T target;

    /**
     * The menu view is held here rather than on the activity, so unbind can still reach it to
     * detach the listener.
     */
    View menuLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // A null target marks the bindings as cleared, which triggers the check above on any repeat
      // call.
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
      target.smoothRefreshLayout = null;

      menuLeftView.setOnClickListener(null);
    }
  }
}
