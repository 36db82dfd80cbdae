/*
 * Binds PhotoViewActivity's views in ButterKnife's ViewBinder form: bind looks up each required
 * view by ID, casts it into the target's fields, and wires the menu_left view to call
 * target.click. The returned InnerUnbinder keeps the target and the click view so that unbind can
 * clear the three fields and remove the listener. The target is nulled after the first unbind, so
 * a second call throws.
 */
package com.st.xiaoqing.photo_load.network_picture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.st.xiaoqing.R;

/**
 * Caller: 对大图浏览页面进行视图绑定
 */
public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements
        ViewBinder<T>
{

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source)
    {
        // The unbinder is created first so that the click view can be stored on it as the lookups
        // proceed.
        PhotoViewActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the ID is not in the layout, and the description string names
        // the field in that error.
        target.relativelayout_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relativelayout_top, "field 'relativelayout_top'"), R.id.relativelayout_top, "field 'relativelayout_top'");
        target.mRescoPhotoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.resco_photo, "field 'mRescoPhotoContainer'"), R.id.resco_photo, "field 'mRescoPhotoContainer'");
        target.mInstructionsPhotoNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.instructions_photo_number, "field 'mInstructionsPhotoNumberTv'"), R.id.instructions_photo_number, "field 'mInstructionsPhotoNumberTv'");
        unbinder.menuLeftView = (View) finder.findRequiredView(source,R.id.menu_left, "method 'click'");
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding a click to
        // target.click.
        unbinder.menuLeftView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new PhotoViewActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PhotoViewActivity> implements Unbinder
    {
        private T target;
        View menuLeftView;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // Because target is nulled below, a second unbind call reaches this check and throws
            // instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target)
        {
            target.relativelayout_top = null;
            target.mRescoPhotoContainer = null;
            target.mInstructionsPhotoNumberTv = null;
            // Removes the listener so the view no longer holds the anonymous listener, which
            // captures the target.
            menuLeftView.setOnClickListener(null);
        }
    }
}
