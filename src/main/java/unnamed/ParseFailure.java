/*
 * An IOException for loaded data that can't be parsed, with a message naming the input.
 */
package unnamed;

import java.io.IOException;

public class ParseFailure extends IOException {
  public ParseFailure(final String message) {
    super(message);
  }
}
