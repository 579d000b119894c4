/*
 * Holds the default message instance that a builder is made for.
 */
package unnamed;

public class MessageBuilder {
  public final MessageBase defaultInstance;

  public MessageBuilder(final MessageBase defaultInstance) {
    this.defaultInstance = defaultInstance;
  }
}
