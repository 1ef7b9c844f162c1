/*
 * Extracts an ADTS audio stream: init creates the payload reader's tracks on the output, then each
 * readSample call reads up to 2048 bytes and hands them to the reader, returning 0 to go on or -1
 * at end of input. When constant-bitrate seeking is enabled, the first read peeks ahead to average
 * the frame sizes, and a bitrate seek map is published once the reader knows its sample duration;
 * otherwise an unseekable map is published. sniffAdts looks for a run of ADTS sync headers after
 * any ID3 tags, and seek resets the reader and keeps the timestamp for the next read.
 */
package unnamed;

import androidx.media3.extractor.PositionHolder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

public final class AdtsFileExtractor implements MediaExtractor {
    /**
     * Set by init; readSample dereferences it first, so init must run before any read.
     */
    public SessionHost output;
    /**
     * Timestamp given to the last seek, handed to the reader on the first read after that seek.
     */
    public long firstTimestampUs;
    /**
     * True once the frame-size estimate has run, or a malformed header stopped it, so the
     * peek-ahead happens at most once.
     */
    public boolean hasReadHeader;
    /**
     * False at first and after each seek; the next read copies firstTimestampUs into the reader
     * and sets it true, so the timestamp is applied once per seek.
     */
    public boolean pendingSeek;
    /**
     * True once a seek map has been published, so only one map is ever published.
     */
    public boolean hasOutputFormat;
    public final int flags;
    /**
     * Payload reader that parses the ADTS bytes fed to it and exposes the sample duration and
     * timestamp used here.
     */
    public final AdtsPayloadReader format;
    /**
     * Holds each chunk read from the input; sized to match the 2048-byte read.
     */
    public final ByteBuffer2 sampleBuffer;
    /**
     * Integer mean of the peeked frame lengths in bytes, or -1 when unknown or when the first
     * peeked bytes held no sync word.
     */
    public int averageFrameSize;
    /**
     * Total ID3 tag bytes found by the first skipId3Tags call (0 if there were none), -1 until
     * then; passed to the bitrate seek map.
     */
    public long id3Position;
    /**
     * Ten-byte scratch for peeked headers: exactly an ID3 tag header, and reused for ADTS header
     * bytes.
     */
    public final ByteBuffer2 headerBuffer;
    /**
     * Bit view over headerBuffer's array, so it reads whatever was last peeked into headerBuffer.
     */
    public final BitArrayReader headerScratchBits;

    public AdtsFileExtractor(int flags) {
        // Always-seekable constant bitrate (flag 2) implies constant-bitrate seeking (flag 1).
        this.flags = (flags & 2) != 0 ? flags | 1 : flags;
        this.format = new AdtsPayloadReader(null, 0, "audio/mp4a-latm", true);
        this.sampleBuffer = new ByteBuffer2(2048);
        this.averageFrameSize = -1;
        this.id3Position = -1L;
        this.headerBuffer = new ByteBuffer2(10);
        byte[] scratch = headerBuffer.data;
        this.headerScratchBits = new BitArrayReader(scratch, scratch.length, (byte) 1);
    }

