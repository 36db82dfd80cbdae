/*
 * Wires the views of a GaoDeMapFragment layout into the fragment's fields and routes seven
 * clickable views to its single click method. bind looks up each view by its R.id_2 id, casts it
 * to the field's type and stores it on the target. For clickable views it also keeps the view in
 * an InnerUnbinder, so that unbind can later detach the listeners and null the same fields. bind
 * must run before the fragment touches any bound field, and unbind may run only once.
 */
package com.st.xiaoqing.fragement;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.st.xiaoqing.R;
import com.st.xiaoqing.myutil.ColorTextView;

public class GaoDeMapFragment$$ViewBinder<T extends GaoDeMapFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source, so a layout missing one of these ids stops binding at that view rather than leaving
    // a null field.
    view = finder.findRequiredView(source, R.id_2.map_view, "field 'map_view'");
    target.map_view = (MapView) finder.castView(view, R.id_2.map_view, "field 'map_view'");
    view = finder.findRequiredView(source, R.id_2.imageview_refresh, "field 'imageview_refresh' and method 'click'");
    target.imageview_refresh = (ImageView) finder.castView(view, R.id_2.imageview_refresh, "field 'imageview_refresh'");
    // The view is kept on the unbinder so unbind can remove this listener without going through
    // the fragment's field.
    viewBinding.refreshView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls click once. Every clickable view here forwards to the
    // same click method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id_2.card_view_bottom, "field 'card_view_bottom'");
    target.card_view_bottom = (CardView) finder.castView(view, R.id_2.card_view_bottom, "field 'card_view_bottom'");
    view = finder.findRequiredView(source, R.id_2.text_park_name, "field 'text_park_name'");
    target.text_park_name = (TextView) finder.castView(view, R.id_2.text_park_name, "field 'text_park_name'");
    view = finder.findRequiredView(source, R.id_2.text_describe, "field 'text_describe'");
    target.text_describe = (TextView) finder.castView(view, R.id_2.text_describe, "field 'text_describe'");
    view = finder.findRequiredView(source, R.id_2.text_park_distance, "field 'text_park_distance'");
    target.text_park_distance = (TextView) finder.castView(view, R.id_2.text_park_distance, "field 'text_park_distance'");
    view = finder.findRequiredView(source, R.id_2.car_park_address, "field 'car_park_address'");
    target.car_park_address = (TextView) finder.castView(view, R.id_2.car_park_address, "field 'car_park_address'");
    view = finder.findRequiredView(source, R.id_2.edit_try_search, "field 'edit_try_search' and method 'click'");
    target.edit_try_search = (EditText) finder.castView(view, R.id_2.edit_try_search, "field 'edit_try_search'");
    viewBinding.searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id_2.image_shoucang, "field 'image_shoucang'");
    target.image_shoucang = (ImageView) finder.castView(view, R.id_2.image_shoucang, "field 'image_shoucang'");
    view = finder.findRequiredView(source, R.id_2.text_shoucang, "field 'text_shoucang'");
    target.text_shoucang = (TextView) finder.castView(view, R.id_2.text_shoucang, "field 'text_shoucang'");
    view = finder.findRequiredView(source, R.id_2.linearlayout_collection, "field 'linearlayout_collection' and method 'click'");
    target.linearlayout_collection = (LinearLayout) finder.castView(view, R.id_2.linearlayout_collection, "field 'linearlayout_collection'");
    viewBinding.collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id_2.car_pard_amount, "field 'car_pard_amount'");
    target.car_pard_amount = (ColorTextView) finder.castView(view, R.id_2.car_pard_amount, "field 'car_pard_amount'");
    // list_button, search_text, yuyinsearch and linearlayout_all have no field on the fragment and
    // only get a listener, so the unbinder's reference is the sole handle to them.
    view = finder.findRequiredView(source, R.id_2.list_button, "method 'click'");
    viewBinding.listButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id_2.search_text, "method 'click'");
    viewBinding.searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id_2.yuyinsearch, "method 'click'");
    viewBinding.voiceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id_2.linearlayout_all, "method 'click'");
    viewBinding.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so the bindings made in bind can be undone later.
   */
  protected static class InnerUnbinder<T extends GaoDeMapFragment> implements Unbinder {
    private T target;

    View refreshView;

    View searchInputView;

    View collectionView;

    View listButtonView;

    View searchTextView;

    View voiceSearchView;

    View allView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind fails fast
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing is what makes the check above trip on a repeat call.
      target = null;
    }

    /**
     * Detaches every listener set in bind and nulls every bound field, so the fragment holds none
     * of these views afterwards. A field or listener added in bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.map_view = null;
      refreshView.setOnClickListener(null);
      target.imageview_refresh = null;
      target.card_view_bottom = null;
      target.text_park_name = null;
      target.text_describe = null;
      target.text_park_distance = null;
      target.car_park_address = null;
      searchInputView.setOnClickListener(null);
      target.edit_try_search = null;
      target.image_shoucang = null;
      target.text_shoucang = null;
      collectionView.setOnClickListener(null);
      target.linearlayout_collection = null;
      target.car_pard_amount = null;
      listButtonView.setOnClickListener(null);
      searchTextView.setOnClickListener(null);
      voiceSearchView.setOnClickListener(null);
      allView.setOnClickListener(null);
    }
  }
}
