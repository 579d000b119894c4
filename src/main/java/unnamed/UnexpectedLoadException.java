/*
 * An IOException type that the tests expect to be fatal.
 */
package unnamed;

import java.io.IOException;

public class UnexpectedLoadException extends IOException {
}
