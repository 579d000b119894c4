/*
 * An immutable set of start position, end position and output stream offset, all in microseconds.
 */
package unnamed;

public class StreamOffsetInfo {
  public final long startPositionUs;
  public final long endPositionUs;
  public final long outputStreamOffsetUs;

  public StreamOffsetInfo(final long startPositionUs, final long endPositionUs, final long outputStreamOffsetUs) {
    this.startPositionUs = startPositionUs;
    this.endPositionUs = endPositionUs;
    this.outputStreamOffsetUs = outputStreamOffsetUs;
  }
}
