/*
 * Describes one load by the URI it reads.
 */
package unnamed;

import android.net.Uri;

public class DataRequest {
  public final Uri uri;

  public DataRequest(final Uri uri) {
    this.uri = uri;
  }
}
