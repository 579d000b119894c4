/*
 * Takes the outcome listener to use when a connection fails.
 */
package unnamed;

public interface ConnectionFailedDelegate {
  void setConnectionListener(ConnectionOutcome outcome);
}
