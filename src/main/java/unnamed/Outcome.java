/*
 * A plain class with one shared default instance.
 */
package unnamed;

public class Outcome {
  public static final Outcome DEFAULT = new Outcome();
}
