/*
 * Wraps Facebook Audience Network loading in three static entry points: an interstitial that shows
 * itself the moment it finishes loading, and native or native banner ads rendered into a caller's
 * LinearLayout. All of them use the Loaded listener base, which leaves every callback but
 * onAdLoaded empty. A failed load therefore leaves the screen unchanged, and the container keeps
 * whatever it held. Placement ids come from string resources.
 */
package com.evronia.spintowin.onlineearning.Free_utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.evronia.spintowin.onlineearning.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

/**
 * Loads the app's ads: an interstitial shown as soon as it is loaded, and native and native
 * banner ads placed into the given container.
 */
public class AdsManage {

    public static void fbInterstitialAds(Activity activity) {
        // Each call builds its own InterstitialAd, so two calls in a row can load and show two
        // ads.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new Loaded() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only when it reports itself loaded at the moment of the
                // callback.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        interstitialAd.loadAd();
    }

    public static void fbNativeAds(Context context, LinearLayout container) {
        show(new NativeAd(context, context.getString(R.string.fb_native)), context, container);
    }

    public static void fbNativeBannerAd(Context context, LinearLayout container) {
        show(new NativeBannerAd(context, context.getString(R.string.fb_native_banner)), context, container);
    }

    /**
     * Places the ad into the container once it is loaded.
     */
    private static void show(final NativeAd nativeAd, final Context context, final LinearLayout container) {
        nativeAd.setAdListener(new Loaded() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Old views are removed first, so repeated loads into the same container show only
                // the newest ad instead of stacking them.
                container.removeAllViews();
                container.addView(NativeAdView.render(context, nativeAd));
            }
        });
        // Loading is asynchronous; the container is touched only later, in onAdLoaded.
        nativeAd.loadAd();
    }

    /**
     * Acts only once an ad is loaded: an ad that fails, is shown, clicked or dismissed changes
     * nothing here.
     */
    private abstract static class Loaded implements InterstitialAdListener, NativeAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
