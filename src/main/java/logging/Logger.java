/*
 * A thin wrapper over android.util.Log that keeps a fixed tag.
 */
package logging;

import android.util.Log;

import java.util.Locale;

/** Writes to android.util.Log under one tag. */
public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        // Locale.US keeps formatted numbers the same whatever the device locale is.
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
