package adsize;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

public final class AdSizeUtils {

    /** The standard banner height, in dp. */
    private static final int BANNER_HEIGHT = 50;

    private AdSizeUtils() {
    }

    /** The Google banner's size: the screen's width in dp, at the standard banner height. */
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AdSize((int) (metrics.widthPixels / metrics.density), BANNER_HEIGHT);
    }
}
