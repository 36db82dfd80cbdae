/*
 * Builds a Umeng social share and sends it straight from its constructor. The constructor records
 * the platform key (wherefrom) and the mode. With showCode it captures the given view as a bitmap.
 * With hideCode and type "6" it fills in a fixed URL, the caller's title and content, and an app
 * icon. toShareImage then maps the platform key to a SHARE_MEDIA value and sends either the image
 * alone or a full link card. umShareListener reports the outcome, showing a toast for success,
 * error or cancel.
 */
package com.st.xiaoqing.my_share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.st.xiaoqing.Constant;
import com.st.xiaoqing.R;
import com.st.xiaoqing.base.ActivityStack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

//友盟分享台
public class UMShare {
    private Activity mActivity;
    /**
     * Platform key matched in toShareImage: WEIXIN, WEIXIN_CIRCLE, QQ, QQZONE or WXCOLLET; null or
     * any other value shares nothing.
     */
    private String wherefrom;
    private UMImage image;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    /**
     * Drawable resource id for the hideCode image; only the type "6" branch assigns it, so
     * otherwise it keeps the int default 0.
     */
    private int mShareIcon;
    private String type;
    private View view;
    private ShowOrHideShareCode state;
    private String mUid;

    /**
     * Constructing the object starts the share at once. The share runs on the activity at the top
     * of ActivityStack, while mActivity is used only for the listener's toasts.
     */
    public UMShare(Activity mActivity, String wherefrom, View view, ShowOrHideShareCode state, String type, String mShareTitle, String mShareContent) {
        this.wherefrom = wherefrom;
        this.view = view;
        this.state = state;
        this.type = type;
        this.mActivity = mActivity;

        // Link fields are filled only for hideCode with type "6"; an empty or different type
        // leaves URL, title and content null.
        if (!TextUtils.isEmpty(type) && state == ShowOrHideShareCode.hideCode) {
            switch (type) {
                case "6":
                    mShareUrl = "http://www.share-host.example/html/share.html";
                    this.mShareTitle = mShareTitle;
                    this.mShareContent = mShareContent;
                    mShareIcon = R.mipmap.icon_xiaoqing_share;
                    break;
                default:
                    break;
            }
        }
        // The image must exist before toShareImage runs, because every share call reads it.
        // showCode snapshots the view, hideCode wraps the icon resource.
        if (state == ShowOrHideShareCode.showCode) {
            image = new UMImage(ActivityStack.mCurrentActivity(), saveViewBitmap(view));
        } else if (state == ShowOrHideShareCode.hideCode) {
            image = new UMImage(ActivityStack.mCurrentActivity(), mShareIcon);
        }
        toShareImage();
    }

    /**
     * 将view转化为bitmap
     */
    private Bitmap saveViewBitmap(View view) {
        // Enabling and building the drawing cache renders the view into a cached bitmap.
        // getDrawingCache can return null, and duplicateBitmap passes that null through.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmapOld = view.getDrawingCache(true);
        // The copy is taken before the cached bitmap is recycled below, so the bitmap handed to
        // the share stays valid after the view's cache is released.
        Bitmap bitmap = duplicateBitmap(bitmapOld);
        if (bitmapOld != null && !bitmapOld.isRecycled()) {
            bitmapOld.recycle();
        }
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the source drawn onto it; for example,
     * a 720x1280 source yields a 720x1280 copy. A null source returns null.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }

        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();

        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);

            // Source and destination use the same rectangle, so pixels are copied one to one
            // without scaling; the null paint draws with default settings.
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    /**
     * The cases differ only in the SHARE_MEDIA value: QQZONE maps to QZONE and WXCOLLET to
     * WEIXIN_FAVORITE. showCode sends the image alone; hideCode adds text, target URL and title.
     * An unmatched key falls out of the switch and nothing is shared.
     */
    private void toShareImage() {
        if (wherefrom != null) {
            switch (wherefrom) {
                case "WEIXIN":
                    if (state == ShowOrHideShareCode.showCode) {
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                    } else if (state == ShowOrHideShareCode.hideCode) {//区分type码
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(mShareContent)
                                .withMedia(image)
                                .withTargetUrl(mShareUrl)
                                .withTitle(mShareTitle)
                                .setCallback(umShareListener).share();
                    }
                    break;
                case "WEIXIN_CIRCLE":
                    if (state == ShowOrHideShareCode.showCode) {
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                    } else if (state == ShowOrHideShareCode.hideCode) {//区分type码
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withText(mShareContent)
                                .withMedia(image)
                                .withTargetUrl(mShareUrl)
                                .withTitle(mShareTitle)
                                .setCallback(umShareListener).share();
                    }
                    break;
                case "QQ":
                    if (state == ShowOrHideShareCode.showCode) {
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                    } else if (state == ShowOrHideShareCode.hideCode) {//区分type码
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.QQ)
                                .withText(mShareContent)
                                .withMedia(image)
                                .withTargetUrl(mShareUrl)
                                .withTitle(mShareTitle)
                                .setCallback(umShareListener).share();
                    }
                    break;
                case "QQZONE":
                    if (state == ShowOrHideShareCode.showCode) {
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.QZONE)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                    } else if (state == ShowOrHideShareCode.hideCode) {//区分type码
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.QZONE)
                                .withText(mShareContent)
                                .withMedia(image)
                                .withTargetUrl(mShareUrl)
                                .withTitle(mShareTitle)
                                .setCallback(umShareListener).share();
                    }
                    break;
                case "WXCOLLET":
                    if (state == ShowOrHideShareCode.showCode) {
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                                .withMedia(image)
                                .setCallback(umShareListener).share();
                    } else if (state == ShowOrHideShareCode.hideCode) {//区分type码
                        new ShareAction(ActivityStack.mCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE)
                                .withText(mShareContent)
                                .withMedia(image)
                                .withTargetUrl(mShareUrl)
                                .withTitle(mShareTitle)
                                .setCallback(umShareListener).share();
                    }
                    break;
            }
        }
    }


    /**
     * Every callback toasts through mActivity; only a successful share goes on to schedule a
     * delayed message.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Constant.mToastShow.mMyToast(mActivity, "分享成功");
            startThreadDelayedRequest();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Starting from an empty string means a null throwable or null message still gives a
            // non-null value to compare and display.
            String mTestToast = "";
            if (t != null && t.getMessage() != null) {
                mTestToast = t.getMessage();
            }
            // The SDK's "not install" message is replaced with a Chinese hint that the client app
            // is not installed; any other message is shown as is.
            if (mTestToast.equals("not install")) mTestToast = "您还没有安装客户端";
            Constant.mToastShow.mMyToast(mActivity, mTestToast);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Constant.mToastShow.mMyToast(mActivity, "分享取消");
        }


        // The no-argument Handler binds to the Looper of the thread that creates the listener,
        // which is the thread constructing UMShare.
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        // A worker thread only posts a delayed empty message; delivery happens later on the
        // handler's thread, not on the worker.
        private void startThreadDelayedRequest() {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Math.random() lies in [0,1); times 1000 and truncated it gives 0 to 999,
                    // plus 1 gives a delay of 1 to 1000 ms. For example, 0.4567 becomes 456 + 1 =
                    // 457 ms.
                    long delayMillis = (long) (Math.random() * 1000) + 1;
                    handler.sendEmptyMessageDelayed(0, delayMillis);
                }
            }.start();
        }
    };
}
