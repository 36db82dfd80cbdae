/*
 * Connects a HomeFragment to its inflated layout. bind() looks up four views by id and assigns
 * them to the fragment's fields. It gives each of seven clickable views a listener that forwards
 * clicks to the fragment's click method, and records those views in an InnerUnbinder. The returned
 * unbinder later clears the fields and detaches the listeners, so unbind() must come after bind()
 * and may run only once.
 */
package com.st.xiaoqing.fragement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;
import com.st.xiaoqing.checkbox.SegmentTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it while it is
    // bound; unbind() needs those references to remove the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from source, and
    // castView converts the result to the field's declared type, reusing the same description if
    // the cast fails.
    target.mViewpager = finder.castView(finder.findRequiredView(source, R.id.mViewpager, "field 'mViewpager'"), R.id.mViewpager, "field 'mViewpager'");
    target.mSegmentTabLayout = finder.castView(finder.findRequiredView(source, R.id.mSegmentTabLayout, "field 'mSegmentTabLayout'"), R.id.mSegmentTabLayout, "field 'mSegmentTabLayout'");
    target.icon_home_dot = finder.castView(finder.findRequiredView(source, R.id.icon_home_dot, "field 'icon_home_dot'"), R.id.icon_home_dot, "field 'icon_home_dot'");
    target.imageview_card = finder.castView(finder.findRequiredView(source, R.id.imageview_card, "field 'imageview_card'"), R.id.imageview_card, "field 'imageview_card'");
    // The single view local is reused for all seven clickable ids. Each view is saved to its
    // unbinder field before its listener is set.
    view = finder.findRequiredView(source, R.id.my_wallet, "method 'click'");
    unbinder.myWallet = view;
    // The debouncing listener drops a click that follows another too closely, then passes the
    // clicked view to target.click, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_voice, "method 'click'");
    unbinder.searchVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_text, "method 'click'");
    unbinder.searchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_card, "method 'click'");
    unbinder.myCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_try_search, "method 'click'");
    unbinder.editTrySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_record, "method 'click'");
    unbinder.myRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'click'");
    unbinder.message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the seven views that received listeners. A null target marks the
   * bindings as already released.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View myWallet;

    View searchVoice;

    View searchText;

    View myCard;

    View editTrySearch;

    View myRecord;

    View message;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four view fields on the fragment and removes every click listener. The views
     * themselves stay referenced by this unbinder's fields.
     */
    protected void unbind(T target) {
      target.mViewpager = null;
      target.mSegmentTabLayout = null;
      target.icon_home_dot = null;
      target.imageview_card = null;

      myWallet.setOnClickListener(null);
      searchVoice.setOnClickListener(null);
      searchText.setOnClickListener(null);
      myCard.setOnClickListener(null);
      editTrySearch.setOnClickListener(null);
      myRecord.setOnClickListener(null);
      message.setOnClickListener(null);
    }
  }
}
