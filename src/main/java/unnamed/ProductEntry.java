/*
 * A mutable record holding a product type string.
 */
package unnamed;

public class ProductEntry {
  public String productType;
}
