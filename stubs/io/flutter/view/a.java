// Stands in for the Flutter engine's io.flutter.view.a, which cannot be had here: it holds the
// accessibility bridge that the accessibility channel's messages act on.
package io.flutter.view;

public class a {
  public b a;
}
