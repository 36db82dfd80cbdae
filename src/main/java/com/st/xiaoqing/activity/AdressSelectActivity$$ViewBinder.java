/*
 * Wires the address-selection screen's views into an AdressSelectActivity instance and later
 * removes that wiring. bind looks up each view by id in the given source. It stores single views
 * and three nine-entry lists straight into the activity's fields. It also attaches click listeners
 * to the menu button and the nine district rows, and every listener forwards to the activity's one
 * onClick method. The clicked views are kept in an InnerUnbinder, created first, because the
 * activity has no fields for them; the returned unbinder later clears the activity fields and
 * detaches those listeners, and it can do so only once.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;
import com.st.xiaoqing.viewpager.UnswipableViewPager;

public class AdressSelectActivity$$ViewBinder<T extends com.st.xiaoqing.activity.AdressSelectActivity>
    implements ViewBinder<T> {
  /**
   * When an id is missing, findRequiredView throws with the field or method named in its
   * description string, and castView throws when the view is not of the field's type. A layout
   * lacking any of these ids therefore stops binding part way instead of leaving a null field.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each click view can be recorded in it as
    // soon as its listener is set.
    AdressSelectActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mViewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.mViewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.text_fujin, "field 'text_fujin'");
    target.text_fujin = finder.castView(view, R.id.text_fujin, "field 'text_fujin'");
    view = finder.findRequiredView(source, R.id.text_luohu, "field 'text_luohu'");
    target.text_luohu = finder.castView(view, R.id.text_luohu, "field 'text_luohu'");
    view = finder.findRequiredView(source, R.id.text_futian, "field 'text_futian'");
    target.text_futian = finder.castView(view, R.id.text_futian, "field 'text_futian'");
    view = finder.findRequiredView(source, R.id.text_longhua, "field 'text_longhua'");
    target.text_longhua = finder.castView(view, R.id.text_longhua, "field 'text_longhua'");
    view = finder.findRequiredView(source, R.id.text_baoan, "field 'text_baoan'");
    target.text_baoan = finder.castView(view, R.id.text_baoan, "field 'text_baoan'");
    view = finder.findRequiredView(source, R.id.text_longgang, "field 'text_longgang'");
    target.text_longgang = finder.castView(view, R.id.text_longgang, "field 'text_longgang'");
    view = finder.findRequiredView(source, R.id.text_yantian, "field 'text_yantian'");
    target.text_yantian = finder.castView(view, R.id.text_yantian, "field 'text_yantian'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.smoothRefreshLayout = finder.castView(view, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left and the nine linearlayou_* rows all follow the same pattern: keep the view in the
    // unbinder, then install a DebouncingOnClickListener whose doClick hands the clicked view to
    // target.onClick, where the view's id selects the action.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.menuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_fujin, "method 'onClick'");
    unbinder.viewFujin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_luohu, "method 'onClick'");
    unbinder.viewLuohu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_futian, "method 'onClick'");
    unbinder.viewFutian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nanshan row gets a click listener even though, unlike most districts, no single text
    // field is bound for it; its label is reached only through mListTextView.
    view = finder.findRequiredView(source, R.id.linearlayou_nanshan, "method 'onClick'");
    unbinder.viewNanshan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_longhua, "method 'onClick'");
    unbinder.viewLonghua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_baoan, "method 'onClick'");
    unbinder.viewBaoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_longgang, "method 'onClick'");
    unbinder.viewLonggang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_yantian, "method 'onClick'");
    unbinder.viewYantian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayou_pingshan, "method 'onClick'");
    unbinder.viewPingshan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three lists are built in the same district order, fujin through pingshan, so index i in
    // each refers to the same row; setCurrentSelect in the activity depends on this when it walks
    // them together. These lookups repeat ids already found above, so they return the same view
    // objects, here cast to RelativeLayout.
    target.mRelativeLayout = Utils.listOf(
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_fujin, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_luohu, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_futian, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_nanshan, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_longhua, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_baoan, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_longgang, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_yantian, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.linearlayou_pingshan, "field 'mRelativeLayout'"));
    // text_nanshan and text_pingshan are looked up only here, so this list is the activity's only
    // way to reach those two labels.
    target.mListTextView = Utils.listOf(
        (TextView) finder.findRequiredView(source, R.id.text_fujin, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_luohu, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_futian, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_nanshan, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_longhua, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_baoan, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_longgang, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_yantian, "field 'mListTextView'"), 
        (TextView) finder.findRequiredView(source, R.id.text_pingshan, "field 'mListTextView'"));
    // The view_left_* views are bound only as this list and get no click handlers.
    target.mLeftView = Utils.listOf(
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_fujin, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_luohu, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_futian, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_nanshan, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_longhua, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_baoan, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_longgang, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_yantian, "field 'mLeftView'"), 
        (LinearLayout) finder.findRequiredView(source, R.id.view_left_pingshan, "field 'mLeftView'"));
    return unbinder;
  }

  /**
   * Overridable factory used by bind, so a subclass binder can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the ten clicked views so unbind can detach their listeners; bind fills
   * the package-private view fields after construction, not the constructor.
   */
  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.AdressSelectActivity> implements Unbinder {
    private T target;

    View menuLeft;

    View viewFujin;

    View viewLuohu;

    View viewFutian;

    View viewNanshan;

    View viewLonghua;

    View viewBaoan;

    View viewLonggang;

    View viewYantian;

    View viewPingshan;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the work, so a second call throws IllegalStateException instead of
     * touching the activity again; the final method keeps that guard, while the protected
     * unbind(T) does the clearing.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every activity field that bind set and removes the listeners from the stored views,
     * which drops the listeners' hold on the activity. It dereferences every stored view without a
     * null check, so it relies on bind having completed.
     */
    protected void unbind(T target) {
      target.mViewpager = null;
      target.text_fujin = null;
      target.text_luohu = null;
      target.text_futian = null;
      target.text_longhua = null;
      target.text_baoan = null;
      target.text_longgang = null;
      target.text_yantian = null;
      target.smoothRefreshLayout = null;
      menuLeft.setOnClickListener(null);
      viewFujin.setOnClickListener(null);
      viewLuohu.setOnClickListener(null);
      viewFutian.setOnClickListener(null);
      viewNanshan.setOnClickListener(null);
      viewLonghua.setOnClickListener(null);
      viewBaoan.setOnClickListener(null);
      viewLonggang.setOnClickListener(null);
      viewYantian.setOnClickListener(null);
      viewPingshan.setOnClickListener(null);
      target.mRelativeLayout = null;
      target.mListTextView = null;
      target.mLeftView = null;
    }
  }
}
