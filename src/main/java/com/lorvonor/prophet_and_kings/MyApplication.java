/*
 * Loads one interstitial ad when the application process starts and keeps it in the public static
 * full_Ads field for other code to show. The ad unit id comes from the interstiall_ids string
 * resource. The field is reset to null when loading fails, when a shown ad is dismissed and when
 * it fails to show, so callers should treat null as no ad being ready.
 */
package com.lorvonor.prophet_and_kings;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MyApplication extends Application {

    public static InterstitialAd full_Ads;

    @Override
    public void onCreate() {
        super.onCreate();
        // Called from onCreate, so the request is made once per process start; loading is
        // asynchronous, and onCreate returns before either callback runs.
        loadInterstiall();
    }

    private void loadInterstiall() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstiall_ids), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                full_Ads = interstitialAd;
                // The content callback is attached as soon as the ad arrives, so any later show of
                // this ad reports dismissal or a show failure back here.
                full_Ads.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Drops the used ad, leaving full_Ads null until another load assigns it.
                        full_Ads = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        full_Ads = null;
                    }

                    @Override
                    public void onAdClicked() {
                        // Called when user is redirected to third party applications
                        //from your ad
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing here means a failed load never leaves an older ad reference in the
                // field.
                full_Ads = null;
            }
        });
    }
}
