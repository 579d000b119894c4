/*
 * Drives the Flutter-facing roles of MultiRoleAdapter under Robolectric. Accessibility channel
 * messages become AccessibilityEvents sent through a stub bridge, and ProcessText method calls
 * reach a handler and answer through a recording MethodResult proxy. The tests also check that
 * constructors register the adapter with a messenger under channel names, and that an event stream
 * keeps and then drops its emitter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlutterChannelRolesTest {
  /**
   * JUnit makes a new instance for each test, so this list starts empty every time; the asserts
   * rely on its exact size and order.
   */
  private final List<String> answers = new ArrayList<>();

  /**
   * Builds a message with a type, a nodeId and a data map holding the text under message; announce
   * turns that text into the event text checked below.
   */
  private static HashMap message(String type, Object nodeId, String text) {
    HashMap message = new HashMap();
    message.put("type", type);
    message.put("nodeId", nodeId);
    message.put("data", new HashMap(Map.of("message", text)));
    return message;
  }

  @Test
  public void accessibilityMessagesReachTheBridge() {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
    List<AccessibilityEvent> sent = new ArrayList<>();
    FrameLayout parent = new FrameLayout(context) {
      @Override
      public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        sent.add(new AccessibilityEvent(event));
        return true;
      }
    };
    io.flutter.view.b bridge = new io.flutter.view.b();
    bridge.a = new View(context);
    parent.addView(bridge.a);
    AccessibilityRouter router = new AccessibilityRouter();
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, router);
    ReplyCallback reply = answer -> answers.add(String.valueOf(answer));
    // Sent before the router has a handler: no event goes out, yet a reply is still recorded,
    // which is why seven answers are counted below.
    adapter.handleAccessibilityMessage(message("focus", 1, ""), reply);
    assertTrue(sent.isEmpty());
    router.handler = new io.flutter.view.a();
    router.handler.a = bridge;
    // Six types give six replies, but tooltip and other send no event, so only four events are
    // expected.
    for (String type : new String[] {"focus", "tap", "longPress", "tooltip", "announce", "other"}) {
      adapter.handleAccessibilityMessage(message(type, 4, "hello"), reply);
    }
    // Focus, tap and longPress come out as the view-focused (8), clicked (1) and long-clicked (2)
    // event types, followed by announce as an announcement.
    assertEquals(List.of(8, 1, 2, AccessibilityEvent.TYPE_ANNOUNCEMENT), sent.stream().map(AccessibilityEvent::getEventType).toList());
    assertEquals("[hello]", sent.get(3).getText().toString());
    assertEquals(7, answers.size());
    assertEquals("null", answers.get(6));
  }

  @Test
  public void processTextCallsReachTheHandler() {
    // Records each call as the method name plus its argument list, or nothing after the name when
    // there are no arguments, so notImplemented shows as its name and a trailing space.
    MethodResult result = (MethodResult) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MethodResult.class},
        (proxy, method, args) -> answers.add(method.getName() + " " + (args == null ? "" : Arrays.asList(args))));
    ChannelHandler channel = new ChannelHandler((Object) new ProcessTextHandler() {
      @Override
      public void processTextAction(String id, String text, boolean readOnly, MethodResult reply) {
        if (readOnly) {
          throw new IllegalStateException("read only");
        }
        reply.success(id + text);
      }

      @Override
      public Map<String, String> queryTextActions() {
        return Map.of("id", "Label");
      }
    });
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, channel);
    MethodInvocation call = new MethodInvocation();
    call.method = "ProcessText.processTextAction";
    // Arguments are positional: id, text, then the read-only flag; the handler below replies with
    // id and text joined.
    call.arguments = new ArrayList<>(List.of("id", "text", false));
    adapter.handleProcessText(call, result);
    call.arguments = new ArrayList<>(List.of("id", "text", true));
    // With the flag set the handler throws, and the adapter reports error with code error, the
    // exception message and null details.
    adapter.handleProcessText(call, result);
    call.method = "ProcessText.queryTextActions";
    adapter.handleProcessText(call, result);
    call.method = "other";
    adapter.handleProcessText(call, result);
    assertEquals(List.of("success [idtext]", "error [error, read only, null]", "success [{id=Label}]", "notImplemented "), answers);
    // With no handler the call gets no reply of any kind, so the count stays at four.
    channel.handler = null;
    adapter.handleProcessText(call, result);
    assertEquals(4, answers.size());
  }

  @Test
  public void channelsRegisterWithTheMessenger() {
    Map<String, Object> handlers = new HashMap<>();
    // The casts pick the constructor overload by functional interface; each constructor registers
    // by calling put with a channel name and a wrapper around the adapter.
    MultiRoleAdapter keyboard = new MultiRoleAdapter((MessengerPort) handlers::put);
    assertSame(keyboard, ((ChannelHandler) handlers.get("flutter/keyboard")).handler);
    MultiRoleAdapter cursor = new MultiRoleAdapter((EngineMessenger) handlers::put);
    assertSame(cursor, ((HandlerAdapter) handlers.get("flutter/mousecursor")).target);
    assertEquals(11, ((HandlerAdapter) handlers.get("flutter/mousecursor")).kind);
  }

  @Test
  public void eventStreamKeepsTheEmitter() {
    EmitterHolder holder = new EmitterHolder();
    MultiRoleAdapter adapter = new MultiRoleAdapter(0, holder);
    EventEmitter emitter = new EventEmitter() { };
    adapter.setListener(emitter);
    assertSame(emitter, holder.emitter);
    adapter.onCancel();
    assertNull(holder.emitter);
  }
}
