/*
 * The three ways a load can end: completed, canceled (with whether the loader was released), or
 * failed. For a failure, the callback returns the retry decision.
 */
package unnamed;

import java.io.IOException;

public interface LoaderCallback {
  void onLoadCompleted(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs);

  void onLoadCanceled(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

  LoadErrorDecision onLoadError(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
