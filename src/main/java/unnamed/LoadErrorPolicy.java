/*
 * Gives the minimum retry count for a data type.
 */
package unnamed;

public interface LoadErrorPolicy {
  int getMinRetryCount(int dataType);
}
