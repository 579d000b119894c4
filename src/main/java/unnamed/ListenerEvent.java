/*
 * Captures the arguments of one listener call so that the call can run later as a Runnable, for
 * example when posted to the entry's Handler.
 */
package unnamed;

public class ListenerEvent implements Runnable {
  public final ListenerEntry entry;
  public final int state;
  public final long positionMs;
  public final long contentPositionMs;

  public ListenerEvent(final ListenerEntry entry, final int state, final long positionMs, final long contentPositionMs) {
    this.entry = entry;
    this.state = state;
    this.positionMs = positionMs;
    this.contentPositionMs = contentPositionMs;
  }

  @Override
  public void run() {
    // Calls the listener with the values captured at construction; entry.released is not read
    // here.
    entry.listener.onEvent(state, positionMs, contentPositionMs);
  }
}
