package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * Where one sample's bytes lie in a sample byte queue (absolute offset and size) and the
 * encryption data it was written with, if any.
 */
public final class SampleExtras {
    public long offset;
    public int size;
    public TrackOutput.CryptoData cryptoData;
}
