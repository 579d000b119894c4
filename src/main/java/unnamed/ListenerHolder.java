/*
 * Holds one JsBridge reference.
 */
package unnamed;

public class ListenerHolder {
  public JsBridge listener;
}
