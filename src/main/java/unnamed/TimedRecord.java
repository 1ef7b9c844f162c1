package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * Subclass of DecoderInputBuffer that adds only a timestamp field. The timestamp stays 0 until it is set.
 */
public class TimedRecord extends DecoderInputBuffer {
    public long timestamp;

    public TimedRecord() {
        super(1, 0);
    }
}
