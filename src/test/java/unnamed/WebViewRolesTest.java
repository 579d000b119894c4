/*
 * Checks the WebView roles of MultiRoleAdapter, using dynamic proxies built by host() as the
 * host's boundary objects. The roles covered are a provider factory whose results come back
 * wrapped as boundary proxies, JS messages parsed and passed to a dispatcher, and the list of
 * supported features. The array buffer test turns a WebView feature on only for its own duration.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import androidx.webkit.internal.ApiFeature;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewRolesTest {
  /** A host boundary object: each method answers from its name. */
  private static InvocationHandler host(Object... namesAndAnswers) {
    // Names and answers alternate, with names at even indexes. An unlisted method returns null,
    // which makes the proxy throw if the return type is primitive. The exception is
    // getOrCreatePeer, which calls its Callable each time to build the peer.
    return (proxy, method, args) -> {
      for (int i = 0; i < namesAndAnswers.length; i += 2) {
        if (namesAndAnswers[i].equals(method.getName())) {
          return namesAndAnswers[i + 1];
        }
      }
      return method.getName().equals("getOrCreatePeer") ? ((Callable) args[0]).call() : null;
    };
  }

  @Test
  public void providerFactoryCastsTheHostObjects() {
    InvocationHandler webView = host();
    InvocationHandler profiles = host();
    InvocationHandler statics = host();
    InvocationHandler converter = host();
    Object factory = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {WebViewProviderFactoryBoundaryInterface.class},
        host("createWebView", webView, "getProfileStore", profiles, "getStatics", statics,
            "getWebkitToCompatConverter", converter, "getSupportedFeatures", new String[] {"F"}));
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, factory);
    // The adapter wraps each returned handler in a new proxy, so the same handler must be found
    // inside it.
    assertSame(webView, Proxy.getInvocationHandler(adapter.createWebView(null)));
    assertSame(profiles, Proxy.getInvocationHandler(adapter.getProfileStore()));
    assertSame(statics, Proxy.getInvocationHandler(adapter.getStatics()));
    assertSame(converter, Proxy.getInvocationHandler(adapter.getWebkitToCompatConverter()));
    assertArrayEquals(new String[] {"F"}, adapter.getWebViewFeatures());
  }

  @Test
  public void jsMessagesAreDispatched() throws Exception {
    List<String> dispatched = new ArrayList<>();
    ListenerHolder holder = new ListenerHolder();
    holder.listener = new JsBridge();
    holder.listener.dispatcher = (method, data) -> dispatched.add(method + " " + data);
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, holder);
    InvocationHandler[] ports = {host()};
    // The data is a JSON object whose method and data fields go to the dispatcher, with data
    // passed on as JSON text.
    adapter.onPostMessage(null, host("getPorts", ports, "getData", "{\"method\":\"m\",\"data\":{\"k\":1}}"), Uri.EMPTY, true, host());
    assertEquals(List.of("m {\"k\":1}"), dispatched);
    // A JSON array is not a message: it is logged under ErrorReporter and nothing is dispatched.
    adapter.onPostMessage(null, host("getPorts", ports, "getData", "[]"), Uri.EMPTY, true, host());
    assertEquals(1, dispatched.size());
    assertEquals("Error parsing JS message", ShadowLog.getLogsForTag("ErrorReporter").get(0).msg);

    // The feature set is shared state, so the finally block removes it to keep other tests on the
    // getData path.
    ApiFeature.getWebViewApkFeaturesForTesting().add("WEB_MESSAGE_ARRAY_BUFFER");
    try {
      InvocationHandler text = host("getType", 0, "getAsString", "{\"method\":\"p\",\"data\":{}}");
      // With the feature on, the payload is read through getMessagePayload, and type 0 is read as
      // a string.
      adapter.onPostMessage(null, host("getPorts", ports, "getMessagePayload", text), Uri.EMPTY, true, host());
      assertEquals("p {}", dispatched.get(1));
      InvocationHandler buffer = host("getType", 1, "getAsArrayBuffer", new byte[1]);
      // Reading a type 1 payload as a string throws, and that error leaves onPostMessage instead
      // of being logged.
      assertEquals("Wrong data accessor type detected. ArrayBuffer expected, but got String",
          assertThrows(IllegalStateException.class, () -> adapter.onPostMessage(
              null, host("getPorts", ports, "getMessagePayload", buffer), Uri.EMPTY, true, host())).getMessage());
    } finally {
      ApiFeature.getWebViewApkFeaturesForTesting().remove("WEB_MESSAGE_ARRAY_BUFFER");
    }
  }

  @Test
  public void supportedFeaturesNameListenerAndArrayBuffer() {
    assertArrayEquals(new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"},
        new MultiRoleAdapter(0).getSupportedFeatures());
  }
}
