/*
 * Wraps a WebView support-library JS reply proxy boundary interface.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class ReplyProxyWrapper {
  public final JsReplyProxyBoundaryInterface proxy;

  public ReplyProxyWrapper(final JsReplyProxyBoundaryInterface proxy) {
    this.proxy = proxy;
  }
}
