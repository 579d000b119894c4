/*
 * Binds a channel name on a messenger together with a codec and a task queue.
 */
package unnamed;

public class ChannelBinding {
  public final Object messenger;
  public final String name;
  public final Object codec;
  public final Object taskQueue;

  public ChannelBinding(final Object messenger, final String name, final Object codec, final Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
    this.taskQueue = taskQueue;
  }

  /**
   * The messenger must be a MessengerPort, or the cast throws ClassCastException. Only the name
   * and handler are passed on, so codec and taskQueue aren't used by this call.
   */
  public void setHandler(final Object handler) {
    ((MessengerPort) messenger).setMessageHandler(name, handler);
  }
}
