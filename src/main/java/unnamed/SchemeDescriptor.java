/*
 * A scheme URI with its value, such as a manifest's UTC timing entry.
 */
package unnamed;

public class SchemeDescriptor {
  public final String schemeIdUri;
  public final String value;

  public SchemeDescriptor(final String schemeIdUri, final String value) {
    this.schemeIdUri = schemeIdUri;
    this.value = value;
  }
}
