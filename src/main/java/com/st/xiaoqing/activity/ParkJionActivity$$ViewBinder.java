/*
 * Wires ParkJionActivity's views to its fields and handlers through ButterKnife. bind looks up
 * each required view in the source and assigns the three edit fields, three images and the refresh
 * layout. It gives each edit field a TextWatcher that calls onEditTextChanged, and gives the back
 * and submit views debounced click listeners that call onClick. It returns an InnerUnbinder
 * holding every view and watcher it attached, because the target keeps no reference to the two
 * click views and unbind needs the exact watcher instances to remove them. unbind must run once,
 * after bind, and a second call throws.
 */
package com.st.xiaoqing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

public class ParkJionActivity$$ViewBinder<T extends ParkJionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field and method in that error. The same view is also kept in the unbinder so its
    // watcher can still be removed after target.edit_plot is cleared.
    view = finder.findRequiredView(source, R.id.edit_plot, "field 'edit_plot' and method 'onEditTextChanged'");
    target.edit_plot = finder.castView(view, R.id.edit_plot, "field 'edit_plot'");
    unbinder.editPlotView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPlotTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name' and method 'onEditTextChanged'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    unbinder.editNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone' and method 'onEditTextChanged'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    unbinder.editPhoneView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The images and refresh layout get no listener, so nothing about them is kept in the unbinder
    // and unbind only nulls the fields.
    target.image_first = finder.castView(finder.findRequiredView(source, R.id.image_first, "field 'image_first'"), R.id.image_first, "field 'image_first'");
    target.image_second = finder.castView(finder.findRequiredView(source, R.id.image_second, "field 'image_second'"), R.id.image_second, "field 'image_second'");
    target.image_third = finder.castView(finder.findRequiredView(source, R.id.image_third, "field 'image_third'"), R.id.image_third, "field 'image_third'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    // The back and submit views are bound for clicks only and not to fields, so the unbinder is
    // their only holder; both route to the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'onClick'");
    unbinder.menuLeftView = view;
    // DebouncingOnClickListener suppresses a further click that arrives right after one it has
    // passed on, so a fast double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_submit, "method 'onClick'");
    unbinder.buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a binder subclass can return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view and listener that bind attached; the fields are
   * package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends com.st.xiaoqing.activity.ParkJionActivity> implements Unbinder {
    private T target;

    View editPlotView;

    TextWatcher editPlotTextWatcher;

    TextWatcher editNameTextWatcher;

    TextWatcher editPhoneTextWatcher;

    View editNameView;

    View editPhoneView;

    View menuLeftView;

    View buttonSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the bound flag: it is nulled after the first unbind, so a second
      // call fails here instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each watcher is removed through the view kept in this unbinder, since the matching target
     * field is cleared right after; once removed, the text views no longer call into the activity.
     */
    protected void unbind(final T target) {
      ((TextView) editPlotView).removeTextChangedListener(editPlotTextWatcher);
      editPlotTextWatcher = null;
      target.edit_plot = null;

      ((TextView) editNameView).removeTextChangedListener(editNameTextWatcher);
      editNameTextWatcher = null;
      target.edit_name = null;

      ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
      editPhoneTextWatcher = null;
      target.edit_phone = null;

      target.image_first = null;
      target.image_second = null;
      target.image_third = null;
      target.smoothRefreshLayout = null;

      // Clearing the click listeners detaches the activity from the two views that the target
      // itself never held.
      menuLeftView.setOnClickListener(null);
      buttonSubmitView.setOnClickListener(null);
    }
  }
}
