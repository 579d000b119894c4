/*
 * A base for messages, with a process-wide registry of default instances keyed by class. The map
 * is a ConcurrentHashMap, so threads may register at the same time; a later registration for the
 * same class replaces the earlier one.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageBase {
  public static final Map<Class, MessageBase> DEFAULTS = new ConcurrentHashMap<>();

  public static void registerDefault(final Class type, final MessageBase defaultInstance) {
    DEFAULTS.put(type, defaultInstance);
  }

  public abstract Object dispatch(int type);
}
