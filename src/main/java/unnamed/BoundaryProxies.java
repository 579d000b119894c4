/*
 * Casts an InvocationHandler to a support-library boundary interface of the requested type. It
 * delegates the work to BoundaryInterfaceReflectionUtil.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class BoundaryProxies {
  public static <T> T cast(final Class<T> type, final InvocationHandler handler) {
    return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
  }
}
