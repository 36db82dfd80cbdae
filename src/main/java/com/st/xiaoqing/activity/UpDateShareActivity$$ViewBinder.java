/*
 * Connects UpDateShareActivity's annotated fields to the views in its layout and sends clicks on
 * four views to the activity's single onClick. bind looks up each view by id and keeps the
 * clickable ones on an InnerUnbinder. It attaches a debouncing listener to each of those views and
 * returns the unbinder. unbind undoes both the field assignments and the listeners and may be
 * called only once.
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

public class UpDateShareActivity$$ViewBinder<T extends com.st.xiaoqing.activity.UpDateShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is bound; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not
    // of the field's type; the quoted text only feeds those error messages, and the same pattern
    // repeats for every plain field below.
    target.edit_plot = finder.castView(finder.findRequiredView(source, R.id.edit_plot, "field 'edit_plot'"), R.id.edit_plot, "field 'edit_plot'");
    target.edit_name = finder.castView(finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'"), R.id.edit_name, "field 'edit_name'");
    target.text_start_date = finder.castView(finder.findRequiredView(source, R.id.text_start_date, "field 'text_start_date'"), R.id.text_start_date, "field 'text_start_date'");
    target.text_end_date = finder.castView(finder.findRequiredView(source, R.id.text_end_date, "field 'text_end_date'"), R.id.text_end_date, "field 'text_end_date'");
    target.text_start_time_hour = finder.castView(finder.findRequiredView(source, R.id.text_start_time_hour, "field 'text_start_time_hour'"), R.id.text_start_time_hour, "field 'text_start_time_hour'");
    target.text_start_time_min = finder.castView(finder.findRequiredView(source, R.id.text_start_time_min, "field 'text_start_time_min'"), R.id.text_start_time_min, "field 'text_start_time_min'");
    target.text_end_time_hour = finder.castView(finder.findRequiredView(source, R.id.text_end_time_hour, "field 'text_end_time_hour'"), R.id.text_end_time_hour, "field 'text_end_time_hour'");
    target.text_end_time_min = finder.castView(finder.findRequiredView(source, R.id.text_end_time_min, "field 'text_end_time_min'"), R.id.text_end_time_min, "field 'text_end_time_min'");
    View view;
    // button_submit is both a field and a click source, so one lookup serves both and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'onClick'");
    target.button_submit = finder.castView(view, R.id.button_submit, "field 'button_submit'");
    unbinder.buttonSubmitView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not reach onClick twice; every click goes to the same onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.rl_main = finder.castView(finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
    // menu_left and the two time rows are click-only: no field is set, and the view is kept only
    // on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.menuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_start_time, "method 'onClick'");
    unbinder.relativelayoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_end_time, "method 'onClick'");
    unbinder.relativelayoutEndTimeView = view;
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
   * Holds the target until unbind and the four views that got listeners, since three of them have
   * no field on the target to reach them through.
   */
  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.UpDateShareActivity> implements Unbinder {
    private T target;

    View buttonSubmitView;

    View menuLeftView;

    View relativelayoutStartTimeView;

    View relativelayoutEndTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so this check makes a second unbind throw instead of
      // clearing the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and removes each click listener so the views no longer call back
     * into the activity; a subclass may override this to clear extra bindings.
     */
    protected void unbind(T target) {
      target.edit_plot = null;
      target.edit_name = null;
      target.text_start_date = null;
      target.text_end_date = null;
      target.text_start_time_hour = null;
      target.text_start_time_min = null;
      target.text_end_time_hour = null;
      target.text_end_time_min = null;
      buttonSubmitView.setOnClickListener(null);
      target.button_submit = null;
      target.smoothRefreshLayout = null;
      target.rl_main = null;
      menuLeftView.setOnClickListener(null);
      relativelayoutStartTimeView.setOnClickListener(null);
      relativelayoutEndTimeView.setOnClickListener(null);
    }
  }
}
