/*
 * Reads the first line of a body as an xs:dateTime and returns epoch milliseconds. A time with no
 * zone is read as UTC.
 */
package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class XsDateTimeParser implements ParsingLoadTask.Parser {
  @Override
  public Object parse(final Uri uri, final InputStream input) throws IOException {
    // An empty body gives the text null, which fails as ParseFailure.
    return CommonUtil.parseXsDateTime(String.valueOf(new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)).readLine()));
  }
}
