/*
 * Binds the invoice-application screen's three ClearEditText inputs and its ColorTextView heading
 * into a BillApplyActivity. Taps on the menu button and the apply button are routed to the
 * activity's onClick through debouncing listeners. Those two clicked views are kept in an
 * InnerUnbinder, so unbind can detach their listeners after nulling the four fields; a second
 * unbind throws.
 */
package com.st.xiaoqing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.myutil.ClearEditText;
import com.st.xiaoqing.myutil.ColorTextView;

public class BillApplyActivity$$ViewBinder<T extends com.st.xiaoqing.activity.BillApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BillApplyActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view of the wrong type, makes these lookups throw, so binding fails
    // rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.text_title_first, "field 'text_title_first'");
    target.text_title_first = finder.castView(view, R.id.text_title_first, "field 'text_title_first'");
    // Both buttons share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.menuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_apply, "method 'onClick'");
    unbinder.buttonApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the two clicked views because the activity holds no fields for them.
   */
  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.BillApplyActivity> implements Unbinder {
    private T target;

    View menuLeft;

    View buttonApply;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Dereferences both stored button views without null checks, so it relies on bind having
     * completed.
     */
    protected void unbind(T target) {
      target.edit_name = null;
      target.edit_phone = null;
      target.edit_address = null;
      target.text_title_first = null;
      menuLeft.setOnClickListener(null);
      buttonApply.setOnClickListener(null);
    }
  }
}
