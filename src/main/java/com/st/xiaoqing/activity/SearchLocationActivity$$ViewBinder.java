/*
 * Binds the search activity's views and click handlers. bind looks up each required view by id,
 * casts it into the matching field on the target, and gives the three clickable views debouncing
 * listeners that all forward to target.click. It returns an InnerUnbinder that keeps those
 * clickable views so their listeners can be detached later. That unbinder may be used only once.
 */
package com.st.xiaoqing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class SearchLocationActivity$$ViewBinder<T extends SearchLocationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mList = finder.castView(finder.findRequiredView(source, R.id.list_activity_record, "field 'mList'"), R.id.list_activity_record, "field 'mList'");
    target.edit_try_search = finder.castView(finder.findRequiredView(source, R.id.edit_try_search, "field 'edit_try_search'"), R.id.edit_try_search, "field 'edit_try_search'");
    View view;
    // A single lookup serves both the field and the click handler, and the message names both so
    // that a missing view reports every use.
    view = finder.findRequiredView(source, R.id.image_delete, "field 'image_delete' and method 'click'");
    target.image_delete = finder.castView(view, R.id.image_delete, "field 'image_delete'");
    unbinder.viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // menu_left and search_voice have no field on the target, so the unbinder's reference is the
    // only place these views are kept.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.viewMenuLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_voice, "method 'click'");
    unbinder.viewSearchVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchLocationActivity> implements Unbinder {
    private T target;

    View viewImageDelete;

    View viewMenuLeft;

    View viewSearchVoice;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because the first call sets target to null after
     * clearing the bindings.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the three click listeners, which capture target, and nulls every bound field, so the
     * views no longer hold the activity.
     */
    protected void unbind(T target) {
      target.mList = null;
      target.edit_try_search = null;
      viewImageDelete.setOnClickListener(null);
      target.image_delete = null;
      target.smoothRefreshLayout = null;
      viewMenuLeft.setOnClickListener(null);
      viewSearchVoice.setOnClickListener(null);
    }
  }
}
