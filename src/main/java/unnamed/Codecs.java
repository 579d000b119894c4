/*
 * Holds one shared plain Object used as the default codec.
 */
package unnamed;

public class Codecs {
  // The channels' default message codec. It is only handed to the messenger with the handler.
  public static final Object DEFAULT = new Object();
}
