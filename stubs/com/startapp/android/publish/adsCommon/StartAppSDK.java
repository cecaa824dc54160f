// Stand-in for the StartApp SDK (not rebuilt here): init keeps nothing, as no ad is ever served.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String accountId, String applicationId, boolean returnAds) {
    }
}
