/*
 * An abstract link that holds the link it completes into; subclasses define attach.
 */
package unnamed;

public abstract class ChainLink {
  public final ChainLink completion;

  public ChainLink(final ChainLink completion) {
    this.completion = completion;
  }

  public abstract Object attach(Object result);
}
