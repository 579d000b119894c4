/*
 * Holds a message's default instance together with its info string and object array, all kept as
 * given.
 */
package unnamed;

public class RawInfo {
  public final MessageBase defaultInstance;
  public final String info;
  public final Object[] objects;

  public RawInfo(final MessageBase defaultInstance, final String info, final Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
  }
}
