/*
 * Writes warning-level log lines through android.util.Log.
 */
package unnamed;

import android.util.Log;

public class Logger {
  public static void warn(final String tag, final String message) {
    Log.w(tag, message);
  }
}
