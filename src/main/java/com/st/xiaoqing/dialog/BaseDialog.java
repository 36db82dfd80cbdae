package com.st.xiaoqing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * A title-less dialog around one content view, with a see-through window so the view's own
 * background is what shows. It is built through Builder; show, isShowing, cancel and the cancel
 * flags are the Dialog's own.
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Activity mActivity;
        private View mView;
        private boolean hasSize = false;
        private int mWidth;
        private int mHeight;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder setContentView(View view) {
            this.mView = view;
            return this;
        }

        /**
         * Sets the text of the TextView with this id inside the content view, which must be set
         * already.
         */
        public Builder setText(int id, String text) {
            ((TextView) mView.findViewById(id)).setText(text);
            return this;
        }

        /**
         * The window's size in pixels, or ViewGroup.LayoutParams values. Without it the window
         * keeps the theme's dialog size.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.hasSize = true;
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public BaseDialog create() {
            BaseDialog mDialog = new BaseDialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mView);
            Window mWindow = mDialog.getWindow();
            mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            if (hasSize) {
                mWindow.setLayout(mWidth, mHeight);
            }
            return mDialog;
        }
    }
}
