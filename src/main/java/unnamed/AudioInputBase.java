package unnamed;

/** A source of 16-bit audio samples that is configured for a sample rate and channel count. */
public abstract class AudioInputBase {

    public abstract short readShort();

    public abstract boolean hasRemaining();

    public abstract void reset();

    public abstract void configure(int sampleRate, int numChannels);
}
