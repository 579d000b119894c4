/*
 * A mutable holder for one EventEmitter.
 */
package unnamed;

public class EmitterHolder {
  public EventEmitter emitter;
}
