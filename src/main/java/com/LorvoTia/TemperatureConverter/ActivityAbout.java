/*
 * Fills textViewVersion with the installed package's versionName, formatted through the version
 * string resource, then shows the banner.
 */
package com.LorvoTia.TemperatureConverter;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

/** Shows the app's name and version, with the banner of the network that ActivityMain picked. */
public class ActivityAbout extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView textViewVersion = findViewById(R.id.textViewVersion);
            textViewVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // This looks up the app's own package, so a miss is treated as a broken state and is
            // not recovered from.
            throw new IllegalStateException(e);
        }
        showBanner();
    }
}
