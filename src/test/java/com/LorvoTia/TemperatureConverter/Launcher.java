/*
 * launch builds ActivityMain from the package's launch Intent, so the activity sees the same
 * Intent as a home-screen start. install registers a bare PackageInfo with Robolectric's package
 * manager, which is enough for getPackageInfo lookups by that name to succeed.
 */
package com.LorvoTia.TemperatureConverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts ActivityMain as the launcher does, and installs the Google apps that the app looks for. */
final class Launcher {

    static final String PLAY_SERVICES = "com.google.android.gms";
    static final String PLAY_STORE = "com.android.vending";

    private Launcher() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<ActivityMain> launch() {
        Context context = context();
        // setup drives the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(ActivityMain.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
    }

    static void install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        // Only the package name is set, and tests call this before launch so the app finds the
        // package at startup.
        shadowOf(context().getPackageManager()).installPackage(packageInfo);
    }
}
