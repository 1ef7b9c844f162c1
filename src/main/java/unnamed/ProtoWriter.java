/*
 * Shares one untyped state field across many constructors and methods. Each method casts state to
 * the type it needs: RequestState for withBundle, a ConcurrentHashMap for getOrPut,
 * VisibilityState for matchesVisibility, a Set for setTracked, ServiceHolder for flush and
 * ConsentTask for getFuture. A method therefore works only on an instance built with the matching
 * state. Static helpers cover edge-effect pulls, zigzag encoding and varint sizes. Abstract write
 * methods emit protobuf fields, and checkPosition checks the finished output through spaceLeft.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EdgeEffect;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoWriter implements ContextProvider {

    /**
     * Its type depends on the constructor used. No method checks it before casting, so a
     * mismatched pairing throws ClassCastException.
     */
    public Object state;

    /**
     * 2 gives a LinkedHashMap, 6 a set that compares keys by identity, 12 a ConsentTask, 14 an
     * InstanceRegistry and 16 the ConcurrentHashMap that getOrPut expects. Every other kind gives
     * a RequestState whose session set starts with an empty-string entry, which withBundle may
     * later remove.
     */
    public ProtoWriter(final byte kind) {
        switch (kind) {
            case 2:
                state = new LinkedHashMap<>();
                return;
            case 6:
                state = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
            case 12:
                state = new ConsentTask(this, (byte) 5);
                return;
            case 14:
                state = new InstanceRegistry();
                return;
            case 16:
                state = new ConcurrentHashMap<>();
                return;
            default: {
                final RequestState requestState = new RequestState();
                state = requestState;
                ((HashSet) requestState.sessionSet).add("");
                return;
            }
        }
    }

    public ProtoWriter(final View view) {
        // A weak reference, so this object does not keep the view from being garbage-collected.
        state = new WeakReference<>(view);
    }

    public ProtoWriter(final Object state) {
        this.state = state;
    }

    public ProtoWriter(final String name, final Bundle state) {
        // Calling getClass forces a NullPointerException for a null bundle before it is stored.
        state.getClass();
        this.state = state;
    }

    public ProtoWriter(final Owner state, final String name, final SourceOptions options) {
        this.state = state;
    }

    public ProtoWriter(final ServiceHolder state) {
        Checks.notNull(state);
        this.state = state;
    }

    public ProtoWriter(final VisibilityState state) {
        state.getClass();
        this.state = state;
    }

    public ProtoWriter() {
    }

    @Override
    public final LogHandle getLogHandle() {throw null;}
    @Override
    public final ClockHandle getClockHandle() {throw null;}
    @Override
    public final TaskQueue getTaskQueue() {throw null;}
    @Override
    public final Context getContext() {throw null;}
    @Override
    public final CallbackHandle getCallbackHandle() {throw null;}

    public final AdRequest.Builder withBundle(Bundle bundle) {
        // Stores the bundle in the request's bundle under the AdMobAdapter class name. If the
        // bundle's "_emulatorLiveAds" flag is true, the empty-string entry added by the default
        // constructor is removed. The result is this object cast to AdRequest.Builder.
        final RequestState requestState = (RequestState) state;
        ((Bundle) requestState.bundleRef)
                .putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((HashSet) requestState.sessionSet).remove("");
        }
        return (AdRequest.Builder) this;
    }

    public Object resolve(LookupKey key) {
        return null;
    }

    public final Object getOrPut(final CacheKey key, final ElementList elements) {
        final ConcurrentHashMap<CacheKey, Object> map = (ConcurrentHashMap<CacheKey, Object>) state;
        // Returns the cached value if there is one. Otherwise a new value is built and offered
        // with putIfAbsent, and only the caller whose value lands in the map marks the elements
        // equal to Markers.DEFAULT. A caller that loses the race returns the stored value and
        // drops its own, so newValue may run more than once for a key.
        final Object obj1 = map.get(key);
        if (obj1 != null) {
            return obj1;
        } else {
            final Object obj2 = newValue();
            final Object obj = map.putIfAbsent(key, obj2);
            if (obj == null) {
                int i = elements.count();
                for (int j = 0; j < i; j++) {
                    if (Markers.DEFAULT.equals(elements.get(j))) {
                        elements.mark(j);
                    }
                }
                return obj2;
            } else {
                return obj;
            }
        }
    }

    public abstract Object newValue();

    public final boolean matchesVisibility() {
        final VisibilityState visibilityState = (VisibilityState) state;
        final View view = visibilityState.owner.rootView;
        int realVisibility;
        // Codes the root view's state: 0 for no view, 2 for visible with nonzero alpha, 3 for
        // gone, and 4 for invisible or for visible at alpha 0.
        if (view != null) {
            realVisibility = 4;
            if (view.getAlpha() != 0 || view.getVisibility() != View.VISIBLE) {
                switch (view.getVisibility()) {
                    case View.VISIBLE:
                        realVisibility = 2;
                        break;
                    case View.INVISIBLE:
                        break;
                    case View.GONE:
                        realVisibility = 3;
                        break;
                    default:
                        Errors.illegalArgument(StringFormat.append(view.getVisibility(), "Unknown visibility "));
                        return false;
                }
            }
        } else {
            realVisibility = 0;
        }

        final int expectedVisibility = visibilityState.expected;
        // Matches when the codes are equal or when neither is 2. So gone (3) matches an expected
        // invisible (4), but visible (2) matches only 2.
        return realVisibility == expectedVisibility || (realVisibility != 2 && expectedVisibility != 2);
    }

    public abstract void onFirstAdded();

    public abstract void onLastRemoved();

    // Empty synchronized blocks act as memory barriers.
    public final void barrier() {
        synchronized (this) {
        }
    }

    /**
     * Takes the lock on this twice in a row, once here and once inside barrier.
     */
    public final void doubleBarrier() {
        synchronized (this) {
        }
        barrier();
    }

    public final void syncPoint() {
        synchronized (this) {
        }
    }

    public final void setTracked(final Object key, final boolean tracked) {
        final Set<Object> set = (Set<Object>) state;
        // The size is read before the change. onFirstAdded fires when a key is added to an empty
        // set, and onLastRemoved only when a key is actually removed from a one-element set.
        // Adding a duplicate or removing an absent key fires nothing.
        final int size = set.size();
        if (tracked) {
            set.add(key);
            if (size == 0) {
                onFirstAdded();
                return;
            }
        } else if (set.remove(key) && size == 1) {
            onLastRemoved();
        }
    }

    public abstract void release();

    public abstract void finish();

    public abstract MediaTimeline getTimeline();

    public abstract void clear();

    public void flush() {
        final TaskQueue executor = ((ServiceHolder) state).executor;
        // ensureReady runs on the executor before drain is called.
        ServiceHolder.ensureReady(executor);
        executor.drain();
    }

    public int spaceLeft() {
        throw new UnsupportedOperationException(
                "spaceLeft() can only be called on CodedOutputStreams that are "
                        + "writing to a flat array or ByteBuffer.");
    }

    public ExecutableFuture getFuture() {
        return ExecutorPools.DEFAULT.submit((ConsentTask) state);
    }

    public static float getEdgeDistance(final EdgeEffect edgeEffect) {
        // Before API 31 the distance is always reported as 0.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0;
    }

    public static float pullEdge(final EdgeEffect edgeEffect, final float deltaDistance, final float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Before API 31 the pull is applied and the full delta is reported as used.
        EdgeEffects.pull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static int encodeZigZag32(final int i) {
        // Maps signed values to unsigned so that small magnitudes stay small: 0 becomes 0, -1
        // becomes 1, 1 becomes 2 and -2 becomes 3. The arithmetic shift gives all ones for
        // negative numbers.
        return (i << 1) ^ (i >> 31);
    }

    public static long encodeZigZag64(final long l) {
        return (l << 1) ^ (l >> 63);
    }

    public static int computeUInt32SizeNoTag(final int i) {
        // Gives the varint byte count from the number of leading zeros. For 0 that is (352 - 288)
        // >>> 6 = 1, for 128 it is (352 - 216) >>> 6 = 2, and for any negative int it is 352 >>> 6
        // = 5.
        return (352 - (9 * Integer.numberOfLeadingZeros(i))) >>> 6;
    }

    public static int computeUInt64SizeNoTag(final long l) {
        // The same idea for 64 bits: 0 needs 1 byte, and any negative long needs 640 >>> 6 = 10
        // bytes.
        return (640 - (9 * Long.numberOfLeadingZeros(l))) >>> 6;
    }

    public static int computeBytesSize(int fieldNumber, ByteString3 string) {
        // The tag is the field number shifted past the three wire-type bits, left at zero. Its
        // varint size and the byte length are then passed to computeFieldSize.
        final int tagSize = computeUInt32SizeNoTag(fieldNumber << 3);
        final int size = string.size();
        return TypeRegistry2.computeFieldSize(size, size, tagSize);
    }

    public abstract void writeInt32(int number, int value) throws IoException;

    public abstract void writeInt32NoTag(int value) throws IoException;

    public abstract void writeUInt64(int number, long value) throws IoException;

    public abstract void writeUInt64NoTag(long value);

    public abstract void writeTagAt(final int position, final int value);

    public abstract void writeRawByte(final byte value) throws IoException;

    public abstract void writeUInt32(final int fieldNumber, final int value) throws IoException;

    public abstract void writeUInt32NoTag(int value) throws IoException;

    public abstract void writeFixed64(int fieldNumber, long value);

    public abstract void writeFixed64NoTag(long value) throws IoException;

    public abstract void writeFixed32NoTag(final int value);

    public abstract void writeBool(final int fieldNumber, final boolean value) throws IoException;

    public abstract void writeString(final int number, final String value) throws IOException;
    public abstract void writeBytes(final int number, final ByteString3 value) throws IOException;
    public abstract void writeRawBytes(final byte[] value, final int offset, final int length) throws IOException;

    public abstract void writeAt(final int Position, final int value);

    public void checkPosition() {
        if (spaceLeft() <= 0){
            // Passes only when spaceLeft is exactly zero; a negative value means overrun and a
            // positive value means underrun. This base spaceLeft throws, so the check works only
            // where a subclass overrides it.
            if(spaceLeft() >= 0) return;else Errors.illegalState("Wrote more data than expected.");
        }else Errors.illegalState("Did not write as much data as expected.");
    }

    public abstract int position();

}
