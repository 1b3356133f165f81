// Stand-in for the mobile ads service's interstitial ad, with no network: loadAd makes the ad
// loaded, and show closes it at once and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the service, closes even when unloaded.
     */
    public void show() {
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }
}
