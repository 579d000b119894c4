/*
 * A Supplier that creates a new exception for a missing stream offset frame each time get is
 * called.
 */
package unnamed;

import java.util.function.Supplier;

public class FrameErrors {
  public static final Supplier<IllegalStateException> MISSING =
      () -> new IllegalStateException("No stream offset frame");
}
