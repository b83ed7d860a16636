// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.NativeBannerAd: loads at once, like NativeAd.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
