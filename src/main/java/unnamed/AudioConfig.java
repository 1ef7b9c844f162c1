/*
 * Holds three public audio settings and a shared table of four sample rates, and passes its target
 * object to the CodedOutput constructor.
 */
package unnamed;

public final class AudioConfig extends CodedOutput {
    public static final int[] SUPPORTED_SAMPLE_RATES = new int[]{5512, 11025, 22050, 44100};

    public boolean acousticEchoCancel;
    public int bitrate;
    public boolean noiseSuppress;

    public AudioConfig(Object target) {
        super(target);
    }
}
