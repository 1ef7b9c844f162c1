/*
 * Sends track output calls to a replaceable delegate sink. It applies an optional format
 * adjustment to seek maps, and once samples reach a start time it switches to an internal
 * discarding sink. The constructor does not set delegate, so it must be assigned before any write,
 * read or seek-map call. Reads go through peekSampleData, which forwards them to the delegate's
 * readSampleData.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.TrackOutput.CryptoData;

import java.io.InterruptedIOException;

public final class ForwardingTrackOutput2 implements SampleTrackSink {

  public final Flags2 formatAdjustment;
  public final DiscardingTrackSink dummyOutput;
  public final int trackType;
  public SampleTrackSink delegate;
  public long startTimeUs;
  public Flags2 outputFormat;

  public ForwardingTrackOutput2(int id, int trackType, Flags2 formatAdjustment) {
    this.trackType = trackType;
    this.formatAdjustment = formatAdjustment;
    dummyOutput = new DiscardingTrackSink();
  }

  @Override
  public final void writeSampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    // Unless startTimeUs equals that sentinel constant, the first sample timestamped at or after
    // it redirects all later output to dummyOutput; nothing here ever switches the delegate back.
    if (startTimeUs != -9223372036854775807L && timeUs >= startTimeUs) {
      delegate = dummyOutput;
    }

    SampleTrackSink output = delegate;
    String tag = Util.DEVICE_DEBUG_INFO;
    output.writeSampleMetadata(timeUs, flags, size, offset, cryptoData);
  }

  @Override
  public final void writeSampleData(ByteBuffer2 buffer, int length, int part) {
    SampleTrackSink output = delegate;
    String tag = Util.DEVICE_DEBUG_INFO;
    // Sample data reaches the delegate through its setFormat method, with the length passed as the
    // first argument.
    output.setFormat(length, buffer);
  }

  @Override
  public final void seekTo(long timeUs) {}

  @Override
  public final void setSeekMap(Flags2 seekMap) {
    // The adjusted value is both stored as outputFormat and forwarded, so the two stay the same.
    if (formatAdjustment != null) {
      seekMap = seekMap.withAdjustment(formatAdjustment);
    }

    outputFormat = seekMap;
    SampleTrackSink output = delegate;
    String tag = Util.DEVICE_DEBUG_INFO;
    output.setSeekMap(seekMap);
  }

  @Override
  public final int readSampleData(StreamReader stream, int size, boolean allowEof)
      throws InterruptedIOException, SourceReadException, IoFormatException,
          StreamStateException, BoundsException, IoSecurityException, LimitException {
    return peekSampleData(stream, size, allowEof);
  }

  @Override
  public final int peekSampleData(StreamReader stream, int size, boolean allowEof)
      throws InterruptedIOException, SourceReadException, IoFormatException,
          StreamStateException, BoundsException, IoSecurityException, LimitException {
    SampleTrackSink output = delegate;
    String tag = Util.DEVICE_DEBUG_INFO;
    return output.readSampleData(stream, size, allowEof);
  }

  @Override
  public final void setFormat(int offset, ByteBuffer2 buffer) {
    // This goes to MiscUtils.dispatchEvent with this instance, not to the delegate.
    MiscUtils.dispatchEvent(this, buffer, offset);
  }
}
