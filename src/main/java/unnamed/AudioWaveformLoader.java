/*
 * Decodes a story's audio into mono 16 kHz samples and schedules caption work in 30-second
 * segments. The constructor reuses the static cached waveform when the source key and start match
 * the last cached key, and otherwise starts a DispatchTask thread. attach() stores the listener
 * and, once a waveform exists, calls loadNextSegment, which picks a segment and starts a
 * CaptionSnapTask thread with the current generation. cancel() and reset() bump generation, drop
 * unfinished segments and close every data source that decodeSamples registered in openResources.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.telegram.ui.Dictation.DictationAsr;

public final class AudioWaveformLoader {
    /**
     * decodeSamples never reads past fromMs plus ten minutes (600000 ms), even when toMs is later
     * or unset.
     */
    static final long MAX_DECODE_MS = 600_000;
    static final long SEG_MS = 30_000;
    public static final long[] retryDelays = {30_000, 90_000};
    /**
     * Static and shared by all instances, so a new loader with a matching cacheKey takes this
     * waveform and starts no thread.
     */
    public static TypedHolder cachedWaveform;
    public static String lastCacheKey;

    private static final int ANALYSIS_SR = 16000;
    /**
     * 800 samples, which is 50 ms at 16 kHz; findQuietestOffset steps by this.
     */
    private static final int RMS_HOP = ANALYSIS_SR / 20;

    public final String cacheKey;
    public final StoryAudioSource source;
    /**
     * Sources open in decodeSamples are kept here so cancel can close them from another thread.
     */
    public final Set<Closeable> openResources = Collections.synchronizedSet(new HashSet<Closeable>());
    /**
     * Negative makes loadNextSegment scan the whole range; zero or more limits it to that many
     * segments after the playback segment.
     */
    public int prefetchCount = -1;
    public final TreeMap<Integer, ConfigEntry2> segments = new TreeMap<>();
    public final HashMap<Integer, Long> segmentStarts = new HashMap<>();
    public long startMs, endMs;
    /**
     * Long.MAX_VALUE means unknown: loadNextSegment treats the range as unbounded, and no segment
     * counts as done by position.
     */
    public long durationMs = Long.MAX_VALUE;
    public float progress;
    public final ArrayList captions = new ArrayList<>();
    public final Runnable callback;
    public TypedHolder waveform;
    public PlaybackPositionProvider positionProvider;
    public int generation;
    public boolean ready, cancelled;
    public TokenSource listener;
    public boolean running, notified, loading;
    public FlagSetter pendingCancel;
    public CaptionRequest pending;
    public AsrSession asrSession;

    /**
     * The cache key joins the source key and startMs with a bar, so the same source at another
     * start is decoded again.
     */
    public AudioWaveformLoader(StoryAudioSource source, long startMs, long endMs, Runnable callback) {
        this.source = source;
        this.callback = callback;
        this.startMs = startMs;
        this.endMs = endMs;
        cacheKey = source.getKey() + "|" + startMs;
        if (cacheKey.equals(lastCacheKey)) {
            waveform = cachedWaveform;
            return;
        }
        new Thread(new DispatchTask(this, startMs, endMs, source, (byte) 16), "StoryCaptions").start();
    }

    public static int segmentIndex(long ms) {
        // Negative times clamp to segment 0; 65000 ms gives 65000 / 30000 = 2.
        return (int) (Math.max(0, ms) / SEG_MS);
    }

    // Entries are packed four ints each: field 2 of entry i + 1 minus field 3 of entry i.
    public static long rangeLength(int[] rs, int i) {
        // For i = 0 this reads rs[6] minus rs[3], so rs needs at least 4 * i + 7 ints.
        return rs[(4 * i + 6)] - rs[(4 * i + 3)];
    }

    // Centre of the lowest-energy window of two hops, scanned hop by hop inside [lo, hi).
    public static int findQuietestOffset(int lo, int hi, float[] envelope) {
        int searchLo = Math.max(0, lo), searchHi = Math.min(envelope.length, hi);
        // The clamped range's midpoint is returned when the range is under 1600 samples and the
        // loop never runs; lo 0, hi 1000 gives 500.
        int offset = Math.max(0, Math.min(envelope.length, (searchLo + searchHi) / 2));
        int win = RMS_HOP * 2;
        double minEnergy = Double.MAX_VALUE;
        for (int i = searchLo; i + win <= searchHi; i += RMS_HOP) {
            double energy = 0;
            for (int j = i; j < i + win; j++) energy += (double) (envelope[j] * envelope[j]);
            // Strict less-than keeps the earliest window among equal energies.
            if (energy < minEnergy) {
                minEnergy = energy;
                offset = i + win / 2;
            }
        }
        return offset;
    }

    public static float computeDelta(float[] sum, float[] normSum, int k, int r) {
        // Requires r + 1 < sum.length and k inside normSum.
        return sum[r + 1] - sum[k] - normSum[k];
    }

    // Decodes the first audio track from fromMs into mono samples at ANALYSIS_SR.
    public final float[] decodeSamples(StoryAudioSource src, long fromMs, long toMs, long[] firstPtsMs) throws IOException {
        // A negative fromMs seeks from 0, but the ten-minute limit uses the unclamped value.
        long fromUs = Math.max(0, fromMs) * 1000L;
        long limitMs = fromMs + MAX_DECODE_MS;
        // When toMs is not after fromMs the decode runs to the limit; fromMs 0, toMs 0 gives toUs
        // 600000000.
        long toUs = (toMs > fromMs ? Math.min(toMs, limitMs) : limitMs) * 1000L;
        Closeable dataSource = null;
        MediaExtractor ex = new MediaExtractor();
        android.media.MediaCodec c = null;
        MediaFormat f = null;
        try {
            dataSource = src.openDataSource(ex);
            if (dataSource != null) openResources.add(dataSource);
            // A source added after cancel copied the set would escape its close loop, so it is
            // closed here.
            if (cancelled && dataSource != null) dataSource.close();
            int track;
            // The first track whose MIME type starts with "audio/" is decoded; with none the
            // method returns null.
            for (track = 0; track < ex.getTrackCount(); track++) {
                f = ex.getTrackFormat(track);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) break;
                f = null;
            }
            if (f == null) return null;
            ex.selectTrack(track);
            if (fromUs > 0) ex.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            c = android.media.MediaCodec.createDecoderByType(f.getString(MediaFormat.KEY_MIME));
            c.configure(f, null, null, 0);
            c.start();
            android.media.MediaCodec.BufferInfo info = new android.media.MediaCodec.BufferInfo();
            // Fallbacks hold until the codec reports its output format, which replaces them.
            int srcRate = f.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? f.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 48000;
            int chans = f.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? f.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
            // Starts at 30 s of samples (480000 floats) and doubles as needed.
            float[] out = new float[30 * ANALYSIS_SR];
            boolean eos = false, end = false;
            long gotPtsUs = -1;
            double frac = 0;
            int count = 0;
            while (true) {
                if (end) {
                    // Output is trimmed to the samples written, or null when none were.
                    return count != 0 ? Arrays.copyOf(out, count) : null;
                }
                if (!eos) {
                    int buf = c.dequeueInputBuffer(5000);
                    if (buf >= 0) {
                        int r = ex.readSampleData(c.getInputBuffer(buf), 0);
                        // A sample past toUs ends input; the codec then emits a buffer flagged
                        // end-of-stream, which sets end.
                        if (r < 0 || ex.getSampleTime() > toUs) {
                            c.queueInputBuffer(buf, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            eos = true;
                        } else {
                            c.queueInputBuffer(buf, 0, r, ex.getSampleTime(), 0);
                            ex.advance();
                        }
                    }
                }
                int idx = c.dequeueOutputBuffer(info, 5000);
                if (idx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat nf = c.getOutputFormat();
                    if (nf.containsKey(MediaFormat.KEY_SAMPLE_RATE))
                        srcRate = nf.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    if (nf.containsKey(MediaFormat.KEY_CHANNEL_COUNT))
                        chans = nf.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (idx >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) end = true;
                    // Buffers starting more than 100 ms before fromUs are dropped; the first kept
                    // timestamp goes to firstPtsMs[0] so the caller can align samples.
                    if (info.size > 0 && info.presentationTimeUs + 100_000 >= fromUs) {
                        if (gotPtsUs < 0) firstPtsMs[0] = (gotPtsUs = info.presentationTimeUs) / 1000;
                        ByteBuffer b = c.getOutputBuffer(idx);
                        b.position(info.offset);
                        b.limit(info.offset + info.size);
                        // Output is read as interleaved 16-bit little-endian PCM; n counts frames.
                        ShortBuffer sb = b.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        int n = sb.remaining() / Math.max(1, chans);
                        double step = srcRate / (double) ANALYSIS_SR;
                        // Upper bound on outputs from this buffer: 48000 Hz gives step 3, so 1024
                        // frames give at most 341 + 2.
                        int headroom = (int) (n / step) + 2;
                        // Past 9680000 samples (605 s at 16 kHz) this buffer is still converted,
                        // then decoding stops.
                        if (count + headroom > 9_680_000L) end = true;
                        if (out.length < count + headroom)
                            out = Arrays.copyOf(out, Math.max(count + headroom, out.length << 1));
                        // Average every channel over each output sample's span of source frames.
                        while (frac < n) {
                            int i0 = (int) frac;
                            frac += step;
                            // At least one frame is used, so when upsampling (8000 Hz, step 0.5)
                            // each frame is repeated.
                            int i1 = Math.max(i0 + 1, Math.min(n, (int) frac));
                            int sum = 0;
                            for (int i = i0; i < i1; i++)
                                for (int ch = 0; ch < chans; ch++)
                                    sum += sb.get(i * chans + ch);
                            // Dividing by 32768 maps 16-bit values into [-1, 1).
                            out[count++] = (float) sum / ((i1 - i0) * chans) / 32768f;
                        }
                        // frac carries the fractional position into the next buffer: step 3, n
                        // 1024 ends at 1026, so the next buffer starts at frame 2.
                        frac -= n;
                    }
                    c.releaseOutputBuffer(idx, false);
                }
            }
        } finally {
            if (c != null) {
                // Each release step is guarded separately so one failure does not skip the rest.
                try {
                    c.stop();
                } catch (Throwable ignore) {
                }
                try {
                    c.release();
                } catch (Throwable ignore) {
                }
            }
            ex.release();
            if (dataSource != null) {
                openResources.remove(dataSource);
                try {
                    dataSource.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Closing runs on a copy of the set, so the loop needs no lock while sources close.
     */
    public final void cancel() {
        cancelled = true;
        reset();
        Closeable[] rs;
        synchronized (openResources) {
            rs = openResources.toArray(new Closeable[0]);
        }
        for (Closeable resource : rs) try {
            resource.close();
        } catch (Throwable ignore) {
        }
    }

    public final boolean isSegmentDone(int i) {
        ConfigEntry2 s = segments.get(i);
        // && binds before ||: with durationMs 65000, segment 3 starts at 90000 and counts as done
        // even with no entry.
        return s != null && s.done || i * SEG_MS >= durationMs;
    }

    public final void loadNextSegment() {
        // Nothing starts unless attached with a waveform, not cancelled and no segment task in
        // flight.
        if (!running || loading || cancelled || waveform == null) return;
        int first = segmentIndex(startMs);
        // endMs - 1 keeps an end on a boundary out of the next segment: endMs 60000 gives last
        // segment 1.
        int last = endMs > startMs ? segmentIndex(endMs - 1)
                : durationMs == Long.MAX_VALUE ? Integer.MAX_VALUE : segmentIndex(durationMs - 1);
        int ph = segmentIndex(positionProvider != null ? positionProvider.getPositionMs() : startMs);
        // In prefetch mode, when all of the next prefetchCount segments are done it returns
        // without notifying; otherwise it scans from the playback segment to last, then wraps to
        // the segments before it.
        if (isSegmentDone(ph)) {
            int target = -1;
            if (prefetchCount >= 0) {
                for (int i = ph + 1; i <= ph + prefetchCount && target < 0
                        && i * SEG_MS < durationMs; i++) {
                    if (!isSegmentDone(i)) target = i;
                }
                if (target < 0) {
                    return;
                }
            } else {
                for (int i = Math.max(first, ph); i <= last && target < 0 && i * SEG_MS < durationMs; i++) {
                    if (!isSegmentDone(i)) target = i;
                }
                for (int i = first; i < ph && i <= last && target < 0; i++) {
                    if (!isSegmentDone(i)) target = i;
                }
            }
            ph = target;
        }
        // ph is -1 only when the scan found nothing; the listener then gets all captions once,
        // until attach clears notified.
        if (ph < 0) {
            if (!notified && listener != null) {
                notified = true;
                listener.onCaptionsReady(captions);
            }
        } else {
            // loading blocks later calls until reset clears it.
            loading = true;
            long from = ph * SEG_MS;
            new Thread(new CaptionSnapTask(this, from, from + SEG_MS, ph, segmentStarts.get(ph), segmentStarts.get(ph + 1), generation), "StoryCaptions").start();
        }
    }

    /**
     * The listener is always stored, but the range and running only change once a waveform exists;
     * captions already collected are delivered at once.
     */
    public final void attach(long startMs, long endMs, TokenSource listener) {
        this.listener = listener;
        if (waveform != null) {
            this.startMs = startMs;
            this.endMs = endMs;
            running = true;
            notified = false;
            if (!captions.isEmpty()) listener.onCaptionsReady(captions);
            loadNextSegment();
        }
    }

    /**
     * Kept segments are only the finished ones; cancelAsr runs before listener is cleared so the
     * listener still gets its zero-progress update.
     */
    public final void reset() {
        generation++;
        if (pendingCancel != null) {
            pendingCancel.run();
            pendingCancel = null;
        }
        Iterator<ConfigEntry2> it = segments.values().iterator();
        while (it.hasNext()) if (!it.next().done) it.remove();
        running = loading = false;
        cancelAsr();
        listener = null;
    }

    public final void cancelAsr() {
        if (asrSession != null) {
            DictationAsr.V(asrSession);
            asrSession = null;
            if (listener != null) listener.onAsrProgress(0, 0, false);
        }
    }
}
