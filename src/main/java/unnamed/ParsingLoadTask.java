/*
 * Opens one URI through an UpstreamSource and parses the stream with a Parser. The parsed object
 * is left in result for the load callbacks to read. type is the data type reported in load events.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ParsingLoadTask implements LoadTask {
  public final DataRequest dataSpec;
  public final int type;
  public final UpstreamSource statsSource;
  public final Parser parser;
  public Object result;

  public ParsingLoadTask(final UpstreamSource source, final Uri uri, final int type, final Parser parser) {
    this.statsSource = source;
    this.dataSpec = new DataRequest(uri);
    this.type = type;
    this.parser = parser;
  }

  @Override
  public void load() throws IOException {
    // try-with-resources closes the stream after parsing, even when the parser throws, and in that
    // case result is not assigned.
    try (InputStream input = statsSource.open(dataSpec.uri)) {
      result = parser.parse(dataSpec.uri, input);
    }
  }

  public interface Parser {
    Object parse(Uri uri, InputStream input) throws IOException;
  }
}
