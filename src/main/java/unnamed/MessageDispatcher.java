/*
 * Sends a named method call with JSON data.
 */
package unnamed;

import org.json.JSONObject;

public interface MessageDispatcher {
  void dispatch(String method, JSONObject data);
}
