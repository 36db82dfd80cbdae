/*
 * Binds the views of a PayDetailActivity layout to the activity's fields and wires its back
 * button, then clears them again on request. bind looks up each required view by resource id
 * through the Finder, casts it into the matching field on the target, attaches a click listener on
 * menu_left that forwards to target.onClick, and returns an InnerUnbinder. The unbinder holds the
 * target and the menu view. Calling unbind once nulls every bound field and detaches the listener;
 * a second call throws because the target reference is cleared after the first.
 */
package com.st.xiaoqing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the menu view found further down can be stored
    // on it for later listener removal.
    PayDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id; the
    // description string names the field in that error message.
    view = finder.findRequiredView(source, R.id.text_park_name, "field 'text_park_name'");
    target.text_park_name = finder.castView(view, R.id.text_park_name, "field 'text_park_name'");
    view = finder.findRequiredView(source, R.id.text_car_numble, "field 'text_car_numble'");
    target.text_car_numble = finder.castView(view, R.id.text_car_numble, "field 'text_car_numble'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'text_address'");
    target.text_address = finder.castView(view, R.id.text_address, "field 'text_address'");
    view = finder.findRequiredView(source, R.id.text_time_start, "field 'text_time_start'");
    target.text_time_start = finder.castView(view, R.id.text_time_start, "field 'text_time_start'");
    view = finder.findRequiredView(source, R.id.text_time_end, "field 'text_time_end'");
    target.text_time_end = finder.castView(view, R.id.text_time_end, "field 'text_time_end'");
    view = finder.findRequiredView(source, R.id.text_time_long, "field 'text_time_long'");
    target.text_time_long = finder.castView(view, R.id.text_time_long, "field 'text_time_long'");
    view = finder.findRequiredView(source, R.id.text_order_numble, "field 'text_order_numble'");
    target.text_order_numble = finder.castView(view, R.id.text_order_numble, "field 'text_order_numble'");
    view = finder.findRequiredView(source, R.id.text_account, "field 'text_account'");
    target.text_account = finder.castView(view, R.id.text_account, "field 'text_account'");
    view = finder.findRequiredView(source, R.id.text_space_numble, "field 'text_space_numble'");
    target.text_space_numble = finder.castView(view, R.id.text_space_numble, "field 'text_space_numble'");
    view = finder.findRequiredView(source, R.id.text_order_statu, "field 'text_order_statu'");
    target.text_order_statu = finder.castView(view, R.id.text_order_statu, "field 'text_order_statu'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'text_price'");
    target.text_price = finder.castView(view, R.id.text_price, "field 'text_price'");
    view = finder.findRequiredView(source, R.id.text_pay_before, "field 'text_pay_before'");
    target.text_pay_before = finder.castView(view, R.id.text_pay_before, "field 'text_pay_before'");
    view = finder.findRequiredView(source, R.id.text_pay_ing, "field 'text_pay_ing'");
    target.text_pay_ing = finder.castView(view, R.id.text_pay_ing, "field 'text_pay_ing'");
    view = finder.findRequiredView(source, R.id.text_pay_after, "field 'text_pay_after'");
    target.text_pay_after = finder.castView(view, R.id.text_pay_after, "field 'text_pay_after'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left is not stored on the activity, only on the unbinder, because it is needed solely
    // to attach and later remove the click handler.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.menuLeftView = view;
    // DebouncingOnClickListener ignores further clicks arriving in quick succession, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return its own InnerUnbinder that overrides unbind(T)
   * and clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayDetailActivity> implements Unbinder {
    private T target;

    View menuLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled right after the first unbind, so this guard turns any repeated call
      // into an IllegalStateException instead of a null dereference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having run first: menuLeftView is only assigned there, so calling this on an
     * unbinder that never went through bind would fail on the listener line.
     */
    protected void unbind(T target) {
      target.text_park_name = null;
      target.text_car_numble = null;
      target.text_address = null;
      target.text_time_start = null;
      target.text_time_end = null;
      target.text_time_long = null;
      target.text_order_numble = null;
      target.text_account = null;
      target.text_space_numble = null;
      target.text_order_statu = null;
      target.text_price = null;
      target.text_pay_before = null;
      target.text_pay_ing = null;
      target.text_pay_after = null;
      target.smoothRefreshLayout = null;

      menuLeftView.setOnClickListener(null);
    }
  }
}
