// Stand-in for Google Mobile Ads (not served here): the listener the app's interstitials call back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
