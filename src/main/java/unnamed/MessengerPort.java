/*
 * Registers a handler object for a named channel.
 */
package unnamed;

public interface MessengerPort {
  void setMessageHandler(String channel, Object handler);
}
