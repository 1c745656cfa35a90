/*
 * Sets up buttonInvite to share a plain-text invitation holding the app's Play Store link, then
 * shows the banner.
 */
package com.LorvoTia.TemperatureConverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

/** Shares the app's Play Store link, with the banner of the network that ActivityMain picked. */
public class ActivityInviteAFriend extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_a_friend);
        findViewById(R.id.buttonInvite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built from getPackageName, so it follows whatever package id the app
                // is installed under.
                String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent invitation = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message, storeLink));
                // The chooser lets the user pick the app to share with; its title comes from the
                // invite_a_friend string.
                startActivity(Intent.createChooser(invitation, getString(R.string.invite_a_friend)));
            }
        });
        showBanner();
    }
}
