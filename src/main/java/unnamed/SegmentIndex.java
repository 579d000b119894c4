/*
 * Indexes the segments of a period. It gives segment counts, start times and durations, finds the
 * segment for a time and its location, and reports which segments are available at a given Unix
 * time.
 */
package unnamed;

public interface SegmentIndex {
  boolean isExplicit();

  long getSegmentCount(long periodDurationUs);

  long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

  long getTimeUs(long segmentNum);

  long getDurationUs(long segmentNum, long periodDurationUs);

  long getSegmentNum(long timeUs, long periodDurationUs);

  RangedLocation getSegmentUrl(long segmentNum);

  long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

  long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);
}
