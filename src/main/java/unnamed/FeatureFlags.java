/*
 * Exposes a WebView support feature constant under a local name.
 */
package unnamed;

import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

public class FeatureFlags {
  // Supported when the WebView reports WEB_MESSAGE_ARRAY_BUFFER.
  public static final ApiFeature.NoFramework MESSAGE_PAYLOAD = WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER;
}
