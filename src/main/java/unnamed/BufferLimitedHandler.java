/*
 * Wraps a track output and passes on each format given to setSeekMap with encoder delay and
 * padding cleared and maxInputSize set to 8192.
 */
package unnamed;

public final class BufferLimitedHandler extends ForwardingTrackOutput {

    public BufferLimitedHandler(SampleTrackSink trackOutput) {
        super(trackOutput);
    }

    @Override
    public final void setSeekMap(Flags2 format) {
        PlaybackState4 f = format.buildUpon();
        f.encoderDelay = 0;
        f.encoderPadding = 0;
        f.maxInputSize = 0x2000;
        super.setSeekMap(new Flags2(f));
    }
}
