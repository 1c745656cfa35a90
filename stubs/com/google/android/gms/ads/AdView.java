// Stand-in for Google Mobile Ads' AdView: serves no ad; every request is answered later on the main
// looper with onAdLoaded to the listener set by then, and the banner is a green placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

import placeholder.PlaceholderBanner;

public class AdView extends PlaceholderBanner {

    private AdListener adListener;

    public AdView(Context context) {
        super(context, Color.rgb(0x1B, 0x5E, 0x20));
    }

    public void setAdUnitId(String adUnitId) {
        // The placeholder is the same for every unit.
    }

    public void setAdSize(AdSize adSize) {
        setSizeDp(adSize.getWidth(), adSize.getHeight());
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        answerLater(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
