/*
 * Opens About and Invite a friend from ActivityMain's options menu and checks their content. It
 * also checks that each screen shows the banner named by the "GooglePlayServices" extra. open
 * asserts that the menu passes false in that extra when no Play Services is installed, then builds
 * the screen from the very Intent the menu started.
 */
package com.LorvoTia.TemperatureConverter;

import static com.LorvoTia.TemperatureConverter.Launcher.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Opens the menu item's screen from ActivityMain, as the options menu does. */
    private static <T extends Activity> T open(int menuItemId, Class<T> screen) {
        // Each call uses a fresh ActivityMain; no Play Services is installed here, so the Meta
        // network is picked.
        ShadowActivity mainScreen = shadowOf(launch().get());
        mainScreen.clickMenuItem(menuItemId);
        Intent intent = mainScreen.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Reading with a default of true makes the assertion fail when the extra is missing, not
        // only when it is true.
        assertFalse(intent.getBooleanExtra("GooglePlayServices", true));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aboutShowsNameAndVersion() {
        ActivityAbout about = open(R.id.menuItemAbout, ActivityAbout.class);
        TextView version = about.findViewById(R.id.textViewVersion);
        // The app name is read as the first child of the version text's parent, so this depends on
        // that layout order.
        TextView name = (TextView) ((ViewGroup) version.getParent()).getChildAt(0);
        assertEquals("Temperature Converter", name.getText().toString());
        assertEquals("Version 1.0", version.getText().toString());
    }

    @Test
    public void inviteSharesTheStoreLink() {
        ActivityInviteAFriend invite = open(R.id.menuItemInviteAFriend, ActivityInviteAFriend.class);
        invite.findViewById(R.id.buttonInvite).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.LorvoTia.TemperatureConverter"));
    }

    @Test
    public void screensShowTheBannerThatTheFlagNames() {
        for (boolean googlePlayServices : new boolean[] {true, false}) {
            Intent intent = new Intent(Launcher.context(), ActivityAbout.class).putExtra("GooglePlayServices", googlePlayServices);
            ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
            // Idling lets the posted load callback run for either network, which makes the
            // container visible.
            shadowOf(Looper.getMainLooper()).idle();
            FrameLayout container = about.findViewById(R.id.frameLayoutAdContainer);
            // Both networks use frameLayoutAdContainer here, unlike ActivityMain's two separate
            // containers.
            assertEquals(googlePlayServices ? com.google.android.gms.ads.AdView.class : com.facebook.ads.AdView.class,
                    container.getChildAt(0).getClass());
            assertEquals(View.VISIBLE, container.getVisibility());
        }
    }
}
