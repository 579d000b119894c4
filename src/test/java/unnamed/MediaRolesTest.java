/*
 * Checks the media roles of MultiRoleAdapter under Robolectric: a codec enqueuer feeding a
 * shadowed MediaCodec, audio usage mapping, media item messages, a single-segment index, a
 * one-event cue timeline, microsecond to sample conversion, a frame stack, listener notification
 * on handlers and bitmap decoding. Each test builds an adapter from an int and, where needed, the
 * object it wraps. It then checks what comes back through that object or from the adapter's own
 * results.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class MediaRolesTest {
  /** Records what Robolectric's codec leaves to native code. */
  @Implements(MediaCodec.class)
  public static class RecordingCodec extends ShadowMediaCodec {
    /**
     * These are static so the values survive from the codec call to the assert; within this file
     * only the codec test sets or reads them.
     */
    static MediaCodec.CryptoInfo cryptoInfo;
    static String[] parameterKeys;

    @Implementation
    protected void native_queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info, long timeUs, int flags) {
      cryptoInfo = info;
    }

    @Implementation
    protected void setParameters(String[] keys, Object[] values) {
      parameterKeys = keys;
    }
  }

  @Test
  @Config(shadows = RecordingCodec.class)
  public void codecEnqueuerReachesTheCodec() throws Exception {
    // Registers a raw audio decoder with 16-byte input and output buffers whose transform copies
    // input to output, so queued bytes come back unchanged in size.
    ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(16, 16, (in, out) -> out.put(in)));
    MediaCodec codec = MediaCodec.createDecoderByType("audio/raw");
    codec.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 1), null, null, 0);
    codec.start();
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, codec);
    adapter.start();
    int index = codec.dequeueInputBuffer(0);
    codec.getInputBuffer(index).put(new byte[] {1, 2, 3});
    // This is called after start(); the output checked below shows a 3-byte buffer with
    // presentation time 77.
    adapter.queueInputBuffer(index, 3, 77, 0);
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    // The first dequeue can report a format change instead of a buffer, in which case the second
    // call yields the data.
    if (codec.dequeueOutputBuffer(info, 0) == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
      codec.dequeueOutputBuffer(info, 0);
    }
    assertEquals(3, info.size);
    assertEquals(77, info.presentationTimeUs);

    CryptoInfoHolder holder = new CryptoInfoHolder();
    adapter.queueSecureInputBuffer(codec.dequeueInputBuffer(0), holder, 0, 0);
    // Same instance, not a copy: the holder's framework CryptoInfo is handed straight to the
    // codec.
    assertSame(holder.frameworkCryptoInfo, RecordingCodec.cryptoInfo);
    Bundle params = new Bundle();
    params.putInt("drop-input-frames", 1);
    adapter.setParameters(params);
    assertArrayEquals(new String[] {"drop-input-frames"}, RecordingCodec.parameterKeys);
    adapter.flush();
    adapter.waitUntilQueueingComplete();
    adapter.shutdown();
  }

  @Test
  public void audioAttributesMapAssistantUsage() {
    // Usage 16, the platform's USAGE_ASSISTANT, comes back as 12 through setUsage, while
    // setUsageValue passes 1 through unchanged.
    assertEquals(12, new MultiRoleAdapter(1).setUsage(16).build().getUsage());
    assertEquals(1, new MultiRoleAdapter(1).setUsageValue(1).build().getUsage());
  }

  @Test
  public void mediaItemsAreSentToTheMessenger() throws Exception {
    List<Message> sent = new ArrayList<>();
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, new Messenger(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message message) {
        // The looper recycles a message once it is handled, so a copy is kept.
        sent.add(Message.obtain(message));
      }
    }));
    Bundle options = new Bundle();
    Bundle item = new Bundle();
    adapter.sendMediaItems("id", new LinkedList<>(List.of(item)), options, null);
    // Here there is no item list, and the options go in the fourth position, which is stored under
    // the notify-children-changed key instead.
    adapter.sendMediaItems("id", null, null, options);
    shadowOf(Looper.getMainLooper()).idle();
    Message first = sent.get(0);
    assertEquals(3, first.what);
    assertEquals(2, first.arg1);
    assertEquals("id", first.getData().getString("data_media_item_id"));
    assertSame(options, first.getData().getBundle("data_options"));
    assertEquals(List.of(item), first.getData().getParcelableArrayList("data_media_item_list"));
    assertFalse(sent.get(1).getData().containsKey("data_media_item_list"));
    assertSame(options, sent.get(1).getData().getBundle("data_notify_children_changed_options"));
  }

  @Test
  public void singleSegmentIndexCoversThePeriod() {
    RangedLocation location = new RangedLocation() { };
    MultiRoleAdapter index = new MultiRoleAdapter(0, location);
    assertTrue(index.isExplicit());
    assertEquals(1, index.getSegmentCount(5000));
    assertEquals(1, index.getAvailableSegmentCount(5000, 9));
    // Any time maps to segment 0, whose start is 0 and whose duration is the whole period, 5000
    // here.
    assertEquals(0, index.getSegmentNum(4000, 5000));
    assertEquals(0, index.getFirstAvailableSegmentNum(5000, 9));
    assertEquals(0, index.getTimeUs(0));
    assertEquals(5000, index.getDurationUs(0, 5000));
    assertSame(location, index.getSegmentUrl(0));
    // The index reports Long.MIN_VALUE + 1 as the next availability time.
    assertEquals(-9223372036854775807L, index.getNextSegmentAvailableTimeUs(5000, 9));
  }

  @Test
  public void singleEventCueTimeline() {
    List<String> cues = List.of("cue");
    MultiRoleAdapter timeline = new MultiRoleAdapter(0, cues);
    assertSame(cues, timeline.getCues(0));
    assertTrue(timeline.getCues(-1).isEmpty());
    assertEquals(1, timeline.getEventTimeCount());
    assertEquals(0, timeline.getEventTime(0));
    assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(1));
    // The next event strictly after time -1 is index 0; after time 0 there is none, reported as
    // -1.
    assertEquals(0, timeline.getNextEventTimeIndex(-1));
    assertEquals(-1, timeline.getNextEventTimeIndex(0));
  }

  @Test
  public void usToSampleClampsToTheUnits() {
    ConstantRateIndex rate = new ConstantRateIndex();
    rate.unitsPerSecond = 44100;
    rate.unitCount = 1000000;
    MultiRoleAdapter mapper = new MultiRoleAdapter(0, rate);
    // 2,500,000 µs at 44100 units per second gives 2.5 × 44100 = 110250, which lies inside the
    // 1,000,000 units.
    assertEquals(110250, mapper.usToSample(2500000));
    rate.unitCount = 100000;
    // With 100000 units the result is clamped to the last one, 99999.
    assertEquals(99999, mapper.usToSample(2500000));
    rate.unitCount = 0;
    // With no units the result is 0, not -1.
    assertEquals(0, mapper.usToSample(2500000));
    assertEquals(0, mapper.getPosition());
  }

  @Test
  public void frameStackNeedsTheHiddenLimit() {
    MultiRoleAdapter frames = new MultiRoleAdapter(27);
    // An empty stack has no offset frame to peek, and this role does not support pushing.
    assertEquals("No stream offset frame", assertThrows(IllegalStateException.class, frames::peekFrame).getMessage());
    assertThrows(UnsupportedOperationException.class, () -> frames.pushFrame(0, 1, 2));
  }

  @Test
  public void listenersGetEventsOnTheirHandlers() {
    MultiRoleAdapter adapter = new MultiRoleAdapter(24);
    List<String> heard = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper());
    ListenerEntry live = new ListenerEntry(handler, (state, position, content) -> heard.add(state + " " + position + " " + content));
    ListenerEntry released = new ListenerEntry(handler, (state, position, content) -> heard.add("released"));
    released.released = true;
    ((List) adapter.target).addAll(List.of(live, released));
    adapter.notifyListeners(3, 10, 20);
    // Notification is posted to each listener's handler, so nothing is heard until the looper
    // runs; the released entry is skipped.
    assertTrue(heard.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("3 10 20"), heard);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void decodeBitmapReadsImagesAndLogsFailures() {
    MultiRoleAdapter adapter = new MultiRoleAdapter(0);
    byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR42mP4z8AAQQxwFgBB0gX7b/EWxwAAAABJRU5ErkJggg==", 0);
    Bitmap bitmap = adapter.decodeBitmap(ByteBuffer.wrap(png), null);
    assertEquals(3, bitmap.getWidth());
    assertEquals(2, bitmap.getHeight());
    // Bytes that are not an image give null and a log entry under the tag checked next, not an
    // exception.
    assertNull(adapter.decodeBitmap(ByteBuffer.wrap(new byte[] {1, 2, 3}), null));
    assertEquals("Failed to decode image", ShadowLog.getLogsForTag("FlutterImageDecoderImplDefault").get(0).msg);
  }
}
