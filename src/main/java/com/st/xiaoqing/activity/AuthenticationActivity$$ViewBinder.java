/*
 * Binds AuthenticationActivity's views and click handling through ButterKnife. bind looks up each
 * required view in source and casts it into the matching target field. For clickable views it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. Every view given a
 * listener is stored in the InnerUnbinder that bind returns, so unbind can later detach those
 * listeners and null the target's fields. bind must run before the activity touches any of these
 * fields, and the returned unbinder can be used once, because a second unbind throws.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ClearEditText;

/**
 * T keeps the concrete activity type, so the package-private fields can be assigned without casts;
 * subclasses of AuthenticationActivity are accepted too.
 */
public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view found below can be recorded in it as soon as it is
    // bound; createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // ButterKnife's findRequiredView throws when the id is absent from source, so a layout lacking
    // this view stops binding here; the quoted text names the field in that failure message.
    target.edit_plot = finder.castView(finder.findRequiredView(source, R.id.edit_plot, "field 'edit_plot'"), R.id.edit_plot, "field 'edit_plot'");
    // Reused for every view that also gets a click listener, so the same reference is assigned to
    // the field, saved in the unbinder and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.numble_floor, "field 'numble_floor' and method 'onClick'");
    target.numble_floor = finder.castView(view, R.id.numble_floor, "field 'numble_floor'");
    // Saved so unbind can clear this listener later; the same three steps repeat for each
    // clickable view below.
    unbinder.view2131755225 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on the main thread, so a double tap reaches onClick once; the clicked view is
    // passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name' and method 'onClick'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    unbinder.view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_park_first, "field 'image_park_first' and method 'onClick'");
    target.image_park_first = finder.castView(view, R.id.image_park_first, "field 'image_park_first'");
    unbinder.view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_park_second, "field 'image_park_second' and method 'onClick'");
    target.image_park_second = finder.castView(view, R.id.image_park_second, "field 'image_park_second'");
    unbinder.view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_park_three, "field 'image_park_three' and method 'onClick'");
    target.image_park_three = finder.castView(view, R.id.image_park_three, "field 'image_park_three'");
    unbinder.view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_authen_first, "field 'image_authen_first' and method 'onClick'");
    target.image_authen_first = finder.castView(view, R.id.image_authen_first, "field 'image_authen_first'");
    unbinder.view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_authen_second, "field 'image_authen_second' and method 'onClick'");
    target.image_authen_second = finder.castView(view, R.id.image_authen_second, "field 'image_authen_second'");
    unbinder.view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_authen, "field 'image_authen' and method 'onClick'");
    target.image_authen = finder.castView(view, R.id.image_authen, "field 'image_authen'");
    unbinder.view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_numble, "field 'car_numble' and method 'onClick'");
    target.car_numble = finder.castView(view, R.id.car_numble, "field 'car_numble'");
    unbinder.view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.property_right, "field 'property_right' and method 'onClick'");
    target.property_right = finder.castView(view, R.id.property_right, "field 'property_right'");
    unbinder.view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five status icons and the refresh layout are fields only; with no listener attached,
    // nothing for them is kept in the unbinder.
    target.image_numble_second = finder.castView(finder.findRequiredView(source, R.id.image_numble_second, "field 'image_numble_second'"), R.id.image_numble_second, "field 'image_numble_second'");
    target.image_numble_third = finder.castView(finder.findRequiredView(source, R.id.image_numble_third, "field 'image_numble_third'"), R.id.image_numble_third, "field 'image_numble_third'");
    target.image_numble_forth = finder.castView(finder.findRequiredView(source, R.id.image_numble_forth, "field 'image_numble_forth'"), R.id.image_numble_forth, "field 'image_numble_forth'");
    target.image_numble_fifth = finder.castView(finder.findRequiredView(source, R.id.image_numble_fifth, "field 'image_numble_fifth'"), R.id.image_numble_fifth, "field 'image_numble_fifth'");
    target.image_numble_six = finder.castView(finder.findRequiredView(source, R.id.image_numble_six, "field 'image_numble_six'"), R.id.image_numble_six, "field 'image_numble_six'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left, button_submit and image_chechang are click targets only: the activity has no
    // field for them, so only the view reference for the listener is kept.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_submit, "method 'onClick'");
    unbinder.view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_chechang, "method 'onClick'");
    unbinder.view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener, which is all that is needed to undo
   * bind.
   */
  protected static class InnerUnbinder<T extends AuthenticationActivity> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is what makes a second unbind fail.
     */
    private T target;

    /**
     * One field per clickable view, filled by bind and read only by unbind(T); all are non-null
     * only after a bind that completed.
     */
    View view2131755225;

    View view2131755227;

    View view2131755234;

    View view2131755235;

    View view2131755236;

    View view2131755238;

    View view2131755239;

    View view2131755237;

    View view2131755229;

    View view2131755231;

    View view2131755285;

    View view2131755240;

    View view2131755233;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already cleared and lands here instead of touching views that
      // may be gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder object
      // outlives it.
      target = null;
    }

    /**
     * Mirrors bind: nulls each injected field and removes each click listener so no view calls
     * back into the activity afterwards. Each step is independent of the others, so the
     * interleaving carries no ordering rule.
     */
    protected void unbind(T target) {
      target.edit_plot = null;
      view2131755225.setOnClickListener(null);
      target.numble_floor = null;
      view2131755227.setOnClickListener(null);
      target.edit_name = null;
      view2131755234.setOnClickListener(null);
      target.image_park_first = null;
      view2131755235.setOnClickListener(null);
      target.image_park_second = null;
      view2131755236.setOnClickListener(null);
      target.image_park_three = null;
      view2131755238.setOnClickListener(null);
      target.image_authen_first = null;
      view2131755239.setOnClickListener(null);
      target.image_authen_second = null;
      view2131755237.setOnClickListener(null);
      target.image_authen = null;
      view2131755229.setOnClickListener(null);
      target.car_numble = null;
      view2131755231.setOnClickListener(null);
      target.property_right = null;
      target.image_numble_second = null;
      target.image_numble_third = null;
      target.image_numble_forth = null;
      target.image_numble_fifth = null;
      target.image_numble_six = null;
      target.smoothRefreshLayout = null;
      view2131755285.setOnClickListener(null);
      view2131755240.setOnClickListener(null);
      view2131755233.setOnClickListener(null);
    }
  }
}
