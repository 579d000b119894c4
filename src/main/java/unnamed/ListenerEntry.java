/*
 * Pairs a listener with a Handler and a mutable released flag. The nested Listener takes a state
 * and two positions in milliseconds.
 */
package unnamed;

import android.os.Handler;

public class ListenerEntry {
  public final Listener listener;
  public final Handler handler;
  public boolean released;

  public ListenerEntry(final Handler handler, final Listener listener) {
    this.handler = handler;
    this.listener = listener;
  }

  public interface Listener {
    void onEvent(int state, long positionMs, long contentPositionMs);
  }
}
