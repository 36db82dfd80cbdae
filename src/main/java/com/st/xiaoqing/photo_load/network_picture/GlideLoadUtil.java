/*
 * Loads an image from a URI string into an ImageView through Glide's builder, keeping the source
 * data in the disk cache and cross-fading it in. Both overloads deliver into an anonymous
 * SimpleTarget that sets the drawable on the view itself instead of calling into(imageView). The
 * four-argument overload also uses one drawable resource as both placeholder and error image and
 * requests a thumbnail at 0.1 size. Any exception thrown while building or starting the request is
 * swallowed, so a failed call leaves the view as it was.
 */
package com.st.xiaoqing.photo_load.network_picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Caller: 专门用来加载图片数据,取到图片地址，就关联到图片
 */
public class GlideLoadUtil {

    /**
     * frailPictureImageResources is a drawable resource ID that is shown while loading and again
     * if loading fails.
     */
    public static void readImageShow(Context context, final ImageView imageView, String uri, int frailPictureImageResources) {
        try {
            // DiskCacheStrategy.SOURCE keeps only the original downloaded data on disk, so later
            // loads decode and transform it again.
            Glide.with(context)
                    .load(uri)
                    .crossFade()//渐变加载
                    .placeholder(frailPictureImageResources)
                    .error(frailPictureImageResources)
                    .centerCrop()
                    .fitCenter()
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        // Sets the final drawable directly, because a SimpleTarget is not tied to
                        // the ImageView.
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // Shows the placeholder drawable as soon as the request starts.
                            imageView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Shows the error drawable on failure; without this override the view
                            // would keep showing the placeholder.
                            imageView.setImageDrawable(errorDrawable);
                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * Same load without a placeholder, error image or thumbnail; only success is handled, so
     * during loading and after a failure the view keeps its current drawable.
     */
    public static void readImageShow(Context context, final ImageView imageView, String uri) {
        try {
            Glide.with(context)
                    .load(uri)
                    .crossFade()//渐变加载
                    .centerCrop()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        } catch (Exception ignored) {

        }
    }

}
