/*
 * A unit of loading work that may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface LoadTask {
  void load() throws IOException;
}
