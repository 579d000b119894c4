/*
 * Snapshots a list into an unmodifiable copy that later changes to the source don't affect.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImmutableLists {
  public static List copyOf(final List list) {
    return Collections.unmodifiableList(new ArrayList<>(list));
  }
}
