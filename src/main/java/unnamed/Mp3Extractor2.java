package unnamed;

import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.util.List;

/**
 * Sniffs past any ID3v2 tags for repeated sync words, then hands each raw chunk of up to 2048
 * bytes to the reader.
 */
public final class Mp3Extractor2 implements Extractor2 {

    public final AudioStreamReader reader;

    public final ByteBuffer2 frameBuffer; // 2048, for audio frames
    public final ByteBuffer2 headerBuffer; // 10, for ID3 / frame sync
    public final BitReader bitReader; // wraps headerBuffer.data

    public ExtractorSink trackOutput;

    public long firstFramePosition; // -1 until set

    public boolean formatSent;
    public long seekTimeUs;
    public boolean timestampInitialized;

    public Mp3Extractor2() {
        this.reader = new AudioStreamReader(0, null, true);
        this.frameBuffer = new ByteBuffer2(2048);
        this.firstFramePosition = -1L;
        this.headerBuffer = new ByteBuffer2(10);
        this.bitReader = new BitReader(headerBuffer.data, headerBuffer.data.length, (byte) 4);
    }

    @Override
    public final int read(MediaInput input, PositionHolder positionHolder) throws ResponseException, IOException {
        Preconditions2.checkNotNull(trackOutput);

        ByteBuffer2 packet = frameBuffer;
        byte[] data = packet.data;
        int bytesRead = ((DefaultExtractorInput) input).read(data, 0, 2048);

        if (!formatSent) {
            // The seek map is sent before the end-of-input check, so an empty stream still reports
            // one, exactly once.
            trackOutput.setSeekMap(new FixedSeekMap(-9223372036854775807L, 0L));
            formatSent = true;
        }

        if (bytesRead == -1) {
            return -1;
        }

        packet.setPosition(0);
        packet.setLimit(bytesRead);

        // The start time is applied only to the first chunk after construction or after a seek.
        if (!timestampInitialized) {
            reader.startTimeUs = seekTimeUs;
            timestampInitialized = true;
        }
        reader.consume(packet);

        return 0;
    }

    @Override
    public final void seek(long seekTarget, long seekedTo) {
        timestampInitialized = false;
        reader.seek();
        // The next read uses this as the reader's start time.
        seekTimeUs = seekedTo;
    }

    @Override
    public final boolean sniff(MediaInput input) throws IOException {
        // first try ID3v2: read "ID3" header, skip tag
        int skipped = 0;
        DefaultExtractorInput in = (DefaultExtractorInput) input;
        // Back-to-back ID3 tags are skipped. skipped ends as the offset just past the last tag.
        // For example, one tag with size 1000 gives 1010.
        while (true) {
            ByteBuffer2 h = headerBuffer;
            byte[] buf = h.data;
            in.peekFully(buf, 0, 10, false);
            h.setPosition(0);

            int tag = h.readUnsignedInt24(); // 24-bit tag at pos 0
            if (tag != 0x00494433) { // not "ID3"
                in.peekPosition = 0;
                in.advancePeekPosition(skipped, false);
                break;
            }

            h.skipBytes(3); // skip the 3 bytes after the tag
            int tagSize = h.readSynchSafeInt(); // read synchsafe int
            int totalTagBytes = skipped + 10 + tagSize;
            in.advancePeekPosition(tagSize, false); // skip tag body
            skipped = totalTagBytes;
        }

        // firstFramePosition may have been set during sniff() previously; otherwise set it
        if (firstFramePosition == -1L) {
            // The first sniff fixes this value, and later sniffs keep it.
            firstFramePosition = skipped;
        }

        // scan at most 8192 bytes for 4 consecutive valid audio frames
        int syncCount = 0; // number of consecutive sync-matched frames found
        int scannedBytes = 0; // bytes we've walked in this scan window
        int pos = skipped; // current absolute stream position tried

        do {
            // read frame header into headerBuffer first 2 bytes
            in.peekFully(headerBuffer.data, 0, 2, false);
            headerBuffer.setPosition(0);

            int sync = headerBuffer.readUnsignedShort();
            // A candidate header needs the top 12 bits set and the bits under mask 0x0006 clear.
            if ((sync & 0xFFF6) != 0xFFF0) {
                // not a sync word — slide window by 1 byte and reset count
                syncCount = 0;
                scannedBytes = 0;
                pos++;
                in.peekPosition = 0;
                in.advancePeekPosition(pos, false);
            } else {
                syncCount++;
                // Success needs at least 4 consecutive headers, with the frames walked so far
                // totalling more than 188 bytes.
                if (syncCount >= 4 && scannedBytes > 188) {
                    return true;
                }

                in.peekFully(headerBuffer.data, 0, 4, false);
                bitReader.setPosition(14); // skip to frame-length field (14 bit header)
                int frameLen = bitReader.readBits(13); // read 13-bit frame length in bytes

                if (frameLen > 6) {
                    // The 6 header bytes already peeked (2 + 4) are subtracted, so the peek lands
                    // on the next frame start.
                    in.advancePeekPosition(frameLen - 6, false);
                    scannedBytes += frameLen;
                } else {
                    // A length of 6 or less cannot hold a frame, so the search restarts one byte
                    // further on.
                    syncCount = 0;
                    scannedBytes = 0;
                    pos++;
                    in.peekPosition = 0;
                    in.advancePeekPosition(pos, false);
                }
            }
        } while (pos - skipped < 8192);

        return false;
    }

    @Override
    public final void init(OutputSink output) {
        trackOutput = (ExtractorSink) output;
        Callback11 cb = new Callback11(Integer.MIN_VALUE, 0, 1, (byte) 1);
        reader.createTracks(output, cb);
        ((ExtractorSink) output).endTracks();
    }

    @Override
    public final List sniffFailures() {
        ListSentinel b = MuteReasons.SENTINEL;
        return ArrayBackedList.EMPTY;
    }

}
