package com.st.xiaoqing.photo_load.network_picture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The photo viewer's pager: one picture per page, paged with DepthPageTransformer, and the
 * counter TextView kept at "n/m" (page number / number of pictures) as pages are selected.
 */
public class PhotoViewPager extends ViewPager {

    private TextView mCounter;
    private List<String> mUriList;
    private int mImageId;

    public PhotoViewPager(Context context, TextView counter) {
        super(context);
        this.mCounter = counter;
        setPageTransformer(true, new DepthPageTransformer());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
    }

    /**
     * A non-zero imageId is a picture resource shown on every page instead of loading the urls.
     * An empty list shows no pages and "0/0".
     */
    public void setUriList(List<String> uriList, int imageId) {
        this.mUriList = uriList;
        this.mImageId = imageId;
        setAdapter(new PhotoAdapter());
        showCounter(getCurrentItem());
    }

    private void showCounter(int position) {
        mCounter.setText((mUriList.isEmpty() ? 0 : position + 1) + "/" + mUriList.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUriList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView mImageView = new ImageView(container.getContext());
            if (mImageId != 0) {
                mImageView.setImageResource(mImageId);
            } else {
                GlideLoadUtil.readImageShow(container.getContext(), mImageView, mUriList.get(position));
            }
            container.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
