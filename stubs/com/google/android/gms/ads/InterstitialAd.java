// Stand-in for the Google Mobile Ads SDK's interstitial, which no registry here serves. There is no
// ad server: loadAd makes an ad loaded at once, show uses it up, and each writes one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i(TAG, "loaded " + adUnitId);
    }

    /**
     * Shows even when unloaded, unlike the SDK.
     */
    public void show() {
        loaded = false;
        Log.i(TAG, "shown " + adUnitId);
    }
}
