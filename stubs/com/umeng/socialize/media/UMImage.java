// Stand-in for UMeng's com.umeng.socialize.media.UMImage: the image of a share, either a bitmap
// (a picture of a view) or a drawable resource id; kept as given so a test can read it.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public final Bitmap bitmap;
    public final int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = null;
        this.resId = resId;
    }
}
