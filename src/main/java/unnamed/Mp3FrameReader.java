/*
 * Splits an MPEG audio byte stream into frames and writes them, with timestamps, to a track
 * output. onEvent must run first to create the output. onRequestResult then drives a three-state
 * parser: 0 scans for the sync, 1 gathers the four header bytes and 2 copies the frame body. The
 * parser keeps its state across calls, so a frame can span packets. onProgress sets the time for
 * the next frame, and onFinished resets the parser without sending the format again.
 */
package unnamed;

public final class Mp3FrameReader implements WaveformListener {
    public int bytesRead;
    public String language;
    public final int index;
    public final ByteBuffer2 headerBuffer = new ByteBuffer2(4);
    public final MpegAudioHeader headerParser = new MpegAudioHeader();
    public boolean formatSent;
    public boolean prevByteFF;
    public int frameSize;
    public final String trackId;
    public StreamCallbacks trackOutput;
    public byte state = 0;
    /**
     * Sentinel for no timestamp yet; finishing a frame while it is still set fails the checkState
     * call.
     */
    public long timeUs = -9223372036854775807L;
    public long frameDurationUs;

    public Mp3FrameReader(String str, int i) {
        // The first sync byte is used up by the scan and never copied, so byte 0 is preset to 0xFF
        // here. The scan fills byte 1, and header reading fills bytes 2 and 3.
        headerBuffer.data[0] = -1;
        this.trackId = str;
        this.index = i;
    }

    @Override
    public void onFinished() {
        this.state = (byte) 0;
        this.bytesRead = 0;
        this.prevByteFF = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public void onProgress(int i, long j) {
        this.timeUs = j;
    }

    @Override
    public void onEvent(OutputSink output, Callback11 callback11) {
        callback11.generateNewId();
        callback11.ensureInitialized();
        this.language = callback11.formatId;
        callback11.ensureInitialized();
        this.trackOutput = output.track(callback11.trackId, 1);
    }

    @Override
    public void onRequestResult(ByteBuffer2 packet) {
        Preconditions2.checkNotNull(this.trackOutput);
        outer:
        while (packet.bytesLeft() > 0) {
            byte b = this.state;
            if (b != 0) {
                if (b != 1) {
                    // Copy the frame body through to the output.
                    int iMin = Math.min(packet.bytesLeft(), this.frameSize - this.bytesRead);
                    this.trackOutput.onDescriptor(iMin, packet);
                    int i = this.bytesRead + iMin;
                    this.bytesRead = i;
                    if (i >= this.frameSize) {
                        boolean z = true;
                        if (this.timeUs == -9223372036854775807L) {
                            z = false;
                        }
                        Preconditions2.checkState(z);
                        this.trackOutput.onFrame(this.timeUs, 1, this.frameSize, 0, null);
                        // Each frame moves the clock on by one frame duration, so frames get
                        // evenly spaced times until onProgress sets a new base.
                        this.timeUs += this.frameDurationUs;
                        this.bytesRead = 0;
                        this.state = (byte) 0;
                    }
                } else {
                    // Collect the rest of the 4-byte frame header.
                    int iMin2 = Math.min(packet.bytesLeft(), 4 - this.bytesRead);
                    byte[] headerData = this.headerBuffer.data;
                    packet.copyTo(this.bytesRead, iMin2, headerData);
                    int i2 = this.bytesRead + iMin2;
                    this.bytesRead = i2;
                    if (i2 >= 4) {
                        this.headerBuffer.setPosition(0);
                        MpegAudioHeader header = this.headerParser;
                        if (!header.setForHeader(this.headerBuffer.readInt())) {
                            // An invalid header restarts collection of four bytes from offset 0,
                            // with no new sync scan.
                            this.bytesRead = 0;
                            this.state = (byte) 1;
                            continue;
                        }
                        this.frameSize = header.frameSize;
                        // Format fields come only from the first valid header; later headers
                        // change frameSize alone.
                        if (!this.formatSent) {
                            // Integer microseconds per frame; e.g. 1152 samples at 44100 Hz gives
                            // 1152000000 / 44100 = 26122.
                            this.frameDurationUs = (header.samplesPerFrame * 1000000L) / header.sampleRate;
                            FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.id = this.language;
                            formatBuilder.setMimeType(header.mimeType);
                            formatBuilder.maxInputSize = 4096;
                            formatBuilder.channelCount = header.channels;
                            formatBuilder.sampleRate = header.sampleRate;
                            formatBuilder.language = this.trackId;
                            formatBuilder.roleFlags = this.index;
                            Format format = new Format(formatBuilder);
                            this.trackOutput.onHeader(format);
                            this.formatSent = true;
                        }
                        this.headerBuffer.setPosition(0);
                        // The header goes to the output before the body, so the emitted sample
                        // holds the whole frame.
                        this.trackOutput.onDescriptor(4, this.headerBuffer);
                        this.state = (byte) 2;
                    }
                }
            } else {
                // Scan for the frame sync: 0xFF followed by a byte with its top three bits set.
                byte[] data = packet.data;
                int position = packet.position;
                int limit = packet.limit;
                int next;
                for (; position < limit; position = next) {
                    next = position + 1;
                    byte current = data[position];
                    boolean isFF = (current & 0xff) == 255;
                    // prevByteFF survives across calls, so a sync whose 0xFF ends one packet is
                    // still found in the next. For example, 0xFF then 0xFB matches, because 0xFB &
                    // 0xE0 is 0xE0.
                    boolean found = this.prevByteFF && (current & 0xe0) == 224;
                    this.prevByteFF = isFF;
                    if (found) {
                        packet.setPosition(next);
                        this.prevByteFF = false;
                        this.headerBuffer.data[1] = data[position];
                        this.bytesRead = 2;
                        this.state = (byte) 1;
                        continue outer;
                    }
                }
                // With no sync in this packet the whole packet is consumed, and prevByteFF stays
                // set if its last byte was 0xFF.
                packet.setPosition(limit);
            }
        }
    }

    @Override
    public void onActiveChanged(boolean z) {
    }
}
