/*
 * Extractor that treats a whole input as one raw sample of the MIME type in name. sniff compares a
 * value peeked from the start of the input with magic; init opens one track, gives it a format
 * from name, and reports an unseekable stream; read then feeds the input into that track in chunks
 * of up to 1024 bytes until it ends, and writes one sample covering every byte read. state moves
 * from 1 (reading) to 2 (done), and seek can put it back to 1.
 */
package unnamed;

import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

public final class RawStreamExtractor implements StreamParser {
  public final int magic;
  public final int magicLength;
  public final String name;
  /**
   * 0 until init runs, 1 while reading, 2 after end of input; read calls StateChecks.fail for any
   * value other than 1 or 2.
   */
  public byte state;
  /**
   * Running total of bytes passed to the track for the current sample.
   */
  public int bytesRead;
  public SessionHost output;
  public SampleTrackSink trackOutput;
  private static final byte FW_Type_Done = 2;

  public RawStreamExtractor(int i, int i2, String str) {
    this.magic = i;
    this.magicLength = i2;
    this.name = str;
  }

  @Override
  public final int read(ParserInput extractorInput, PositionHolder positionHolder) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException {
    byte b = this.state;
    // Once done, every further call returns -1 to signal end of input.
    if (b != 1) {
      if (b != FW_Type_Done) {
        StateChecks.fail();
        return 0;
      }
      return -1;
    }

    SampleTrackSink track = trackOutput;
    // A -1 result marks end of input and is handled below; any other value is a byte count.
    int sampleData = track.readSampleData(extractorInput, 1024,  true);

    if (sampleData == -1) {
      this.state = FW_Type_Done;
      // The whole stream becomes a single sample at time 0 whose size is the total; for example
      // reads of 1024, 1024 and 500 bytes give 2548.
      trackOutput.writeSampleMetadata(0L, 1, bytesRead,
        0, null);
      this.bytesRead = 0;
      return 0;
    }

    this.bytesRead += sampleData;
    return 0;
  }

  @Override
  public final boolean sniff(ParserInput extractorInput) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException, IOException {
    int i = this.magicLength;
    int i2 = this.magic;
    // Fails if either magic or magicLength is -1.
    Preconditions3.checkArgument(i2 != -1 && i != -1);
    ByteBuffer2 byteBuffer2 = new ByteBuffer2(i);
    byte[] bArr = byteBuffer2.data;

    DefaultExtractorInput streamReader = (DefaultExtractorInput) extractorInput;
    // Peeks magicLength bytes into the buffer backing byteBuffer2 so they can be read back as a
    // number.
    streamReader.peekFully(bArr, 0, i, false);
    // Matches only when the unsigned short read from the peeked bytes equals magic.
    return byteBuffer2.readUnsignedShort() == i2;
  }

  @Override
  public final void seek(long j, long j2) {
    // A seek to position 0 always restarts the sample; a seek elsewhere restarts only while still
    // reading, so a finished stream stays done.
    if (j != 0) {
      if (state != 1) {
        return;
      }
    }

    this.state = 1;
    this.bytesRead = 0;
  }

  @Override
  public final void release() {
  }

  @Override
  public final StreamParser getUnderlyingImplementation() {
    return this;
  }

  @Override
  public final List getSniffFailureDetails() {
    java.util.ListIterator cursor = ImmutableList3.EMPTY_ITERATOR;
    return EmptyAwareList.EMPTY;
  }

  @Override
  public final void init(SessionHost extractorOutput) {
    this.output = extractorOutput;
    // Exactly one track is opened; read writes all data and the final metadata into it.
    SampleTrackSink track = extractorOutput.obtainBuffer(1024, 4);
    this.trackOutput = track;
    PlaybackState4 format = new PlaybackState4();
    String name = this.name;
    // The same normalized name serves as both container and sample MIME type.
    format.containerMimeType = MimeTypes.normalizeMimeType(name);
    format.sampleMimeType = MimeTypes.normalizeMimeType(name);
    MiscUtils.registerListener(format, track);

    this.output.close();
    this.output.dispatchEvent(new UnseekableSeekMap());
    // state becomes 1 only after the track, format and seek map are set, so read cannot run
    // against a missing track.
    this.state = 1;
  }
}
