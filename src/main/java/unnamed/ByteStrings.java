/*
 * Shares one empty ByteList built from a zero-length array.
 */
package unnamed;

public class ByteStrings {
  public static final ByteList EMPTY = new ByteList(new byte[0]);
}
