/*
 * Feeds a raw AC-4 stream to a single audio track and checks whether input looks like one. read2
 * copies up to 16384 bytes per call into a reused buffer and passes them to the stream reader,
 * returning -1 at end of input and 0 otherwise. The started flag makes the first read after
 * construction or a seek reset the reader's timestamp to zero; seek clears that flag and resets
 * the reader. sniff only peeks: it steps over leading tag headers, then needs four frames in a row
 * whose sizes chain exactly. init must run before reading, since it creates the reader's track.
 */
package unnamed;

import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

public final class Ac4Extractor implements Extractor {
    /**
     * Reused across reads; its capacity equals the 16384 bytes requested per read, so one chunk
     * always fits.
     */
    public final ByteBuffer2 dataBuffer = new ByteBuffer2(16384);
    public final StreamPayloadReader ac4Reader = new StreamPayloadReader(null, 0, "audio/ac4", (byte) 1);
    /**
     * False until the first chunk after construction or a seek has been read.
     */
    public boolean started;

    @Override
    public final int read2(InputSource input, PositionHolder positionHolder) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException, IOException {
        ByteBuffer2 byteBuffer2 = this.dataBuffer;
        int bytesRead = ((DefaultExtractorInput) input).read(byteBuffer2.data, 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        // Position and limit are set to just the bytes read this time, so bytes left over from a
        // longer earlier chunk are never consumed. Example: a read of 500 bytes exposes indices 0
        // to 499.
        byteBuffer2.setPosition(0);
        byteBuffer2.setLimit(bytesRead);
        if (!this.started) {
            this.ac4Reader.timeUs = 0L;
            this.started = true;
        }
        this.ac4Reader.consume(byteBuffer2);
        return 0;
    }

    // Skips leading ID3 tags, then looks for four AC-4 sync frames in a row.
    @Override
    public final boolean sniff(InputSource input) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException, IOException {
        ByteBuffer2 scratch = new ByteBuffer2(10);
        int startPosition = 0;
        while (true) {
            DefaultExtractorInput streamReader = (DefaultExtractorInput) input;
            // Each pass peeks a 10-byte header at the current peek position. A tag header sends
            // control to the tag-skipping steps at the end of the loop; anything else starts the
            // frame scan.
            streamReader.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                // Rewinds the peek position and moves to startPosition, which already counts every
                // tag skipped so far.
                streamReader.peekPosition = 0;
                streamReader.advancePeekPosition(startPosition, false);
                int validFrames = 0;
                int position = startPosition;
                while (true) {
                    int headerSize = 7;
                    streamReader.peekFully(scratch.data, 0, 7, false);
                    scratch.setPosition(0);
                    int syncWord = scratch.readUnsignedShort();
                    // On a byte that is not one of the two sync words, the scan restarts one byte
                    // further on with the frame count cleared. It gives up once it has moved 8192
                    // bytes past startPosition.
                    if (syncWord != 44096 && syncWord != 44097) {
                        streamReader.peekPosition = 0;
                        position++;
                        if (position - startPosition < 8192) {
                            streamReader.advancePeekPosition(position, false);
                            validFrames = 0;
                            continue;
                        }
                    } else {
                        // Four frames must chain back to back; one failed sync word resets the
                        // count.
                        if (++validFrames >= 4) {
                            return true;
                        }
                        byte[] header = scratch.data;
                        int frameSize;
                        if (header.length < 7) {
                            frameSize = -1;
                        } else {
                            // Example: a size field of 1000 with sync word 44096 gives headerSize
                            // 4 and frameSize 1004, or 1006 with 44097. When the field is 65535,
                            // the 24-bit size in bytes 4 to 6 is used and headerSize stays 7.
                            int size = (header[2] & 255) << 8 | header[3] & 255;
                            if (size == 65535) {
                                size = (header[4] & 255) << 16 | (header[5] & 255) << 8 | header[6] & 255;
                            } else {
                                headerSize = 4;
                            }
                            if (syncWord == 44097) {
                                headerSize += 2;
                            }
                            frameSize = size + headerSize;
                        }
                        if (frameSize != -1) {
                            // The 7 header bytes have already been peeked, so only the rest of the
                            // frame is skipped. For the 1004-byte example that is 997.
                            frameSize -= 7;
                            streamReader.advancePeekPosition(frameSize, false);
                            continue;
                        }
                    }
                    return false;
                }
            }
            // The tag size excludes its own 10-byte header. Example: a size of 1000 moves
            // startPosition on by 1010, but the peek advances only 1000 because the header was
            // already peeked.
            scratch.skipBytes(3);
            int tagSize = scratch.readSyncSafeInt();
            startPosition += tagSize + 10;
            streamReader.advancePeekPosition(tagSize, false);
        }
    }

    /**
     * Both arguments are ignored; only the reader's state and the timestamp flag are reset.
     */
    @Override
    public final void seek(long j, long j2) {
        this.started = false;
        this.ac4Reader.reset();
    }

    @Override
    public final Extractor getExtractor() {
        return this;
    }

    /**
     * The list returned is always empty.
     */
    @Override
    public final List getSniffedFormats() {
        java.util.ListIterator emptyCursor = ImmutableList3.EMPTY_ITERATOR;
        return EmptyAwareList.EMPTY;
    }

    @Override
    public final void init(SessionHost sessionHost) {
        // Creates the reader's track, then closes the host and dispatches the seek map, in that
        // order.
        this.ac4Reader.createTracks(sessionHost, new Callback11(0, 1));
        sessionHost.close();
        sessionHost.dispatchEvent(new SeekMapAdapter(-9223372036854775807L));
    }

    @Override
    public final void release() {
    }
}
