/*
 * Looks up the fragment's views by resource id, casts them and assigns them to its fields, then
 * wires two layout views to the fragment's onClick through debouncing click listeners. bind
 * returns an InnerUnbinder that keeps those two click views, so that unbind can later null the
 * fragment's view fields and detach both listeners. unbind works once; a second call throws.
 */
package com.st.xiaoqing.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class IssueShareFragment$$ViewBinder<T extends IssueShareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that it can hold the click views found further
    // down.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.menu_left = finder.castView((View) finder.findRequiredView(source, R.id.menu_left, "field 'menu_left'"), R.id.menu_left, "field 'menu_left'");
    target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
    target.mList = finder.castView((View) finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
    target.image_top = finder.castView((View) finder.findRequiredView(source, R.id.image_top, "field 'image_top'"), R.id.image_top, "field 'image_top'");
    target.smoothRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // The click views are kept in the unbinder rather than on the fragment, because only unbind
    // needs them again, to remove the listeners.
    unbinder.parkJoinView = (View) finder.findRequiredView(source, R.id.linearlayout_park_join, "method 'onClick'");
    ((View) unbinder.parkJoinView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.shareParkView = (View) finder.findRequiredView(source, R.id.linearlayout_share_park, "method 'onClick'");
    ((View) unbinder.shareParkView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass with extra
   * clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IssueShareFragment> implements Unbinder {
    private T target;

    View parkJoinView;

    View shareParkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the five view fields and removes both listeners, so neither the fragment nor the
     * listeners keep the released views.
     */
    protected void unbind(T target) {
      target.menu_left = null;
      target.refresh = null;
      target.mList = null;
      target.image_top = null;
      target.smoothRefreshLayout = null;

      ((View) parkJoinView).setOnClickListener(null);
      ((View) shareParkView).setOnClickListener(null);
    }
  }
}
