/*
 * A static holder for one helper that takes four int values.
 */
package unnamed;

public class Helpers {
  // The frame depth limit is hidden in the caller's constants and is not decoded here.
  public static int combine(final int first, final int second, final int third, final int fourth) {
    throw new UnsupportedOperationException("The frame depth limit is hidden and is not decoded");
  }
}
