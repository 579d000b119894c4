/*
 * The outcome of a load error: whether to retry, after what delay, and whether the error count
 * starts again.
 */
package unnamed;

public class LoadErrorDecision {
  // 0 retries; any other type ends the load.
  public final int type;
  public final long retryDelayMs;
  public final boolean resetErrorCount;

  public LoadErrorDecision(final int type, final long retryDelayMs, final boolean resetErrorCount) {
    this.type = type;
    this.retryDelayMs = retryDelayMs;
    this.resetErrorCount = resetErrorCount;
  }

  public boolean isRetry() {
    // For example, NO_RETRY has type 3, so this returns false for it.
    return type == 0;
  }
}
