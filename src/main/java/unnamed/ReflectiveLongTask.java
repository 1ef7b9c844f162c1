/*
 * Calls the inherited reflective method with two stored longs, a context and a view, then feeds
 * the results back. The inputs come from longValues under keys 1 and 2, defaulting to
 * Long.MIN_VALUE when absent. Of the four returned longs, elements 1 and 3 replace the stored
 * inputs for the next run. Elements 0 and 2 are written into the shared message builder under its
 * lock.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class ReflectiveLongTask extends ReflectiveCallTask {
	public final HashMap longValues;
	public final Context context;
	public final View view;

	public ReflectiveLongTask(SignalSource owner, ProxyWrapper proxy, int flag, HashMap longValues, View view, Context context) {
		super(
				owner, "SGrqoKjotUFKi0Pm8mPdGLEIFA6B5bcdqpg0gya/IITzjxrSi23eKYMffqn0zLlM",
				"JlPicGd8nbcQ8ZbmhNqFQR3s817OLQa0+uauZ8OF17M=",
				proxy, flag, 85);

		this.longValues = longValues;
		this.view = view;
		this.context = context;
	}

	@Override
	public final void invoke() throws IllegalAccessException, InvocationTargetException {
		Integer firstKey = 1;
		HashMap longValues = this.longValues;

		// Keys are boxed Integers; a value stored under a key must be a Long or the cast throws.
		long first = longValues.containsKey(firstKey) ? ((Long) longValues.get(firstKey)).longValue() : Long.MIN_VALUE;
		longValues = this.longValues;
		Integer secondKey = 2;
		long second = longValues.containsKey(secondKey) ? ((Long) longValues.get(secondKey)).longValue() : Long.MIN_VALUE;
		long[] input = {first, second};
		// Falls back to the owner's context when none was passed in.
		Context context = this.context == null ? owner.context : this.context;

		// The receiver is null, so the target must be static. Its result must hold at least four
		// elements, or the indexing throws.
		long[] result = (long[]) method.invoke(null, input, context, view);
		long primary = result[0];
		this.longValues.put(firstKey, result[1]);
		long secondary = result[2];
		this.longValues.put(2, result[3]);

		// Both values are set while holding builder's lock, so code synchronizing on it sees the
		// pair together. ensureMutable runs before each write.
		synchronized (builder) {
			MessageBuilder7 current = builder;
			current.ensureMutable();
			MeasurementRecord.setPrimaryValue((MeasurementRecord) current.message, primary);
			MessageBuilder7 next = builder;
			next.ensureMutable();
			MeasurementRecord.setSecondaryValue((MeasurementRecord) next.message, secondary);
		}
	}
}
