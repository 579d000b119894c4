/*
 * A mutable holder for one handler reference that callers set and read directly.
 */
package unnamed;

public class AccessibilityRouter {
  public io.flutter.view.a handler;
}
