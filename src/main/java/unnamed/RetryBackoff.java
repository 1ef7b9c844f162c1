/*
 * One class that keeps its state in the same three fields for several roles, chosen by kind. As a
 * retry gate, failures counts consecutive failed responses and retryAt holds the wall-clock time
 * before which canRetry refuses. animateTo uses failures as the last shown value, retryAt as the
 * last item id and target as the running animator. In kind 6, accept2 turns a window of text cues
 * into a Parcel-marshalled bundle and writes it as one sample. Every other kind forwards the
 * stored snapshot, index and time to a StreamListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class RetryBackoff implements ValueConsumer2, ResultCallback17 {

    /**
     * Set once by the constructor. accept2 branches on it: 6 writes a sample, and any other value
     * takes the listener path.
     */
    public final byte kind;
    /**
     * Holds a ValidityChecker, URL, SampleWriter, MediaSnapshot or ValueAnimator, depending on the
     * role. canRetry and recordResponse cast it to ValidityChecker, so they work only on instances
     * built by the no-argument constructor.
     */
    public Object target;
    public int failures;
    public long retryAt;

    public RetryBackoff() {
        kind = 2;
        // Creates the shared ResourceIds2 and ValidityChecker instances on first use and reuses
        // them afterwards. The checker becomes this instance's target.
        ResourceIds2 resources = ResourceIds2.instance;
        if (resources == null) {
            Pattern pattern = ValidityChecker.idPattern;
            resources = new ResourceIds2((byte) 29);
            ResourceIds2.instance = resources;
        }
        ValidityChecker validity = ValidityChecker.instance;
        if (validity == null) {
            validity = new ValidityChecker(resources);
            ValidityChecker.instance = validity;
        }
        target = validity;
    }

    public RetryBackoff(byte kind) {
        this.kind = kind;
    }

    public RetryBackoff(int failures, long retryAt) {
        kind = 1;
        this.failures = failures;
        this.retryAt = retryAt;
    }

    public RetryBackoff(int failures, URL url, long retryAt) {
        kind = 0;
        this.failures = failures;
        target = url;
        this.retryAt = retryAt;
    }

    /**
     * In the sample-writing role, retryAt carries the base time in microseconds and failures
     * carries sampleSize. accept2 passes sampleSize to commitSample.
     */
    public RetryBackoff(SampleWriter writer, long timeUs, int sampleSize) {
        kind = 6;
        target = writer;
        retryAt = timeUs;
        failures = sampleSize;
    }

    /**
     * In the snapshot role, failures carries the index and retryAt the time. durationUs is not
     * stored.
     */
    public RetryBackoff(MediaSnapshot snapshot, int index, long timeUs, long durationUs) {
        kind = 7;
        target = snapshot;
        failures = index;
        retryAt = timeUs;
    }

    /**
     * Reports the measured value for the holder to the sink. A null holder is tracked under the id
     * Long.MIN_VALUE. Any animator still running is cancelled first, so two never feed the sink at
     * once. For the same item with a known old value, the change is tweened over 200 ms. Example:
     * for the same id, old 40 and new 100, the sink receives frames from 40 to 100. For a
     * different id, the sink receives 100 at once.
     */
    public final void animateTo(PageBlockHolder holder, IntSink sink) {
        long id;
        int newHashCode = BlockMetrics.measure(holder);
        if (holder != null) {
            id = holder.id;
        } else {
            id = Long.MIN_VALUE;
        }
        // A negative failures value marks "no previous value", which forces a direct jump even
        // when the id matches.
        boolean sameItem = id == retryAt && failures >= 0;
        retryAt = id;
        ValueAnimator target = (ValueAnimator) this.target;
        if (target != null) {
            target.cancel();
            this.target = null;
        }
        // An unchanged value also skips the animation, so the sink gets a single call.
        if (!sameItem || failures == newHashCode) {
            failures = newHashCode;
            sink.onValue(newHashCode);
            return;
        }
        target = ValueAnimator.ofInt(new int[]{failures, newHashCode});
        target.addUpdateListener(new TweenUpdateListener(this, sink, (byte) 25));
        target.setInterpolator(Interpolators2.DEFAULT_INTERPOLATOR);
        target.setDuration(200);
        this.target = target;
        target.start();
    }

    // Rate limiting and server errors back off exponentially with jitter; anything else waits a day.
    public final long backoffDelay(int code) {
        synchronized (this) {
            if (code != 429) {
                if (code < 500 || code >= 600) {
                    return 86400000L;
                }
            }
            // The exponential term is in milliseconds, plus 0 to 999 ms of jitter, capped at
            // 1,800,000 ms. With failures 3 the delay is 8 ms plus jitter. From failures 21 on
            // (2^21 = 2,097,152), the cap always applies.
            return (long) Math.min(Math.pow(2.0d, (double) failures) + (((long) (Math.random() * 1000.0d))), 1.8E6d);
        }
    }

    /**
     * Returns true when no failure is recorded, whatever retryAt holds. Otherwise it returns true
     * only once the current time is strictly after retryAt.
     */
    public final synchronized boolean canRetry() {
        if (failures != 0) {
            ((ValidityChecker) target).clock.getClass();
            if (System.currentTimeMillis() <= retryAt) {
                return false;
            }
        }
        return true;
    }

    public final void reset() {
        synchronized (this) {
            failures = 0;
        }
    }

    /**
     * Any 2xx status, 401 and 404 clear the failure count. Every other status counts as a failure.
     * failures is incremented before backoffDelay runs, so the first failure already uses 2^1.
     * Example: a 503 with failures at 1 makes failures 2 and sets retryAt to now plus 4 ms plus
     * jitter. The monitor is reentrant, so calling the synchronized backoffDelay here cannot
     * deadlock.
     */
    public final synchronized void recordResponse(int statusCode) {
        if ((statusCode < 200 || statusCode >= 300) && statusCode != 401) {
            if (statusCode != 404) {
                failures++;
                long delay = backoffDelay(statusCode);
                ((ValidityChecker) target).clock.getClass();
                retryAt = System.currentTimeMillis() + delay;
                return;
            }
        }
        reset();
    }

    @Override
    public final void accept2(Object o) {
        switch (kind) {
            case (byte) 6:
                SampleWriter writer = (SampleWriter) target;
                long timeUs = retryAt;
                int sampleSize = failures;
                MessageWindow window = (MessageWindow) o;
                // The writer's single packet buffer is refilled for every sample.
                ByteBuffer2 packet = writer.packet;
                Preconditions2.checkNotNull(writer.format);
                ImmutableList3 items = window.items;
                long lastId = window.lastId;
                // Builds one Bundle per TextLayoutSpec, in window order.
                ArrayList arrayList = new ArrayList(items.size());
                java.util.ListIterator it = items.listIterator(0);
                while (it.hasNext()) {
                    Bundle bundle;
                    ArrayList arrayList2;
                    TextLayoutSpec spec = (TextLayoutSpec) it.next();
                    Bitmap bitmap = spec.image;
                    Bundle bundle2 = new Bundle();
                    CharSequence obj = spec.text;
                    // Spans are kept only when the text is Spanned. Each span class gets its own
                    // type code from 1 to 4, with its own fields under the keys "0", "1" and "2".
                    // IconSpan carries no extra bundle.
                    if (obj != null) {
                        bundle2.putCharSequence(TextLayoutSpec.KEY_0, obj);
                        if (obj instanceof Spanned) {
                            Spanned spanned = (Spanned) obj;
                            arrayList2 = new ArrayList();
                            ValueSpan[] valueSpans = spanned.getSpans(0, spanned.length(), ValueSpan.class);
                            int length = valueSpans.length;
                            for (int i = 0; i < length; i++) {
                                ValueSpan spanValue = valueSpans[i];
                                spanValue.getClass();
                                bundle = new Bundle();
                                bundle.putString("0", spanValue.value);
                                bundle.putInt("1", spanValue.kind);
                                arrayList2.add(SpanStateBundles.spanToBundle(spanned, spanValue, 1, bundle));
                            }
                            FormatSpan[] formatSpans = spanned.getSpans(0, spanned.length(), FormatSpan.class);
                            length = formatSpans.length;
                            for (int i2 = 0; i2 < length; i2++) {
                                FormatSpan formatSpan = formatSpans[i2];
                                formatSpan.getClass();
                                bundle = new Bundle();
                                bundle.putInt("0", formatSpan.style);
                                bundle.putInt("1", formatSpan.start);
                                bundle.putInt("2", formatSpan.end);
                                arrayList2.add(SpanStateBundles.spanToBundle(spanned, formatSpan, 2, bundle));
                            }
                            IconSpan[] iconSpans = spanned.getSpans(0, spanned.length(), IconSpan.class);
                            length = iconSpans.length;
                            for (int i3 = 0; i3 < length; i3++) {
                                arrayList2.add(SpanStateBundles.spanToBundle(spanned, iconSpans[i3], 3, null));
                            }
                            UrlSpan[] urlSpans = spanned.getSpans(0, spanned.length(), UrlSpan.class);
                            length = urlSpans.length;
                            for (int i4 = 0; i4 < length; i4++) {
                                UrlSpan urlSpan = urlSpans[i4];
                                urlSpan.getClass();
                                bundle = new Bundle();
                                bundle.putString("0", urlSpan.value);
                                arrayList2.add(SpanStateBundles.spanToBundle(spanned, urlSpan, 4, bundle));
                            }
                            // The span list key is written only when at least one span was found,
                            // so readers must treat a missing key as no spans.
                            if (!arrayList2.isEmpty()) {
                                bundle2.putParcelableArrayList(TextLayoutSpec.KEY_H, arrayList2);
                            }
                        }
                    }
                    Layout.Alignment alignment = spec.alignment;
                    bundle2.putSerializable(TextLayoutSpec.KEY_1, alignment);
                    alignment = spec.secondaryAlignment;
                    bundle2.putSerializable(TextLayoutSpec.KEY_2, alignment);
                    float f = spec.width;
                    bundle2.putFloat(TextLayoutSpec.KEY_4, f);
                    int i5 = spec.color;
                    bundle2.putInt(TextLayoutSpec.KEY_5, i5);
                    i5 = spec.shadowColor;
                    bundle2.putInt(TextLayoutSpec.KEY_6, i5);
                    f = spec.shadowRadius;
                    bundle2.putFloat(TextLayoutSpec.KEY_7, f);
                    i5 = spec.strokeColor;
                    bundle2.putInt(TextLayoutSpec.KEY_8, i5);
                    i5 = spec.highlightColor;
                    bundle2.putInt(TextLayoutSpec.KEY_9, i5);
                    f = spec.paddingTop;
                    bundle2.putFloat(TextLayoutSpec.KEY_A, f);
                    f = spec.strokeWidth;
                    bundle2.putFloat(TextLayoutSpec.KEY_B, f);
                    f = spec.lineHeight;
                    bundle2.putFloat(TextLayoutSpec.KEY_C, f);
                    // These two keys are written as fixed constants, whatever the spec holds.
                    bundle2.putBoolean(TextLayoutSpec.KEY_E, false);
                    bundle2.putInt(TextLayoutSpec.KEY_D, -16777216);
                    int i6 = spec.maxLines;
                    bundle2.putInt(TextLayoutSpec.KEY_F, i6);
                    f = spec.letterSpacing;
                    bundle2.putFloat(TextLayoutSpec.KEY_G, f);
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // checkState fails when compress returns false. For PNG the quality
                        // argument has no effect.
                        Preconditions2.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                        bundle2.putByteArray(TextLayoutSpec.KEY_I, byteArrayOutputStream.toByteArray());
                    }
                    arrayList.add(bundle2);
                }
                Bundle bundle3 = new Bundle();
                bundle3.putParcelableArrayList("c", arrayList);
                bundle3.putLong("d", lastId);
                // The Parcel is recycled only after marshall has copied its bytes out, so the
                // array stays valid for the write.
                Parcel obtain = Parcel.obtain();
                obtain.writeBundle(bundle3);
                byte[] marshall = obtain.marshall();
                obtain.recycle();
                int length2 = marshall.length;
                packet.setData(length2, marshall);
                writer.output.writeSample(length2, packet);
                // Picks the sample time. With the sentinel firstId, the format must have an
                // open-ended duration and the base time is kept. Otherwise, with an open duration
                // the time is base + firstId, and with a fixed duration it is firstId +
                // durationUs, dropping the base. Example: base 1000 and firstId 500 give 1500 with
                // an open duration, or 700 with durationUs 200.
                long j = window.firstId;
                Format format = writer.format;
                if (j == -9223372036854775807L) {
                    Preconditions2.checkState(format.durationUs == Long.MAX_VALUE);
                } else {
                    long j2 = format.durationUs;
                    if (j2 == Long.MAX_VALUE) {
                        timeUs += j;
                    } else {
                        timeUs = j + j2;
                    }
                }
                // Commits the bytes just written, with failures (sampleSize) as the flags argument
                // and offset 0.
                writer.output.commitSample(timeUs, sampleSize, length2, 0, null);
                return;
            // Other kinds expect target to be a MediaSnapshot, as only the kind-7 constructor
            // provides.
            default:
                ((StreamListener) o).onSnapshot((MediaSnapshot) target, failures, retryAt);
                return;
        }
    }
}
