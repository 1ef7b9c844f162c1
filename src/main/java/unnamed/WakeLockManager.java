/*
 * Keeps one process-wide reference-counted WakeLockWrapper and ties its acquire and release to a
 * boolean extra on intents. Starting work marks the intent and acquires once for it, and
 * completing clears the mark and releases. Every public wake-lock path holds lock while it runs.
 * Two static helpers implement reduce and filter over an interpreter's array values.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class WakeLockManager {

    /**
     * Created lazily by ensureWakeLock and null until the first start, so completing an intent
     * before then does nothing.
     */
    public static WakeLockWrapper wakeLock;
    public static final Object lock = new Object();

    /**
     * Releases only while the intent still carries the flag, and clears the flag first, so
     * completing the same intent twice releases once.
     */
    public static void completeWakefulIntent(Intent intent) {
        synchronized (lock) {
            if (wakeLock == null) {
                return;
            }

            if (intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLock.release();
            }
        }
    }

    /**
     * Does no locking of its own, and the callers here hold lock. Reference counting makes each
     * acquire need its own matching release.
     */
    public static void ensureWakeLock(Context context) {
        if (wakeLock == null) {
            WakeLockWrapper created = new WakeLockWrapper(context);
            wakeLock = created;
            synchronized (created.lock) {
                created.referenceCounted = true;
            }
        }
    }

    public static void startWakefulTask(Context context, IntentProcessor taskSource, Intent intent) {
        synchronized (lock) {
            ensureWakeLock(context);
            // The flag is read before it is set, so an intent that was already marked does not
            // acquire a second time. This keeps one acquire per intent against the single release
            // in completeWakefulIntent.
            boolean alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            if (!alreadyWakeful) {
                wakeLock.acquire();
            }
            taskSource.process(intent).addOnCompleteListener(new DispatchAdapter(intent, (byte)15));
        }
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            ensureWakeLock(context);
            boolean alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            // When startService returns null, nothing is acquired, but the intent keeps the flag
            // set above.
            ComponentName componentName = context.startService(intent);
            if (componentName == null) {
                return null;
            } else {
                if (!alreadyWakeful) {
                    wakeLock.acquire();
                }

                return componentName;
            }
        }
    }

    /**
     * Takes a callback and an optional initial value, and headToTail picks the direction of
     * travel. On a bad callback, a failed initial value, an empty array without an initial value,
     * or a failed step, it logs and returns null.
     */
    public static Value reduceArray(ArrayValue array, EvalContext context, ArrayList args, boolean headToTail) {
        Checks.checkMinArgs("reduce", 1, args);
        Checks.checkMaxArgs(2, "reduce", args);
        Value firstArg = (Value)args.get(0);
        Value firstValue = ((Interpreter)context.interpreter).evaluate(context, firstArg);
        if (!(firstValue instanceof Function2)) {
            Logger5.argumentError("Callback should be a method");
            return null;
        } else {
            Value currentResult;
            if (args.size() == 2) {
                Value initValue = (Value)args.get(1);
                currentResult = ((Interpreter)context.interpreter).evaluate(context, initValue);
                if (currentResult instanceof FailureValue) {
                    Logger5.argumentError("Failed to parse initial value");
                    return null;
                }
            } else {
                if (array.length() == 0) {
                    Logger5.stateError("Empty array with no initial value error");
                    return null;
                }

                // Null here stands for "no initial value" and is checked just below.
                currentResult = null;
            }

            Function2 callBackFunction = (Function2)firstValue;
            int arraySize = array.length();
            int arrayLastIndex = arraySize - 1;
            int startIndex;
            int endIndex;
            if (headToTail) {
                startIndex = 0;
                endIndex = arrayLastIndex;
            } else {
                startIndex = arrayLastIndex;
                endIndex = 0;
            }

            int step = true == headToTail ? 1 : -1;
            int argsIndex;
            // without an initial value the first visited element seeds the result
            if (currentResult == null) {
                argsIndex = startIndex + step;
                currentResult = array.get(startIndex);
            } else {
                argsIndex = startIndex;
            }

            // The loop continues while argsIndex has not passed endIndex in the direction of step.
            // Backward with argsIndex -1 gives (0 - -1) * -1 = -1 and stops. An empty array with
            // an initial value gives (-1 - 0) * 1 = -1, so the initial value is returned
            // unchanged.
            while((endIndex - argsIndex) * step >= 0) {
                // Holes are skipped without calling the callback.
                if (array.has(argsIndex)) {
                    Value element = array.get(argsIndex);
                    Double arrayIndex = (double)argsIndex;
                    currentResult = callBackFunction.call(context, Arrays.asList(new Value[]{currentResult, element, new NumberValue(arrayIndex), array}));
                    if (currentResult instanceof FailureValue) {
                        Logger5.stateError("Reduce operation failed");
                        return null;
                    }
                }

                argsIndex += step;
            }

            return currentResult;
        }
    }


    /**
     * Visits the indices from indexIterator, skipping holes, and calls the callback with the
     * value, its index and the array. It stops at the first result whose zze() equals equals1.
     * When equals2 is non-null, it keeps only results whose zze() equals equals2.
     */
    public static ArrayValue filterArray(ArrayValue array, EvalContext context, FunctionValue callback, Boolean equals1, Boolean equals2) {
        ArrayValue resultArray = new ArrayValue();
        Iterator iterator = array.indexIterator();

        while (iterator.hasNext()) {
            int i = (Integer)iterator.next();
            if (!array.has(i)) {
                continue;
            }

            Value value = array.get(i);
            Double arrayIndex = (double)i;
            Value resultValue = callback.call(context, Arrays.asList(new Value[]{value, new NumberValue(arrayIndex), array}));
            if (resultValue.zze().equals(equals1)) {
                break;
            }

            if (equals2 != null && !resultValue.zze().equals(equals2)) {
                continue;
            }

            // The callback's result, not the element, is stored at its original index, so skipped
            // indices leave gaps.
            resultArray.set(i, resultValue);
        }

        return resultArray;
    }
}
