/*
 * A MessengerPort with no members of its own.
 */
package unnamed;

public interface EngineMessenger extends MessengerPort {
}
