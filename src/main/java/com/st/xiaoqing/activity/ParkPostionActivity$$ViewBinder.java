/*
 * Binds ParkPostionActivity through ButterKnife: bind assigns edit_name and the refresh layout
 * from the source and routes clicks on the back and submit views to the activity's click method
 * through debounced listeners. The returned InnerUnbinder keeps the two click views, since the
 * activity holds no field for them. On unbind it nulls the two fields and removes both listeners,
 * and a second unbind throws.
 */
package com.st.xiaoqing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class ParkPostionActivity$$ViewBinder<T extends ParkPostionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edit_name = finder.castView(finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'"), R.id.edit_name, "field 'edit_name'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A missing btn_submit id makes findRequiredView fail, with the method name 'click' in the
    // error.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'click'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.ParkPostionActivity> implements Unbinder {
    private T target;

    View menuLeftView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it records whether the bindings are still
      // live.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both click views come from this unbinder because the target never stored them.
     */
    protected void unbind(final T target) {
      target.edit_name = null;
      target.smoothRefreshLayout = null;

      menuLeftView.setOnClickListener(null);
      btnSubmitView.setOnClickListener(null);
    }
  }
}
