/*
 * Queues codec input buffers, either plain or with CryptoInfoHolder data. start, flush and
 * shutdown control its lifetime, and waitUntilQueueingComplete waits for queued work.
 */
package unnamed;

import android.os.Bundle;

public interface CodecBufferEnqueuer {
  void start();

  void flush();

  void shutdown();

  void waitUntilQueueingComplete();

  void setParameters(Bundle params);

  void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

  void queueSecureInputBuffer(int index, CryptoInfoHolder info, long presentationTimeUs, int flags);
}
