/*
 * An immutable byte sequence. Its constructor clones the array, so later writes by the caller
 * don't reach it.
 */
package unnamed;

public final class ByteList {
  private final byte[] bytes;

  public ByteList(final byte[] bytes) {
    this.bytes = bytes.clone();
  }
}
