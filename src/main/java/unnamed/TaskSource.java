/*
 * Records the exception that a task ended with.
 */
package unnamed;

public class TaskSource {
  public Exception exception;

  public void setException(final Exception exception) {
    this.exception = exception;
  }
}
