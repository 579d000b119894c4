/*
 * Provides equality that tolerates nulls and parses xs:dateTime text to epoch milliseconds.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

public class CommonUtil {
  public static boolean areEqual(final Object first, final Object second) {
    return first == null ? second == null : first.equals(second);
  }

  /**
   * Parses an xs:dateTime, with an optional fraction and zone, to epoch milliseconds. A time
   * without a zone is UTC.
   */
  public static long parseXsDateTime(final String value) throws ParseFailure {
    // matches needs the whole string, so the zone must end it. For example,
    // 2014-01-01T00:00:00+01:00 matches and is parsed as it is. 2014-01-01T00:00:00 does not
    // match, so Z is appended and the time is read as UTC.
    final boolean zoned = value.matches(".*T.*(Z|[+-]\\d\\d:\\d\\d)");
    try {
      return OffsetDateTime.parse(zoned ? value : value + "Z").toInstant().toEpochMilli();
    } catch (DateTimeParseException exception) {
      // Wrapped as ParseFailure, an IOException, so the error reaches a load's error path.
      throw new ParseFailure("Invalid date/time format: " + value);
    }
  }
}
