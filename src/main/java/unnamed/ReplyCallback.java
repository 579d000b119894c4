/*
 * Receives one reply object for a message.
 */
package unnamed;

public interface ReplyCallback {
  void reply(Object reply);
}
