/*
 * Changes the speed, pitch and sample rate of 16-bit samples by feeding them through a Sonic
 * instance. configure records the requested formats and marks a change, and flush then builds a
 * new Sonic or empties the existing one, so an active flush must come after configure and before
 * any input. queueInput copies samples into Sonic's frame buffer. getOutput drains processed
 * frames into a reusable direct buffer. queueEndOfStream pads the input with silence to push out
 * the tail. reset returns every field to 1x speed with unset formats and no Sonic.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SpeedAudioProcessor implements AudioProcessor {

    public float speed;
    public float pitch;
    /**
     * -1 means keep the input rate; reset sets it to -1 and configure substitutes the input
     * format's rate.
     */
    public int outputSampleRate;
    public boolean inputEnded;
    /**
     * Null until an active flush builds it; queueInput requires it non-null, and the other methods
     * check for null.
     */
    public Sonic sonic;
    public long outputBytes;
    /**
     * Byte counters zeroed by flush and reset; queueInput adds consumed bytes and getOutput adds
     * drained bytes.
     */
    public long inputBytes;
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public AudioFormat lastInputFormat;
    /**
     * Formats in effect as of the last active flush, kept apart from inputFormat and outputFormat,
     * which configure may have changed since.
     */
    public AudioFormat lastOutputFormat;
    /**
     * Set by configure so the next active flush builds a fresh Sonic; only reset clears it.
     */
    public boolean formatChanged;
    /**
     * Chunk handed out by the next getOutput; it is replaced by EMPTY_BUFFER once returned.
     */
    public ByteBuffer pendingOutput;
    public ShortBuffer outputShortBuffer;
    public ByteBuffer outputBuffer;

    @Override
    public final void queueInput(ByteBuffer buffer) {
        // Empty input returns without touching Sonic.
        if (!buffer.hasRemaining()) {
            return;
        }
        Sonic sonic = this.sonic;
        // Throws a NullPointerException if no Sonic exists yet, i.e. before an active flush.
        sonic.getClass();
        ShortBuffer shortBuffer = buffer.asShortBuffer();
        int remaining = buffer.remaining();
        inputBytes += remaining;
        int shortRemaining = shortBuffer.remaining();
        int channels = sonic.channelCount;
        // A frame is one sample per channel; e.g. 4096 stereo bytes give 2048 shorts and 1024
        // frames. A trailing partial frame is not copied, yet its bytes are still consumed below.
        int frameCount = shortRemaining / channels;
        short[] inputSamples = sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, sonic.inputFrameCount, frameCount);
        sonic.inputBuffer = inputSamples;
        // Appends after the frames already queued; the length works out to frameCount × channels
        // shorts.
        shortBuffer.get(inputSamples, sonic.inputFrameCount * channels, (frameCount * channels << 1) / 2);
        sonic.inputFrameCount += frameCount;
        sonic.processStreamInput();
        // The short view keeps its own position, so the byte buffer is advanced by hand to mark
        // all input as consumed.
        buffer.position(buffer.position() + remaining);
    }

    @Override
    public final AudioFormat configure(AudioFormat audioFormat) throws UnhandledFormatException {
        // Only encoding 2 is accepted; any other encoding throws UnhandledFormatException.
        if (audioFormat.encoding != 2) {
            throw new UnhandledFormatException(audioFormat);
        }
        int sampleRate = this.outputSampleRate;
        if (sampleRate == -1) {
            sampleRate = audioFormat.sampleRate;
        }
        this.inputFormat = audioFormat;
        // Output keeps the channel count and changes only the rate; e.g. 44100 in with
        // outputSampleRate 48000 gives 48000. It takes effect only at the next flush.
        AudioFormat newOutputFormat = new AudioFormat(sampleRate, audioFormat.channelCount, 2);
        this.outputFormat = newOutputFormat;
        this.formatChanged = true;
        return newOutputFormat;
    }

    @Override
    public final ByteBuffer getOutput() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            int channels = sonic.channelCount;
            // Bytes waiting in Sonic are frames × channels × 2; e.g. 512 stereo frames give 2048
            // bytes.
            int outputSize = (sonic.outputFrameCount * channels) << 1;
            if (outputSize > 0) {
                // The direct buffer only grows; a smaller chunk reuses it after both views are
                // cleared.
                if (this.outputBuffer.capacity() < outputSize) {
                    ByteBuffer newBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    this.outputBuffer = newBuffer;
                    this.outputShortBuffer = newBuffer.asShortBuffer();
                } else {
                    this.outputBuffer.clear();
                    this.outputShortBuffer.clear();
                }
                ShortBuffer shortBuffer = this.outputShortBuffer;
                // After the capacity check the buffer can hold every pending frame, so this
                // normally takes them all.
                int framesToRead = Math.min(shortBuffer.remaining() / channels, sonic.outputFrameCount);
                int samplesToRead = framesToRead * channels;
                shortBuffer.put(sonic.outputBuffer, 0, samplesToRead);
                int remainingFrames = sonic.outputFrameCount - framesToRead;
                sonic.outputFrameCount = remainingFrames;
                short[] outputSamples = sonic.outputBuffer;
                // Shifts any frames left over to the front of Sonic's output array.
                System.arraycopy(outputSamples, samplesToRead, outputSamples, 0, remainingFrames * channels);
                this.outputBytes += outputSize;
                // The limit is set on the byte view because only the short view's position moved,
                // and the byte position stays at 0.
                this.outputBuffer.limit(outputSize);
                this.pendingOutput = this.outputBuffer;
            }
        }
        ByteBuffer byteBuffer = this.pendingOutput;
        // Each chunk is returned once; a later call with no new Sonic output yields EMPTY_BUFFER.
        this.pendingOutput = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final void flush() {
        // An inactive processor leaves Sonic untouched and only clears counters, pending output
        // and the end flag.
        if (isActive()) {
            AudioFormat audioFormat = this.inputFormat;
            this.lastInputFormat = audioFormat;
            AudioFormat currentOutputFormat = this.outputFormat;
            this.lastOutputFormat = currentOutputFormat;
            // Speed and pitch reach Sonic only through this constructor, so after a format change
            // it is rebuilt for the new rates. Otherwise the existing instance is emptied in place
            // and keeps its buffers.
            if (this.formatChanged) {
                this.sonic = new Sonic(audioFormat.sampleRate, this.speed, audioFormat.channelCount, this.pitch, currentOutputFormat.sampleRate);
            } else {
                Sonic sonic = this.sonic;
                if (sonic != null) {
                    sonic.inputFrameCount = 0;
                    sonic.outputFrameCount = 0;
                    sonic.pitchFrameCount = 0;
                    sonic.oldRatePosition = 0;
                    sonic.newRatePosition = 0;
                    sonic.remainingInputToCopyFrameCount = 0;
                    sonic.prevPeriod = 0;
                    sonic.prevMinDiff = 0;
                    sonic.minDiff = 0;
                    sonic.maxDiff = 0;
                    sonic.accumulatedSpeedAdjustmentError = 0.0d;
                }
            }
        }
        this.pendingOutput = AudioProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public final void queueEndOfStream() {
        int channels;
        Sonic sonic = this.sonic;
        if (sonic != null) {
            int inputFrameCount = sonic.inputFrameCount;
            int remainingToCopy = sonic.remainingInputToCopyFrameCount;
            int outputFrameCount = sonic.outputFrameCount;
            // Example: 1000 input frames, none left to copy, speed 2, pitch 1, rate 1, no error,
            // no pitch frames and no output give 0 + (int)(500 + 0.5) = 500 frames.
            float speed = sonic.speed;
            float pitch = sonic.pitch;
            // 预计的输出帧数，用于截掉补零后多出的输出
            int expectedOutputFrames = outputFrameCount + (int) (((double) (inputFrameCount - remainingToCopy) / (speed / pitch) + remainingToCopy + sonic.accumulatedSpeedAdjustmentError + sonic.pitchFrameCount) / (sonic.rate * pitch) + 0.5);
            sonic.accumulatedSpeedAdjustmentError = 0.0d;
            // Silence of twice maxRequiredFrameCount frames is appended and processed, and output
            // beyond the estimate is then cut.
            int paddingFrames = sonic.maxRequiredFrameCount << 1;
            short[] inputSamples = sonic.ensureSpaceForAdditionalFrames(sonic.inputBuffer, inputFrameCount, inputFrameCount + paddingFrames);
            sonic.inputBuffer = inputSamples;
            int index = 0;
            while (true) {
                channels = sonic.channelCount;
                if (index >= paddingFrames * channels) {
                    break;
                }
                inputSamples[(channels * inputFrameCount) + index] = 0;
                index++;
            }
            sonic.inputFrameCount += paddingFrames;
            sonic.processStreamInput();
            if (sonic.outputFrameCount > expectedOutputFrames) {
                sonic.outputFrameCount = expectedOutputFrames;
            }
            // Leftover input, copy and pitch state are discarded; queued output stays for
            // getOutput to drain.
            sonic.inputFrameCount = 0;
            sonic.remainingInputToCopyFrameCount = 0;
            sonic.pitchFrameCount = 0;
        }
        // isEnded reports true once this is set and Sonic's output is drained.
        this.inputEnded = true;
    }

    @Override
    public final void reset() {
        // Neutral state: speed and pitch 1, formats NOT_SET and no Sonic, so configure and an
        // active flush are needed before input can be queued.
        this.speed = 1.0f;
        this.pitch = 1.0f;
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.lastInputFormat = audioFormat;
        this.lastOutputFormat = audioFormat;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        this.outputShortBuffer = byteBuffer.asShortBuffer();
        this.pendingOutput = byteBuffer;
        this.outputSampleRate = -1;
        this.formatChanged = false;
        this.sonic = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    @Override
    public final boolean isActive() {
        // Needs a configured output rate plus at least one change: speed or pitch off 1 by 1e-4 or
        // more, or a rate conversion. E.g. speed 1.00005 with equal rates is inactive, while speed
        // 1.5 is active.
        return this.outputFormat.sampleRate != -1 && (Math.abs(this.speed + (-1.0f)) >= 1.0E-4f || Math.abs(this.pitch + (-1.0f)) >= 1.0E-4f || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public final boolean isEnded() {
        Sonic sonic;
        // Needs end of input and no pending Sonic output; a missing Sonic counts as drained.
        return this.inputEnded && ((sonic = this.sonic) == null || (sonic.outputFrameCount * sonic.channelCount) * 2 == 0);
    }
}
