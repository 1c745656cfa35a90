/*
 * Adds one banner to a screen's frameLayoutAdContainer and makes that container visible only when
 * the ad reports it has loaded. The boolean extra "GooglePlayServices" on the starting Intent
 * picks the network: true, or absent, builds a Google AdView sized by AdSizeUtils, and false
 * builds a Meta AdView. Subclasses must call showBanner after setContentView, because the
 * container is looked up in the layout already set. onDestroy then releases whichever view was
 * made.
 */
package base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.LorvoTia.TemperatureConverter.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import adsize.AdSizeUtils;

/**
 * The base of the app's screens. The screens that ActivityMain opens show the banner of the ad
 * network that it picked, passed on as the extra "GooglePlayServices".
 */
public class BaseActivity extends Activity {

    /**
     * Set only on the Google branch of showBanner and stays null otherwise, which onDestroy
     * checks.
     */
    private com.google.android.gms.ads.AdView adView;
    /**
     * Set only on the Meta branch and stays null otherwise.
     */
    private com.facebook.ads.AdView metaAdView;

    /** Adds the banner to frameLayoutAdContainer, which is shown when the ad has loaded. */
    protected final void showBanner() {
        final FrameLayout adContainer = findViewById(R.id.frameLayoutAdContainer);
        // A missing extra defaults to true, so a screen started without it shows the Google
        // banner.
        if (getIntent().getBooleanExtra("GooglePlayServices", true)) {
            adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(getString(R.string.admob_main_ad));
            adView.setAdSize(AdSizeUtils.getAdSize(this));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            AudienceNetworkAds.initialize(this);
            // The isTablet resource chooses a 90 dp banner on tablets and a 50 dp banner
            // elsewhere.
            AdSize adSize = getResources().getBoolean(R.bool.isTablet) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
            metaAdView = new com.facebook.ads.AdView(this, getString(R.string.meta_audience_network_main_ad), adSize);
            adContainer.addView(metaAdView);
            // Only onAdLoaded acts. The other callbacks are empty, so a failed load leaves the
            // container as it was.
            metaAdView.loadAd(metaAdView.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are checked because showBanner sets at most one of them, and neither if it
        // was never called.
        if (adView != null) {
            adView.destroy();
        }
        if (metaAdView != null) {
            metaAdView.destroy();
        }
    }
}
