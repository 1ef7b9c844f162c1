/*
 * Drives segmented media playback: it loads one-second segments ahead of an estimated server
 * clock, measures throughput to pick a quality, and hands finished segments to a PlayerHost.
 * resync anchors the server clock and sets where loading starts, fillBuffer issues loads, and
 * completed loads come back through onSegmentLoaded, which feeds the bandwidth estimator and then
 * calls advancePlayhead and fillBuffer again. In legacy mode, finished segments queue in
 * readyChunks and scheduleStall paces them to the host on a timer, counting stalls. Otherwise
 * flushReadyChunks passes segments to the host directly, and updatePlaybackRate speeds playback up
 * when latency to the server clock grows. stop bumps session and cancels every timer and request.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class AdaptivePlayback {
    public final PlayerHost host;
    public final boolean legacyMode;
    /**
     * Lifecycle marker: fillBuffer runs only when this is 2, startPlayback sets 1, and 4 means
     * stopped, which makes stop and scheduleStall do nothing.
     */
    public byte state = 0;
    /**
     * Keys are segment start times in ms, each a multiple of 1000 when loading starts from
     * roundDownToSecond, so lookups step by 1000.
     */
    public final TreeMap segmentsByStart = new TreeMap();
    public long bufferStart = -1;
    public long loadPosition;
    public long seekTarget = -1;
    public long serverTime;
    public long localAnchor;
    public int startOffset;
    /**
     * Counts stalls in scheduleStall; updatePlaybackRate and resync add min(stallCount * 1000,
     * 1000) ms to the 3000 ms target latency, so any stall raises it to 4000 ms.
     */
    public int stallCount;
    /**
     * Number of loads in flight: each fetch method increments it and each cancel of a live request
     * decrements it, and addSample and fetch* read whether it is zero.
     */
    public int pendingRequests;
    public long lastDecisionTime;
    public boolean warmedUp;
    public long playhead = -1;
    public float playbackRate = 1.0F;
    public boolean rateRequested;
    public long lastSeek;
    public boolean resuming;
    public int forcedQuality = -1;
    public boolean playerStarted;
    public boolean useSecondaryEstimator = false;
    /**
     * Two estimator slots; useSecondaryEstimator picks the slot that currentEstimator,
     * selectQualities, fillBuffer and estimatorReady use.
     */
    public final BandwidthEstimator[] estimators = new BandwidthEstimator[2];
    public final boolean[] estimatorSwitched = new boolean[2];
    public static final long[] DEFAULT_BITRATES = new long[]{300000L, 1000000L, 3300000L};
    /**
     * Ring buffer of the last 10 recorded sizes per quality 0..2, written by recordSample and
     * averaged by averageBitrate.
     */
    public final long[][] bitrateSamples = new long[3][10];
    public final int[] sampleCounts = new int[3];
    public final int[] sampleCursors = new int[3];
    public byte topQuality = 2;
    public boolean playing;
    public final ArrayDeque readyChunks = new ArrayDeque();
    public FrameRecord currentSegment;
    /**
     * Incremented by stop and captured by each fetch and posted callback, so work started before a
     * stop carries an older value.
     */
    public int session;
    public Cancellable tickTimer;
    public Cancellable resyncTimer;
    public Cancellable nextStep;
    public Cancellable recheckTimer;
    public final ArrayList videoTracks = new ArrayList();
    public final HashMap qualityLimits = new HashMap();
    public HashMap requestedQualities;
    public final HashMap lastQualities = new HashMap();
    public final ArrayList audioRequests = new ArrayList();
    public boolean ready;

    public AdaptivePlayback(PlayerHost host, boolean legacyMode) {
        this.host = host;
        this.legacyMode = legacyMode;
    }

    public static void cancelQuietly(Cancellable c) {
        if (c != null) c.cancel();
    }

    // Floors to a whole second, also for negative values.
    public static long roundDownToSecond(long ms) {
        long s = ms / 1000;
        // Example: -1500 gives s = -1 with a remainder of -500, and since ms is negative s becomes
        // -2, returning -2000; 1500 returns 1000.
        if (ms - s * 1000 != 0 && (ms ^ 1000) >> 63 < 0) --s;
        return s * 1000;
    }

    public void addSample(long requestTimeMs, long completeTimeMs, boolean record) {
        // Only idle samples count: with no load pending, the weight is sqrt(2)*exp(-(d/1000)^2/2),
        // so a 1000 ms request weighs about 0.86 and long requests weigh almost nothing, and the
        // stored value is at least 5 ms.
        if (record && pendingRequests == 0) {
            BandwidthEstimator est = currentEstimator();
            double durationMs = (double) (completeTimeMs - requestTimeMs);
            double z = Math.pow(durationMs / 1000.0, 2.0);
            double weight = Math.sqrt(2.0) * Math.exp(-z / 2.0);
            est.latencyStats.add(weight, Math.max(durationMs, 5.0));
        }
    }

    public void scheduleRecheck() {
        cancelQuietly(recheckTimer);
        // Task3 with code 4 runs 100 ms later; the previous recheck is cancelled first, so only
        // one is ever pending.
        recheckTimer = host.schedule(new Task3(this, (byte) 4), 100L);
    }

    public void stop() {
        if (state == 4) return;
        host.log("stop");
        state = 4;
        ++session;
        // Forcing removes complete segments as well, so nothing loaded before the stop is kept.
        clearSegments(true);
        cancelQuietly(resyncTimer);
        cancelQuietly(tickTimer);
        cancelQuietly(recheckTimer);
        cancelQuietly(nextStep);
        nextStep = null;
        tickTimer = resyncTimer = recheckTimer = null;
        readyChunks.clear();
        currentSegment = null;
        playing = false;
        for (Object ar : audioRequests) {
            cancelAudioRequest((AudioRequest) ar);
        }
        audioRequests.clear();
    }

    /**
     * Each queued chunk counts as 1000 ms; before the first chunk plays, the startOffset into it
     * is subtracted, for example 3 chunks with startOffset 400 give 2600 ms.
     */
    public long getBufferedDuration() {
        if (readyChunks.isEmpty()) return 0;
        int partialMs = currentSegment == null ? startOffset : 0;
        return readyChunks.size() * 1000L - partialMs;
    }

    public void updatePlaybackRate() {
        // Latency is the estimated current server time minus playhead, or -1 when there is no
        // clock anchor or no playhead yet.
        long latencyMs = localAnchor > 0 && playhead >= 0
                ? serverTime + (host.now() - localAnchor) - playhead : -1;
        float newRate = 1.0F;
        // Rate changes apply only outside legacy mode, while filling, ready, not resuming or
        // seeking, and with more than 1000 ms loaded ahead of the playhead.
        if (!legacyMode && state == 2 && ready && !resuming && seekTarget < 0 && latencyMs >= 0) {
            long mediaPending = bufferStart - playhead;
            if (mediaPending > 1000L) {
                // Hysteresis: once sped up, playback stays fast until latency is within 100 ms of
                // target, but speeding up needs more than 500 ms excess.
                long tolerance = playbackRate > 1.0F ? 100L : 500L;
                long targetLatencyMs = 3000L + Math.min((long) stallCount * 1000L, 1000L);
                if (latencyMs - targetLatencyMs > tolerance) {
                    // In the first 10 s after the clock anchor the rate jumps to 1.05; later a
                    // RateCallback is posted once and the current rate is kept.
                    if (host.now() - localAnchor > 10000L) {
                        if (!rateRequested) {
                            rateRequested = true;
                            host.post(new RateCallback(this, session, (byte) 0));
                        }
                        newRate = playbackRate;
                    } else {
                        newRate = 1.05F;
                    }
                }
            }
        }
        if (newRate != playbackRate) {
            playbackRate = newRate;
            host.log("playback rate " + newRate + ", latency " + latencyMs + " ms, target " + (3000L + Math.min((long) stallCount * 1000L, 1000L)) + " ms");
            host.setPlaybackRate(newRate);
        }
    }

    /**
     * Returns a lower quality for the segment to switch to, or -1 to keep loading at
     * currentQuality. It acts only once the load has taken longer than max(latency, 500) ms
     * counted from the later of loadStart and the last decision. Example with default bitrates, 2
     * Mbps bandwidth, 200 ms latency and 1.0 s buffered: q2 predicts 3.3e6/2e6 + 0.2 = 1.85 s,
     * over the buffer, and q1 predicts 0.7 s, under min(1.0, 1.2), so 1 is returned and, since 0.7
     * * 2e6 exceeds 1e6, the estimator is reseeded at 1e6.
     */
    public int chooseAbandonQuality(BandwidthEstimator est, long completeTime, long loadStart, int currentQuality, int minQuality, long segmentStart) {
        double bufferedS;
        double spentMs = (double) (completeTime - Math.max(loadStart, lastDecisionTime));
        // Holds the estimator latency in ms, used below as the fixed request cost per download.
        double bufferedMs = est.latency();
        if (spentMs <= Math.max(bufferedMs, 500.0)) return -1;
        bufferedS = getBufferSeconds();
        double bwBps = est.bandwidth();
        double timeToCompleteS = bufferedMs / 1000.0;
        double predictedS = (1.0 * (double) averageBitrate(currentQuality)) / bwBps + timeToCompleteS;
        if (predictedS <= bufferedS) return -1;
        int fallbackQuality = currentQuality;
        int q = currentQuality - 1;
        double predictedS2 = Double.POSITIVE_INFINITY;
        // Walks down from currentQuality - 1; fallbackQuality trails the last rejected level, so
        // when minQuality is passed q becomes the lowest level tried, or currentQuality if none
        // was tried.
        while (true) {
            if (q < minQuality) {
                q = fallbackQuality;
                break;
            }
            predictedS2 = (1.0 * (double) averageBitrate(q)) / bwBps + timeToCompleteS;
            if (predictedS2 < Math.min(bufferedS, timeToCompleteS + 1.0)) break;
            fallbackQuality = q--;
        }
        // Abandoning must actually lower the quality, be faster than staying, and finish within 10
        // s.
        if (q == currentQuality || predictedS2 >= predictedS || predictedS2 > 10.0) return -1;
        // The new estimator replaces the active slot and is marked switched, so estimatorReady
        // accepts it before it has any throughput weight.
        if (0.7 * est.bandwidth() > (double) averageBitrate(q)) {
            BandwidthEstimator replacement = new BandwidthEstimator((double) averageBitrate(q));
            estimators[useSecondaryEstimator ? 1 : 0] = replacement;
            estimatorSwitched[useSecondaryEstimator ? 1 : 0] = true;
        }
        host.log("abandon " + segmentStart + " q" + currentQuality + " -> q" + q + ", loading " + (long) spentMs + " ms, buffer " + String.format("%.2f", bufferedS) + " s");
        return q;
    }

    /**
     * Returns the first position at or after the floored seek target (or bufferStart) that has no
     * complete segment, which is the end of the contiguous loaded run. Example: bufferStart 5000
     * with complete 5000 and 6000 and an incomplete 7000 gives 7000. With neither a seek nor a
     * buffer it returns 0.
     */
    public long computeTargetPosition() {
        long p = seekTarget >= 0 ? roundDownToSecond(seekTarget) : Math.max(bufferStart, 0);
        for (MediaSegment ms = (MediaSegment) segmentsByStart.get(p); ms != null && ms.isComplete(); ms = (MediaSegment) segmentsByStart.get(p)) {
            p += 1000;
        }
        return seekTarget >= 0 || bufferStart >= 0 ? p : 0;
    }

    public double getBufferSeconds() {
        if (seekTarget >= 0 || bufferStart < 0) return 0.0;
        long bufferedMs;
        // Legacy mode measures what is queued for playout; otherwise it is the contiguous loaded
        // media past the playhead, or past bufferStart before any playhead.
        if (legacyMode) {
            bufferedMs = remainingLoadTime();
        } else {
            long basePt = playhead >= 0 ? playhead : bufferStart;
            bufferedMs = Math.max(0L, computeTargetPosition() - basePt);
        }
        return bufferedMs / 1000.0;
    }

    public void clearSegments(boolean force) {
        // With force false, complete segments stay in the map, although their retry timers and
        // video requests are still cancelled.
        for (Iterator it = segmentsByStart.entrySet().iterator(); it.hasNext(); ) {
            MediaSegment seg = (MediaSegment) ((Map.Entry) it.next()).getValue();
            if (seg.request != null) {
                seg.request.cancel();
                seg.request = null;
                // Bumping generation makes it differ from the value captured in fetchSegment,
                // which is how a late result can be told apart.
                ++seg.generation;
                --pendingRequests;
            }
            cancelQuietly(seg.retryTimer);
            seg.retryTimer = null;
            for (VideoRequest vr : (Collection<VideoRequest>) seg.videoRequests.values()) {
                cancelVideoRequest(vr);
            }
            if (force || !seg.isComplete()) it.remove();
        }
        // Loading resumes from the first gap, so kept complete segments are not fetched again.
        loadPosition = computeTargetPosition();
    }

    public void cancelAudioRequest(AudioRequest r) {
        if (r.request != null) {
            r.request.cancel();
            r.request = null;
            --pendingRequests;
        }
        // The generation is bumped even when nothing is in flight, which also marks a callback
        // from a pending retry as outdated.
        ++r.generation;
        cancelQuietly(r.retryTimer);
        r.retryTimer = null;
    }

    public void cancelVideoRequest(VideoRequest r) {
        if (r.request != null) {
            r.request.cancel();
            r.request = null;
            --pendingRequests;
        }
        ++r.generation;
        cancelQuietly(r.retryTimer);
        r.retryTimer = null;
    }

    /**
     * Returns one quality per video track, in the order of videoTracks. Starting from each track's
     * default, the qualities are lowered one step at a time, on the first track in KeyComparator
     * order that is still above 0, until the total fits. The first pass budgets the current
     * buffer; the second allows one extra second. If neither fits, it falls back to the minimum or
     * to the caps.
     */
    public int[] selectQualities() {
        int n = videoTracks.size();
        int[] result = new int[n];
        for (int i = 0; i < n; ++i) {
            result[i] = ((RankedItem) videoTracks.get(i)).defaultQuality;
        }
        BandwidthEstimator est = estimators[useSecondaryEstimator ? 1 : 0];
        // Without a usable estimate, or with no tracks, the defaults are returned unchanged.
        if (!estimatorReady(est) || n == 0) return result;
        Integer[] indices = new Integer[n];
        for (int i = 0; i < n; ++i) indices[i] = i;
        Arrays.sort(indices, new KeyComparator(this, (byte) 2));
        double bwBps = est.bandwidth();
        double rttS = est.latency() / 1000.0;
        double bufferS = seekTarget >= 0 || bufferStart < 0 ? 0 : remainingLoadTime() / 1000.0;
        for (int buf = 0; buf < 2; ++buf) {
            double budget = buf == 0 ? bufferS : bufferS + 1.0;
            int[] candidate = result.clone();
            while (true) {
                // 100000 bps is reserved on top of the track bitrates; if any track is above its
                // qualityLimits cap, only 70% of the bandwidth may be used instead of 95%.
                long downloadBps = 100000L;
                boolean capHit = false;
                for (int i = 0; i < candidate.length; ++i) {
                    downloadBps += averageBitrate(candidate[i]);
                    Integer cap = (Integer) qualityLimits.get(((RankedItem) videoTracks.get(i)).id);
                    if (cap != null && candidate[i] > cap) capHit = true;
                }
                if (!((double) downloadBps > (capHit ? 0.7 : 0.95) * bwBps) &&
                        (double) downloadBps * 1.0 / bwBps + rttS <= budget) {
                    return candidate;
                }
                // Lower the quality of the first track in sort order that can still go down.
                boolean anyReduced = false;
                for (int j = 0; j < n; ++j) {
                    int trackIdx = indices[j];
                    if (candidate[trackIdx] > 0) {
                        candidate[trackIdx]--;
                        anyReduced = true;
                        break;
                    }
                }
                // Every track is at quality 0 and still does not fit, so this pass ends.
                if (!anyReduced) break;
            }
        }
        int[] minQuality = new int[n];
        long minTotal = 0;
        long maxTotal = 0;
        for (int i = 0; i < n; ++i) {
            RankedItem tr = (RankedItem) videoTracks.get(i);
            minQuality[i] = 0;
            minTotal += averageBitrate(0);
            Integer cap = (Integer) qualityLimits.get(tr.id);
            maxTotal += averageBitrate(cap != null ? cap : tr.defaultQuality);
        }
        // All-zero is returned whenever the capped or default set would cost more than the
        // minimum; otherwise the caps or defaults are used.
        if (minTotal < maxTotal) return minQuality;
        for (int i = 0; i < n; ++i) {
            Integer cap = (Integer) qualityLimits.get(((RankedItem) videoTracks.get(i)).id);
            result[i] = cap != null ? cap : ((RankedItem) videoTracks.get(i)).defaultQuality;
        }
        return result;
    }

    public void onSegmentLoaded(MediaSegment seg, long completeTime) {
        if (!seg.isComplete()) return;
        // A segment with no video requests and zero duration moves the decision time forward but
        // adds no throughput sample.
        if (seg.videoRequests.isEmpty() && seg.duration == 0) {
            lastDecisionTime = completeTime;
            advancePlayhead();
            fillBuffer();
            return;
        }
        BandwidthEstimator est = currentEstimator();
        // Throughput is measured from the earliest request among the segment and its video
        // requests, whose firstInFlight flag says whether that load started alone.
        long earliest = seg.requestTime;
        boolean startedIdle = seg.firstInFlight;
        for (VideoRequest vr : (Collection<VideoRequest>) seg.videoRequests.values()) {
            if (vr.requestTime < earliest) {
                earliest = vr.requestTime;
                startedIdle = vr.firstInFlight;
            }
        }
        // Starting at lastDecisionTime keeps time already charged to the previous sample from
        // being counted twice; a load that started idle also has one latency subtracted as request
        // overhead.
        double elapsed = completeTime - Math.max(earliest, lastDecisionTime);
        if (startedIdle) elapsed -= est.latency();
        est.addThroughputSample(elapsed, seg.size);
        lastDecisionTime = completeTime;
        advancePlayhead();
        fillBuffer();
    }

    public void advancePlayhead() {
        if (legacyMode) {
            // A seek is resolved only once the segment containing the target is complete; for
            // target 12345 the segment is 12000 and startOffset becomes 345.
            if (seekTarget >= 0) {
                long sp = roundDownToSecond(seekTarget);
                MediaSegment ms = (MediaSegment) segmentsByStart.get(sp);
                if (ms == null || !ms.isComplete()) return;
                startOffset = (int) (seekTarget - sp);
                bufferStart = sp;
                seekTarget = -1;
            }
            if (bufferStart < 0) return;
            // Moves each contiguous complete segment from the map into readyChunks, in order,
            // stopping at the first missing or incomplete one.
            while (true) {
                MediaSegment ms = (MediaSegment) segmentsByStart.get(bufferStart);
                if (ms == null) break;
                LinkedHashMap remaining = ms.videoRequests;
                if (!ms.isComplete()) break;
                segmentsByStart.remove(bufferStart);
                bufferStart += 1000L;
                // A chunk with video tracks always plays 1000 ms; without them it uses the
                // segment's own duration.
                int dur = remaining.isEmpty() ? ms.duration : 1000;
                PlayoutChunk pc = new PlayoutChunk(ms.start, 0, ms.payload, ms.info, dur);
                for (VideoRequest vr : (Collection<VideoRequest>) remaining.values()) {
                    TrackSample ts = new TrackSample(vr.id, vr.variant, vr.quality, vr.payload, vr.info);
                    pc.tracks.add(ts);
                    Integer prev = (Integer) lastQualities.put(vr.id, vr.quality);
                    // lastQualities is updated for every track, but a change is logged only when
                    // the quality differs from the previous one, including the first time a track
                    // appears.
                    if (prev != null && prev.intValue() == vr.quality) continue;
                    host.log("video " + vr.id + " quality " + prev + " -> " + vr.quality + " at " + ms.start);
                }
                host.onChunkReady(pc);
                readyChunks.addLast(pc);
            }
            scheduleStall();
        } else {
            if (seekTarget >= 0) {
                long liveEdge = computeTargetPosition();
                long target = seekTarget;
                // The player starts only once at least 2000 ms past the seek target is loaded
                // contiguously.
                if (liveEdge - target < 2000L) return;
                seekTarget = -1;
                resuming = false;
                host.log("player starts at " + target);
                playerStarted = true;
                host.startPlayer(target);
                bufferStart = roundDownToSecond(target);
                flushReadyChunks();
            } else if (bufferStart >= 0) {
                // After a resume the same 2000 ms must be loaded ahead of the playhead, or ahead
                // of bufferStart, before chunks flow again.
                if (resuming) {
                    long anchor = playhead >= 0 ? playhead : bufferStart;
                    long pending = computeTargetPosition() - anchor;
                    if (pending < 2000L) return;
                    host.log("resume buffer loaded ahead of " + anchor);
                    resuming = false;
                    playerStarted = true;
                }
                flushReadyChunks();
            }
        }
    }

    public BandwidthEstimator currentEstimator() {
        int idx = useSecondaryEstimator ? 1 : 0;
        // A missing slot is created lazily, seeded with 500000.
        if (estimators[idx] == null) estimators[idx] = new BandwidthEstimator(500000.0);
        return estimators[idx];
    }

    public RankedItem findVideoTrack(String id) {
        for (Object o : videoTracks) {
            RankedItem tr = (RankedItem) o;
            if (tr.id.equals(id)) return tr;
        }
        return null;
    }

    /**
     * Hands segments to the host in start order, beginning at bufferStart, and stops at the first
     * one missing or without payload; unlike legacy mode, nothing is queued in readyChunks.
     */
    public void flushReadyChunks() {
        while (true) {
            MediaSegment ms = (MediaSegment) segmentsByStart.get(bufferStart);
            if (ms == null || ms.payload == null) return;
            segmentsByStart.remove(bufferStart);
            bufferStart += 1000L;
            PlayoutChunk pc = new PlayoutChunk(ms.start, ms.quality, ms.payload, ms.info, ms.duration);
            host.onChunkReady(pc);
        }
    }

    public boolean estimatorReady(BandwidthEstimator est) {
        return est != null && (est.throughputStats.weight >= 0.001 || estimatorSwitched[useSecondaryEstimator ? 1 : 0]);
    }

    public void fetchSegment(MediaSegment seg) {
        seg.retryTimer = null;
        seg.requestTime = host.now();
        // firstInFlight records whether the load started with nothing else pending;
        // onSegmentLoaded uses it to subtract latency.
        seg.firstInFlight = pendingRequests == 0;
        ++pendingRequests;
        int sess = session;
        int gen = ++seg.generation;
        // Legacy loads request variant 0 at quality 0; other loads request variant 1 at the
        // quality fillBuffer chose.
        TextPart ref = legacyMode ? new TextPart(seg.start, 0, 0) : new TextPart(seg.start, 1, seg.quality);
        seg.request = new Logger5((byte) 17);
        LoadHandle h = host.load(ref, new SpanEditTask(this, sess, seg, gen, (byte) 0));
        // The callback may already have run synchronously and replaced the placeholder.
        if (seg.generation == gen && seg.request != null) seg.request = h;
    }

    public void fetchAudio(AudioRequest req) {
        req.retryTimer = null;
        req.requestTime = host.now();
        req.firstInFlight = pendingRequests == 0;
        ++pendingRequests;
        int sess = session;
        int gen = ++req.generation;
        req.request = new Logger5((byte) 17);
        LoadHandle h = host.load(new TextPart(req.source.time, req.variant, req.quality), new SpanEditTask(this, sess, req, gen, (byte) 1));
        if (req.generation == gen && req.request != null) req.request = h;
    }

    public void fetchVideo(MediaSegment seg, VideoRequest req) {
        req.retryTimer = null;
        req.requestTime = host.now();
        req.firstInFlight = pendingRequests == 0;
        ++pendingRequests;
        int sess = session;
        int gen = ++req.generation;
        req.request = new Logger5((byte) 17);
        LoadHandle h = host.load(new TextPart(seg.start, req.variant, req.quality), new VideoFetchCallback(this, sess, req, gen, seg));
        if (req.generation == gen && req.request != null) req.request = h;
    }

    /**
     * Mean of up to the 10 most recent samples for quality, or DEFAULT_BITRATES before any sample;
     * quality must be 0, 1 or 2 to index the arrays.
     */
    public long averageBitrate(int quality) {
        int count = sampleCounts[quality];
        if (count == 0) return DEFAULT_BITRATES[quality];
        long sum = 0;
        for (int i = 0; i < count; ++i) {
            sum += bitrateSamples[quality][i];
        }
        return sum / count;
    }

    /**
     * Adds the unplayed part of the current chunk to the queue: offset 200 started 300 ms ago
     * leaves 800 - 300 = 500 ms.
     */
    public long remainingLoadTime() {
        long base = getBufferedDuration();
        if (currentSegment != null && playing) {
            long elapsed = host.now() - currentSegment.startTime;
            long remaining = Math.max(1000L - currentSegment.offset, 0L);
            return base + Math.max(0L, remaining - elapsed);
        }
        return base;
    }

    /**
     * Paces legacy playout: it starts playback once enough is buffered, hands the next chunk to
     * the host ahead of the current one ending, and counts a stall when the queue runs dry. Each
     * call reschedules itself through a Task3 timer held in nextStep.
     */
    public void scheduleStall() {
        if (state == 4) return;
        cancelQuietly(nextStep);
        nextStep = null;
        long now = host.now();
        if (!playing) {
            // Before the first chunk 1000 ms of buffer is enough; after a stall, when
            // currentSegment is still set, 2000 ms is required.
            long minMs = currentSegment == null ? 1000L : 2000L;
            if (readyChunks.isEmpty() || getBufferedDuration() < minMs) return;
            int off = currentSegment == null ? startOffset : 0;
            PlayoutChunk pc = (PlayoutChunk) readyChunks.pollFirst();
            currentSegment = new FrameRecord(pc, now, off);
            host.playChunk(pc.position, off, now);
            playing = true;
            if (!warmedUp) {
                warmedUp = true;
                scheduleRecheck();
            }
        }
        // A chunk scheduled in the future has not begun, so it wakes when it starts.
        if (currentSegment.startTime > now) {
            nextStep = host.schedule(new Task3(this, (byte) 1), currentSegment.startTime - now);
            return;
        }
        long segEnd = currentSegment.startTime + Math.max(1000L - currentSegment.offset, 0L);
        if (!readyChunks.isEmpty()) {
            // A chunk shorter than 1000 ms may hand off at its own end, but with one chunk or
            // fewer queued it waits for the full segEnd so the queue drains more slowly.
            long earlyEnd = Math.min(currentSegment.startTime + Math.max(currentSegment.duration - currentSegment.offset, 0L), segEnd);
            if (earlyEnd < segEnd && (readyChunks.size() - 1) * 1000L < 1000L) {
                earlyEnd = segEnd;
            }
            long dispatchAt = Math.max(earlyEnd, now);
            // If now is already past segEnd, dispatchAt exceeds it and the code falls through to
            // count a stall, even though chunks are queued.
            if (dispatchAt <= segEnd) {
                PlayoutChunk pc = (PlayoutChunk) readyChunks.pollFirst();
                currentSegment = new FrameRecord(pc, dispatchAt, 0);
                host.playChunk(pc.position, 0, dispatchAt);
                nextStep = host.schedule(new Task3(this, (byte) 2), dispatchAt - now);
                return;
            }
        }
        if (now >= segEnd) {
            playing = false;
            ++stallCount;
            host.log("stall after " + currentSegment.position + ", buffered to " + bufferStart);
            // The recursive call runs with playing false, so playback restarts only once the 2000
            // ms threshold is met.
            scheduleStall();
        } else {
            nextStep = host.schedule(new Task3(this, (byte) 3), segEnd - now);
        }
    }

    public void updateTracks(MediaSegment seg, HashMap desired) {
        if (desired == null || videoTracks.isEmpty()) return;
        int[] qualities = selectQualities();
        for (int i = 0; i < videoTracks.size(); ++i) {
            RankedItem tr = (RankedItem) videoTracks.get(i);
            Integer wantQ = (Integer) desired.get(tr.id);
            VideoRequest existing = (VideoRequest) seg.videoRequests.get(tr.id);
            // A track missing from desired has its request cancelled and removed from the segment.
            if (wantQ == null) {
                if (existing != null) {
                    cancelVideoRequest(existing);
                    seg.videoRequests.remove(tr.id);
                }
                continue;
            }
            if (existing == null) {
                VideoRequest vr = new VideoRequest(tr.id, wantQ, qualities[i]);
                seg.videoRequests.put(tr.id, vr);
                fetchVideo(seg, vr);
            } else if (existing.variant != wantQ.intValue()) {
                cancelVideoRequest(existing);
                existing.variant = wantQ;
                existing.payload = null;
                fetchVideo(seg, existing);
            }
        }
    }

    /**
     * Keeps loading one-second segments from loadPosition while fewer than 2 are incomplete, less
     * than 30 s is loaded ahead of playback, and the segment's end is already behind the estimated
     * server time.
     */
    public void fillBuffer() {
        if (state != 2) return;
        cancelQuietly(resyncTimer);
        resyncTimer = null;
        while (true) {
            int active = 0;
            Iterator vals = segmentsByStart.values().iterator();
            while (vals.hasNext()) {
                if (!((MediaSegment) vals.next()).isComplete()) ++active;
            }
            if (active >= 2) return;
            long aheadMs;
            if (legacyMode && seekTarget < 0 && bufferStart >= 0) {
                long playbackPos = remainingLoadTime();
                // In legacy mode with a buffer, the lead is the loaded span past bufferStart plus
                // what is still queued for playout.
                aheadMs = loadPosition - bufferStart + playbackPos;
            } else {
                long playbackPos;
                if (legacyMode) {
                    if (seekTarget >= 0) {
                        playbackPos = seekTarget;
                    } else {
                        long now = host.now();
                        if (currentSegment != null && playing && currentSegment.startTime <= now) {
                            long posInSeg = Math.min(now - currentSegment.startTime, 1000L - currentSegment.offset);
                            playbackPos = currentSegment.position + currentSegment.offset + posInSeg;
                        } else if (!readyChunks.isEmpty()) {
                            playbackPos = ((PlayoutChunk) readyChunks.peekFirst()).position;
                        } else {
                            playbackPos = Math.max(bufferStart, 0L);
                        }
                    }
                } else {
                    playbackPos = seekTarget >= 0 ? seekTarget : playhead >= 0 ? playhead : Math.max(bufferStart, 0L);
                }
                aheadMs = loadPosition - playbackPos;
            }
            if (aheadMs >= 30000L) return;
            long estimatedTime = serverTime + (host.now() - localAnchor);
            // A segment is requested only once its end exists on the server: with estimated server
            // time 100500 and loadPosition 100000, the load waits 500 ms.
            if (loadPosition + 1000L > estimatedTime) {
                resyncTimer = host.schedule(new Task3(this, (byte) 5), loadPosition + 1000L - estimatedTime);
                return;
            }
            MediaSegment seg = new MediaSegment(loadPosition);
            segmentsByStart.put(seg.start, seg);
            loadPosition += 1000L;
            int quality = 0;
            if (!legacyMode) {
                BandwidthEstimator est = estimators[useSecondaryEstimator ? 1 : 0];
                if (estimatorReady(est)) {
                    double bwBps = est.bandwidth();
                    double rttS = est.latency() / 1000.0;
                    double bufferS = getBufferSeconds();
                    search:
                    {
                        for (int buf = 0; buf < 2; ++buf) {
                            double maxTimeS = buf == 0 ? bufferS : bufferS + 1;
                            // Picks the highest quality from topQuality down to 1 that fits 95% of
                            // the bandwidth (70% above forcedQuality) and downloads within the
                            // buffer time; the second pass allows one extra second, and quality 0
                            // is never chosen here.
                            for (quality = topQuality; quality >= 1; --quality) {
                                long bitrate = averageBitrate(quality);
                                double usable = forcedQuality < 0 || quality <= forcedQuality ? 0.95 : 0.7;
                                if (!((double) bitrate > usable * bwBps) && (double) bitrate * 1.0 / bwBps + rttS <= maxTimeS)
                                    break search;
                            }
                        }
                        // When nothing fits, the forced or top quality is used, or quality 1 if
                        // that is cheaper on average.
                        quality = forcedQuality >= 0 ? Math.min(forcedQuality, topQuality) : topQuality;
                        if (averageBitrate(1) < averageBitrate(quality)) quality = 1;
                    }
                } else {
                    quality = topQuality;
                }
            }
            seg.quality = quality;
            host.now();
            fetchSegment(seg);
            // In legacy mode the video tracks for this segment are requested right after its base
            // load.
            if (legacyMode) updateTracks(seg, requestedQualities);
        }
    }

    public void recordSample(int quality, int bytes) {
        // Stores the byte count as bits in the ring slot for quality; once 10 samples exist, the
        // oldest is overwritten.
        bitrateSamples[quality][sampleCursors[quality]] = ((long) bytes << 3) * 1000 / 1000;
        sampleCursors[quality] = (sampleCursors[quality] + 1) % 10;
        sampleCounts[quality] = Math.min(sampleCounts[quality] + 1, 10);
    }

    public void startPlayback() {
        state = 1;
        // The posted callback carries the current session, so it can be told apart after a stop.
        host.post(new RateCallback(this, session, (byte) 1));
    }

    public void resync(long serverEpochMs) {
        // Incomplete segments are dropped; complete ones stay, so a resync can keep loaded media.
        clearSegments(false);
        cancelQuietly(resyncTimer);
        resyncTimer = null;
        if (serverEpochMs <= 0) {
            startPlayback();
            return;
        }
        serverTime = serverEpochMs;
        localAnchor = host.now();
        // With a cushion of 3000 or 4000 ms, max(server - 30000, server - cushion) is always
        // server - cushion, and that is below server - 1000, so for server time 1000000 and no
        // stalls the target is 997000.
        long idealPlayhead = serverEpochMs - 30000L;
        long rttCushion = 3000L + Math.min((long) stallCount * 1000L, 1000L);
        long rttTarget = serverEpochMs - rttCushion;
        long targetMs = Math.min(Math.max(idealPlayhead, rttTarget), serverEpochMs - 1000L);
        // With no buffer yet, the target becomes a seek and loading starts at its second boundary.
        if (bufferStart < 0) {
            seekTarget = targetMs;
            loadPosition = roundDownToSecond(targetMs);
        } else {
            long sp = roundDownToSecond(targetMs);
            long lp = computeTargetPosition();
            // A target past the contiguous loaded end discards all segments and audio requests and
            // jumps there; otherwise loading continues from the gap.
            if (sp > lp) {
                clearSegments(true);
                for (Object ar : audioRequests) {
                    cancelAudioRequest((AudioRequest) ar);
                }
                audioRequests.clear();
                resuming = false;
                bufferStart = sp;
                loadPosition = sp;
            } else {
                loadPosition = lp;
            }
        }
        host.log(LogFormat.wrap(serverEpochMs, "listener resync at server time ", ", fetching from ").append(loadPosition).toString());
        fillBuffer();
    }
}
