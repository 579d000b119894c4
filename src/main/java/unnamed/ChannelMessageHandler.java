/*
 * A callback for one accessibility channel message, answered through a ReplyCallback.
 */
package unnamed;

public interface ChannelMessageHandler {
  void handleAccessibilityMessage(Object message, ReplyCallback reply);
}
