/*
 * A factory tagged by an int kind, with no other state.
 */
package unnamed;

public class IndexedFactory {
  public final int kind;

  public IndexedFactory(final int kind) {
    this.kind = kind;
  }
}
