package unnamed;

public class Errors {
  public static void illegalArgument(final String message) {
    throw new IllegalArgumentException(message);
  }
}
