// Stand-in for the StartApp SDK (not rebuilt here): it has no ad, so loadAd loads none and showAd
// and showSplash show nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public boolean showAd() {
        return false;
    }

    public void loadAd() {
    }
}
