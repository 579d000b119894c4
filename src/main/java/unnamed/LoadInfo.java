package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class LoadInfo {
  public static final AtomicLong ID_SOURCE = new AtomicLong();

  public long loadDurationMs;
  public DataRequest dataSpec;

  public LoadInfo(final long loadDurationMs) {
    this.loadDurationMs = loadDurationMs;
  }

  public LoadInfo(final DataRequest dataSpec) {
    this.dataSpec = dataSpec;
  }
}
