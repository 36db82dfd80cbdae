/*
 * Connects MyWalletActivity's view fields and its click handler to the inflated layout, and
 * returns an unbinder that undoes this. bind looks up each view by id through the Finder and casts
 * it into the matching target field. It attaches click listeners to five ids, each forwarding to
 * target.click, and collects the amount and payment-style buttons into lists. The InnerUnbinder
 * keeps the clickable views so unbind can detach their listeners and null the target's fields.
 * unbind works once per bind.
 */
package com.st.xiaoqing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.mydefinite.SpringReturn.SmoothRefreshLayout;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the quoted description, when source lacks the id. A layout
    // missing any of these ids therefore makes bind throw instead of leaving a field null.
    target.radio_first = finder.castView(finder.findRequiredView(source, R.id.radio_first, "field 'radio_first'"), R.id.radio_first, "field 'radio_first'");
    target.radio_second = finder.castView(finder.findRequiredView(source, R.id.radio_second, "field 'radio_second'"), R.id.radio_second, "field 'radio_second'");
    target.rdoBtn20yuan = finder.castView(finder.findRequiredView(source, R.id.rdoBtn20yuan, "field 'rdoBtn20yuan'"), R.id.rdoBtn20yuan, "field 'rdoBtn20yuan'");
    target.rdoBtn30yuan = finder.castView(finder.findRequiredView(source, R.id.rdoBtn30yuan, "field 'rdoBtn30yuan'"), R.id.rdoBtn30yuan, "field 'rdoBtn30yuan'");
    target.rdoBtn50yuan = finder.castView(finder.findRequiredView(source, R.id.rdoBtn50yuan, "field 'rdoBtn50yuan'"), R.id.rdoBtn50yuan, "field 'rdoBtn50yuan'");
    target.rdoBtn100yuan = finder.castView(finder.findRequiredView(source, R.id.rdoBtn100yuan, "field 'rdoBtn100yuan'"), R.id.rdoBtn100yuan, "field 'rdoBtn100yuan'");
    target.rdoBtn200yuan = finder.castView(finder.findRequiredView(source, R.id.rdoBtn200yuan, "field 'rdoBtn200yuan'"), R.id.rdoBtn200yuan, "field 'rdoBtn200yuan'");
    target.rdoBtn500yuan = finder.castView(finder.findRequiredView(source, R.id.rdoBtn500yuan, "field 'rdoBtn500yuan'"), R.id.rdoBtn500yuan, "field 'rdoBtn500yuan'");
    target.text_account = finder.castView(finder.findRequiredView(source, R.id.text_account, "field 'text_account'"), R.id.text_account, "field 'text_account'");
    target.smoothRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'"), R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'");
    target.linearlayout_top = finder.castView(finder.findRequiredView(source, R.id.linearlayout_top, "field 'linearlayout_top'"), R.id.linearlayout_top, "field 'linearlayout_top'");
    target.linearlayout_bottom = finder.castView(finder.findRequiredView(source, R.id.linearlayout_bottom, "field 'linearlayout_bottom'"), R.id.linearlayout_bottom, "field 'linearlayout_bottom'");
    // The single view variable is reused for each clickable id. Each view is recorded on the
    // unbinder before its listener is set, so unbind can clear exactly these listeners.
    view = finder.findRequiredView(source, R.id.menu_left, "method 'click'");
    unbinder.view2131755285 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after one is
    // handled, so a rapid burst reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdoBtn_wx, "method 'click'");
    unbinder.view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdoBtn_zfb, "method 'click'");
    unbinder.view2131755320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_Recharge, "method 'click'");
    unbinder.view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_recharge_record, "method 'click'");
    unbinder.view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The six amount buttons are looked up again by the same ids as the single fields above, so
    // mListRadio.get(0) is the same view as rdoBtn20yuan. List order follows the id order given
    // here, and the activity indexes its amount arrays by that order.
    target.mListRadio = Utils.listOf(
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn20yuan, "field 'mListRadio'"), 
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn30yuan, "field 'mListRadio'"), 
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn50yuan, "field 'mListRadio'"), 
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn100yuan, "field 'mListRadio'"), 
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn200yuan, "field 'mListRadio'"), 
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn500yuan, "field 'mListRadio'"));
    // rdoBtn_wx and rdoBtn_zfb are found twice, once for click wiring and once here. Index 0 is
    // the wx button and index 1 the zfb button.
    target.mListPayStyle = Utils.listOf(
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn_wx, "field 'mListPayStyle'"), 
        finder.<RadioButton>findRequiredView(source, R.id.rdoBtn_zfb, "field 'mListPayStyle'"));
    return unbinder;
  }

  /**
   * Protected so a subclassed binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the five views whose click listeners unbind must clear.
   */
  protected static class InnerUnbinder<T extends MyWalletActivity> implements Unbinder {
    private T target;

    View view2131755285;

    View view2131755319;

    View view2131755320;

    View view2131755321;

    View view2131755410;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first call, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned and removes every listener bind set, so the activity keeps
     * no view references afterwards.
     */
    protected void unbind(T target) {
      target.radio_first = null;
      target.radio_second = null;
      target.rdoBtn20yuan = null;
      target.rdoBtn30yuan = null;
      target.rdoBtn50yuan = null;
      target.rdoBtn100yuan = null;
      target.rdoBtn200yuan = null;
      target.rdoBtn500yuan = null;
      target.text_account = null;
      target.smoothRefreshLayout = null;
      target.linearlayout_top = null;
      target.linearlayout_bottom = null;

      view2131755285.setOnClickListener(null);
      view2131755319.setOnClickListener(null);
      view2131755320.setOnClickListener(null);
      view2131755321.setOnClickListener(null);
      view2131755410.setOnClickListener(null);
      target.mListRadio = null;
      target.mListPayStyle = null;
    }
  }
}
