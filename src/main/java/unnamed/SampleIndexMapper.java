/*
 * Maps a time in microseconds to a sample index and reports a position.
 */
package unnamed;

public interface SampleIndexMapper {
  long usToSample(long timeUs);

  long getPosition();
}
