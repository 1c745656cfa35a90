// Stand-in for Google Mobile Ads' AdListener: only the load event the app handles.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
