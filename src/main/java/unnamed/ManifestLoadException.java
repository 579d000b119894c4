/*
 * The IOException type the tests expect as the fatal error for an unusable manifest.
 */
package unnamed;

import java.io.IOException;

public class ManifestLoadException extends IOException {
}
