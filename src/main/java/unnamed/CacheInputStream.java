package unnamed;

import java.io.InputStream;

/**
 * Reads through to the wrapped stream and keeps the offset reached: position starts at the offset
 * the stream was at when wrapped and moves on by every byte read or skipped (Mp3Reader's counting).
 * RangedInputStream stops reads at an end offset by it.
 */
public class CacheInputStream extends Mp3Reader {

    /**
     * The kind byte (2 from RangedInputStream) picks no other behaviour here.
     */
    public CacheInputStream(InputStream stream, long start, byte kind) {
        super(stream);
        this.position = start;
    }
}
