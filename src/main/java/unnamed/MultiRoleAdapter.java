/*
 * Implements many unrelated callback and helper interfaces in one adapter, choosing its behaviour
 * from the int kind and from the shared Object target whose runtime type depends on which
 * constructor built it. Nearly every method casts target to the single type that its role needs,
 * so calling a method that does not match the construction fails with ClassCastException, or
 * NullPointerException when target was left null. Media roles forward buffers and parameters to a
 * MediaCodec, answer as a one-segment index, keep a stack of stream offsets and react to DASH
 * manifest and UTC timing loads. Other roles forward WebView provider calls, turn posted web
 * messages into JSON method dispatches, answer accessibility and process-text channel calls and
 * build audio attributes. Only the int constructor, setConnectionListener and get read kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.AudioAttributes;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiRoleAdapter implements
    WebMessageListenerBoundaryInterface,
    CodecBufferEnqueuer,
    WebViewProviderFactory,
    SegmentIndex,
    LoaderCallback,
    EventStreamHandler,
    MethodInvocationHandler,
    SampleIndexMapper,
    CueTimeline,
    InstanceProvider,
    ConnectionFailedListener,
    ResultSink,
    ChannelMessageHandler {
  /**
   * Role selector fixed at construction; the int constructor and setConnectionListener (23 versus
   * any other) and get (4 versus any other) branch on it.
   */
  public final int kind;

  /**
   * Public and mutable; its runtime type must match whichever role's methods are called, since
   * each method casts it without checking.
   */
  public Object target;

  /**
   * Kinds 6, 13, 24 and 27 get a fresh Object, HashMap, CopyOnWriteArrayList or ArrayDeque; every
   * other kind gets an AudioAttributes.Builder, so a value such as 0 suits setUsage and build, 24
   * suits notifyListeners and 27 suits pushFrame and peekFrame.
   */
  public MultiRoleAdapter(final int kind) {
    this.kind = kind;
    switch (kind) {
      case 6:
        target = new Object();
        return;
      case 13:
        target = new HashMap<>();
        return;
      case 24:
        target = new CopyOnWriteArrayList<>();
        return;
      case 27:
        target = new ArrayDeque<>();
        return;
      default:
        target = new AudioAttributes.Builder();
        return;
    }
  }

  /**
   * Compares the raw code point, so only ASCII '0' through '9', '#' and '*' pass; for example '5'
   * is true while '+', ' ' and 'A' are false.
   */
  public static boolean isDialChar(final int ch) {
    return '0' <= ch && ch <= '9' || ch == '#' || ch == '*';
  }

  public static Placeholder newPlaceholder(final PlaceholderSource source) {
    new ChannelHandler(9);
    source.getClass();
    new HashMap<>();
    throw null;
  }

  /**
   * The getClass call dereferences request and payload, so a null request or null payload throws
   * NullPointerException; otherwise the result is DEFAULT whatever the payload holds.
   */
  public Outcome resolveDefault(final Request request) {
    request.payload.getClass();
    return Outcome.DEFAULT;
  }

  /**
   * Buffers go straight to the MediaCodec in target, and this adapter keeps no queue of its own,
   * so flush, waitUntilQueueingComplete, shutdown and start have nothing to do.
   */
  @Override
  public void flush() {
  }

  @Override
  public void waitUntilQueueingComplete() {
  }

  @Override
  public void shutdown() {
  }

  @Override
  public void start() {
  }

  /**
   * Returns a fixed two-entry list as a new array on each call, so a caller that changes it
   * affects no later call.
   */
  @Override
  public String[] getSupportedFeatures() {
    return new String[] {
      "WEB_MESSAGE_LISTENER",
      "WEB_MESSAGE_ARRAY_BUFFER"
    };
  }

  @Override
  public boolean isExplicit() {
    return true;
  }

  /**
   * A null list leaves the item-list key out entirely; a list that is not already an ArrayList is
   * copied because putParcelableArrayList accepts only ArrayList. The bundle goes out as message
   * code 3.
   */
  public void sendMediaItems(final String mediaId, final List list, final Bundle options, final Bundle notifyChildrenChangedOptions) throws RemoteException {
    final Bundle data = new Bundle();
    data.putString("data_media_item_id", mediaId);
    data.putBundle("data_options", options);
    data.putBundle("data_notify_children_changed_options", notifyChildrenChangedOptions);
    if (list != null) {
      data.putParcelableArrayList("data_media_item_list",
          list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
    }
    sendMessage(3, data);
  }

  /**
   * target must be a Messenger here; every message carries arg1 = 2, and send throws
   * RemoteException when the receiving side is gone.
   */
  public void sendMessage(final int what, final Bundle data) throws RemoteException {
    final Message message = Message.obtain();
    message.what = what;
    message.arg1 = 2;
    message.setData(data);
    ((Messenger) target).send(message);
  }

  @Override
  public long getPosition() {
    return 0L;
  }

  /**
   * Rejects an empty list, then collects the product types while ignoring "play_pass_subs"
   * entries. For example, ["subs", "play_pass_subs", "subs"] gives {subs} and is stored, an
   * all-"play_pass_subs" list gives an empty set and is stored, and ["inapp", "subs"] gives two
   * types and throws. target is replaced only on success, and each element must be a ProductEntry.
   */
  public void setProductList(final ArrayList productList) {
    if (productList.isEmpty()) {
      throw new IllegalArgumentException("Product list cannot be empty.");
    }

    final Set<String> productTypeSet = new HashSet<>();

    for (final Object genericProductDetails : productList) {
      final ProductEntry productDetails = (ProductEntry) genericProductDetails;
      if (!"play_pass_subs".equals(productDetails.productType)) {
        productTypeSet.add(productDetails.productType);
      }
    }

    if (productTypeSet.size() <= 1) {
      target = ImmutableLists.copyOf(productList);
      return;
    }

    throw new IllegalArgumentException("All products should be of the same product type.");
  }

  /**
   * Rewrites USAGE_ASSISTANT to USAGE_ASSISTANCE_NAVIGATION_GUIDANCE before handing it to the
   * builder and passes every other usage through unchanged; it returns this so calls can be
   * chained before build.
   */
  public MultiRoleAdapter setUsage(final int usage) {
    final int mappedUsage = usage == AudioAttributes.USAGE_ASSISTANT ? AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE : usage;
    ((AudioAttributes.Builder) target).setUsage(mappedUsage);
    return this;
  }

  public MultiRoleAdapter setUsageValue(final int usageValue) {
    return setUsage(usageValue);
  }

  /**
   * Acts as an index with exactly one segment: the count is 1 for any duration, the segment number
   * and start time are 0 and its duration is the whole period.
   */
  @Override
  public long getSegmentCount(final long periodDurationUs) {
    return 1L;
  }

  @Override
  public long getAvailableSegmentCount(final long periodDurationUs, final long nowUnixTimeUs) {
    return 1L;
  }

  /**
   * Pushes onto the head of the ArrayDeque in target, so peekFrame sees the most recent offsets
   * first. The catch wraps even the deliberate FrameQueueFullException and passes it out through
   * rethrow unchanged.
   */
  public void pushFrame(final long startPositionUs, final long endPositionUs, final long outputStreamOffsetUs) {
    try {
      // The stack depth limit is derived from this constant table.
      final int[] parts = {1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
          452867621};
      final int part0 = parts[0];
      final int part1 = parts[1];
      final int part2 = parts[2];
      final int part3 = parts[3];
      final int part4 = parts[4];
      final int part5 = parts[5];
      final int part6 = parts[6];
      final int part7 = parts[7];
      final int limitBase = Helpers.combine(part1 & ~part0 | part2, part0 & part3 | part4, part5, part6);
      final int limitMask = part7 % 452867621;
      final StreamOffsetInfo frame = new StreamOffsetInfo(startPositionUs, endPositionUs, outputStreamOffsetUs);
      final ArrayDeque frames = (ArrayDeque) target;
      // The check uses at-or-above, so the deque is never allowed to grow past the computed bound.
      if (frames.size() >= (limitBase ^ limitMask)) {
        throw new FrameQueueFullException();
      }
      frames.push(frame);
    } catch (final Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * peek neither removes nor blocks; on an empty deque it yields null, which the Optional turns
   * into the exception that FrameErrors.MISSING supplies.
   */
  public StreamOffsetInfo peekFrame() {
    return Optional.ofNullable((StreamOffsetInfo) ((ArrayDeque) target).peek()).orElseThrow(FrameErrors.MISSING);
  }

  /**
   * Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed meanwhile
   * cause no ConcurrentModificationException. Released entries are skipped, and each event is
   * posted to the entry's own handler and runs later rather than inside this call.
   */
  public void notifyListeners(final int state, final long positionMs, final long contentPositionMs) {
    for (final ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) target) {
      if (!entry.released) {
        entry.handler.post(new ListenerEvent(entry, state, positionMs, contentPositionMs));
      }
    }
  }

  /**
   * Only kind 23 forwards the outcome; every other kind, including 29 from the TaskSource
   * constructor, ignores the outcome and fails the task with a fresh RuntimeException.
   */
  @Override
  public void setConnectionListener(final ConnectionOutcome outcome) {
    switch (kind) {
      case 23:
        ((ConnectionFailedDelegate) target).setConnectionListener(outcome);
        return;
      default:
        {
          final RuntimeException exception = new RuntimeException("Connection failed.");
          ((TaskSource) target).setException(exception);
          return;
        }
    }
  }

  @Override
  public long getTimeUs(final long segmentNum) {
    return 0L;
  }

  /**
   * Models a single event at time 0. A negative time gives index 0, and any time at or after 0
   * gives -1, meaning no later event; for example, -5 gives 0 and 0 gives -1.
   */
  @Override
  public int getNextEventTimeIndex(final long timeUs) {
    return timeUs < 0L ? 0 : -1;
  }

  /**
   * Only loadDurationMs is passed on; elapsedRealtimeMs and released are not read.
   */
  @Override
  public void onLoadCanceled(
      final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs, final boolean released) {
    final ParsingLoadTask task = (ParsingLoadTask) loadable;
    ((DashSource) target).handleLoadCanceled(task, loadDurationMs);
  }

  /**
   * The raw handler returned by the factory in target is passed through BoundaryProxies.cast to
   * obtain the typed boundary interface.
   */
  @Override
  public WebViewProviderBoundaryInterface createWebView(WebView webview) {
    return BoundaryProxies.cast(
            WebViewProviderBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webview));
  }

  /**
   * Converts microseconds to a sample index by scaling by units per second and dividing by
   * 1,000,000, then clamps to [0, unitCount - 1]. For example, 500,000 us at 44,100 per second
   * gives 22,050, which a count of 10,000 clamps to 9,999; negative times give 0, and a count of 0
   * also gives 0.
   */
  @Override
  public long usToSample(long timeUs) {
    ConstantRateIndex index = (ConstantRateIndex) target;
    long scaled = timeUs * index.unitsPerSecond;
    long count = index.unitCount;
    return Math.max(0L, Math.min(scaled / 1000000L, count - 1L));
  }

  @Override
  public void setParameters(Bundle params) {
    ((MediaCodec) target).setParameters(params);
  }

  /**
   * With no handler attached, the message is ignored but still answered with null. A message
   * without "type" makes the String switch throw NullPointerException. nodeId comes from the
   * top-level map, while tooltip and announce read "message" from the nested data map, which must
   * then be present. Every handled path finishes with one null reply.
   */
  @Override
  public void handleAccessibilityMessage(Object message, ReplyCallback reply) {
    AccessibilityRouter router = (AccessibilityRouter) target;
    if (router.handler == null) {
      reply.reply(null);
      return;
    }
    HashMap map = (HashMap) message;
    String type = (String) map.get("type");
    HashMap data = (HashMap) map.get("data");
    switch (type) {
      case "focus":
        {
          Integer nodeId = (Integer) map.get("nodeId");
          if (nodeId != null) {
            router.handler.a.h(nodeId.intValue(), AccessibilityEvent.TYPE_VIEW_FOCUSED);
          }
          break;
        }
      case "tap":
        {
          Integer nodeId = (Integer) map.get("nodeId");
          if (nodeId != null) {
            router.handler.a.h(nodeId.intValue(), AccessibilityEvent.TYPE_VIEW_CLICKED);
          }
          break;
        }
      case "longPress":
        {
          Integer nodeId = (Integer) map.get("nodeId");
          if (nodeId != null) {
            router.handler.a.h(nodeId.intValue(), AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
          }
          break;
        }
      case "tooltip":
        {
          String text = (String) data.get("message");
          if (text != null) {
            io.flutter.view.b bridge = router.handler.a;
            // On API 28 and above the tooltip branch stops here without building an event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
              break;
            }
            AccessibilityEvent event = bridge.e(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.getText().add(text);
            bridge.i(event);
          }
          break;
        }
      case "announce":
        {
          String text = (String) data.get("message");
          if (text != null) {
            io.flutter.view.a handler = router.handler;
            // On API 36 and above a deprecation warning is logged, but the announcement still goes
            // ahead.
            if (Build.VERSION.SDK_INT >= 36) {
              handler.getClass();
              Log.w(
                  "AccessibilityBridge",
                  "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
            }
            handler.a.a.announceForAccessibility(text);
          }
          break;
        }
      default:
        break;
    }
    reply.reply(null);
  }

  /**
   * The offset is always 0, so the data must start at the beginning of the codec's input buffer.
   */
  @Override
  public void queueSecureInputBuffer(final int index, final CryptoInfoHolder info, final long presentationTimeUs, final int flags) {
    ((MediaCodec) target).queueSecureInputBuffer(index, 0, info.frameworkCryptoInfo, presentationTimeUs, flags);
  }

  @Override
  public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
    ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
  }

  /**
   * Only index 0 is accepted, matching the event count of 1.
   */
  @Override
  public long getEventTime(int index) {
    Guard.checkArgument(index == 0);
    return 0L;
  }

  @Override
  public long getDurationUs(final long segmentNum, final long periodDurationUs) {
    return periodDurationUs;
  }

  /**
   * Applies a newly parsed manifest to the DashSource in target. Dynamic manifests that are out of
   * sync or stale are rejected and retried, then bookkeeping and the manifest URI are updated, and
   * finally clock sync or processManifest is started.
   */
  @Override
  public void onLoadCompleted(final LoadTask loadable, final long elapsedRealtimeMs, final long loadDurationMs) {
    final ParsingLoadTask task = (ParsingLoadTask) loadable;
    final DashSource source = (DashSource) target;
    LoadInfo loadEventInfo = new LoadInfo(loadDurationMs);
    source.loadErrorPolicy.getClass();
    // -9223372036854775807L is Long.MIN_VALUE + 1, which this file uses throughout as the unset
    // time marker.
    source.eventDispatcher.loadCompleted(loadEventInfo, task.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    StreamManifest manifest = (StreamManifest) task.result;
    StreamManifest oldManifest = source.manifest;

    int oldPeriodCount;
    if (oldManifest == null) {
      oldPeriodCount = 0;
    } else {
      oldPeriodCount = oldManifest.periods.size();
    }

    long firstPeriodStartTimeMs = manifest.getPeriod(0).startMs;

    // Counts the leading old periods that start before the new first period; for example, old
    // starts of 0, 10000 and 20000 with a new first start of 20000 give 2. The loop reads
    // source.manifest, which at this point is still the old manifest.
    int periodsRemoved;
    for (periodsRemoved = 0; periodsRemoved < oldPeriodCount && source.manifest.getPeriod(periodsRemoved).startMs < firstPeriodStartTimeMs; periodsRemoved++) {
    }

    if (manifest.dynamic) {
      // A dynamic manifest is retried while it is out of sync or stale.
      boolean isStale = true;
      // If more old periods remain than the new manifest holds, the new one is behind; for
      // example, 5 old periods with 1 removed leaves 4, which is more than a new list of 3.
      if (oldPeriodCount - periodsRemoved > manifest.periods.size()) {
        Logger.warn("DashMediaSource", "Loaded out of sync manifest");
      } else {
        long expiredPublishTimeUs = source.expiredManifestPublishTimeUs;
        // publishTimeMs is scaled by 1000 to compare in microseconds; while no expiry is recorded,
        // any dynamic manifest counts as fresh.
        if (expiredPublishTimeUs == -9223372036854775807L || manifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
          source.staleManifestReloadAttempt = 0;
          isStale = false;
        } else {
          Logger.warn("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs);
        }
      }

      if (isStale) {
        // The counter is read before it is incremented, so the delays run 0, 1000, 2000 ms and so
        // on up to a 5000 ms cap. Once the count reaches the policy's minimum retry count, a fatal
        // error is stored and the stale manifest is never applied.
        if (source.staleManifestReloadAttempt++ < source.loadErrorPolicy.getMinRetryCount(task.type)) {
          long delayMs = Math.min((source.staleManifestReloadAttempt - 1) * 1000, 5000);
          source.handler.postDelayed(source.refreshManifestRunnable, delayMs);
          return;
        }
        source.manifestFatalError = new ManifestLoadException();
        return;
      }
    }

    // Update the manifest of the source.
    source.manifest = manifest;
    // The pending flag can only be cleared here, never set; it stays true only when it was already
    // true and the new manifest is dynamic.
    source.manifestLoadPending = source.manifestLoadPending & manifest.dynamic;
    source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs;
    source.manifestLoadEndTimestampMs = elapsedRealtimeMs;
    // Advancing the id by the number of dropped periods keeps the ids of the periods that remain
    // stable.
    source.firstPeriodId += periodsRemoved;

    synchronized (source.manifestUriLock) {
      // This compares references, not URI contents, so only a load of the current URI object
      // updates it. The manifest's own location is preferred, and the last URI recorded by the
      // load's stats is used when there is none.
      if (task.dataSpec.uri == source.manifestUri) {
        Uri newManifestUri = source.manifest.location;
        source.manifestUri = newManifestUri == null ? task.statsSource.lastUri : newManifestUri;
      }
    }

    // Process any UTCTiming information in the manifest.
    StreamManifest currentManifest = source.manifest;
    // Clock sync runs only for dynamic manifests and only while no offset is known; each branch
    // below returns without calling processManifest here, except the direct scheme, which calls it
    // once the offset is computed.
    if (currentManifest.dynamic && source.elapsedRealtimeOffsetMs == -9223372036854775807L) {
      SchemeDescriptor utcTiming = currentManifest.utcTiming;
      if (utcTiming != null) {
        String schemeIdUri = utcTiming.schemeIdUri;

        if (CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:direct:2014") || CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:direct:2012")) {
          try {
            // The offset is the server time minus the local elapsed-realtime clock at the end of
            // the load.
            source.elapsedRealtimeOffsetMs = CommonUtil.parseXsDateTime(utcTiming.value) - source.manifestLoadEndTimestampMs;
            source.processManifest(true);
          } catch (ParseFailure exception) {
            source.onUtcTimingError(exception);
          }

        } else if (CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2014") || CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:http-iso:2012")) {
          IsoTimingParser utcTimingParser = new IsoTimingParser();
          UpstreamSource utcTimingDataSource = source.upstreamSource;
          Uri utcTimingUri = Uri.parse(utcTiming.value);
          // Both HTTP schemes fetch the timing value as a URL using load type 5, a scheme-specific
          // parser and a Callbacks object bound to this source.
          ParsingLoadTask utcTimingLoadable = new ParsingLoadTask(utcTimingDataSource, utcTimingUri, 5, utcTimingParser);
          Callbacks callback = new Callbacks(5, source);
          source.loader.startLoading(utcTimingLoadable, callback, 1);
          LoadEvents loadEventDispatcher = source.eventDispatcher;
          DataRequest dataSpec = utcTimingLoadable.dataSpec;
          loadEventDispatcher.loadStarted(new LoadInfo(dataSpec), utcTimingLoadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);

        } else if (CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2014") || CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:http-xsdate:2012")) {
          XsDateTimeParser utcTimingParser = new XsDateTimeParser();
          UpstreamSource utcTimingDataSource = source.upstreamSource;
          Uri utcTimingUri = Uri.parse(utcTiming.value);
          ParsingLoadTask utcTimingLoadable = new ParsingLoadTask(utcTimingDataSource, utcTimingUri, 5, utcTimingParser);
          Callbacks callback = new Callbacks(5, source);
          source.loader.startLoading(utcTimingLoadable, callback, 1);
          LoadEvents loadEventDispatcher = source.eventDispatcher;
          DataRequest dataSpec = utcTimingLoadable.dataSpec;
          loadEventDispatcher.loadStarted(new LoadInfo(dataSpec), utcTimingLoadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);

        } else if (CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:ntp:2014") || CommonUtil.areEqual(schemeIdUri, "urn:mpeg:dash:utc:ntp:2012")) {
          source.loadNtpTimeOffset();
        } else {
          source.onUtcTimingError(new IOException("Unsupported UTC timing scheme"));
        }
        return;
      }
      // A dynamic manifest without UTC timing falls back to the NTP offset.
      source.loadNtpTimeOffset();
      return;
    }
    // Static manifests, or dynamic ones whose offset is already known, are processed right away.
    source.processManifest(true);
  }

  /**
   * Stores the emitter that onCancel later clears; both expect target to be an EmitterHolder.
   */
  @Override
  public void setListener(final EventEmitter listener) {
    ((EmitterHolder) target).emitter = listener;
  }

  /**
   * Returns the whole cue list in target for any non-negative time, the same list object on every
   * call.
   */
  @Override
  public List getCues(final long timeUs) {
    if (timeUs >= 0L) {
      return (List) target;
    }
    return Collections.EMPTY_LIST;
  }

  @Override
  public ProfileStoreBoundaryInterface getProfileStore() {
    return BoundaryProxies.cast(
            ProfileStoreBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
  }

  @Override
  public StaticsBoundaryInterface getStatics() {
    return BoundaryProxies.cast(
            StaticsBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
  }

  @Override
  public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
    return BoundaryProxies.cast(
            WebkitToCompatConverterBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
  }

  /**
   * Forwards to the wrapped factory, unlike getSupportedFeatures, which returns this class's own
   * fixed list.
   */
  @Override
  public String[] getWebViewFeatures() {
    return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
  }

  @Override
  public void onCancel() {
    ((EmitterHolder) target).emitter = null;
  }

  /**
   * Wraps each transferred port in a Callbacks of kind 20 that holds the port's boundary proxy.
   * With payload support, type 0 yields text and type 1 yields a type-1 MessageData without text,
   * while any other type yields null and the message is dropped. Without payload support, the
   * legacy string data is used.
   */
  @Override
  public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
    final WebMessageBoundaryInterface webMessage = BoundaryProxies.cast(WebMessageBoundaryInterface.class, message);
    final InvocationHandler[] ports = webMessage.getPorts();

    Callbacks[] portWrappers = new Callbacks[ports.length];

    for (int i = 0; i < ports.length; i++) {
      Callbacks port = new Callbacks(20, false);
      port.target = BoundaryProxies.cast(WebMessagePortBoundaryInterface.class, ports[i]);
      portWrappers[i] = port;
    }

    MessageData messageData;
    if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
      final WebMessagePayloadBoundaryInterface payload = BoundaryProxies.cast(
          WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
      final int payloadType = payload.getType();

      if (payloadType == 0) {
        messageData = new MessageData(payload.getAsString());
      } else if (payloadType == 1) {
        byte[] data = payload.getAsArrayBuffer();
        messageData = new MessageData();
        Objects.requireNonNull(data);
        messageData.text = null;
        messageData.type = 1;
      } else {
        messageData = null;
      }
    } else {
      messageData = new MessageData(webMessage.getData());
    }

    if (messageData != null) {
      final JsReplyProxyBoundaryInterface replyProxyBoundaryInterface = BoundaryProxies.cast(
          JsReplyProxyBoundaryInterface.class, replyProxy);
      final ReplyProxyWrapper replyProxyWrapper = (ReplyProxyWrapper) replyProxyBoundaryInterface.getOrCreatePeer(() ->
          new ReplyProxyWrapper(replyProxyBoundaryInterface));
      final JsBridge bridge = ((ListenerHolder) target).listener;
      final int type = messageData.type;

      // Any message that is not of type 0 throws IllegalStateException, so only string messages
      // reach the JSON step.
      if (type != 0) {
        String error = "Wrong data accessor type detected. "
            + (type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got String";
        throw new IllegalStateException(error);
      }

      String text = messageData.text;
      bridge.getClass();
      // Expects an object such as {"method":"ready","data":{}}, which dispatches "ready" with an
      // empty object; malformed JSON or a missing key is reported instead of thrown.
      try {
        final JSONObject object = new JSONObject(text);
        final String method = object.getString("method");
        final JSONObject params = object.getJSONObject("data");
        bridge.dispatcher.dispatch(method, params);
      } catch (JSONException exception) {
        ErrorReporter.report("Error parsing JS message", exception);
      }
    }
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getSegmentNum(final long timeUs, final long periodDurationUs) {
    return 0L;
  }

  @Override
  public long getNextSegmentAvailableTimeUs(final long periodDurationUs, long nowUnixTimeUs) {
    return -9223372036854775807L;
  }

  /**
   * Returns the same location for every segment number, which fits the one-segment index.
   */
  @Override
  public RangedLocation getSegmentUrl(long segmentNum) {
    return (RangedLocation) target;
  }

  /**
   * AtomicReference.set makes the value visible to any thread that reads the reference afterwards.
   */
  @Override
  public void setResult(ResultValue value) {
    ((AtomicReference) target).set(value);
  }

  @Override
  public long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
    return 0L;
  }

  /**
   * Each call builds from the builder's current state and sets the legacy stream type to 0; the
   * builder stays usable afterwards.
   */
  public AudioAttributesImpl build() {
    final AudioAttributesImplApi21 impl = new AudioAttributesImplApi21();
    impl.mAudioAttributes = ((AudioAttributes.Builder) target).build();
    impl.mLegacyStreamType = 0;
    return impl;
  }

  /**
   * If no handler is attached, no reply is sent at all. processTextAction expects [id, text,
   * readOnly], and a null readOnly fails on unboxing with NullPointerException, which is not
   * caught. Only IllegalStateException turns into an error reply, and unknown methods get
   * notImplemented.
   */
  @Override
  public void handleProcessText(MethodInvocation methodCall, MethodResult reply) {
    ChannelHandler channel = (ChannelHandler) target;
    final ProcessTextHandler handler = (ProcessTextHandler) channel.handler;
    if (handler != null) {
      final String method = methodCall.method;
      final Object args = methodCall.arguments;

      if (method.equals("ProcessText.processTextAction")) {
        try {
          final ArrayList arguments = (ArrayList) args;
          final String id = (String) arguments.get(0);
          final String text = (String) arguments.get(1);
          final boolean readOnly = (Boolean) arguments.get(2);
          handler.processTextAction(id, text, readOnly, reply);
        } catch (IllegalStateException exception) {
          reply.error("error", exception.getMessage(), null);
        }
      } else if (method.equals(
          "ProcessText.queryTextActions")) {
        try {
          reply.success(handler.queryTextActions());
        } catch (IllegalStateException exception) {
          reply.error("error", exception.getMessage(), null);
        }
      } else {
        reply.notImplemented();
      }
    }
  }

  /**
   * Kind 4 reads the Context nested in a Callbacks target; every other kind asks a
   * ContextProvider. Both paths create a new object on each call.
   */
  @Override
  public Object get() {
    switch (kind) {
      case 4:
        {
          final Context context = (Context) ((Callbacks) target).target;
          final IndexedFactory first = new IndexedFactory(26);
          final IndexedFactory second = new IndexedFactory(23);
          return new Components(5, context, first, second);
        }
      default:
        {
          final Context context = ((ContextProvider) target).get();
          return new EventSchemaManager(context, "com.google.android.datatransport.events", EventSchemaManager.SCHEMA_VERSION);
        }
    }
  }

  /**
   * ImageDecoder requires API 28 or above. A decode IOException is logged and null is returned, so
   * callers must handle null.
   */
  public Bitmap decodeBitmap(ByteBuffer bytebuffer, HeaderCallback headerCallback) {
    ImageDecoder.Source source = ImageDecoder.createSource(bytebuffer);
    try {
      return ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(this));
    } catch (IOException ex) {
      Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", ex);
      return null;
    }
  }

  /**
   * Decides whether a failed load is retried. Parse failures, missing files, blocked cleartext,
   * unexpected loads and any SourceException with reason 2008 anywhere in the cause chain are
   * fatal. Other errors retry after (errorCount - 1) * 1000 ms capped at 5000, so count 1 waits 0
   * ms, 3 waits 2000 ms and 7 waits 5000 ms. The error event is marked canceled exactly when no
   * retry follows.
   */
  @Override
  public LoadErrorDecision onLoadError(
      final LoadTask loadable,
      final long elapsedRealtimeMs,
      final long loadDurationMs,
      final IOException error,
      final int errorCount) {
    final ParsingLoadTask task = (ParsingLoadTask) loadable;
    final DashSource source = (DashSource) target;
    final LoadInfo loadEventInfo = new LoadInfo(loadDurationMs);
    final int type = task.type;
    source.loadErrorPolicy.getClass();

    // These errors are not retried.
    boolean fatal = (error instanceof ParseFailure) || (error instanceof FileNotFoundException)
        || (error instanceof CleartextBlockedException) || (error instanceof UnexpectedLoadException);
    if (!fatal) {
      Throwable throwable = error;
      while (throwable != null) {
        if (throwable instanceof SourceException && ((SourceException) throwable).reason == 2008) {
          fatal = true;
          break;
        }
        throwable = throwable.getCause();
      }
    }

    long retryDelayMs;
    if (fatal) {
      retryDelayMs = -9223372036854775807L;
    } else {
      retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
    }

    LoadErrorDecision loadErrorAction;
    if (retryDelayMs == -9223372036854775807L) {
      loadErrorAction = Components.NO_RETRY;
    } else {
      loadErrorAction = new LoadErrorDecision(0, retryDelayMs, false);
    }

    boolean canceled = !loadErrorAction.isRetry();

    source.eventDispatcher.loadError(loadEventInfo, type, error, canceled);
    return loadErrorAction;
  }

  /**
   * Leaves target null, so it must be assigned before any method that casts it.
   */
  public MultiRoleAdapter(final int kind, final boolean unused) {
    this.kind = kind;
  }

  /**
   * The context is not kept; kind 29 makes setConnectionListener fail the given task source.
   */
  public MultiRoleAdapter(final ConnectionContext context, final TaskSource taskSource) {
    kind = 29;
    this.target = taskSource;
  }

  /**
   * Holds the owner weakly, so this adapter does not keep it from being collected.
   */
  public MultiRoleAdapter(final ViewOwner owner) {
    kind = 21;
    target = new WeakReference<>(owner);
  }

  /**
   * getClass rejects a null delegate with NullPointerException at construction.
   */
  public MultiRoleAdapter(final CallbackDelegate delegate) {
    kind = 18;
    delegate.getClass();
    this.target = delegate;
  }

  /**
   * Registers a handler on the mouse-cursor channel, keeping neither the binding nor a target, so
   * target stays null.
   */
  public MultiRoleAdapter(final EngineMessenger messenger) {
    kind = 12;
    final HandlerAdapter handler = new HandlerAdapter(11, this);
    new ChannelBinding(messenger, "flutter/mousecursor", Codecs.DEFAULT, null).setHandler(handler);
  }

  /**
   * Binds the keyboard channel to a ChannelHandler that wraps this adapter; target stays null.
   */
  public MultiRoleAdapter(final MessengerPort messenger) {
    kind = 10;
    final ChannelHandler handler = new ChannelHandler(this);
    new ChannelBinding(messenger, "flutter/keyboard", Codecs.DEFAULT, null).setHandler(handler);
  }

  public MultiRoleAdapter(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
    // Because of erasure the cast to T is never checked, so any Throwable, checked or not, leaves
    // unchanged. The RuntimeException return type lets callers write throw rethrow(t) so the
    // compiler sees the path end.
    throw (T) throwable;
  }
}
