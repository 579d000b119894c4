/*
 * Gives the cues for a time and an indexed list of event times.
 */
package unnamed;

import java.util.List;

public interface CueTimeline {
  List getCues(long timeUs);

  int getEventTimeCount();

  long getEventTime(int index);

  int getNextEventTimeIndex(long timeUs);
}
