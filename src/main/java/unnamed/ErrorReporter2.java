/*
 * Starts error reporting through ErrorReportingSetup.init when a ReportingFlags switch allows it,
 * either for EventResult2 failures or whenever a ready event arrives. Setup events instead call
 * onDestroy on the given object.
 */
package unnamed;

import android.content.Context;

public final class ErrorReporter2 implements ErrorListener, InterfaceM {
	public final Context context;
	
	public ErrorReporter2(final Context context) {
		// The application context outlives activities, so the reporter does not hold a
		// shorter-lived one.
		this.context = context.getApplicationContext();
	}

	// Keeps the given context instead of its application context
	public ErrorReporter2(final Context context, final boolean useGivenContext) {
		this.context = context;
	}
	
	@Override
	public void onFailure(final Throwable e) {
		if ((Boolean)ReportingFlags.failureReportingEnabled.get()) {
			if (e instanceof EventResult2) {
				ErrorReportingSetup.init(context);
			}
		}
	}
	
	@Override
	public void onSetup(final Object o) {
		((ContextLifecycle) o).onDestroy(context);
	}
	
	@Override
	public void onReady(final Object o) {
		final StreamHolder captureResult = (StreamHolder) o;
		if ((Boolean)ReportingFlags.readyReportingEnabled.get()) {
			ErrorReportingSetup.init(context);
		}
	}
}
