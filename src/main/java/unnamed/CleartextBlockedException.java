/*
 * An IOException with no message or extra state. The tests expect load error handling to treat it
 * as fatal.
 */
package unnamed;

import java.io.IOException;

public class CleartextBlockedException extends IOException {
}
