/*
 * Holds the state of a DASH manifest load that the load callbacks read and update. This state
 * covers the current and processed manifests, the manifest URI and its lock, the loader, the event
 * dispatcher, the stale-reload state, and the offset between server time and elapsed realtime.
 * Each timing path sets elapsedRealtimeOffsetMs or leaves it unset, then calls processManifest. A
 * manifest is therefore always handed on, whether or not an offset was found.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;

public class DashSource {
  public StreamManifest manifest;
  // The manifest last handed on by processManifest.
  public StreamManifest processedManifest;
  public Uri manifestUri;
  public final Object manifestUriLock = new Object();
  public UpstreamSource upstreamSource;
  public Loader loader;
  public LoadEvents eventDispatcher;
  public LoadErrorPolicy loadErrorPolicy;
  public Handler handler;
  public Runnable refreshManifestRunnable;
  /**
   * Starts at the unset value; the tests raise it to mark older manifests as expired.
   */
  public long expiredManifestPublishTimeUs = -9223372036854775807L;
  public int staleManifestReloadAttempt;
  public IOException manifestFatalError;
  public boolean manifestLoadPending;
  public long manifestLoadStartTimestampMs;
  public long manifestLoadEndTimestampMs;
  public int firstPeriodId;
  /**
   * Stays at the unset value until a timing load or the device clock sets it.
   */
  public long elapsedRealtimeOffsetMs = -9223372036854775807L;

  // Hands the current manifest on. Refreshes are scheduled by the loader's callbacks, so
  // scheduleRefresh has nothing to start here.
  public void processManifest(final boolean scheduleRefresh) {
    processedManifest = manifest;
  }

  // Without a time offset the manifest is still processed.
  public void onUtcTimingError(final IOException error) {
    Logger.warn("DashMediaSource", "Failed to resolve time offset: " + error);
    processManifest(true);
  }

  // A stand-in for the NTP time query: no NTP server is reached from here, so the offset comes from
  // the device clock.
  public void loadNtpTimeOffset() {
    // Wall-clock time less the time since boot, so adding an elapsed-realtime reading gives wall
    // time. Example: 1500000 ms wall time with 200000 ms elapsed gives an offset of 1300000.
    elapsedRealtimeOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    processManifest(true);
  }

  public void handleLoadCanceled(final ParsingLoadTask task, final long loadDurationMs) {
    // Only the load duration and the task's type are reported, and eventDispatcher must be set
    // first.
    eventDispatcher.loadCanceled(new LoadInfo(loadDurationMs), task.type);
  }
}
