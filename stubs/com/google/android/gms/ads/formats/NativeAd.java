// Stand-in for Google Mobile Ads (17-19 API) com.google.android.gms.ads.formats.NativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Base of native ads; holds the image type of their assets.
 */
public abstract class NativeAd {

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

    }
}
