/*
 * Resolves a chain step either to a value that is ready or to a new pending DeferredLink.
 */
package unnamed;

public class Resolver {
  /**
   * A link coming back from attach has the high bit of its flags set: the bit is cleared and its
   * value returned. Any other call wraps the caller's link in a new DeferredLink, returned as
   * pending.
   */
  public static Object resolve(final Resolver owner, final ChainLink link) {
    if (link instanceof DeferredLink && (((DeferredLink) link).flags & Integer.MIN_VALUE) != 0) {
      final DeferredLink deferred = (DeferredLink) link;
      // Clearing the bit means the same link, if passed in again, gets wrapped instead of having
      // its value read a second time.
      deferred.flags &= Integer.MAX_VALUE;
      return deferred.value;
    }
    return new DeferredLink(owner, link);
  }
}
