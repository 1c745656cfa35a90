/*
 * Checks which banner ActivityMain shows. The Google banner appears when the Play Services package
 * is installed and the Meta banner otherwise, each in its own container and visible once the main
 * looper runs the load callbacks. It also checks the Google banner's 30-second refresh: a request
 * goes out only while the container is hidden.
 */
package com.LorvoTia.TemperatureConverter;

import static com.LorvoTia.TemperatureConverter.Launcher.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void googleBannerShowsWhenPlayServicesIsInstalled() {
        Launcher.install(Launcher.PLAY_SERVICES);
        ActivityMain activity = launch().get();
        // Idling runs the posted load answers, which is what makes the container visible.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(R.id.frameLayoutAdContainerView);
        assertSame(activity.adView, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNull(activity.metaAdView);
    }

    @Test
    public void metaBannerShowsWhenPlayServicesIsMissing() {
        ActivityMain activity = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The Meta banner sits in a container separate from the Google one.
        FrameLayout container = activity.findViewById(R.id.frameLayoutAdContainerViewMeta);
        assertSame(activity.metaAdView, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNull(activity.adView);
    }

    @Test
    public void googleAdIsRequestedEvery30SecondsOnlyWhileHidden() {
        Launcher.install(Launcher.PLAY_SERVICES);
        ActivityMain activity = launch().get();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        mainLooper.idle();
        // The refresh 30 s on finds the banner shown: no request waits for an answer.
        mainLooper.runOneTask();
        // Nothing is left due on the looper after the refresh that found the banner shown.
        assertTrue(mainLooper.isIdle());
        // Hiding the container makes the next refresh send a request, and its answer shows the
        // banner again.
        activity.adContainer.setVisibility(View.GONE);
        // Advances the looper clock by one refresh interval.
        mainLooper.idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    }
}
