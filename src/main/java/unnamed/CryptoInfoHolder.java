/*
 * Owns one framework MediaCodec.CryptoInfo, created with the holder and never replaced.
 */
package unnamed;

import android.media.MediaCodec;

public class CryptoInfoHolder {
  public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
