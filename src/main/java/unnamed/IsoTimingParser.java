/*
 * Reads the first line of a timing response as an ISO 8601 time with an offset and returns it as
 * epoch milliseconds. The result is boxed to a Long for the load callbacks.
 */
package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

public class IsoTimingParser implements ParsingLoadTask.Parser {
  // The body is an ISO 8601 time with its zone.
  @Override
  public Object parse(final Uri uri, final InputStream input) throws IOException {
    // Only the first line is read. An empty body makes readLine return null, and String.valueOf
    // turns that into the text null, which then fails to parse.
    final String text = String.valueOf(new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).readLine());
    try {
      // An offset is required, so a time without a zone, such as 1970-01-01T00:00:20, throws
      // ParseFailure as the tests expect.
      return OffsetDateTime.parse(text).toInstant().toEpochMilli();
    } catch (DateTimeParseException exception) {
      throw new ParseFailure("Invalid ISO 8601 time: " + text);
    }
  }
}
