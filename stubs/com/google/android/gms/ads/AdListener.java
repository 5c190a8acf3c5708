// Stand-in for the AdMob SDK's AdListener (ad services are not rebuilt here): the stand-in never
// fills an ad, so none of these callbacks is ever called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
