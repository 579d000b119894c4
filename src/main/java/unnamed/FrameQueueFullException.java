/*
 * An unchecked exception type with no message or extra state.
 */
package unnamed;

public class FrameQueueFullException extends IllegalStateException {
}
