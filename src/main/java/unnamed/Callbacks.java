/*
 * Receives the end of a loader task and applies it to the DashSource held in target. A completed
 * load sets the source's elapsed-realtime offset and reprocesses the manifest. A cancel is
 * forwarded to the source. An error is reported to the source and answered with NO_RETRY. Every
 * callback casts target to DashSource and the task to ParsingLoadTask, so target must be set
 * before a load ends; the boolean constructor leaves it null.
 */
package unnamed;

import java.io.IOException;

public class Callbacks implements LoaderCallback {
  public final int kind;

  public Object target;

  public Callbacks(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Leaves target null until it is set.
   */
  public Callbacks(final int kind, final boolean unused) {
    this.kind = kind;
  }

  // Kind 5 is the UTC timing load of a DashSource: the offset is the server's time less the time
  // it arrived.
  @Override
  public void onLoadCompleted(final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs) {
    final DashSource source = (DashSource) target;
    // The result must be a Long, which the timing parsers return. Example: a server time of 10000
    // ms arriving at elapsed 4000 ms gives an offset of 6000 ms.
    source.elapsedRealtimeOffsetMs = (Long) ((ParsingLoadTask) loadable).result - elapsedRealtimeMs;
    source.processManifest(true);
  }

  @Override
  public void onLoadCanceled(
      final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs, final boolean released) {
    ((DashSource) target).handleLoadCanceled((ParsingLoadTask) loadable, loadDurationMs);
  }

  // A failed time load is not retried.
  @Override
  public LoadErrorDecision onLoadError(
      final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs, final IOException error, final int errorCount) {
    ((DashSource) target).onUtcTimingError(error);
    return Components.NO_RETRY;
  }
}
