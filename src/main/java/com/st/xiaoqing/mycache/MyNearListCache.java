package com.st.xiaoqing.mycache;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Loads the images of the lists and the user's head from their url, kept in Glide's memory and disk
 * caches (one instance is shared through Constant.mMyCache).
 */
public class MyNearListCache {

    /**
     * Loads url into whichever of the three views is given (the callers pass one and null for the
     * others). The placeholder shows while loading and stays when the url is empty or fails. isAnimate
     * fades the image in; the round head images (CircleImageView) are loaded without it, as a fade
     * leaves them showing the placeholder.
     */
    public void loadBitmaps(String url, ImageView imageView, CircleImageView circleImageView, ImageView otherImageView,
                            int placeholder, boolean isAnimate) {
        ImageView mTarget = imageView != null ? imageView : circleImageView != null ? circleImageView : otherImageView;
        if (mTarget == null) return;
        DrawableRequestBuilder<String> mRequest = Glide.with(mTarget.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isAnimate && !(mTarget instanceof CircleImageView)) {
            mRequest.crossFade();
        } else {
            mRequest.dontAnimate();
        }
        mRequest.into(mTarget);
    }
}