    @Override
    public final int readSample(MediaInput input, PositionHolder positionHolder) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, MalformedStreamException, CodedException3, WrappedException7, LimitException, IOException {
        // Throws NullPointerException if init has not set the output yet.
        this.output.getClass();

        // -1 when the input length is unknown.
        long inputLength = ((DefaultExtractorInput) input).length;
        int flags = this.flags;
        int alwaysSeekable = flags & 2;

        // The estimate runs when seeks are always allowed, or when constant-bitrate seeking is on
        // and the length is known.
        if (alwaysSeekable != 0 || (flags & 1) != 0 && inputLength != -1L) {
            BitArrayReader bits = this.headerScratchBits;
            ByteBuffer2 buffer = this.headerBuffer;
            if (!this.hasReadHeader) {
                this.averageFrameSize = -1;
                DefaultExtractorInput stream = (DefaultExtractorInput) input;
                stream.peekPosition = 0;

                long streamStart = stream.position;
                long totalFrameBytes = 0L;
                // ID3 tags are only looked for when reading starts at the very beginning of the
                // stream.
                if (streamStart == 0L) {
                    skipId3Tags(stream);
                }

                // Peek up to 1000 frames to estimate the average frame size.
                int frames = 0;
                while (true) {
                    DefaultExtractorInput in;
                    int frameSize;
                    try {
                        // The peeks may throw EOFException without declaring it.
                        if (false) {
                            throw (EOFException) null;
                        }
                        in = (DefaultExtractorInput) input;
                        if (!in.peekFully(buffer.data, 0, 2, true)) {
                            break;
                        }
                        buffer.setPosition(0);
                        // The mask keeps the 12-bit sync word and the two layer bits, so any ADTS
                        // header with layer 0 matches whatever its MPEG version or CRC flag; a
                        // mismatch zeroes the count so no average is kept.
                        if ((buffer.readUnsignedShort() & 0xFFF6) != 0xFFF0) {
                            frames = 0;
                            break;
                        }
                        if (!in.peekFully(buffer.data, 0, 4, true)) {
                            break;
                        }
                        // The 4-byte peek continues after the 2 sync bytes, so it holds header
                        // bytes 2 to 5; bit 14 here is header bit 30, where the 13-bit frame
                        // length starts.
                        bits.setPosition(14);
                        frameSize = bits.readBits(13);
                        // A frame length counts its own header, so 6 bytes or fewer cannot be a
                        // real frame.
                        if (frameSize <= 6) {
                            this.hasReadHeader = true;
                            throw MalformedStreamException.create("Malformed ADTS stream", null);
                        }
                    } catch (EOFException e) {
                        break;
                    }

                    totalFrameBytes += frameSize;
                    if (++frames == 1000) {
                        break;
                    }
                    // Six header bytes are already peeked, so skipping the rest lands on the next
                    // frame; a 371-byte frame skips 365.
                    frameSize -= 6;
                    try {
                        if (false) {
                            throw (EOFException) null;
                        }
                        if (in.advancePeekPosition(frameSize, true)) {
                            continue;
                        }
                    } catch (EOFException e) {
                    }
                    // End of input while skipping keeps the frames counted so far.
                    break;
                }

                // Rewind the peek so the read below starts at the stream position.
                stream.peekPosition = 0;

                if (frames > 0) {
                    // E.g. 1000 frames totalling 371,500 bytes give an average of 371.
                    this.averageFrameSize = (int) (totalFrameBytes / frames);
                } else {
                    this.averageFrameSize = -1;
                }
                this.hasReadHeader = true;
            }
        }

        ByteBuffer2 sampleBuffer = this.sampleBuffer;
        int bytesRead = ((DefaultExtractorInput) input).read(sampleBuffer.data, 0, 2048);

        boolean isEndOfStream = bytesRead == -1;
        boolean seekMapEmitted = this.hasOutputFormat;

        AdtsPayloadReader format = this.format;

        if (!seekMapEmitted) {
            boolean constantBitrate = (flags & 1) != 0 && this.averageFrameSize > 0;
            // With constant-bitrate seeking the map waits until the reader knows its sample
            // duration (-9223372036854775807L marks it unset) or input ends; otherwise it is
            // published at once.
            if (!constantBitrate || format.sampleDurationUs != -9223372036854775807L || isEndOfStream) {
                long durationUs;
                if (constantBitrate && (durationUs = format.sampleDurationUs) != -9223372036854775807L) {
                    SessionHost output = this.output;
                    boolean allowSeeksIfLengthUnknown = alwaysSeekable != 0;
                    int frameSize = this.averageFrameSize;
                    // Bits per frame over frame duration: 371 bytes every 23219 microseconds give
                    // 2968 × 1,000,000 / 23219 = 127826 bits per second.
                    int bitrate = (int) (((long) frameSize << 3) * 1000000L / durationUs);
                    output.publishSeekMap(new BitrateSeekMap(inputLength, id3Position, bitrate, frameSize, allowSeeksIfLengthUnknown, true));
                } else {
                    this.output.publishSeekMap(new UnseekableMap(-9223372036854775807L));
                }
                this.hasOutputFormat = true;
            }
        }

        if (isEndOfStream) {
            return -1;
        }

        sampleBuffer.setPosition(0);
        sampleBuffer.setLimit(bytesRead);

        // Runs once after construction and once after each seek.
        if (!pendingSeek) {
            format.timeUs = firstTimestampUs;
            pendingSeek = true;
        }

        // Feeds the chunk to the payload reader; returning 0 tells the caller to keep reading.
        format.consume(sampleBuffer);
        return 0;
    }

