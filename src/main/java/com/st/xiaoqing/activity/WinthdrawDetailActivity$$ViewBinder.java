/*
 * Binds the withdrawal detail screen's six TextViews and its SmoothRefreshLayout to the activity's
 * fields, and sends clicks on the left menu view to the activity's onClick. bind looks up each
 * view by id, casts it to the field's type and stores it. It then returns an InnerUnbinder that
 * holds the activity and the clickable view. A later unbind on that object clears every bound
 * field and detaches the click listener, so bind must run first and unbind may run only once.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class WinthdrawDetailActivity$$ViewBinder<T extends WinthdrawDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the click view can be recorded on it, which lets unbind
    // remove the listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so every id bound here must exist in the detail layout.
    view = finder.findRequiredView(source, R.id.text_account_all, "field 'text_account_all'");
    target.text_account_all = (TextView) finder.castView(view, R.id.text_account_all, "field 'text_account_all'");
    view = finder.findRequiredView(source, R.id.text_exchange_state, "field 'text_exchange_state'");
    target.text_exchange_state = (TextView) finder.castView(view, R.id.text_exchange_state, "field 'text_exchange_state'");
    view = finder.findRequiredView(source, R.id.text_account_service, "field 'text_account_service'");
    target.text_account_service = (TextView) finder.castView(view, R.id.text_account_service, "field 'text_account_service'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = (TextView) finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'text_phone'");
    target.text_phone = (TextView) finder.castView(view, R.id.text_phone, "field 'text_phone'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = (TextView) finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.menuLeft = view;
    // The debouncing listener filters rapid repeated clicks before passing the click on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WinthdrawDetailActivity> implements Unbinder {
    private T target;

    View menuLeft;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.text_account_all = null;
      target.text_exchange_state = null;
      target.text_account_service = null;
      target.text_name = null;
      target.text_phone = null;
      target.text_time = null;
      target.smoothRefreshLayout = null;

      // Removing the listener releases the anonymous listener, which still holds a reference to
      // the activity.
      menuLeft.setOnClickListener(null);
    }
  }
}
