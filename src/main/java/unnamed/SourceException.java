/*
 * An IOException carrying an int reason code.
 */
package unnamed;

import java.io.IOException;

public class SourceException extends IOException {
  public final int reason;

  public SourceException(final int reason) {
    this.reason = reason;
  }
}
