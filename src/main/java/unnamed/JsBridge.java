/*
 * Holds the MessageDispatcher that bridge messages go to.
 */
package unnamed;

public class JsBridge {
  public MessageDispatcher dispatcher;
}
