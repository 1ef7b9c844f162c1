/*
 * Handler that reports message failures: errors thrown while handling a message are reported and
 * swallowed, while dispatch failures are crash-reported when enabled and then rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

public final class SafeHandler extends TypedHandler {
    public SafeHandler(Looper looper, byte b) {
        super(looper, b);
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            Clock.instance.errorReporter.reportException("AdMobHandler.handleMessage", e);
        }
    }

    @Override
    public final void onDispatchMessage(Message message) {
        try {
            super.onDispatchMessage(message);
        } catch (Throwable th) {
            Clock clock = Clock.instance;
            AdConfig adConfig = clock.adConfig;
            Context context = clock.errorReporter.context;
            // Reporting needs a context and the enabled flag; a flag read that throws
            // IllegalStateException counts as disabled.
            if (context != null) {
                boolean reportEnabled;
                try {
                    reportEnabled = ((Boolean) CrashFlags.reportEnabled.get()).booleanValue();
                } catch (IllegalStateException unused) {
                    reportEnabled = false;
                }
                if (reportEnabled) {
                    CrashReporter.report(context, th);
                }
            }
            // The failure is rethrown after reporting, so the caller still sees it.
            throw th;
        }
    }
}
