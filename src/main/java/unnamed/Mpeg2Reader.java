/*
 * Splits an MPEG-2 video elementary stream into samples by scanning for start codes. consume
 * forwards each incoming buffer to the track output and collects the first sequence header and its
 * optional extension to build the video format and frame duration. It closes a sample with
 * writeSampleMetadata when a picture or sequence-header code follows a picture, and flush closes
 * the last one. With a SharedHelper, user-data units are gathered, unescaped and passed on with
 * the current timestamp. createTracks must run before consume or flush, setTimeUs supplies the
 * next sample's time, and seek drops partial scan state.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Mpeg2Reader implements ElementaryStreamReader {
    public boolean gopSeen;
    public final NalUnitTargetBuffer userData;
    public long previousTagStart;
    /**
     * Indexed by the low nibble of header byte 7 minus one; codes outside 1 to 8 give no duration.
     */
    public static final double[] FRAME_RATES = new double[]{23.976023976023978, 24.0, 25.0, 29.97002997002997, 30.0, 50.0, 59.94005994005994, 60.0};
    public String language;
    public final ByteBuffer2 userDataBuffer;
    public SampleTrackSink trackOutput;
    public long frameDurationUs;
    /**
     * Passed to every findStartCode call and cleared on seek.
     */
    public final boolean[] startCodeState;
    public long pendingTimeUs;
    public final BufferStream sequenceHeader;
    /**
     * Running count of bytes consumed since the last seek; sample sizes and offsets are
     * differences between this count and previousTagStart.
     */
    public long totalBytesRead;
    public boolean lastWasPicture;
    public final String formatId;
    public long timeUs;
    public boolean gotFirstFrame;
    public final SharedHelper userDataOutput;
    public boolean sequenceHeaderParsed;

    public Mpeg2Reader(final String formatId, final SharedHelper sharedHelper) {
        super();
        this.userDataOutput = sharedHelper;
        this.formatId = formatId;
        this.startCodeState = new boolean[4];
        (this.sequenceHeader = new BufferStream()).data = new byte[128];
        // User data is collected only when a helper exists to receive it; otherwise both fields
        // stay null and every user-data step is skipped.
        if (sharedHelper != null) {
            this.userData = new NalUnitTargetBuffer(178, (byte) 0);
            this.userDataBuffer = new ByteBuffer2();
        }
        else {
            this.userData = null;
            this.userDataBuffer = null;
        }
        // Long.MIN_VALUE + 1 marks an unset time everywhere in this class.
        this.pendingTimeUs = -9223372036854775807L;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void consume(final ByteBuffer2 byteBuffer2) {
        // Throws a NullPointerException if createTracks has not set trackOutput yet.
        this.trackOutput.getClass();
        int offset = byteBuffer2.position;
        final int limit = byteBuffer2.limit;
        final byte[] data = byteBuffer2.data;
        // The count grows by the whole buffer before scanning, so inside the loop limit -
        // startCode is how far the total already runs past the current start code.
        this.totalBytesRead += byteBuffer2.bytesLeft();
        this.trackOutput.setFormat(byteBuffer2.bytesLeft(), byteBuffer2);
        while (true) {
            final int startCode = NalUnitUtil.findStartCode(data, offset, limit, this.startCodeState);
            final BufferStream sequenceHeader = this.sequenceHeader;
            final NalUnitTargetBuffer userData = this.userData;
            if (startCode == limit) {
                break;
            }
            // The byte after the three-byte prefix gives the unit type.
            final int startCodeValue = byteBuffer2.data[startCode + 3] & 0xFF;
            // Negative when the start code began in bytes appended on an earlier call, so those
            // prefix bytes must be taken back out.
            final int lengthToStartCode = startCode - offset;
            if (!this.sequenceHeaderParsed) {
                if (lengthToStartCode > 0) {
                    sequenceHeader.appendBytes(offset, startCode, data);
                }
                int bytesAlreadyPassed;
                if (lengthToStartCode < 0) {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                else {
                    bytesAlreadyPassed = 0;
                }
                if (sequenceHeader.eof) {
                    sequenceHeader.size -= bytesAlreadyPassed;
                    // An extension code (181) right after the header stays in the same buffer, and
                    // position records where it begins so its bytes can be read later.
                    if (sequenceHeader.position == 0 && startCodeValue == 181) {
                        sequenceHeader.position = sequenceHeader.size;
                        sequenceHeader.appendBytes(0, 3, BufferStream.START_CODE);
                    }
                    else {
                        sequenceHeader.eof = false;
                        final String language = this.language;
                        language.getClass();
                        // Example: header bytes 4 to 6 of 0x2D 0x01 0xE0 give width 0x2D0 = 720
                        // and height 0x1E0 = 480.
                        final byte[] csd = Arrays.copyOf(sequenceHeader.data, sequenceHeader.size);
                        final int csdByte4 = csd[4] & 0xFF;
                        final byte csdByte5 = csd[5];
                        final int csdByte6 = csd[6] & 0xFF;
                        final int width = (csdByte5 & 0xFF) >> 4 | csdByte4 << 4;
                        final int height = (csdByte5 & 0xF) << 8 | csdByte6;
                        final int aspectRatioCode = (csd[7] & 0xF0) >> 4;
                        // Pixel aspect ratio derived from the aspect ratio code and the frame size
                        float pixelRatio;
                        // For 720x480, code 2 gives 4*480/(3*720) ≈ 0.889 and code 3 gives
                        // 16*480/(9*720) ≈ 1.185; codes other than 2 to 4 give square pixels.
                        if (aspectRatioCode == 2) {
                            pixelRatio = (float) (height << 2) / (width * 3);
                        }
                        else if (aspectRatioCode == 3) {
                            pixelRatio = (float) (height << 4) / (width * 9);
                        }
                        else if (aspectRatioCode == 4) {
                            pixelRatio = (float) (height * 121) / (width * 100);
                        }
                        else {
                            pixelRatio = 1.0f;
                        }
                        final List singletonList = Collections.singletonList(csd);
                        final PlaybackState4 playbackState4 = new PlaybackState4();
                        playbackState4.language = language;
                        playbackState4.id = MimeTypes.normalizeMimeType(this.formatId);
                        playbackState4.sampleMimeType = MimeTypes.normalizeMimeType("video/mpeg2");
                        playbackState4.width = width;
                        playbackState4.height = height;
                        playbackState4.pixelRatio = pixelRatio;
                        playbackState4.initData = singletonList;
                        final Flags2 format = new Flags2(playbackState4);
                        final int frameRateIndex = (csd[7] & 0xF) - 1;
                        long duration;
                        if (frameRateIndex >= 0 && frameRateIndex < 8) {
                            double frameRate = FRAME_RATES[frameRateIndex];
                            // The byte nine past position carries a two-bit and a five-bit value;
                            // when they differ the rate is scaled, e.g. base 30 with 1 and 0
                            // becomes 30*2/1 = 60.
                            final byte extensionByte = csd[sequenceHeader.position + 9];
                            final int frameRateExtensionN = (extensionByte & 0x60) >> 5;
                            final int frameRateExtensionD = extensionByte & 0x1F;
                            if (frameRateExtensionN != frameRateExtensionD) {
                                frameRate *= (frameRateExtensionN + 1.0) / (frameRateExtensionD + 1);
                            }
                            // 25 fps gives 1000000 / 25 = 40000 microseconds per frame.
                            duration = (long)(1000000.0 / frameRate);
                        }
                        else {
                            duration = 0L;
                        }
                        final Pair result = Pair.create(format, duration);
                        this.trackOutput.setSeekMap((Flags2)result.first);
                        this.frameDurationUs = (long)result.second;
                        // Once set, nothing more is collected into the header, even after seek, so
                        // the format is set only once.
                        this.sequenceHeaderParsed = true;
                    }
                }
                else {
                    // Only a 179 code turns collection on.
                    if (startCodeValue == 179) {
                        sequenceHeader.eof = true;
                    }
                    sequenceHeader.appendBytes(0, 3, BufferStream.START_CODE);
                }
            }
            if (userData != null) {
                int userDataBytesPassed;
                // A negative gap means prefix bytes of this start code were already appended, and
                // their count goes to isFull.
                if (lengthToStartCode > 0) {
                    userData.appendBytes(offset, startCode, data);
                    userDataBytesPassed = 0;
                }
                else {
                    userDataBytesPassed = -lengthToStartCode;
                }
                if (userData.isFull(userDataBytesPassed)) {
                    // The length returned by unescape bounds the bytes handed to the helper, which
                    // receives them with the current timeUs.
                    final int unescapedLength = NalUnitUtil.unescape(userData.length, userData.data);
                    final String name = Util.DEVICE_DEBUG_INFO;
                    final byte[] data2 = userData.data;
                    final ByteBuffer2 userDataBuffer = this.userDataBuffer;
                    userDataBuffer.setData(unescapedLength, data2);
                    this.userDataOutput.readMetadata(this.timeUs, userDataBuffer);
                }
                // A new user-data unit starts only at code 178 when the byte two past the
                // start-code position is 1.
                if (startCodeValue == 178 && byteBuffer2.data[startCode + 2] == 1) {
                    userData.onStartCode(startCodeValue);
                }
            }
            // Picture (0) and sequence-header (179) codes are the sample boundaries; bytes from
            // the start code onward belong to the next sample.
            if (startCodeValue == 0 || startCodeValue == 179) {
                final int bytesPastStartCode = limit - startCode;
                if (this.lastWasPicture) {
                    if (this.sequenceHeaderParsed) {
                        final long timeUs = this.timeUs;
                        if (timeUs != -9223372036854775807L) {
                            // Closes the previous picture's sample: with totalBytesRead 10000,
                            // previousTagStart 6000 and 500 bytes past the start code, size is
                            // 3500 and offset 500. Flag 1 means a GOP code was seen in it.
                            this.trackOutput.writeSampleMetadata(timeUs, this.gopSeen ? 1 : 0, (int)(this.totalBytesRead - this.previousTagStart) - bytesPastStartCode, bytesPastStartCode, null);
                        }
                    }
                }
                // A sequence header after a picture opens a new sample, but a picture right after
                // a sequence header does not, so the two share one sample.
                if (!this.gotFirstFrame || this.lastWasPicture) {
                    this.previousTagStart = this.totalBytesRead - bytesPastStartCode;
                    long nextTimeUs = -9223372036854775807L;
                    final long pendingTimeUs = this.pendingTimeUs;
                    // A time from setTimeUs wins; otherwise the previous time plus one frame, e.g.
                    // 80000 + 40000 = 120000; with neither the time stays unset.
                    if (pendingTimeUs == -9223372036854775807L) {
                        final long lastTimeUs = this.timeUs;
                        if (lastTimeUs != -9223372036854775807L) {
                            nextTimeUs = lastTimeUs + this.frameDurationUs;
                        }
                    }
                    else {
                        nextTimeUs = pendingTimeUs;
                    }
                    this.timeUs = nextTimeUs;
                    this.gopSeen = false;
                    this.pendingTimeUs = -9223372036854775807L;
                    this.gotFirstFrame = true;
                }
                this.lastWasPicture = (startCodeValue == 0);
            }
            else if (startCodeValue == 184) {
                // The open sample will be written with flag 1.
                this.gopSeen = true;
            }
            offset = startCode + 3;
        }
        // Tail bytes are kept so a header or user-data unit spanning buffers continues on the next
        // call.
        if (!this.sequenceHeaderParsed) {
            sequenceHeader.appendBytes(offset, limit, data);
        }
        if (userData != null) {
            userData.appendBytes(offset, limit, data);
        }
    }

    @Override
    public final void seek() {
        // sequenceHeaderParsed, the format and the frame duration survive a seek; only scan,
        // buffer and timing state is cleared.
        NalUnitUtil.resetStartCodeState(this.startCodeState);
        BufferStream sequenceHeader = this.sequenceHeader;
        sequenceHeader.eof = false;
        sequenceHeader.size = 0;
        sequenceHeader.position = 0;
        NalUnitTargetBuffer userData = this.userData;
        if (userData != null) {
            userData.reset();
        }
        this.totalBytesRead = 0L;
        this.gotFirstFrame = false;
        this.pendingTimeUs = -9223372036854775807L;
        // With timeUs unset, the first boundary after a seek writes nothing and only opens a
        // sample.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void setTimeUs(int feedId, long pts) {
        // Used when the next sample opens, then reset to unset.
        this.pendingTimeUs = pts;
    }

    @Override
    public final void createTracks(SessionHost extractorOutput, Callback11 trackIdGenerator) {
        // formatId and trackId are read only after the id is generated and checkInitialized has
        // run.
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        this.language = trackIdGenerator.formatId;
        trackIdGenerator.checkInitialized();
        this.trackOutput = extractorOutput.obtainBuffer(trackIdGenerator.trackId, 2);
        SharedHelper sharedHelper = this.userDataOutput;
        if (sharedHelper != null) {
            sharedHelper.initCaptionTracks(extractorOutput, trackIdGenerator);
        }
    }

    @Override
    public final void flush() {
        this.trackOutput.getClass();
        long timeUs = this.timeUs;
        if (timeUs != -9223372036854775807L) {
            // The final sample has no following start code, so its size runs to the end of all
            // consumed bytes and its offset is 0.
            this.trackOutput.writeSampleMetadata(timeUs, this.gopSeen ? 1 : 0, (int)(this.totalBytesRead - this.previousTagStart), 0, null);
        }
    }

    @Override
    public final void packetFinished() {
    }
}
