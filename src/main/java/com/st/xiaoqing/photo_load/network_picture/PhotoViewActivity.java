/*
 * Image browser screen. initView reads the URL list, starting position and an image ID from the
 * launching Intent. It builds a PhotoViewPager around them together with the photo-number TextView
 * and places the pager as the only child of the photo container. The top bar's height is set to
 * one ninth of the stored device height. Both the menu_left click and the Back key close the
 * activity through closeCurrentActivity.
 */
package com.st.xiaoqing.photo_load.network_picture;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.BaseActivity;
import com.st.xiaoqing.myutil.WidgetPercentage;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity
{
    /**
     * Intent extra keys; callers use these to pass the URL list, the start index and the image ID.
     */
    public static final String IMAGE_URL_LIST_KEY = "IMAGE_URL_LIST_KEY";
    public static final String CURRENT_POINT_KEY = "CURRENT_POINT_KEY";
    public static final String CURRENT_IMAGE_ID = "CURRENT_IMAGE_ID";
    private ArrayList<String> mImageUrls;
    private int mCurrentPoint = 0;
    private int mImageId = 0;

    @BindView(R.id.relativelayout_top)
    RelativeLayout relativelayout_top;
    @BindView(R.id.resco_photo)
    LinearLayout mRescoPhotoContainer;
    @BindView(R.id.instructions_photo_number)
    TextView mInstructionsPhotoNumberTv;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_photo_view;
    }

    @OnClick({R.id.menu_left})
    public void click(View View) {
        switch (View.getId()) {
            case R.id.menu_left:
                closeCurrentActivity();
                break;
        }
    }

    @Override
    protected void initView() {

        // Constant.myDeviceHight / 9 is integer division, so for example 1920 gives 213.
        WidgetPercentage.setWidgetHeight(relativelayout_top, Constant.myDeviceHight / 9, false);
        // The current field values, 0, serve as defaults when an extra is missing from the Intent.
        mCurrentPoint = this.getIntent().getIntExtra(CURRENT_POINT_KEY, mCurrentPoint);
        mImageUrls = this.getIntent().getStringArrayListExtra(IMAGE_URL_LIST_KEY);
        mImageId = this.getIntent().getIntExtra(CURRENT_IMAGE_ID, mImageId);
        PhotoViewPager photoViewPager = new PhotoViewPager(this, mInstructionsPhotoNumberTv);
        photoViewPager.setUriList(mImageUrls, mImageId);
        photoViewPager.setCurrentItem(mCurrentPoint);
        // Clearing the container first leaves only one pager, even if initView runs again.
        mRescoPhotoContainer.removeAllViews();
        mRescoPhotoContainer.addView(photoViewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeCurrentActivity();
            // Returning true consumes Back, so the default key handling does not also run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
