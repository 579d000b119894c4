/*
 * Receives one result value.
 */
package unnamed;

public interface ResultSink {
  void setResult(ResultValue value);
}
