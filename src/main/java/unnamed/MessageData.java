/*
 * A message payload made of text plus a type code.
 */
package unnamed;

public class MessageData {
  public String text;
  // 0: string, 1: ArrayBuffer.
  public int type;

  public MessageData() {
  }

  public MessageData(final String text) {
    this.text = text;
  }
}
