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
import com.facebook.ads.NativeBannerAdView;

/**
 * Loads the app's ads: an interstitial shown as soon as it is loaded, and native and native
 * banner ads placed into the given container.
 */
public class AdsManage {

    public static void fbInterstitialAds(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public static void fbNativeAds(final Context context, final LinearLayout container) {
        final NativeAd nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
        nativeAd.setAdListener(new Loaded() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeAdView.render(context, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    public static void fbNativeBannerAd(final Context context, final LinearLayout container) {
        final NativeBannerAd bannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner));
        bannerAd.setAdListener(new Loaded() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeBannerAdView.render(context, bannerAd));
            }
        });
        bannerAd.loadAd();
    }

    /**
     * A native ad listener that only acts once the ad is loaded; an ad that fails leaves the
     * container as it is.
     */
    private abstract static class Loaded implements NativeAdListener {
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
