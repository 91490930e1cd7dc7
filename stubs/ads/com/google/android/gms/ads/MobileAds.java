// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not rebuilt here.
// It keeps the old API shape the app calls and shows nothing real.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static boolean inicializado = false;

    public static void initialize(Context context, String applicationCode) {
        inicializado = true;
        System.out.println("[ads stand-in] MobileAds.initialize " + applicationCode);
    }
}
