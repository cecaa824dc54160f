// Stand-in for the Google Mobile Ads SDK (not rebuilt here): an interstitial that never fills. It
// loads as the banner stand-in does, so a listener set just after loadAd hears the no-fill answer;
// show has no ad to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final AdView ad;

    public InterstitialAd(Context context) {
        ad = new AdView(context, null);
    }

    /**
     * The id is dropped; loadAd here needs none, unlike the real SDK.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        ad.loadAd(adRequest);
    }

    public void show() {
    }
}
