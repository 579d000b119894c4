/*
 * Throws IllegalArgumentException, with no message, when a condition is false.
 */
package unnamed;

public class Guard {
  public static void checkArgument(final boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
