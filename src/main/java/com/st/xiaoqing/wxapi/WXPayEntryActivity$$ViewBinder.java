/*
 * Wires the pay-result activity's text and image views into its fields and sends clicks on the
 * left menu view to its onClick, then returns an unbinder that undoes both. The unbinder keeps the
 * clicked view so it can later detach that listener.
 */
package com.st.xiaoqing.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookup: the last string names the member in the error raised when the view is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.tvWeixinPayResult, "field 'tvWeixinPayResult'");
    target.tvWeixinPayResult = finder.castView(view, R.id.tvWeixinPayResult, "field 'tvWeixinPayResult'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.view2131755285 = view;
    // The debouncing wrapper drops further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WXPayEntryActivity> implements Unbinder {
    private T target;

    View view2131755285;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first unbind, any second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvWeixinPayResult = null;
      target.imageView = null;

      view2131755285.setOnClickListener(null);
    }
  }
}
