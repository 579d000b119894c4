/*
 * A chain link tied to a Resolver: attach stores the incoming result, marks the link and hands it
 * back to the owner for resolution.
 */
package unnamed;

public final class DeferredLink extends ChainLink {
   public final Resolver owner;
   public Object target;
   public long offset;
   public Object value;
   public int flags;

   public DeferredLink(Resolver resolver, ChainLink chainLink) {
      super(chainLink);
      this.owner = resolver;
   }

   @Override
   public final Object attach(Object result) {
      this.value = result;
      // set the high bit before re-entering the owner
      this.flags |= Integer.MIN_VALUE;
      return Resolver.resolve(this.owner, this);
   }
}
