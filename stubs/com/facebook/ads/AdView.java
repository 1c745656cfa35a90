// Stand-in for Meta Audience Network's AdView: serves no ad; every load is answered later on the
// main looper with onAdLoaded to the configured listener, and the banner is a blue placeholder. A
// destroyed banner is invalidated and loads nothing more.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;

import placeholder.PlaceholderBanner;

public class AdView extends PlaceholderBanner implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context, Color.rgb(0x0D, 0x47, 0xA1));
        setSizeDp(-1, adSize.height);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        adListener = config.adListener;
        loadAd();
    }

    @Override
    public void loadAd() {
        answerLater(() -> {
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    /** The load configuration, built in place: withAdListener(..).build(). */
    public static class AdViewLoadConfig {

        private AdListener adListener;

        public AdViewLoadConfig withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
