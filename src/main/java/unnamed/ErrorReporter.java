/*
 * Logs a message and an exception at error level under the ErrorReporter tag.
 */
package unnamed;

import android.util.Log;

public class ErrorReporter {
  public static void report(final String message, final Exception exception) {
    Log.e("ErrorReporter", message, exception);
  }
}
