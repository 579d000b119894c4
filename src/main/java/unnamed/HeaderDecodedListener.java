/*
 * Sets up each ImageDecoder decode once its header has been read. It keeps the MultiRoleAdapter it
 * was made for.
 */
package unnamed;

import android.graphics.ImageDecoder;

public class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
  public final MultiRoleAdapter adapter;

  public HeaderDecodedListener(final MultiRoleAdapter adapter) {
    this.adapter = adapter;
  }

  // A software bitmap, so its pixels can be read.
  @Override
  public void onHeaderDecoded(final ImageDecoder decoder, final ImageDecoder.ImageInfo info, final ImageDecoder.Source source) {
    // The allocator has to be chosen inside this callback, before the decoder allocates the
    // bitmap.
    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
  }
}
