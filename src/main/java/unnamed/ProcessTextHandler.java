/*
 * Queries the available text actions as a string map and runs one by id on the given text.
 */
package unnamed;

import java.util.Map;

public interface ProcessTextHandler {
  void processTextAction(String id, String text, boolean readOnly, MethodResult result);

  Map<String, String> queryTextActions();
}
