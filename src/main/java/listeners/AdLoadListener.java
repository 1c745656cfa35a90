package listeners;

import android.view.View;

import com.LorvoTia.TemperatureConverter.ActivityMain;
import com.google.android.gms.ads.AdListener;

/** Shows the main screen's Google banner once its ad has loaded. */
public class AdLoadListener extends AdListener {

    private final ActivityMain activityMain;

    public AdLoadListener(ActivityMain activityMain) {
        this.activityMain = activityMain;
    }

    @Override
    public void onAdLoaded() {
        activityMain.adContainer.setVisibility(View.VISIBLE);
    }
}
