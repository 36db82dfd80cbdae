package com.st.xiaoqing.myutil;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.st.xiaoqing.R;
import com.st.xiaoqing.base.ActivityStack;

/**
 * Fills the title bar that each screen's layout draws itself: the back image R.id.menu_left, the
 * title R.id.toolbar_title and the right text R.id.toolbar_text_right. The screens bind the clicks
 * themselves and show the right text where they use it. A bar view the layout lacks is skipped.
 */
public class ToolBarUtil {

    public static void initToolbarLeftImage(Activity activity, String title, int leftImage) {
        ImageView mMenuLeft = (ImageView) activity.findViewById(R.id.menu_left);
        if (mMenuLeft != null) {
            mMenuLeft.setImageResource(leftImage);
        }
        TextView mTitle = (TextView) activity.findViewById(R.id.toolbar_title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Same for the screen in front (BaseActivity puts each screen on ActivityStack before its
     * initData; IssueShareFragment's bar is found in MainActivity once its view is added), plus the
     * right text.
     */
    public static void initToolbarLeftImageRightText(String title, int leftImage, String rightText) {
        Activity mActivity = ActivityStack.mCurrentActivity();
        if (mActivity == null) return;
        initToolbarLeftImage(mActivity, title, leftImage);
        TextView mTextRight = (TextView) mActivity.findViewById(R.id.toolbar_text_right);
        if (mTextRight != null) {
            mTextRight.setText(rightText);
        }
    }
}
