/*
 * Collects static array helpers: binary searches over the first size entries of sorted int and
 * long arrays, a capacity rounding rule, and bounds checks that throw IndexOutOfBoundsException
 * with formatted messages. It also provides a synchronized one-time renderer setup. That setup
 * stores the loaded renderer proxy and delegate in static fields of other classes, sets
 * initialized, then asks the remote side for its renderer type and keeps the answer in
 * rendererType. The three empty arrays are shared zero-length instances.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public abstract class ArrayPreconditions {

    public static boolean initialized;
    /**
     * Defaults to 1, which is logged as LEGACY; initRenderer changes it to 2 only when the remote
     * reply reads 2.
     */
    public static int rendererType = 1;

    public static final int[] EMPTY_INTS;
    public static final long[] EMPTY_LONGS;
    public static final Object[] EMPTY_OBJECTS;

    static {
        EMPTY_INTS = new int[0];
        EMPTY_LONGS = new long[0];
        EMPTY_OBJECTS = new Object[0];
    }

    /**
     * Searches array[0..size), which must be sorted ascending, and returns the index of key if
     * found, else ~insertionPoint, which is negative. For example, searching 5 in {1,3,7} with
     * size 3: mid 1 holds 3, so i=2; mid 2 holds 7, so a=1; the loop ends and the result is ~2 =
     * -3.
     */
    public final static int binarySearchInt(int size, int key, int[] array) {
        int i = 0;
        int a = size - 1;
        while (i <= a) {
            // The unsigned shift keeps the midpoint non-negative even if i + a overflows int.
            int b = (i + a) >>> 1;
            int midVal = array[b];
            if (midVal < key) {
                i = b + 1;
            } else if (midVal > key) {
                a = b - 1;
            } else {
                return b;
            }
        }
        return ~i;
    }

    /**
     * Same contract as binarySearchInt, but the arguments come in the order array, size, key.
     */
    public final static int binarySearchLong(long[] array, int size, long key) {
        int i = 0;
        int a = size - 1;
        while (i <= a) {
            int b = (i + a) >>> 1;
            long midVal = array[b];
            if (midVal < key) {
                i = b + 1;
            } else if (midVal > key) {
                a = b - 1;
            } else {
                return b;
            }
        }
        return ~i;
    }

    /**
     * Rounds 8*len up to the smallest value 2^i - 12 for i from 4 to 31, then divides by 8. For
     * example, len 3 gives 24; 4 and 20 are too small, 52 fits, so the result is 6. If no value
     * fits, num/8 is returned.
     */
    public static final int computeArrayCapacity(int len) {
        int num = (8 * len);
        int oversized = num;
        for (int i = 4; i < 32; i++) {
            int val = (1 << i) - 12;
            if (num <= val) {
                oversized = val;
                break;
            }
        }
        return oversized / 8;
    }

    /**
     * Returns 0 on success or when setup already ran, or the code from ErrorCodeException2 if
     * loading fails. The method is static synchronized, so concurrent callers run it one at a time
     * and only the first one loads.
     */
    public static synchronized int initRenderer(Context context) {
        Preconditions2.checkNotNull(context, "Context is null");
        Log.d("np7", "preferredRenderer: null");
        if (initialized) {
            return 0;
        }
        BinderProxy2 failRenderer;
        try {
            failRenderer = RendererLoader.load(context);
        } catch (ErrorCodeException2 e) {
            return e.code;
        }
        // A RemoteException here becomes an unchecked EvalException before initialized is set, so
        // a later call tries the load again.
        try {
            BinderProxy4 created = failRenderer.getRenderer();
            Preconditions2.checkNotNull(created);
            RendererState.proxy = created;
            RendererDelegate delegate = failRenderer.getDelegate();
            // A delegate that is already installed is kept; only the first non-null delegate is
            // stored.
            if (DelegateHolder.delegate == null) {
                Preconditions2.checkNotNull(delegate, "delegate must not be null");
                DelegateHolder.delegate = delegate;
            }
        } catch (RemoteException e2) {
            throw new EvalException(e2, (byte) 8);
        }
        // Set before the type query, so failures in the next block are only logged and do not
        // cause another load.
        initialized = true;
        try {
            // Transaction 9 replies with an int, and the parcel is recycled after reading it. A
            // reply of 2 selects LATEST; any other value leaves rendererType unchanged.
            Parcel parcel = failRenderer.transactWithReply(failRenderer.newRequestForKind(), 9);
            int readInt = parcel.readInt();
            parcel.recycle();
            if (readInt == 2) {
                rendererType = 2;
            }
            // Transaction 10 sends a DataSink built on context as a strong interface, followed by
            // the int 0.
            DataSink sink = new DataSink(context);
            Parcel obtain = failRenderer.newRequestForKind();
            ParcelUtils4.writeStrongInterface(obtain, sink);
            obtain.writeInt(0);
            failRenderer.transactSwitchedVoid(obtain, 10);
        } catch (RemoteException remoteException) {
            Log.e("np7", "Failed to retrieve renderer type or log initialization.", remoteException);
        }
        String str;
        int i = rendererType;
        if (i == 1) {
            str = "LEGACY";
        } else if (i == 2) {
            str = "LATEST";
        } else {
            str = "null";
        }
        Log.d("np7", "loadedRenderer: ".concat(str));
        return 0;
    }

    /**
     * Returns quietly when 0 <= index < size. A non-negative index with a negative size only logs
     * a warning and does not throw. For example, index 5 with size 3 throws "index (5) must be
     * less than size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) return;
        String message = null;
        if (index >= 0) {
            if (size < 0) {
                Logger5.warn(StringFormat.prefixedInt(size, "negative size: "));
                return;
            } else {
                message = Messages.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
        } else {
            message = Messages.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Throws unless 0 <= start <= end <= size. The message describes the first failing check in
     * this order: start, then end, then their ordering. For example, start 2, end 1, size 4 gives
     * "end index (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start < 0 || start > size ? badPositionIndex(start, size, "start index") :
                    end < 0 || end > size ? badPositionIndex(end, size, "end index") :
                                    Messages.format("end index (%s) must not be less than start index (%s)", end, start);
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Returns null after logging a warning when index is non-negative but size is negative.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) return Messages.format("%s (%s) must not be negative", desc, index);
        if (size >= 0) return Messages.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        Logger5.warn(StringFormat.prefixedInt(size, "negative size: "));
        return null;
    }
}
