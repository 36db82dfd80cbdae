/*
 * Connects ReserveParkActivity's annotated fields and its click method to the views of the source
 * layout. bind looks up each view by id, casts it to the field's type and assigns it. Four of
 * those views also get a debounced click listener, and every listener forwards to the single
 * target.click. Those four views are kept in an InnerUnbinder, so that unbind can later remove
 * their listeners and null every field that bind set.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.myutil.ColorTextView;
import com.st.xiaoqing.myutil.MyTextView;

/**
 * The generic bound lets one binder serve ReserveParkActivity or any subclass, and both directions
 * write the activity's package-visible fields directly.
 */
public class ReserveParkActivity$$ViewBinder<T extends ReserveParkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an IllegalStateException that quotes the description string when the
    // id is not in source, and castView throws when the view has another type. A layout that lacks
    // one of these ids therefore fails at bind time, not later through a null field.
    target.toolbar_text_right = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_text_right, "field 'toolbar_text_right'"), R.id.toolbar_text_right, "field 'toolbar_text_right'");
    target.text_park_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_park_name, "field 'text_park_name'"), R.id.text_park_name, "field 'text_park_name'");
    target.text_park_addr = (MyTextView) finder.castView(finder.findRequiredView(source, R.id.text_park_addr, "field 'text_park_addr'"), R.id.text_park_addr, "field 'text_park_addr'");
    target.text_end_time = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_end_time, "field 'text_end_time'"), R.id.text_end_time, "field 'text_end_time'");
    target.car_park_price = (ColorTextView) finder.castView(finder.findRequiredView(source, R.id.car_park_price, "field 'car_park_price'"), R.id.car_park_price, "field 'car_park_price'");
    target.text_car_no = (TextView) finder.castView(finder.findRequiredView(source, R.id.text_car_no, "field 'text_car_no'"), R.id.text_car_no, "field 'text_car_no'");
    // One local is reused for each clickable view, so the same view can be cast into its field and
    // also remembered for listener removal.
    View view;
    view = finder.findRequiredView(source, R.id.cardview_myself_car_no, "field 'cardview_myself_car_no' and method 'click'");
    target.cardview_myself_car_no = (LinearLayout) finder.castView(view, R.id.cardview_myself_car_no, "field 'cardview_myself_car_no'");
    // The unbinder keeps this view so unbind can detach the listener; the anonymous listener
    // captures target and would otherwise keep it reachable from the view.
    unbinder.cardviewMyselfCarNo = view;
    // Every listener forwards to target.click, which branches on the view id.
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.text_title_first = (ColorTextView) finder.castView(finder.findRequiredView(source, R.id.text_title_first, "field 'text_title_first'"), R.id.text_title_first, "field 'text_title_first'");
    target.text_title_second = (MyTextView) finder.castView(finder.findRequiredView(source, R.id.text_title_second, "field 'text_title_second'"), R.id.text_title_second, "field 'text_title_second'");
    target.text_title_third = (ColorTextView) finder.castView(finder.findRequiredView(source, R.id.text_title_third, "field 'text_title_third'"), R.id.text_title_third, "field 'text_title_third'");
    view = finder.findRequiredView(source, R.id.button_rent, "field 'button_rent' and method 'click'");
    target.button_rent = (Button) finder.castView(view, R.id.button_rent, "field 'button_rent'");
    unbinder.buttonRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.smoothRefreshLayout = (SmoothRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left and image_navi have no field in the activity, so only the listener is bound and
    // the view is held only by the unbinder.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.menuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_navi, "method 'click'");
    unbinder.imageNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target together with the four views that received listeners; a null target means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends ReserveParkActivity> implements Unbinder {
    private T target;

    View menuLeft;

    View cardviewMyselfCarNo;

    View imageNavi;

    View buttonRent;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned and removes the four listeners, in the same order as
     * bind.
     */
    protected void unbind(T target) {
      target.toolbar_text_right = null;
      target.text_park_name = null;
      target.text_park_addr = null;
      target.text_end_time = null;
      target.car_park_price = null;
      target.text_car_no = null;
      cardviewMyselfCarNo.setOnClickListener(null);
      target.cardview_myself_car_no = null;
      target.text_title_first = null;
      target.text_title_second = null;
      target.text_title_third = null;
      buttonRent.setOnClickListener(null);
      target.button_rent = null;
      target.smoothRefreshLayout = null;
      menuLeft.setOnClickListener(null);
      imageNavi.setOnClickListener(null);
    }
  }
}
