/*
 * Reflective tasks that fill view or context values into a shared MetricsMessage held by owner.
 * The first constructor sets mode 0 for a View plus Activity, and the second sets mode 1 for a
 * Context. invoke dispatches on mode and calls the inherited method reflectively as a static call.
 * Each setter on owner.instance is preceded by owner.copyOnWrite.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ViewMetricsTask extends ReflectiveCallTask {
	/**
	 * In mode 0 this holds the Activity; in mode 1 it caches the List result of the reflective
	 * call.
	 */
	public Object cachedList;
	public final byte mode;
	public final Object target2;

	public ViewMetricsTask(final ContextProvider clock, final ProxyWrapper target, final int traceId, final View target2, final Activity activity) {
		super(clock, "", "", target, traceId, 62);
		this.mode = 0;
		this.target2 = target2;
		this.cachedList = activity;
	}

	public ViewMetricsTask(final ContextProvider clock, final ProxyWrapper target, final int traceId, final Context target2) {
		super(clock, "", "", target, traceId, 31);
		this.mode = 1;
		this.cachedList = null;
		this.target2 = target2;
	}

	private void collectViewMetrics() throws IllegalAccessException, InvocationTargetException {
		if ((View) this.target2 == null) {
			return;
		}
		final FlagValue flag = ConfigKeys.VIEW_DETAILS_ENABLED;
		// The flag decides whether the reflective call also produces a description and whether
		// array[2] is read.
		final boolean booleanValue = (Boolean) AppConfig2.INSTANCE.store.get(flag);
		// The result array is read as a long at index 0, a long at index 1 and, when the flag is
		// set, a String at index 2.
		final Object[] array = (Object[]) this.method.invoke(null, new Object[]{(View) this.target2, (Activity) this.cachedList, booleanValue});
		// Writes are grouped under the owner's lock so the values are set together.
		synchronized (this.owner) {
			this.owner.copyOnWrite();
			MetricsMessage.setViewPrimaryValue((MetricsMessage) this.owner.instance, (long) array[0]);
			this.owner.copyOnWrite();
			MetricsMessage.setViewSecondaryValue((MetricsMessage) this.owner.instance, (long) array[1]);
			if (booleanValue) {
				this.owner.copyOnWrite();
				MetricsMessage.setViewDescription((MetricsMessage) this.owner.instance, (String) array[2]);
			}
		}
	}

	@Override
	public final void invoke() throws IllegalAccessException, InvocationTargetException {
		switch (mode) {
			case 0:
				collectViewMetrics();
				return;
			default:
				this.owner.copyOnWrite();
				// Both context values start at -1 and stay there unless the call returns a list of
				// exactly two entries.
				MetricsMessage.setContextPrimaryValue((MetricsMessage) this.owner.instance, -1L);
				this.owner.copyOnWrite();
				MetricsMessage.setContextSecondaryValue((MetricsMessage) this.owner.instance, -1L);
				Context context;
				if ((context = (Context) this.target2) == null) {
					// A null target falls back to the provider's context.
					context = this.provider.context;
				}
				if (this.cachedList == null) {
					// Only called while nothing is cached, so a non-null list from one run is
					// reused on later runs.
					this.cachedList = (List) this.method.invoke(null, new Object[]{context});
				}
				if (this.cachedList != null && ((List) this.cachedList).size() == 2) {
					synchronized (this.owner) {
						this.owner.copyOnWrite();
						MetricsMessage.setContextPrimaryValue((MetricsMessage) this.owner.instance, (long) ((List) this.cachedList).get(0));
						this.owner.copyOnWrite();
						MetricsMessage.setContextSecondaryValue((MetricsMessage) this.owner.instance, (long) ((List) this.cachedList).get(1));
					}
				}
		}
	}
}
