package com.LorvoTia.TemperatureConverter;

import static com.LorvoTia.TemperatureConverter.Launcher.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(Launcher.context());
    }

    /** Launches ActivityMain after the given number of earlier launches; returns what it started. */
    private static Intent launchAfter(int earlierLaunches) {
        // commit writes synchronously, so the count is in place before the activity reads it at
        // launch.
        preferences().edit().putInt("visits", earlierLaunches).commit();
        ActivityMain activity = launch().get();
        // The review request runs as a task posted to the main looper, so it only happens once the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the activity started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eighthLaunchOpensPlayStoreReviewAndLocksThePrompt() {
        Launcher.install(Launcher.PLAY_STORE);
        Intent review = launchAfter(7);
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=com.LorvoTia.TemperatureConverter", review.getDataString());
        assertEquals(Launcher.PLAY_STORE, review.getPackage());
        assertTrue(preferences().getBoolean("locked_rating", false));
    }

    @Test
    public void withoutPlayStoreTheFailureLeavesThePromptOpen() {
        assertNull(launchAfter(7));
        assertFalse(preferences().getBoolean("locked_rating", false));
        // −1 is ReviewException's Play Store not found code, carried in the message that
        // ReviewFlowListener logs.
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").stream().anyMatch(log -> log.msg.contains("code -1")));
    }

    @Test
    public void noRequestBeforeTheEighthLaunchNorOnceLocked() {
        Launcher.install(Launcher.PLAY_STORE);
        assertNull(launchAfter(6));
        preferences().edit().putBoolean("locked_rating", true).commit();
        // The lock wins even on the eighth launch.
        assertNull(launchAfter(7));
    }
}
