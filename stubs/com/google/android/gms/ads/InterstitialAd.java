// Stand-in for the Google Mobile Ads SDK (not rebuilt here): an interstitial that never fills.
// loadAd answers onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main looper, so a listener set just
// after loadAd hears it; show has no ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdListener.ListenerSource {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener.answerNoFill(this);
    }

    public void show() {
    }
}
