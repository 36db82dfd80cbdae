/*
 * Wires H5BindActivity's views and click handler from the inflated layout and returns an Unbinder
 * that undoes this. bind looks up three required views by id, casts them into the activity's
 * fields, and sends clicks on the menu_left view through a DebouncingOnClickListener to
 * target.onClick. The InnerUnbinder keeps that view so that unbind can later null the fields and
 * clear its listener. unbind may be called only once.
 */
package com.st.xiaoqing.h5;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class H5BindActivity$$ViewBinder<T extends H5BindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field in the error raised when the view is missing from the
    // layout or has another type.
    target.fullWebView = (BridgeWebView) finder.castView(finder.findRequiredView(source, R.id.fullWebView, "field 'fullWebView'"), R.id.fullWebView, "field 'fullWebView'");
    target.progressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
    target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    // Kept on the unbinder so that unbind can remove the click listener without looking the view
    // up again.
    unbinder.menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends H5BindActivity> implements Unbinder {
    private T target;

    View menuLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call is rejected here rather than
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fullWebView = null;
      target.progressBar = null;
      target.smoothRefreshLayout = null;

      menuLeftView.setOnClickListener(null);
    }
  }
}
