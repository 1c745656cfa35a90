/*
 * Records the app's package name and opens a ReviewServiceConnection only when the Play Store
 * package is installed. A null storeService therefore marks a device without the Play Store. The
 * shared logger writes under the tag "ReviewManager".
 */
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger;
import reviewcore.ReviewServiceConnection;

public class ReviewManagerImpl {

    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    public static final Logger logger = new Logger("ReviewManager");

    public final String packageName;
    /** The connection to the Play Store's review service; null when the Play Store is not installed. */
    public final ReviewServiceConnection storeService;

    public ReviewManagerImpl(Context context) {
        packageName = context.getPackageName();
        storeService = isInstalled(context, PLAY_STORE_PACKAGE) ? new ReviewServiceConnection() : null;
    }

    /**
     * A package counts as installed when the package manager returns info for its name;
     * NameNotFoundException means it is absent.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
