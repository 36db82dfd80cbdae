/*
 * Connects a WithdrawActivity to its layout. bind looks up each required view by id and casts it
 * into the matching activity field. Clicks on the right toolbar text, the left menu and the
 * withdraw button go through a debounced listener to the activity's click method. The returned
 * unbinder remembers those three clicked views, so unbind can detach their listeners and null
 * every field that bind filled.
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
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.ColorTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.edit_account = finder.castView(finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'"), R.id.edit_account, "field 'edit_account'");
    target.edit_name = finder.castView(finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'"), R.id.edit_name, "field 'edit_name'");
    target.edit_withdraw_account = finder.castView(finder.findRequiredView(source, R.id.edit_withdraw_account, "field 'edit_withdraw_account'"), R.id.edit_withdraw_account, "field 'edit_withdraw_account'");
    target.imageview_icon_pay = finder.castView(finder.findRequiredView(source, R.id.imageview_icon_pay, "field 'imageview_icon_pay'"), R.id.imageview_icon_pay, "field 'imageview_icon_pay'");
    target.text_income = finder.castView(finder.findRequiredView(source, R.id.text_income, "field 'text_income'"), R.id.text_income, "field 'text_income'");
    // This view is both stored in a field and clicked, so it is looked up once and the same
    // reference is cast, recorded and given a listener.
    view = finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right' and method 'click'");
    target.toolbar_text_right = finder.castView(view, R.id.toolbar_text_right, "field 'toolbar_text_right'");
    unbinder.toolbarTextRightView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.text_service_charge = finder.castView(finder.findRequiredView(source, R.id.text_service_charge, "field 'text_service_charge'"), R.id.text_service_charge, "field 'text_service_charge'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left and button_withdraw have no field in the activity; only the unbinder keeps them,
    // so their listeners can be removed later.
    unbinder.menuLeftView = view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.buttonWithdrawView = view = finder.findRequiredView(source, R.id.button_withdraw, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder of their own type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View toolbarTextRightView;

    View menuLeftView;

    View buttonWithdrawView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null after the first one
      // finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edit_account = null;
      target.edit_name = null;
      target.edit_withdraw_account = null;
      target.imageview_icon_pay = null;
      target.text_income = null;
      // Listeners are removed through the saved views, because two of the clicked views have no
      // activity field to reach them by.
      toolbarTextRightView.setOnClickListener(null);
      target.toolbar_text_right = null;
      target.text_service_charge = null;
      target.smoothRefreshLayout = null;
      menuLeftView.setOnClickListener(null);
      buttonWithdrawView.setOnClickListener(null);
    }
  }
}
