/*
 * Wires MyParkShareActivity's views to its fields and its click handler. bind looks up the refresh
 * layout and the list by id and casts them into the target's refresh and mList fields. It then
 * routes clicks on the left menu and the add-share button to target.click. The returned
 * InnerUnbinder keeps both clickable views so unbind can later detach their listeners and null the
 * fields. findRequiredView throws if an id is absent from the source, so the layout must contain
 * all four views.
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

public class MyParkShareActivity$$ViewBinder<T extends MyParkShareActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it right after its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh_activity_record, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'");
    target.mList = finder.castView(view, R.id.list_activity_record, "field 'mList'");
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.view2131624216 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_add_share, "method 'click'");
    unbinder.view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyParkShareActivity> implements Unbinder {
    private T target;

    View view2131624216;

    View view2131624190;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding may run only once: a null target marks the bindings as cleared, so a second call
     * throws instead of touching stale views.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the view fields and removes both listeners, which hold the target, so these bindings
     * no longer keep the activity reachable.
     */
    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;

      view2131624216.setOnClickListener(null);
      view2131624190.setOnClickListener(null);
    }
  }
}
