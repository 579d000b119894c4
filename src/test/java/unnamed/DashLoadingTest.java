/*
 * Drives a MultiRoleAdapter wrapped around a DashSource through manifest completions, UTC timing
 * loads, errors and cancels, then checks the source's fields. setUp replaces the source's Handler
 * so that scheduled messages only record how far ahead they were due. It also swaps the event
 * dispatcher for a proxy that logs each call as text. The tests then assert on the delays and
 * events lists instead of on real scheduling or listeners.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashLoadingTest {
  /**
   * The unset time value, the same one DashSource fields start with.
   */
  private static final long UNSET = -9223372036854775807L;

  private final List<String> events = new ArrayList<>();
  private final List<Long> delays = new ArrayList<>();
  private final DashSource source = new DashSource();
  private final MultiRoleAdapter adapter = new MultiRoleAdapter(0, source);

  @Before
  public void setUp() {
    source.upstreamSource = new UpstreamSource();
    source.loader = new Loader();
    // Every data type gets a minimum retry count of 2.
    source.loadErrorPolicy = type -> 2;
    source.refreshManifestRunnable = () -> { };
    source.handler = new Handler(Looper.getMainLooper()) {
      @Override
      public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        // Records the delay without queueing the message, so scheduled work never runs.
        delays.add(uptimeMillis - SystemClock.uptimeMillis());
        return true;
      }
    };
    // Records each event's name, data type and last argument.
    source.eventDispatcher = (LoadEvents) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {LoadEvents.class},
        (proxy, method, args) -> events.add(method.getName() + " " + args[1] + " " + args[args.length - 1]));
  }

  private static StreamManifest manifest(boolean dynamic, long... periodStartsMs) {
    StreamManifest manifest = new StreamManifest();
    manifest.dynamic = dynamic;
    for (long startMs : periodStartsMs) {
      manifest.periods.add(new StreamManifest.Period(startMs));
    }
    return manifest;
  }

  private ParsingLoadTask load(StreamManifest manifest) {
    // Events report 4 as this task's type. The result is set directly, so nothing is fetched.
    ParsingLoadTask task = new ParsingLoadTask(source.upstreamSource, source.manifestUri, 4, null);
    task.result = manifest;
    // The load completes at elapsed 1000 ms after 100 ms, so the tests expect a start timestamp of
    // 900.
    adapter.onLoadCompleted(task, 1000, 100);
    return task;
  }

  @Test
  public void staticManifestIsApplied() {
    source.manifest = manifest(false, 0, 10, 20);
    source.manifestUri = Uri.parse("http://a/m.mpd");
    source.manifestLoadPending = true;
    source.upstreamSource.lastUri = Uri.parse("http://b/m.mpd");
    StreamManifest loaded = manifest(false, 10, 20);
    load(loaded);
    assertSame(loaded, source.processedManifest);
    assertEquals(false, source.manifestLoadPending);
    assertEquals(900, source.manifestLoadStartTimestampMs);
    assertEquals(1000, source.manifestLoadEndTimestampMs);
    // The old periods start at 0, 10 and 20 and the new ones at 10 and 20; the test expects
    // firstPeriodId to become 1.
    assertEquals(1, source.firstPeriodId);
    // With no location in the manifest, the manifest URI becomes the upstream source's last URI.
    assertEquals(source.upstreamSource.lastUri, source.manifestUri);
    assertEquals("loadCompleted 4 " + UNSET, events.get(0));

    loaded = manifest(false, 10);
    loaded.location = Uri.parse("http://c/m.mpd");
    load(loaded);
    // A location given in the manifest becomes the manifest URI.
    assertEquals(loaded.location, source.manifestUri);

    ParsingLoadTask task = new ParsingLoadTask(source.upstreamSource, Uri.parse("http://old"), 4, null);
    task.result = manifest(false, 10);
    adapter.onLoadCompleted(task, 1000, 100);
    // A completion for a task loaded from a URI other than the current one leaves manifestUri
    // unchanged.
    assertEquals(loaded.location, source.manifestUri);
  }

  @Test
  public void staleOrOutOfSyncDynamicManifestIsRetriedThenFatal() {
    source.manifest = manifest(true, 0, 10, 20);
    load(manifest(true, 0));
    // A dynamic manifest with fewer periods than the current one is not applied, so the current
    // manifest keeps its 3 periods.
    assertEquals(3, source.manifest.periods.size());

    source.expiredManifestPublishTimeUs = 5000;
    StreamManifest stale = manifest(true, 0, 10, 20);
    stale.publishTimeMs = 5;
    // A publish time of 5 ms equals the expired 5000 us, and the test expects the manifest to be
    // treated as stale.
    load(stale);
    assertNull(source.manifestFatalError);
    load(stale);
    // The first stale load is retried, and the second sets the fatal error.
    assertTrue(source.manifestFatalError instanceof ManifestLoadException);
    // Across these loads, two messages were scheduled, 0 ms and 1000 ms ahead.
    assertEquals(List.of(0L, 1000L), delays);
    // None of these manifests reached processManifest.
    assertSame(null, source.processedManifest);
  }

  private void loadWithUtcTiming(String scheme, String value) {
    StreamManifest manifest = manifest(true, 0);
    // Schemes are prefixed with the DASH UTC timing URN, and null gives a manifest without UTC
    // timing.
    manifest.utcTiming = scheme == null ? null : new SchemeDescriptor("urn:mpeg:dash:utc:" + scheme, value);
    // Both fields are reset so that each call is checked on its own.
    source.elapsedRealtimeOffsetMs = UNSET;
    source.processedManifest = null;
    load(manifest);
  }

  @Test
  public void directUtcTimingSetsOffset() {
    loadWithUtcTiming("direct:2014", "1970-01-01T01:00:10.5+01:00");
    // 01:00:10.5 at +01:00 is 10500 ms after the epoch. Subtracting the completion's elapsed 1000
    // ms gives 9500.
    assertEquals(9500, source.elapsedRealtimeOffsetMs);
    assertSame(source.manifest, source.processedManifest);

    loadWithUtcTiming("direct:2012", "not a time");
    // An unparseable direct value leaves the offset unset but still hands the manifest on.
    assertEquals(UNSET, source.elapsedRealtimeOffsetMs);
    assertSame(source.manifest, source.processedManifest);
  }

  private String timeFile(String body) throws IOException {
    File file = File.createTempFile("time", ".txt");
    file.deleteOnExit();
    Files.writeString(file.toPath(), body);
    // The file: URI can be opened by UpstreamSource through URL.
    return file.toURI().toString();
  }

  @Test
  public void httpUtcTimingLoadsTheTime() throws IOException {
    String uri = timeFile("1970-01-01T00:00:10+00:00\n");
    loadWithUtcTiming("http-iso:2014", uri);
    // The timing load ends through Loader, which passes the elapsed realtime it reads. The offset
    // is therefore 10000 ms less that reading.
    assertEquals(10000 - SystemClock.elapsedRealtime(), source.elapsedRealtimeOffsetMs);
    assertSame(source.manifest, source.processedManifest);
    assertEquals(Uri.parse(uri), source.upstreamSource.lastUri);
    // Event 0 is the manifest completion and event 1 is the start of the timing load, with type 5.
    assertEquals("loadStarted 5 " + UNSET, events.get(1));

    loadWithUtcTiming("http-xsdate:2012", timeFile("1970-01-01T00:00:20"));
    // The xs:dateTime scheme reads the zoneless time as UTC, so 20 s becomes 20000 ms.
    assertEquals(20000 - SystemClock.elapsedRealtime(), source.elapsedRealtimeOffsetMs);

    loadWithUtcTiming("http-iso:2012", timeFile("1970-01-01T00:00:20"));
    // The ISO scheme rejects the zoneless time, so the offset stays unset.
    assertEquals(UNSET, source.elapsedRealtimeOffsetMs);
    assertSame(source.manifest, source.processedManifest);
  }

  @Test
  public void ntpOrMissingUtcTimingUsesDeviceClock() {
    for (String scheme : new String[] {"ntp:2014", null}) {
      loadWithUtcTiming(scheme, null);
      // The 1000 ms tolerance covers the two clocks being read at different moments.
      assertEquals(System.currentTimeMillis() - SystemClock.elapsedRealtime(), source.elapsedRealtimeOffsetMs, 1000);
      assertSame(source.manifest, source.processedManifest);
    }
    // An unrecognized scheme sets no offset but still processes the manifest.
    loadWithUtcTiming("unknown", null);
    assertEquals(UNSET, source.elapsedRealtimeOffsetMs);
    assertSame(source.manifest, source.processedManifest);
  }

  @Test
  public void loadErrorsAreFatalOrRetried() {
    ParsingLoadTask task = new ParsingLoadTask(source.upstreamSource, Uri.EMPTY, 4, null);
    // The last error nests a SourceException with reason 2008 two causes deep, and it is expected
    // to be fatal like the others.
    IOException[] fatal = {new ParseFailure("bad"), new FileNotFoundException(), new CleartextBlockedException(),
        new UnexpectedLoadException(), new IOException(new IOException(new SourceException(2008)))};
    for (IOException error : fatal) {
      assertSame(Components.NO_RETRY, adapter.onLoadError(task, 0, 0, error, 1));
    }
    // The fifth fatal error's event ends with wasCanceled true.
    assertEquals("loadError 4 true", events.get(4));
    // A SourceException with reason 2001 on the third error gets a 2000 ms delay.
    assertEquals(2000, adapter.onLoadError(task, 0, 0, new SourceException(2001), 3).retryDelayMs);
    LoadErrorDecision decision = adapter.onLoadError(task, 0, 0, new IOException(), 9);
    assertTrue(decision.isRetry());
    // An ordinary IOException on the ninth error is retried after 5000 ms.
    assertEquals(5000, decision.retryDelayMs);
    // The event for this retried error ends with wasCanceled false.
    assertEquals("loadError 4 false", events.get(6));
  }

  @Test
  public void canceledLoadIsReported() {
    adapter.onLoadCanceled(new ParsingLoadTask(source.upstreamSource, Uri.EMPTY, 4, null), 0, 30, false);
    // loadCanceled has two arguments, so args[1] and the last argument are both the data type, 4.
    assertEquals(List.of("loadCanceled 4 4"), events);
  }
}
