// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.NativeBannerAdView: renders a plain view marked "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd ad) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setBackgroundColor(Color.LTGRAY);
        view.setContentDescription("Ad");
        return view;
    }
}
