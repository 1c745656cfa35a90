package com.LorvoTia.TemperatureConverter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import logging.Logger;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import review.ReviewManager;
import review.ReviewManagerImpl;

import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.Objects;

import listeners.AdLoadListener;
import listeners.CelsiusFocusListener;
import listeners.FahrenheitFocusListener;
import listeners.KelvinFocusListener;
import listeners.ReviewFlowListener;

import checks.Preconditions;

import adsize.AdSizeUtils;

import reviewcore.ReviewException;
import reviewcore.ReviewRequestTask;

public class ActivityMain extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public SharedPreferences preferences;
    public int visitCount = DEFAULT_VALUE;
    public boolean googlePlayServicesAvailable = true;

    // Google Mobile Ads
    public com.google.android.gms.ads.AdView adView;
    public FrameLayout adContainer;

    // Meta Audience Network Ads
    public com.facebook.ads.AdView metaAdView;
    public FrameLayout metaAdContainer;

    // Ad refresh task and handler
    public Handler handler = new Handler(Looper.getMainLooper());
    public final AdRefreshTask adRefreshTask = new AdRefreshTask();
    public EditText editTextCelsius, editTextFahrenheit, editTextKelvin;
    public ReviewManager reviewManager;

    /**
     * Rounds to one decimal place by scaling by 10, rounding and scaling back. For example, 98.56
     * becomes 985.6, rounds to 986, and is returned as 98.6. A null activity throws
     * NullPointerException before any rounding.
     */
    public static double roundToOneDecimal(ActivityMain activityMain, double value) {
        Objects.requireNonNull(activityMain);
        int decimalPlace = 1;
        double pow = Math.pow(10.0d, decimalPlace);
        double scaledRounded = Math.round(value * pow);
        return scaledRounded / pow;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize Firebase for this app.
        FirebaseAnalytics.getInstance(this);
        // Initialize preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The result of this check picks the ad network for the whole activity. onDestroy,
        // onPause, onResume and the refresh task all branch on the same flag.
        try {
            GoogleApiAvailabilityLight ga = GoogleApiAvailabilityLight.getInstance();
            Preconditions.checkNotNull(ga, "getInstance()");
            int status = ga.isGooglePlayServicesAvailable(this);
            if (status == ConnectionResult.SUCCESS) {
                Log.i("CheckGoogleServices", "Google Play services: Installed!");
                googlePlayServicesAvailable = true;
            } else {
                // Google Play services: Not installed
                Log.i("CheckGoogleServices", "Google Play services: Not installed!");
                googlePlayServicesAvailable = false;
            }
        } catch (Exception e) {
            // Any failure while checking is treated the same as "not installed", so the Meta
            // banner is used instead.
            e.printStackTrace();
            Log.e("CheckGoogleServices", "Google Play services: Not installed!");
            googlePlayServicesAvailable = false;
        }

        // Declare EditTexts
        editTextCelsius = findViewById(R.id.editTextTemperatureCelsius);
        editTextFahrenheit = findViewById(R.id.editTextTemperatureFahrenheit);
        editTextKelvin = findViewById(R.id.editTextTemperatureKelvin);

        // Restore editText value if activity is killed by system
        if (savedInstanceState != null) {
            // The saved values are restored before any TextWatcher is attached, so restoring them
            // does not start a conversion. The keys must match those written in
            // onSaveInstanceState.
            editTextCelsius.setText(savedInstanceState.getString("ValueCelsius"));
            editTextFahrenheit.setText(savedInstanceState.getString("ValueFahrenheit"));
            editTextKelvin.setText(savedInstanceState.getString("ValueKelvin"));
        }

        // EditText focus listeners
        editTextCelsius.setOnFocusChangeListener(new CelsiusFocusListener(this));
        editTextFahrenheit.setOnFocusChangeListener(new FahrenheitFocusListener(this));
        editTextKelvin.setOnFocusChangeListener(new KelvinFocusListener(this));

        editTextCelsius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verify is the EditText is in focus
                if (editTextCelsius.hasFocus()) {
                    // Conversion runs only when the field holds at least one character and is not
                    // a lone "-", "." or "-.". These clear the other two fields instead of being
                    // parsed.
                    if (((editTextCelsius.getText().length() > 1 && editTextCelsius.getText().charAt(0) == '-') || (editTextCelsius.getText().length() > 0 && editTextCelsius.getText().charAt(0) != '-')) && !editTextCelsius.getText().toString().matches("-?\\.")) {
                        // Verify if the numbers are over the limit and make corrections
                        if (Double.parseDouble(editTextCelsius.getText().toString()) > 100000) {
                            // Celsius input is clamped to the range -100000 to 100000. The other
                            // fields' limits are this range converted.
                            editTextCelsius.setText(R.string.max_celsius);
                            // setText puts the caret back at the start, so it is moved to the end
                            // to let typing continue after the clamp.
                            editTextCelsius.setSelection(editTextCelsius.getText().length());
                        }
                        if (Double.parseDouble(editTextCelsius.getText().toString()) < -100000) {
                            editTextCelsius.setText(R.string.min_celsius);
                            editTextCelsius.setSelection(editTextCelsius.getText().length());
                        }

                        // Actual conversion to Fahrenheit
                        double dblEditFahrenheit = ((Double.parseDouble(editTextCelsius.getText().toString()) * 1.8) + 32);
                        // The rounded value is written first. If the unrounded string ends with
                        // ".0", the branch below overwrites it with everything before the decimal
                        // point. For example, 100 °C gives 212.0, which is shown as "212".
                        editTextFahrenheit.setText(String.valueOf(roundToOneDecimal(ActivityMain.this, dblEditFahrenheit)));
                        if (String.valueOf(dblEditFahrenheit).endsWith(".0")) {
                            final String fahrenheitText = String.valueOf(dblEditFahrenheit);
                            editTextFahrenheit.setText(fahrenheitText.substring(0, fahrenheitText.indexOf(".")));
                        }
                        // Verify if the number is in a viewable area on the editTextFahrenheit and set custom text if over the limit
                        if (((Double.parseDouble(editTextCelsius.getText().toString()) * 1.8) + 32) > 180032) {
                            // These limits are the Celsius clamp converted: 100000 * 1.8 + 32 =
                            // 180032 and -100000 * 1.8 + 32 = -179968. The label replaces the
                            // number written just above, so this check must stay after that write.
                            editTextFahrenheit.setText(R.string.max_fahrenheit);
                        }
                        // Verify if the number is in a viewable area on the editTextFahrenheit and set custom text if over the limit
                        if (((Double.parseDouble(editTextCelsius.getText().toString()) * 1.8) + 32) < -179968) {
                            editTextFahrenheit.setText(R.string.min_fahrenheit);
                        }


                        // Actual conversion to Kelvin
                        double dblEditKelvin = (Double.parseDouble(editTextCelsius.getText().toString()) + 273.15);
                        editTextKelvin.setText(String.valueOf(roundToOneDecimal(ActivityMain.this, dblEditKelvin)));
                        if (String.valueOf(dblEditKelvin).endsWith(".0")) {
                            final String kelvinText = String.valueOf(dblEditKelvin);
                            editTextKelvin.setText(kelvinText.substring(0, kelvinText.indexOf(".")));
                        }
                        // Verify if the number is in a viewable area on the editTextKelvin and set custom text if over the limit
                        if ((Double.parseDouble(editTextCelsius.getText().toString()) + 273.15) > 100273.2) {
                            // These limits are the Celsius clamp converted: 100000 + 273.15 =
                            // 100273.15, written as 100273.2, and -100000 + 273.15 = -99726.85,
                            // written as -99726.8.
                            editTextKelvin.setText(R.string.max_kelvin);
                        }
                        // Verify if the number is in a viewable area on the editTextKelvin and set custom text if over the limit
                        if ((Double.parseDouble(editTextCelsius.getText().toString()) + 273.15) < -99726.8) {
                            editTextKelvin.setText(R.string.min_kelvin);
                        }
                    } else {
                        // Empty input, a lone "-", "." or "-." blanks the dependent fields so they
                        // never show a stale result.
                        editTextFahrenheit.setText("");
                        editTextKelvin.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the Celsius watcher with Fahrenheit as the source. The clamp 180032 / -179968
        // equals the Celsius limits of 100000 / -100000.
        editTextFahrenheit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTextFahrenheit.hasFocus()) {
                    if (((editTextFahrenheit.getText().length() > 1 && editTextFahrenheit.getText().charAt(0) == '-') || (editTextFahrenheit.getText().length() > 0 && editTextFahrenheit.getText().charAt(0) != '-')) && !editTextFahrenheit.getText().toString().matches("-?\\.")) {
                        // Verify if the numbers are over the limit and make corrections
                        if (Double.parseDouble(editTextFahrenheit.getText().toString()) > 180032) {
                            editTextFahrenheit.setText(R.string.max_fahrenheit);
                            editTextFahrenheit.setSelection(editTextFahrenheit.getText().length());
                        }
                        if (Double.parseDouble(editTextFahrenheit.getText().toString()) < -179968) {
                            editTextFahrenheit.setText(R.string.min_fahrenheit);
                            editTextFahrenheit.setSelection(editTextFahrenheit.getText().length());
                        }

                        // Actual conversion to Celsius
                        double dblEditCelsius = ((Double.parseDouble(editTextFahrenheit.getText().toString()) - 32) / 1.8);
                        // Celsius is (F - 32) / 1.8. For example, 212 °F gives 100.0, which is
                        // shown as "100".
                        editTextCelsius.setText(String.valueOf(roundToOneDecimal(ActivityMain.this, dblEditCelsius)));
                        if (String.valueOf(dblEditCelsius).endsWith(".0")) {
                            final String celsiusText = String.valueOf(dblEditCelsius);
                            editTextCelsius.setText(celsiusText.substring(0, celsiusText.indexOf(".")));
                        }
                        // Verify if the number is in a viewable area on the editTextCelsius and set custom text if over the limit
                        if (((Double.parseDouble(editTextFahrenheit.getText().toString()) - 32) / 1.8) > 100000) {
                            editTextCelsius.setText(R.string.max_celsius);
                        }
                        // Verify if the number is in a viewable area on the editTextCelsius and set custom text if over the limit
                        if (((Double.parseDouble(editTextFahrenheit.getText().toString()) - 32) / 1.8) < -100000) {
                            editTextCelsius.setText(R.string.min_celsius);
                        }

                        // Actual conversion to Kelvin
                        double dblEditKelvin = (((Double.parseDouble(editTextFahrenheit.getText().toString()) - 32) / 1.8) + 273.15);
                        editTextKelvin.setText(String.valueOf(roundToOneDecimal(ActivityMain.this, dblEditKelvin)));
                        if (String.valueOf(dblEditKelvin).endsWith(".0")) {
                            final String kelvinText = String.valueOf(dblEditKelvin);
                            editTextKelvin.setText(kelvinText.substring(0, kelvinText.indexOf(".")));
                        }
                        // Verify if the number is in a viewable area on the editTextKelvin and set custom text if over the limit
                        if ((((Double.parseDouble(editTextFahrenheit.getText().toString()) - 32) / 1.8) + 273.15) > 100273.2) {
                            editTextKelvin.setText(R.string.max_kelvin);
                        }
                        // Verify if the number is in a viewable area on the editTextKelvin and set custom text if over the limit
                        if ((((Double.parseDouble(editTextFahrenheit.getText().toString()) - 32) / 1.8) + 273.15) < -99726.8) {
                            editTextKelvin.setText(R.string.min_kelvin);
                        }
                    } else {
                        editTextCelsius.setText("");
                        editTextKelvin.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the other watchers with Kelvin as the source. The clamp 100273.2 / -99726.8
        // matches the Celsius limits shifted by 273.15.
        editTextKelvin.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTextKelvin.hasFocus()) {
                    if (((editTextKelvin.getText().length() > 1 && editTextKelvin.getText().charAt(0) == '-') || (editTextKelvin.getText().length() > 0 && editTextKelvin.getText().charAt(0) != '-')) && !editTextKelvin.getText().toString().matches("-?\\.")) {
                        // Verify if the numbers are over the limit and make corrections
                        if (Double.parseDouble(editTextKelvin.getText().toString()) > 100273.2) {
                            editTextKelvin.setText(R.string.max_kelvin);
                            editTextKelvin.setSelection(editTextKelvin.getText().length());
                        }
                        if (Double.parseDouble(editTextKelvin.getText().toString()) < -99726.8) {
                            editTextKelvin.setText(R.string.min_kelvin);
                            editTextKelvin.setSelection(editTextKelvin.getText().length());
                        }

                        // Actual conversion to Celsius
                        double dblEditCelsius = (Double.parseDouble(editTextKelvin.getText().toString()) - 273.15);
                        // Celsius is K - 273.15. For example, 373.15 K gives 100.0. Fahrenheit
                        // below is derived from that Celsius value.
                        editTextCelsius.setText(String.valueOf(roundToOneDecimal(ActivityMain.this, dblEditCelsius)));
                        if (String.valueOf(dblEditCelsius).endsWith(".0")) {
                            final String celsiusText = String.valueOf(dblEditCelsius);
                            editTextCelsius.setText(celsiusText.substring(0, celsiusText.indexOf(".")));
                        }
                        // Verify if the number is in a viewable area on the editTextCelsius and set custom text if over the limit
                        if ((Double.parseDouble(editTextKelvin.getText().toString()) - 273.15) > 100000) {
                            editTextCelsius.setText(R.string.max_celsius);
                        }
                        // Verify if the number is in a viewable area on the editTextCelsius and set custom text if over the limit
                        if ((Double.parseDouble(editTextKelvin.getText().toString()) - 273.15) < -100000) {
                            editTextCelsius.setText(R.string.min_celsius);
                        }

                        // Actual conversion to Fahrenheit
                        double dblEditFahrenheit = (((Double.parseDouble(editTextKelvin.getText().toString()) - 273.15) * 1.8) + 32);
                        editTextFahrenheit.setText(String.valueOf(roundToOneDecimal(ActivityMain.this, dblEditFahrenheit)));
                        if (String.valueOf(dblEditFahrenheit).endsWith(".0")) {
                            final String fahrenheitText = String.valueOf(dblEditFahrenheit);
                            editTextFahrenheit.setText(fahrenheitText.substring(0, fahrenheitText.indexOf(".")));
                        }
                        // Verify if the number is in a viewable area on the editTextFahrenheit and set custom text if over the limit
                        if ((((Double.parseDouble(editTextKelvin.getText().toString()) - 273.15) * 1.8) + 32) > 180032) {
                            editTextFahrenheit.setText(R.string.max_fahrenheit);
                        }
                        // Verify if the number is in a viewable area on the editTextFahrenheit and set custom text if over the limit
                        if ((((Double.parseDouble(editTextKelvin.getText().toString()) - 273.15) * 1.8) + 32) < -179968) {
                            editTextFahrenheit.setText(R.string.min_fahrenheit);
                        }
                    } else {
                        editTextCelsius.setText("");
                        editTextFahrenheit.setText("");
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Falls back to the activity when the application context is null.
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        reviewManager = new ReviewManager(new ReviewManagerImpl(context));

        // Only one of adView and metaAdView is ever created. The other stays null, which is why
        // later cleanup checks both the flag and null.
        if (googlePlayServicesAvailable) {
            // Set up the Google Mobile Ads banner
            adContainer = findViewById(R.id.frameLayoutAdContainerView);
            adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(getString(R.string.admob_main_ad));
            adView.setAdSize(AdSizeUtils.getAdSize(this));
            adContainer.addView(adView);
        } else {
            AudienceNetworkAds.initialize(this);
            metaAdContainer = findViewById(R.id.frameLayoutAdContainerViewMeta);
            // The taller 90 dp banner is used on tablets and the 50 dp banner elsewhere.
            AdSize adSize = getResources().getBoolean(R.bool.isTablet) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
            metaAdView = new com.facebook.ads.AdView(this, getString(R.string.meta_audience_network_main_ad), adSize);
            metaAdContainer.addView(metaAdView);

            // Set up the AdListener to handle ad load events
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // An invalidated ad is reloaded rather than shown. A valid ad makes its
                    // container visible if it is not already.
                    if (ad.isAdInvalidated()) {
                        ad.loadAd();
                    } else if (metaAdContainer != null && metaAdContainer.getVisibility() != View.VISIBLE) {
                        metaAdContainer.setVisibility(View.VISIBLE);
                    }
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
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = metaAdView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();

            // Load an ad using the AdView
            metaAdView.loadAd(loadAdConfig);
        }
        // Increment launch counter
        visitCount = preferences.getInt("visits", visitCount) + 1;
        // The stored count defaults to the current field value, 0, on first launch, so the first
        // run stores 1. apply() writes asynchronously.
        preferences.edit().putInt("visits", visitCount).apply();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The review prompt is requested only when "locked_rating" is false and at least 8
        // launches have been counted. It is checked every time the options menu is created.
        boolean isLockInAppReview = preferences.getBoolean("locked_rating", false);
        int visitsBeforeReview = 8;
        if (!isLockInAppReview)
            if (visitCount >= visitsBeforeReview) {
                if (reviewManager != null) {
                    // Request the in-app review flow
                    ReviewManagerImpl reviewManagerImpl = reviewManager.impl;
                    Logger logger = ReviewManagerImpl.logger;
                    logger.info("requestInAppReview (%s)", reviewManagerImpl.packageName);
                    Task task;
                    // Without a store service, an already-failed task carrying ReviewException(-1,
                    // 1) is built, so ReviewFlowListener still receives a completion on both
                    // paths.
                    if (reviewManagerImpl.storeService == null) {
                        logger.error("Play Store app is either not installed or not the official version");
                        ReviewException reviewException = new ReviewException(-1, 1);
                        task = new Task<>();
                        task.setException(reviewException);
                    } else {
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        reviewManagerImpl.storeService.execute(new ReviewRequestTask(reviewManagerImpl, taskCompletionSource, taskCompletionSource, 2), taskCompletionSource);
                        task = taskCompletionSource.task;
                    }
                    // The listener is attached after the task is obtained. For the failed task,
                    // that means it is attached to an already-completed task.
                    task.addOnCompleteListener(new ReviewFlowListener(this));
                }
            }
        return super.onCreateOptionsMenu(menu);
    }

    /*
    Destroy the AdView when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        // Each AdView is destroyed only under the same flag that created it.
        super.onDestroy();
        if (googlePlayServicesAvailable) {
            if (adView != null) {
                adView.destroy();
            }
        } else {
            if (metaAdView != null) {
                metaAdView.destroy();
            }
        }
    }

    /*
    Refresh the ad on a 30-second interval.
     */
    private class AdRefreshTask implements Runnable {
        @Override
        public final void run() {
            // Once the activity is finishing, the task stops reposting itself, which ends the
            // refresh cycle.
            if (!isFinishing()) {
                if (googlePlayServicesAvailable) {
                    // A Google ad request is sent only while the container is not visible. The
                    // listener is set right after loadAd on every pass.
                    if (adView != null && adContainer.getVisibility() != View.VISIBLE) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new AdLoadListener(ActivityMain.this));
                    }
                }
                // Repeat the ad refresh task on the interval.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Refresh ad every 30 Seconds
                int ONE_SECOND = 1000;
                int repeatTime = 15;
                // 15 * 1000 * 2 = 30000 ms.
                int repeatDelay = repeatTime * ONE_SECOND * 2; // 30 Seconds
                // The task reposts itself, so exactly one pending copy should exist. onPause
                // removes it and onResume starts it again.
                handler.postDelayed(adRefreshTask, repeatDelay);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menuItemAbout) {
            // The Play services flag is passed on so the next screen can make the same ad choice.
            startActivity(new Intent(this, ActivityAbout.class).putExtra("GooglePlayServices", googlePlayServicesAvailable));
        } else if (itemId == R.id.menuItemInviteAFriend) {
            startActivity(new Intent(this, ActivityInviteAFriend.class).putExtra("GooglePlayServices", googlePlayServicesAvailable));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (handler != null) {
            // Removing the pending refresh here keeps it from running while paused, and keeps
            // onResume from stacking a second copy.
            handler.removeCallbacks(adRefreshTask);
        }
        if (googlePlayServicesAvailable) {
            if (adView != null) {
                adView.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (googlePlayServicesAvailable) {
            if (adView != null) {
                adView.resume();
            }
        }
        // Runs the refresh immediately on resume. The task then schedules itself every 30 seconds.
        adRefreshTask.run();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate when the activity is recreated.
        outState.putString("ValueCelsius", editTextCelsius.getText().toString());
        outState.putString("ValueFahrenheit", editTextFahrenheit.getText().toString());
        outState.putString("ValueKelvin", editTextKelvin.getText().toString());
    }
}
