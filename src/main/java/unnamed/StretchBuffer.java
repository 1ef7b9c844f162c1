/*
 * Time-stretches and resamples interleaved PCM frames held in arrays owned by a PcmSink.
 * processChunk takes pending frames from the sink's getOutput array. If the rate ratio differs
 * from 1, it finds a pitch period, then copies, drops or synthesizes whole periods into the
 * getInput array at outputCount. Newly produced frames are then moved into the getState array and
 * written back to getInput, interpolated at a reduced integer ratio. Counts are in frames; array
 * positions multiply them by channels.
 */
package unnamed;

public final class StretchBuffer {
    public final int capacity;
    public final int channels;
    public final float inputRate;
    public final float outputRate;
    public final float sampleRatio;
    public final int minPeriod;
    public final int maxPeriod;
    public final int searchWindow;
    public final PcmSink engine;
    /**
     * Frames waiting in the getOutput array, starting at index 0.
     */
    public int inputCount;
    /**
     * Frames written so far to the getInput array; also the next write position.
     */
    public int outputCount;
    /**
     * Frames held in the getState array for resampling, including one carried over from the
     * previous call.
     */
    public int resampledCount;
    /**
     * inputPhase and outputPhase track position inside one resampling cycle of denominator input
     * and numerator output frames.
     */
    public int inputPhase;
    public int outputPhase;
    /**
     * Frames to copy through unchanged before the next period search. The 1-to-2 speed-up and
     * 0.5-to-1 slow-down branches set it.
     */
    public int pendingSkip;
    public int lastPeriod;
    /**
     * Rounding residue carried into the next period so that lengths rounded per period do not
     * drift over time.
     */
    public double fractionalCarry;

    public StretchBuffer(
        int capacity,
        int channels,
        float inputRate,
        float outputRate,
        int sampleRate,
        boolean useFlaggedSink) {
        this.capacity = capacity;
        this.channels = channels;
        this.inputRate = inputRate;
        this.outputRate = outputRate;
        this.sampleRatio = (float) capacity / sampleRate;
        // Example: capacity 44100 gives minPeriod 110, maxPeriod 678 and searchWindow 1356 frames.
        this.minPeriod = capacity / 400;
        this.maxPeriod = capacity / 65;
        this.searchWindow = maxPeriod << 1;
        this.engine = useFlaggedSink ? new FlaggedPcmSink(this) : new DefaultPcmSink(this);
    }

