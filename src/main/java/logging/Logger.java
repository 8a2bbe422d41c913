/*
 * Writes debug and error lines to the platform log under one fixed tag.
 */
package logging;

import android.util.Log;

/**
 * The app's logger; tree and instance are the same one.
 */
public final class Logger {
    public static final Logger instance = new Logger();
    public static final Logger tree = instance;

    private static final String TAG = "DiyanetDergilik";

    public void debug(String format, Object... args) {
        // The text is formatted only when arguments are given, so a lone message that contains %
        // is logged unchanged.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public void error(Throwable throwable) {
        // A null message is logged as the text null, together with the stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
