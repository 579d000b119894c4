/*
 * Takes the outcome listener to use when a connection fails.
 */
package unnamed;

public interface ConnectionFailedListener {
  void setConnectionListener(ConnectionOutcome outcome);
}
