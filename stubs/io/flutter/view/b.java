// Stands in for the Flutter engine's io.flutter.view.b, its accessibility bridge, which cannot be
// had here: it makes accessibility events for nodes and sends them through the root view.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class b {
  // The root view of the Flutter content.
  public View a;

  public void h(final int nodeId, final int eventType) {
    i(e(nodeId, eventType));
  }

  public AccessibilityEvent e(final int nodeId, final int eventType) {
    final AccessibilityEvent event = new AccessibilityEvent(eventType);
    event.setPackageName(a.getContext().getPackageName());
    event.setSource(a, nodeId);
    return event;
  }

  public void i(final AccessibilityEvent event) {
    a.getParent().requestSendAccessibilityEvent(a, event);
  }
}
