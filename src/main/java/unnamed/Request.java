/*
 * A mutable holder for one request payload.
 */
package unnamed;

public class Request {
  public Object payload;
}
