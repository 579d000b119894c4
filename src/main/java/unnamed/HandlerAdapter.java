/*
 * Pairs an int kind with a fixed target reference.
 */
package unnamed;

public class HandlerAdapter {
  public final int kind;
  public final Object target;

  public HandlerAdapter(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }
}
