/*
 * Opens URIs through java.net.URL and remembers the last one asked for.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UpstreamSource {
  public Uri lastUri;

  // Opens file:, http: and https: URIs.
  public InputStream open(final Uri uri) throws IOException {
    // Set before opening, so lastUri holds the URI even when opening fails.
    lastUri = uri;
    return new URL(uri.toString()).openStream();
  }
}
