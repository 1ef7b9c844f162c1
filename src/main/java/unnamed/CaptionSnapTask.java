/*
 * Snaps a caption's start and end times to quiet points in the nearby audio and posts the result
 * to the UI thread. run decodes a window reaching 3500 ms past each edge. It looks for the
 * quietest spot within 2000 ms of each edge unless the mode, an override or an early audio end
 * fixes that edge. It then clamps both times to the decoded audio and keeps a padded copy of the
 * samples between them. All fields are set once in the constructor, so one task describes one snap
 * request.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class CaptionSnapTask implements Runnable {
    public final AudioWaveformLoader audioSource;
    public final int trackId;
    public final long startTime;
    public final long endTime;
    public final int mode;
    public final Long startOverride;
    public final Long endOverride;

    public CaptionSnapTask(AudioWaveformLoader audioSource, long startTime, long endTime, int mode, Long startOverride, Long endOverride, int trackId) {
        this.audioSource = audioSource;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
        this.startOverride = startOverride;
        this.endOverride = endOverride;
        this.trackId = trackId;
    }

    @Override
    public final void run() {
        AudioWaveformLoader loader = this.audioSource;
        long[] outActualStart = new long[1];
        long start = this.startTime;
        outActualStart[0] = start;
        // Example: start 10000 gives a search edge of 8000 and a decode start of 6500; any start
        // under 3500 clamps the decode start to 0.
        long searchBackLeft = start - 2000L;
        long decodeWindowStart = Math.max(0L, searchBackLeft - 1500L);
        long end = this.endTime;
        long searchForwardRight = end + 2000L;
        long decodeWindowEnd = searchForwardRight + 1500L;
        float[] samples;
        try {
            // outActualStart is both input and output: the decoder writes back the time its
            // samples really begin, and every index below is measured from that value. A decoding
            // failure is logged and handled as no audio.
            samples = loader.decodeSamples(loader.source, decodeWindowStart, decodeWindowEnd, outActualStart);
        } catch (Throwable th) {
            Log.e("Dictation", "captions: can't hear the video", th);
            samples = null;
        }
        int mode = this.mode;
        long audioEnd;
        float[] cropped;
        long cropStart;
        if (samples != null) {
            long actualStart = outActualStart[0];
            // samples hold 16 values per millisecond
            long samplesEnd = actualStart + (samples.length / 16);
            // If the audio stops before end plus 2500 ms, its end is kept as a cap; otherwise the
            // cap is Long.MAX_VALUE, meaning the audio does not end early.
            if (samplesEnd < end + 2500L) {
                audioEnd = samplesEnd;
            } else {
                audioEnd = Long.MAX_VALUE;
            }
            long newStart;
            if (mode == 0) {
                newStart = actualStart;
            } else {
                if (this.startOverride != null) {
                    newStart = startOverride;
                } else {
                    // Turns the millisecond search range into sample indexes by subtracting
                    // actualStart and shifting left by 4, which multiplies by 16. With actualStart
                    // 6500 and start 10000 the range is 24000 to 88000, and the index found is
                    // divided by 16 to get back to milliseconds.
                    int startIdx = (int) (searchBackLeft - actualStart) << 4;
                    int endIdx = (int) (start + 2000L - actualStart) << 4;
                    newStart = AudioWaveformLoader.findQuietestOffset(startIdx, endIdx, samples) / 16 + actualStart;
                }
            }
            long newEnd;
            // When the audio ends inside the end search range, that end is used before the
            // override and the quiet search are considered.
            if (audioEnd <= searchForwardRight) {
                newEnd = audioEnd;
            } else if (this.endOverride != null) {
                newEnd = endOverride;
            } else {
                int startIdx2 = (int) (end - 2000L - actualStart) << 4;
                int endIdx2 = (int) (searchForwardRight - actualStart) << 4;
                newEnd = actualStart + AudioWaveformLoader.findQuietestOffset(startIdx2, endIdx2, samples) / 16;
            }
            // Start is clamped into the decoded span first, then end is clamped into
            // newStart..samplesEnd, so newEnd is never before newStart.
            newStart = Math.max(actualStart, Math.min(samplesEnd, newStart));
            newEnd = Math.max(newStart, Math.min(samplesEnd, newEnd));
            // The crop adds 1500 ms of padding on each side, converted to sample indexes and
            // clamped to the array bounds; cropStart is the time of the first kept sample.
            int cropLeft = (int) Math.max(0L, Math.min(samples.length, ((newStart - 1500L) - actualStart) << 4));
            int cropRight = (int) Math.max(cropLeft, Math.min(samples.length, ((newEnd + 1500L) - actualStart) << 4));
            cropStart = actualStart + (cropLeft / 16);
            // Spans shorter than 100 ms yield no samples, but the snapped times are still posted.
            if (newEnd - newStart >= 100L) {
                cropped = Arrays.copyOfRange(samples, cropLeft, cropRight);
            } else {
                cropped = null;
            }
            start = newStart;
            end = newEnd;
        } else {
            cropStart = start;
            cropped = null;
            audioEnd = Long.MAX_VALUE;
        }
        long reportedEnd = samples == null ? decodeWindowStart : audioEnd;
        // Without decoded audio, the original times are posted unchanged with no samples and the
        // decode window start as the end value.
        UiThread.post(new CaptionSnapResult(loader, this.trackId, reportedEnd, mode, cropped, start, end, cropStart));
    }
}
