/*
 * A mutable pair of a rate in units per second and a total unit count.
 */
package unnamed;

public class ConstantRateIndex {
  public long unitsPerSecond;
  public long unitCount;
}
