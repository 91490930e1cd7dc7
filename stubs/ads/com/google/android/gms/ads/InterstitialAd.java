// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not rebuilt here.
// A full-screen ad that is never shown: show() only logs and counts that it would show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** How many times any interstitial would have been shown in this process. */
    public static int mostrados = 0;

    private String adUnitId = "";
    private boolean cargado = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        cargado = true;
    }

    public boolean isLoaded() {
        return cargado;
    }

    public void show() {
        mostrados++;
        cargado = false;
        System.out.println("[ads stand-in] interstitial " + adUnitId + " would show now");
    }
}
