/*
 * Pairs a kind and a Context with two IndexedFactory values. It also holds NO_RETRY, the shared
 * fatal load error decision.
 */
package unnamed;

import android.content.Context;

public class Components {
  // Fatal: the load is not retried.
  public static final LoadErrorDecision NO_RETRY = new LoadErrorDecision(3, -9223372036854775807L, false);

  public final int kind;
  public final Context context;
  public final IndexedFactory first;
  public final IndexedFactory second;

  public Components(final int kind, final Context context, final IndexedFactory first, final IndexedFactory second) {
    this.kind = kind;
    this.context = context;
    this.first = first;
    this.second = second;
  }
}
