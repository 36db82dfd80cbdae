/*
 * Assigns the two required views of SingleRouteCalculateActivity by id and returns an unbinder
 * that clears them. bind finds each view in the source, casts it and stores it in the target's
 * package-visible field. InnerUnbinder holds the target until unbind nulls both fields and then
 * drops its own reference.
 */
package com.st.xiaoqing.navigation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class SingleRouteCalculateActivity$$ViewBinder<T extends SingleRouteCalculateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSlideView = (SlideView) finder.castView((View) finder.findRequiredView(source, R.id.mSlideView, "field 'mSlideView'"), R.id.mSlideView, "field 'mSlideView'");
    target.ll_bottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SingleRouteCalculateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSlideView = null;
      target.ll_bottom = null;
    }
  }
}
