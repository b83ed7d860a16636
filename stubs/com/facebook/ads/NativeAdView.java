// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.NativeAdView: renders a plain view marked "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    private NativeAdView() {
    }

    public static View render(Context context, NativeAd ad) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setBackgroundColor(Color.LTGRAY);
        view.setContentDescription("Ad");
        return view;
    }
}
