/*
 * A manifest made of its periods, each with a start time, plus whether it is dynamic, its publish
 * time, an optional location to load it from next, and an optional UTC timing scheme.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class StreamManifest {
  public final List<Period> periods = new ArrayList<>();
  public boolean dynamic;
  public long publishTimeMs;
  public Uri location;
  public SchemeDescriptor utcTiming;

  public Period getPeriod(final int index) {
    // Throws IndexOutOfBoundsException for an index outside periods.
    return periods.get(index);
  }

  public static class Period {
    public final long startMs;

    public Period(final long startMs) {
      this.startMs = startMs;
    }
  }
}
