/*
 * Wraps MultiRoleAdapter around different arguments (a RangedLocation, a cue list, a
 * ConstantRateIndex, or only an int) and prints what each one returns. It runs under Robolectric
 * so the Android classes it touches can load.
 */
package unnamed;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs a few roles of MultiRoleAdapter under Robolectric and prints what they return. */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() {
    MultiRoleAdapter segments = new MultiRoleAdapter(0, new RangedLocation() { });
    // 6000000 us is the 6 s period named in the printed label.
    System.out.println("segments in a 6 s period: " + segments.getSegmentCount(6000000)
        + ", duration of segment 0: " + segments.getDurationUs(0, 6000000) + " us");

    MultiRoleAdapter cues = new MultiRoleAdapter(0, List.of("Hello", "World"));
    // Asks for cues at time zero and at a negative time.
    System.out.println("cues at 0 us: " + cues.getCues(0) + ", at -1 us: " + cues.getCues(-1));

    ConstantRateIndex rate = new ConstantRateIndex();
    rate.unitsPerSecond = 44100;
    rate.unitCount = 100000;
    // 2500000 us is 2.5 s, and at 44100 units per second that is 110250 units. This is more than
    // the 100000 units set as unitCount.
    System.out.println("usToSample(2500000) at 44100/s, 100000 units: " + new MultiRoleAdapter(0, rate).usToSample(2500000));

    System.out.println("setUsage(16).build() usage: " + new MultiRoleAdapter(1).setUsage(16).build().getUsage());
    System.out.println("isDialChar('#'): " + MultiRoleAdapter.isDialChar('#'));
  }
}
