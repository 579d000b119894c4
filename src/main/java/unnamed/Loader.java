/*
 * Times a load with elapsed realtime and reports completion or error to a LoaderCallback.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;

public class Loader {
  // Runs the task on the calling thread, once, and reports how it ended to the callback.
  public void startLoading(final LoadTask task, final LoaderCallback callback, final int minRetryCount) {
    final long startMs = SystemClock.elapsedRealtime();
    try {
      task.load();
      final long endMs = SystemClock.elapsedRealtime();
      // endMs - startMs is the duration; for example, a start at 900 and an end at 1000 give 100.
      callback.onLoadCompleted(task, endMs, endMs - startMs);
    } catch (IOException exception) {
      final long endMs = SystemClock.elapsedRealtime();
      // The error count passed is always 1.
      callback.onLoadError(task, endMs, endMs - startMs, exception, 1);
    }
  }
}
