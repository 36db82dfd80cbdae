/*
 * Generated ButterKnife binder for the car-number screen. bind looks up each required view in
 * source and assigns the target's fields. It attaches debounced click listeners that all call
 * target.click and text watchers that call onEditTextChanged. Each view that got a listener is
 * recorded in an InnerUnbinder, and unbind later detaches exactly those listeners and nulls the
 * fields. bind runs once per source; the returned Unbinder may be unbound once.
 */
package com.st.xiaoqing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.myutil.ClearEditText;

/**
 * Binds AddCarNumbleActivity. The activity's @OnClick lists raw ids; res/values/public.xml keeps
 * them at those values: 2131755285 menu_left, 2131755275 btnSubmit, 2131755276
 * linearlayout_replace_car_type, and 2131755251 + 3 * i the box container relativelayout_new_*
 * (i = 0 for the first box to 7 for the eighth). The eight boxes forward both clicks and text
 * changes.
 */
public class AddCarNumbleActivity$$ViewBinder<T extends AddCarNumbleActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the quoted description names the
   * field or method in that error, so a layout change surfaces here on bind.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Going through createUnbinder lets a subclass binder supply a larger InnerUnbinder; every
    // listened view is stored in it for unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each lookup that also needs a listener, so the same View is both cast into a
    // field and stored in the unbinder.
    View view;
    // castView casts to the field's declared type; a view of another type throws here rather than
    // at use.
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.text_car_type = finder.castView(finder.findRequiredView(source, R.id.text_car_type, "field 'text_car_type'"), R.id.text_car_type, "field 'text_car_type'");
    // The eighth box is both a field and a click target, so it is looked up once and kept in
    // view2131755272 (2131755251 + 3 * 7) to clear its listener later.
    view = finder.findRequiredView(source, R.id.relativelayout_new_eight, "field 'relativelayout_new_eight' and method 'click'");
    target.relativelayout_new_eight = finder.castView(view, R.id.relativelayout_new_eight, "field 'relativelayout_new_eight'");
    unbinder.view2131755272 = view;
    // ButterKnife's debounce flag is shared by all such listeners, so after one tap any other
    // debounced click is dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // keyboard_view gets no listener, so the unbinder only nulls the field and keeps no reference.
    target.keyboard_view = finder.castView(finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboard_view'"), R.id.keyboard_view, "field 'keyboard_view'");
    // Method-only bindings set no field on the target; the view is kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'click'");
    unbinder.view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The first box container, id 2131755251 (i = 0); each later box is 3 higher, e.g. the second
    // is 2131755254.
    view = finder.findRequiredView(source, R.id.relativelayout_new_first, "method 'click'");
    unbinder.view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_new_second, "method 'click'");
    unbinder.view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_new_third, "method 'click'");
    unbinder.view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_new_fouth, "method 'click'");
    unbinder.view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_new_fifth, "method 'click'");
    unbinder.view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_new_sixth, "method 'click'");
    unbinder.view2131755266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout_new_senven, "method 'click'");
    unbinder.view2131755269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The car-type switch also routes to click, so click must tell its sources apart by the view
    // it receives.
    view = finder.findRequiredView(source, R.id.linearlayout_replace_car_type, "method 'click'");
    unbinder.view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each edit box takes both a click listener and a TextWatcher; the watcher instance is saved
    // because removeTextChangedListener needs that same object.
    view = finder.findRequiredView(source, R.id.edit_new_first, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewFirstViewTextWatcher = new TextWatcher() {
      // Fires on every change, including setText from code, and passes nothing on, so
      // onEditTextChanged must read the boxes itself.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditTextChanged();
      }

      // Only onTextChanged is forwarded; the other two callbacks are empty.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_new_second, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewSecondViewTextWatcher = new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.edit_new_third, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewThirdViewTextWatcher = new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.edit_new_fouth, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewFouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewFouthViewTextWatcher = new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.edit_new_fifth, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewFifthViewTextWatcher = new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.edit_new_sixth, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewSixthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewSixthViewTextWatcher = new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.edit_new_senven, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewSenvenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewSenvenViewTextWatcher = new TextWatcher() {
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
    view = finder.findRequiredView(source, R.id.edit_new_eight, "method 'click' and method 'onEditTextChanged'");
    unbinder.editNewEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.editNewEightViewTextWatcher = new TextWatcher() {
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
    // A second lookup of the same eight ids, in first-to-eighth order, so index i of this list is
    // the same view that got listeners above.
    target.mEditNewList = Utils.listOf(
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_first, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_second, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_third, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_fouth, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_fifth, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_sixth, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_senven, "field 'mEditNewList'"), 
        finder.<ClearEditText>findRequiredView(source, R.id.edit_new_eight, "field 'mEditNewList'"));
    // Same order as mEditNewList, so mViewNewList.get(i) belongs to edit box i.
    target.mViewNewList = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.view_new_first, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_second, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_third, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_fouth, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_fifth, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_sixth, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_seventh, "field 'mViewNewList'"), 
        finder.<View>findRequiredView(source, R.id.view_new_eighth, "field 'mViewNewList'"));
    // The caller keeps this and calls unbind once when the views go away.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a listener, because bind set no field for most of
   * them and unbind still has to reach them.
   */
  protected static class InnerUnbinder<T extends AddCarNumbleActivity> implements Unbinder {
    /**
     * Set to null after unbinding; that null is how a second unbind is detected.
     */
    private T target;

    /**
     * Named after the view id's value; e.g. view2131755272 is the eighth box container and
     * view2131755285 is menu_left.
     */
    View view2131755272;

    View view2131755285;

    View view2131755275;

    View view2131755251;

    View view2131755254;

    View view2131755257;

    View view2131755260;

    View view2131755263;

    View view2131755266;

    View view2131755269;

    View view2131755276;

    /**
     * The eight edit boxes, kept so both their click listener and watcher can be removed.
     */
    View editNewFirstView;

    View editNewSecondView;

    View editNewThirdView;

    View editNewFouthView;

    View editNewFifthView;

    View editNewSixthView;

    View editNewSenvenView;

    View editNewEightView;

    /**
     * Each watcher pairs with the edit view of the same name; a mismatched pair would leave the
     * old watcher attached.
     */
    TextWatcher editNewFirstViewTextWatcher;

    TextWatcher editNewSecondViewTextWatcher;

    TextWatcher editNewThirdViewTextWatcher;

    TextWatcher editNewFouthViewTextWatcher;

    TextWatcher editNewFifthViewTextWatcher;

    TextWatcher editNewSixthViewTextWatcher;

    TextWatcher editNewSenvenViewTextWatcher;

    TextWatcher editNewEightViewTextWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while target is still set; target is dropped only afterwards.
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can extend it; it assumes bind ran and filled every stored
     * view, or these calls throw.
     */
    protected void unbind(T target) {
      target.smoothRefreshLayout = null;
      target.text_car_type = null;
      // Detach the listener before dropping the field so the view no longer calls back into the
      // activity.
      view2131755272.setOnClickListener(null);
      target.relativelayout_new_eight = null;
      target.keyboard_view = null;

      // Method-only views: only their click listener is removed, since no target field was set.
      view2131755285.setOnClickListener(null);
      view2131755275.setOnClickListener(null);
      view2131755251.setOnClickListener(null);
      view2131755254.setOnClickListener(null);
      view2131755257.setOnClickListener(null);
      view2131755260.setOnClickListener(null);
      view2131755263.setOnClickListener(null);
      view2131755266.setOnClickListener(null);
      view2131755269.setOnClickListener(null);
      view2131755276.setOnClickListener(null);
      // Both the click listener and the saved watcher are removed from each edit box.
      editNewFirstView.setOnClickListener(null);
      ((TextView) editNewFirstView).removeTextChangedListener(editNewFirstViewTextWatcher);
      editNewSecondView.setOnClickListener(null);
      ((TextView) editNewSecondView).removeTextChangedListener(editNewSecondViewTextWatcher);
      editNewThirdView.setOnClickListener(null);
      ((TextView) editNewThirdView).removeTextChangedListener(editNewThirdViewTextWatcher);
      editNewFouthView.setOnClickListener(null);
      ((TextView) editNewFouthView).removeTextChangedListener(editNewFouthViewTextWatcher);
      editNewFifthView.setOnClickListener(null);
      ((TextView) editNewFifthView).removeTextChangedListener(editNewFifthViewTextWatcher);
      editNewSixthView.setOnClickListener(null);
      ((TextView) editNewSixthView).removeTextChangedListener(editNewSixthViewTextWatcher);
      editNewSenvenView.setOnClickListener(null);
      ((TextView) editNewSenvenView).removeTextChangedListener(editNewSenvenViewTextWatcher);
      editNewEightView.setOnClickListener(null);
      ((TextView) editNewEightView).removeTextChangedListener(editNewEightViewTextWatcher);
      // Only the list references are dropped; the edit boxes themselves were already detached
      // above.
      target.mEditNewList = null;
      target.mViewNewList = null;
    }
  }
}
