/*
 * Holds a kind and a handler. Each constructor sets only one of them and leaves the other at its
 * default.
 */
package unnamed;

public class ChannelHandler {
  public int kind;
  public Object handler;

  public ChannelHandler(final int kind) {
    this.kind = kind;
  }

  public ChannelHandler(final Object target) {
    this.handler = target;
  }
}
