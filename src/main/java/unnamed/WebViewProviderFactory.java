/*
 * The entry point to a WebView implementation's support-library boundary. It creates a provider
 * for a given WebView and gives the profile store, the statics, the converter from framework to
 * compat objects, and the names of the features it supports.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
  WebViewProviderBoundaryInterface createWebView(WebView webview);

  ProfileStoreBoundaryInterface getProfileStore();

  StaticsBoundaryInterface getStatics();

  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

  String[] getWebViewFeatures();
}
