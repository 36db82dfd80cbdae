/*
 * Wires the two views of BaoAnFragment's layout into its refresh and mList fields and returns an
 * unbinder that sets both back to null. The fields hold their views only between bind and unbind,
 * and each bind's unbinder may be used once.
 */
package com.st.xiaoqing.fragement.adress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

/**
 * 描述：附近 -  宝安
 */

public class BaoAnFragment$$ViewBinder<T extends com.st.xiaoqing.fragement.adress.BaoAnFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is a required one, so a layout without refresh_activity_record or
    // list_activity_record fails here rather than leaving the field null.
    target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
    target.mList = finder.castView((View) finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.st.xiaoqing.fragement.adress.BaoAnFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh = null;
      target.mList = null;
    }
  }
}