    public void processChunk() {
        int lastOutput = this.outputCount;
        float rateA = inputRate;
        float rateB = outputRate;
        // Above 1 the audio is sped up; below 1 it is slowed down.
        double stretchFactor = rateA / rateB;
        float resampleFactor = sampleRatio * rateB;

        int maxIdx = capacity;
        PcmSink sink = engine;
        int channelCount = channels;

        // Check if stretch factor is far enough from 1.0 to need time-stretching
        if (stretchFactor > 1.0000100135803223 || stretchFactor < 0.9999899864196777) {
            // Nothing is stretched until a full search window of input is buffered; smaller
            // amounts wait for the next call.
            if (inputCount >= searchWindow) {
                int offset = 0;
                do {
                    if (pendingSkip > 0) {
                        // At most one window is passed through per loop turn, and the loop's end
                        // condition is still checked afterwards.
                        int skipped = Math.min(searchWindow, pendingSkip);
                        appendInput(offset, skipped);
                        pendingSkip -= skipped;
                        offset += skipped;
                        continue;
                    }

                    // Downsampling factor for the coarse period search when capacity > 4000
                    int downsampleFactor = (maxIdx > 4000) ? (maxIdx / 4000) : 1;
                    int foundPeriodIdx;

                    int searchMax = maxPeriod;
                    int searchMin = minPeriod;

                    if (channelCount != 1 || downsampleFactor != 1) {
                        sink.setRange(offset, downsampleFactor);
                        foundPeriodIdx = sink.getCount(searchMin / downsampleFactor, searchMax / downsampleFactor);

                        // If downsampled, refine search around the found period
                        if (downsampleFactor != 1) {
                            // Example: a coarse index of 30 with factor 11 gives about 330,
                            // refined over 286 to 374 and clamped to the full period range.
                            int approxPeriod = foundPeriodIdx * downsampleFactor;
                            int margin = downsampleFactor << 2; // * 4
                            int refinedMax = approxPeriod + margin;
                            int refinedMin = approxPeriod - margin;
                            if (refinedMin < searchMin) refinedMin = searchMin;
                            if (refinedMax > searchMax) refinedMax = searchMax;

                            if (channelCount != 1) {
                                sink.setRange(offset, 1);
                                foundPeriodIdx = sink.getCount(refinedMin, refinedMax);
                            } else {
                                foundPeriodIdx = sink.indexOf(offset, refinedMin, refinedMax);
                            }
                        }
                    } else {
                        foundPeriodIdx = sink.indexOf(offset, searchMin, searchMax);
                    }

                    // Reuse the previous period when the sink reports it is ready
                    int finalPeriod = sink.isReady() ? lastPeriod : foundPeriodIdx;
                    sink.reset();
                    lastPeriod = foundPeriodIdx;
                    double currentStretchError = fractionalCarry;

                    if (stretchFactor > 1.0) {
                        // Speed-up: produce totalOutputLen samples from two periods
                        int totalOutputLen;

                        if (stretchFactor >= 2.0) {
                            // Example: factor 3 with period 300 gives 150 output frames for 450
                            // input frames consumed, a ratio of 3.
                            double targetDrop = (finalPeriod / (stretchFactor - 1.0)) + currentStretchError;
                            totalOutputLen = (int) Math.round(targetDrop);
                            fractionalCarry = targetDrop - totalOutputLen;
                        } else {
                            // Output one period and pass the following samples through unchanged
                            double targetGen = (finalPeriod * (2.0 - stretchFactor)
                                / (stretchFactor - 1.0))
                                + currentStretchError;
                            totalOutputLen = finalPeriod;
                            int synthesisLen = (int) Math.round(targetGen);
                            fractionalCarry = targetGen - synthesisLen;
                            pendingSkip = synthesisLen;
                        }

                        // The sink is told the frame count before configure writes it.
                        sink.setPosition(totalOutputLen);
                        sink.configure(totalOutputLen, channels, outputCount, offset, offset + finalPeriod);
                        outputCount += totalOutputLen;

                        // Both consumed periods and the produced length advance the read offset
                        offset += finalPeriod + totalOutputLen;
                    } else {
                        // Slow-down: copy one period, then append a synthesized block
                        int deletionLen;

                        if (stretchFactor >= 0.5) {
                            // Synthesize one period and pass the following samples through unchanged
                            double targetDelete = (2.0 * stretchFactor - 1.0) * finalPeriod
                                / (1.0 - stretchFactor)
                                + currentStretchError;

                            pendingSkip = (int) Math.round(targetDelete);
                            fractionalCarry = targetDelete - pendingSkip;
                            deletionLen = finalPeriod;
                        } else {
                            // Example: factor 0.25 with period 300 gives 100 extra frames. 100
                            // input frames consumed become 400 output frames, a ratio of 0.25.
                            double targetDelete = (finalPeriod * stretchFactor)
                                / (1.0 - stretchFactor)
                                + currentStretchError;
                            deletionLen = (int) Math.round(targetDelete);
                            fractionalCarry = targetDelete - deletionLen;
                        }

                        int totalDelete = finalPeriod + deletionLen;

                        // 1. Copy the input period
                        sink.setPosition(totalDelete);
                        // The period is copied verbatim first, so the synthesized block that
                        // follows starts at outputCount plus the period.
                        System.arraycopy(sink.getOutput(), offset * channelCount,
                            sink.getInput(), outputCount * channelCount,
                            finalPeriod * channelCount);

                        // 2. Generate Synthesis
                        int outputIndexForSynthesis = outputCount + finalPeriod;
                        int readIndexForSynthesis = finalPeriod + offset;
                        int writeIndexForSynthesis = offset;

                        sink.configure(deletionLen, channels, outputIndexForSynthesis,
                            readIndexForSynthesis, writeIndexForSynthesis);

                        outputCount += finalPeriod + deletionLen;
                        // Only deletionLen input frames are consumed, so the copied period is read
                        // again on the next pass, which lengthens the output.
                        offset += deletionLen;
                    }

                } while (offset + searchWindow <= inputCount);

                // Move the unconsumed samples to the start of the buffer
                int remainder = inputCount - offset;
                // Unconsumed frames, always fewer than a search window, move to the front so the
                // next call appends after them.
                System.arraycopy(sink.getOutput(), offset * channelCount, sink.getOutput(), 0,
                    remainder * channelCount);
                inputCount = remainder;
            }
        } else {
            // Rate is close to 1.0, just copy
            appendInput(0, inputCount);
            inputCount = 0;
        }

        // Post-process: Resampling (Interpolation)
        if (resampleFactor != 1.0f && outputCount != lastOutput) {
            // The output:input frame ratio is numerator:denominator. Example: capacity 44100 and
            // factor 0.5 give 88200:44100, which reduces to 22050:11025, about two outputs per
            // input.
            long numerator = (long) (maxIdx / resampleFactor);
            long denominator = maxIdx;

            // Reduce the ratio by common factors of two
            long a = numerator;
            long b = denominator;
            while (a != 0 && b != 0 && a % 2 == 0 && b % 2 == 0) {
                a /= 2;
                b /= 2;
            }
            numerator = a;
            denominator = b;

            int conversionLen = outputCount - lastOutput;
            sink.setMode(conversionLen);

            // Move data to processing state
            System.arraycopy(sink.getInput(), lastOutput * channelCount,
                sink.getState(), resampledCount * channelCount, conversionLen * channelCount);
            // Produced frames now sit in the state array, so the write position rewinds and the
            // resampled frames overwrite them.
            outputCount = lastOutput;
            resampledCount += conversionLen;

            // The last state frame is not stepped past, so one frame remains as the left edge for
            // the next call.
            int loopLen = resampledCount - 1;

            // Main Resampling Loop
            for (int i = 0; i < loopLen;) {
                // Emits output frames while the output position, scaled by denominator, is still
                // behind the next input position, scaled by numerator.
                while ((inputPhase + 1) * numerator > outputPhase * denominator) {
                    // Output a new sample interpolated at position i
                    sink.setPosition(1);
                    sink.seek(denominator, i, numerator);

                    outputPhase++;
                    outputCount++;
                }

                inputPhase++;
                if (inputPhase == denominator) {
                    inputPhase = 0;
                    // After denominator input steps, exactly numerator outputs must have been
                    // produced; both phases then restart.
                    Preconditions4.checkState(outputPhase == numerator);
                    outputPhase = 0;
                }
                i++;
            }

            // Cleanup
            if (loopLen != 0) {
                // Shift remaining state to start
                System.arraycopy(sink.getState(), loopLen * channelCount,
                    sink.getState(), 0, (resampledCount - loopLen) * channelCount);
                // Normally leaves one frame in the state array.
                resampledCount -= loopLen;
            }
        }
    }

    /**
     * Copies len frames from the sink's getOutput array at offset to its getInput array at
     * outputCount, then advances outputCount.
     */
    public void appendInput(int offset, int len) {
        // Copies len frames from the sink output at offset to the sink input at outputCount
        PcmSink sink = engine;
        sink.setPosition(len);

        Object source = sink.getOutput();
        int channelCount = channels;
        Object dest = sink.getInput();
        int len2 = len * channelCount;

        System.arraycopy(source, offset * channelCount, dest, outputCount * channelCount, len2);
        outputCount += len;
    }
}
