// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not rebuilt here.
// An ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
