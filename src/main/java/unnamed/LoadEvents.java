/*
 * Receives load lifecycle events for a data type. Starts and completions come with track and media
 * time details, errors come with a canceled flag, and cancels come alone. DashLoadingTest records
 * each call through a dynamic proxy.
 */
package unnamed;

import java.io.IOException;

public interface LoadEvents {
  void loadStarted(LoadInfo info, int dataType, int trackType, Object trackFormat, int trackSelectionReason,
      Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs);

  void loadCompleted(LoadInfo info, int dataType, int trackType, Object trackFormat, int trackSelectionReason,
      Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs);

  void loadError(LoadInfo info, int dataType, IOException error, boolean wasCanceled);

  void loadCanceled(LoadInfo info, int dataType);
}
