/*
 * Receives the listener for an event stream, and a cancel notice.
 */
package unnamed;

public interface EventStreamHandler {
  void setListener(EventEmitter listener);

  void onCancel();
}