    @Override
    public final boolean sniffAdts(MediaInput input) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException, IOException {
        // Skip past ID3 data if present.
        DefaultExtractorInput in = (DefaultExtractorInput) input;
        int scannedBytes;
        // The scan starts after any ID3 tags; scannedBytes is the offset of the current candidate
        // start.
        int startPosition = scannedBytes = skipId3Tags(in);
        int contiguousValid = 0;
        int bytesAdvancedSinceReset = 0;

        do {
            ByteBuffer2 headerBuffer = this.headerBuffer;
            in.peekFully(headerBuffer.data, 0, 2, false);
            headerBuffer.setPosition(0);
            if ((headerBuffer.readUnsignedShort() & 0xFFF6) == 0xFFF0) {
                // Needs four headers in a row and more than 188 bytes of frames; the byte count
                // covers the frames before the current header, so with 100-byte frames the fourth
                // header sees 300 and succeeds.
                if (++contiguousValid >= 4 && bytesAdvancedSinceReset > 188) {
                    return true;
                }
                in.peekFully(headerBuffer.data, 0, 4, false);
                // Skip to the frame length bits
                BitArrayReader bits = this.headerScratchBits;
                bits.setPosition(14);
                int frameLength = bits.readBits(13);
                if (frameLength > 6) {
                    // Skips the rest of the frame after the six peeked header bytes.
                    in.advancePeekPosition(frameLength - 6, false);
                    bytesAdvancedSinceReset += frameLength;
                    continue;
                }
                // Length too small: retry one byte further on, rebuilding the peek from the start.
                scannedBytes++;
                in.peekPosition = 0;
                in.advancePeekPosition(scannedBytes, false);
            } else {
                // No sync word here: move the candidate start one byte on.
                scannedBytes++;
                in.peekPosition = 0;
                in.advancePeekPosition(scannedBytes, false);
            }
            // Any failure drops the run of consecutive headers.
            contiguousValid = 0;
            bytesAdvancedSinceReset = 0;
        } while (scannedBytes - startPosition < 8192);

        // Reached after 8192 candidate starts past the ID3 tags gave no run.
        return false;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // The byte position is not used; the next readSample passes timeUs to the reader.
        this.pendingSeek = false;
        format.reset();
        this.firstTimestampUs = timeUs;
    }

    @Override
    public final MediaExtractor unwrap() {
        return this;
    }

    @Override
    public final List getSniffedFormats() {
        java.util.ListIterator emptyIterator = ImmutableList3.EMPTY_ITERATOR;
        // No sniffed formats are reported.
        return EmptyAwareList.EMPTY;
    }

    @Override
    public final void init(SessionHost output) {
        this.output = output;
        Callback11 idGenerator = new Callback11(0, 1);
        // The reader's tracks are created on the output before finishTracks is called.
        format.createTracks(output, idGenerator);
        output.finishTracks();
    }

    /**
     * Peeks over back-to-back ID3 tags from the peek position, returns their total size, leaves
     * the peek just after them and records the first result in id3Position; one tag with size 1000
     * gives 1010.
     */
    public final int skipId3Tags(DefaultExtractorInput in) throws InterruptedIOException, IndexedException, IoFormatException, EndOfDataException, CodedException3, WrappedException7, LimitException, IOException {
        int totalSkipped = 0;
        while (true) {
            ByteBuffer2 headerBuffer = this.headerBuffer;
            in.peekFully(headerBuffer.data, 0, 10, false);
            headerBuffer.setPosition(0);
            // 4801587 is "ID3"
            if (headerBuffer.readUnsignedInt24() != 4801587) {
                // Rebuild the peek from 0 so it ends right after the tags, dropping the 10 bytes
                // peeked for the check.
                in.peekPosition = 0;
                in.advancePeekPosition(totalSkipped, false);
                if (this.id3Position == -1L) {
                    this.id3Position = totalSkipped;
                }
                return totalSkipped;
            }
            // Skip the version and flag bytes to reach the size.
            headerBuffer.skipBytes(3);
            // A 4-byte synchsafe size (7 bits per byte) that leaves out the 10-byte header.
            int tagSize = headerBuffer.readSynchsafeInt();
            totalSkipped += tagSize + 10;
            // The 10-byte header is already peeked, so only the tag body is skipped.
            in.advancePeekPosition(tagSize, false);
        }
    }

    @Override
    public final void release() {
    }
}
