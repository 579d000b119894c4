/*
 * Load details. Each constructor sets only the duration or only the request.
 */
package unnamed;

public class LoadInfo {
  public long loadDurationMs;
  public DataRequest dataSpec;

  public LoadInfo(final long loadDurationMs) {
    this.loadDurationMs = loadDurationMs;
  }

  public LoadInfo(final DataRequest dataSpec) {
    this.dataSpec = dataSpec;
  }
}
