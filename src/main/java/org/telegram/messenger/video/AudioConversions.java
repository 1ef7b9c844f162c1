package org.telegram.messenger.video;

/** Conversions between a duration and a count of 16-bit PCM samples. */
public class AudioConversions {

    private static final long MICROS_PER_SECOND = 1_000_000L;

    /** The number of shorts that hold the given microseconds of audio at this rate and channel count. */
    public static int usToShorts(long us, int sampleRate, int channels) {
        long frames = (us * sampleRate + MICROS_PER_SECOND - 1) / MICROS_PER_SECOND;
        return (int) (frames * channels);
    }
}
