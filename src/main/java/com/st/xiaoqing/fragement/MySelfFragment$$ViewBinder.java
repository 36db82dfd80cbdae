/*
 * Connects a MySelfFragment to its inflated layout through ButterKnife. bind looks up each
 * required view by id in the source, stores it in the fragment's matching field, and attaches a
 * debouncing click listener that forwards to the fragment's click method. The InnerUnbinder that
 * bind returns keeps its own reference to every view that received a listener. This lets unbind
 * detach those listeners even for views that have no field on the fragment. Calls must go bind
 * first and then unbind exactly once, because the unbinder holds the fragment only until that
 * single unbind.
 */
package com.st.xiaoqing.fragement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class MySelfFragment$$ViewBinder<T extends MySelfFragment> implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids stops binding with
     * an error naming the description string passed alongside, such as "field 'text_account'".
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // castView converts the found view to the field's declared type, here a TextView; a view
        // of another class makes binding fail, again naming the field.
        target.text_account = finder.castView(finder.findRequiredView(source, R.id.text_account, "field 'text_account'"), R.id.text_account, "field 'text_account'");
        View view;
        // A view that is both a field and a click target is looked up once into view, then cast,
        // recorded in the unbinder and given a listener. The unbinder's copy is what unbind later
        // uses to clear the listener.
        view = finder.findRequiredView(source, R.id.imageview_user_head, "field 'imageview_user_head' and method 'click'");
        target.imageview_user_head = finder.castView(view, R.id.imageview_user_head, "field 'imageview_user_head'");
        unbinder.imageview_user_head = view;
        // All fifteen listeners in bind call the same target.click, which tells the views apart by
        // id. DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        target.text_my_car_no = finder.castView(finder.findRequiredView(source, R.id.text_my_car_no, "field 'text_my_car_no'"), R.id.text_my_car_no, "field 'text_my_car_no'");
        target.text_my_colletion = finder.castView(finder.findRequiredView(source, R.id.text_my_colletion, "field 'text_my_colletion'"), R.id.text_my_colletion, "field 'text_my_colletion'");
        target.text_income = finder.castView(finder.findRequiredView(source, R.id.text_income, "field 'text_income'"), R.id.text_income, "field 'text_income'");
        view = finder.findRequiredView(source, R.id.button_login, "field 'button_login' and method 'click'");
        target.button_login = finder.castView(view, R.id.button_login, "field 'button_login'");
        unbinder.button_login = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        // The field name differs from the id: the fragment's refresh field is bound to
        // refresh_activity_record.
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh_activity_record, "field 'refresh'"), R.id.refresh_activity_record, "field 'refresh'");
        target.nest_scrollview = finder.castView(finder.findRequiredView(source, R.id.nest_scrollview, "field 'nest_scrollview'"), R.id.nest_scrollview, "field 'nest_scrollview'");
        target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
        target.relativelayout_top = finder.castView(finder.findRequiredView(source, R.id.relativelayout_top, "field 'relativelayout_top'"), R.id.relativelayout_top, "field 'relativelayout_top'");
        target.linearlayout_top = finder.castView(finder.findRequiredView(source, R.id.linearlayout_top, "field 'linearlayout_top'"), R.id.linearlayout_top, "field 'linearlayout_top'");
        view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name' and method 'click'");
        target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
        unbinder.text_user_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        // From here on the views are click targets only: the fragment has no field for them, so
        // the unbinder's reference is the only one kept.
        view = finder.findRequiredView(source, R.id.relativelayout_my_car, "method 'click'");
        unbinder.relativelayout_my_car = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.relativelayout_my_collection, "method 'click'");
        unbinder.relativelayout_my_collection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.linearlayout_recharge, "method 'click'");
        unbinder.linearlayout_recharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.image_chechang, "method 'click'");
        unbinder.image_chechang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.relativelayout_share, "method 'click'");
        unbinder.relativelayout_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.linearlayout_record, "method 'click'");
        unbinder.linearlayout_record = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.releatout_feedback, "method 'click'");
        unbinder.releatout_feedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.relativelayout_comstome, "method 'click'");
        unbinder.relativelayout_comstome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.relativelayout_problme, "method 'click'");
        unbinder.relativelayout_problme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.relativelayout_user_guid, "method 'click'");
        unbinder.relativelayout_user_guid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.linearlayout_withdraw, "method 'click'");
        unbinder.linearlayout_withdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        view = finder.findRequiredView(source, R.id.linearlayout_my_income, "method 'click'");
        unbinder.linearlayout_my_income = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.click(v);
          }
        });
        // The returned unbinder holds the target and all fifteen listener views; the caller must
        // keep it to release them later.
        return unbinder;
  }

  /**
   * A subclass binder can override this to supply an InnerUnbinder subclass, and bind uses
   * whatever it returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the listener-bearing views and the fragment between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MySelfFragment> implements Unbinder {
    View imageview_user_head;

    View button_login;

    View image_chechang;

    View relativelayout_my_car;

    View relativelayout_my_collection;

    View linearlayout_recharge;

    View relativelayout_share;

    View linearlayout_record;

    View releatout_feedback;

    View relativelayout_comstome;

    View relativelayout_problme;

    View relativelayout_user_guid;

    View linearlayout_withdraw;

    View linearlayout_my_income;

    View text_user_name;

    /**
     * Non-null from construction until the first unbind; null marks the bindings as already
     * released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only rule holds for subclasses too: a second call throws
     * IllegalStateException. The target reference is dropped only after the protected unbind has
     * finished with it.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every fragment field set in bind and removes every listener attached there. None of
     * the listener views is null-checked, so bind must have filled all of them first.
     */
    protected void unbind(T target) {
      target.text_account = null;
      imageview_user_head.setOnClickListener(null);
      target.imageview_user_head = null;
      target.text_my_car_no = null;
      target.text_my_colletion = null;
      target.text_income = null;
      button_login.setOnClickListener(null);
      target.button_login = null;
      target.refresh = null;
      target.nest_scrollview = null;
      target.smoothRefreshLayout = null;
      target.relativelayout_top = null;
      target.linearlayout_top = null;
      text_user_name.setOnClickListener(null);
      target.text_user_name = null;
      // These views have no fragment field, so only their listeners are removed.
      relativelayout_my_car.setOnClickListener(null);
      relativelayout_my_collection.setOnClickListener(null);
      linearlayout_recharge.setOnClickListener(null);
      image_chechang.setOnClickListener(null);
      relativelayout_share.setOnClickListener(null);
      linearlayout_record.setOnClickListener(null);
      releatout_feedback.setOnClickListener(null);
      relativelayout_comstome.setOnClickListener(null);
      relativelayout_problme.setOnClickListener(null);
      relativelayout_user_guid.setOnClickListener(null);
      linearlayout_withdraw.setOnClickListener(null);
      linearlayout_my_income.setOnClickListener(null);
    }
  }
}
