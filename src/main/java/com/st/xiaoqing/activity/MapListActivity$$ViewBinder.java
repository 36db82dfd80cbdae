/*
 * Binds the views and the click handler of MapListActivity for ButterKnife. bind looks up three
 * required views by id, casts them into the activity's fields, and puts a debouncing listener on
 * the left menu view that forwards clicks to click. It returns an InnerUnbinder that keeps the
 * target and that menu view, so that unbind can later null the fields and detach the listener.
 * unbind may run only once.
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

public class MapListActivity$$ViewBinder<T extends MapListActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when source has no view with
    // this id, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh_activity_record, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'");
    target.mList = finder.castView(view, R.id.list_activity_record, "field 'mList'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    // The menu view is stored on the unbinder because no field on the target holds it, and unbind
    // needs it to remove the listener.
    unbinder.menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that also clears their extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MapListActivity> implements Unbinder {
    private T target;

    View menuLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target acts as the bound flag: after the first unbind it is null, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
      target.smoothRefreshLayout = null;

      // Removing the listener drops the anonymous class that captures target, so the view no
      // longer points back at the activity.
      menuLeftView.setOnClickListener(null);
    }
  }
}
