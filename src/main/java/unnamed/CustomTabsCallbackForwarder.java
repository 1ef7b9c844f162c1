/*
 * Wraps an optional Custom Tabs callback and passes each callback to the delegate when one is set.
 * Navigation events whose code is in a configured list also update the SessionTracker's times,
 * schedule its ConsentTask and log a pact_action event. JSON messages sent to f can mark a pact as
 * pending and hand a string to the tracker. pactPending is raised only in f and is cleared by d
 * and onNavigationEvent.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import androidx.browser.customtabs.CustomTabsCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomTabsCallbackForwarder extends CustomTabsCallback {
    public final CustomTabsCallback delegate;
    public final SessionTracker sessionTracker;
    public final PactEventSink eventSink;
    public final AtomicBoolean pactPending = new AtomicBoolean(false);
    public final List allowedCodes;

    public CustomTabsCallbackForwarder(SessionTracker sessionTracker, CustomTabsCallback delegate, PactEventSink eventSink) {
        this.delegate = delegate;
        this.sessionTracker = sessionTracker;
        this.eventSink = eventSink;
        // The configured value is split on commas, so "1,2,5" becomes ["1", "2", "5"]. Navigation
        // codes are later matched against this list as strings.
        this.allowedCodes = Arrays.asList(((String)AppConfig2.INSTANCE.store.get(ConfigKeys.navigationCodes)).split(","));
    }

    @Override
    public final void a(String name, Bundle args) {
        if(this.delegate != null) {
            this.delegate.a(name, args);
        }
    }

    @Override
    public final Bundle extraCallbackWithResult(String name, Bundle args) {
        return this.delegate != null ? this.delegate.extraCallbackWithResult(name, args) : null;
    }

    @Override
    public final void onActivityResized(int height, int width, Bundle args) {
        if(this.delegate != null) {
            this.delegate.onActivityResized(height, width, args);
        }
    }

    @Override
    public final void d(Bundle args) {
        this.pactPending.set(false);
        if(this.delegate != null) {
            this.delegate.d(args);
        }
    }

    @Override
    public final void onNavigationEvent(int code, Bundle args) {
        this.pactPending.set(false);
        if(this.delegate != null) {
            this.delegate.onNavigationEvent(code, args);
        }
        this.sessionTracker.lastEventTime = System.currentTimeMillis();
        if(this.allowedCodes != null && this.allowedCodes.contains(String.valueOf(code))) {
            // The deadline counts from elapsedRealtime, so wall-clock changes do not move it. The
            // configured Integer delay is unboxed and added; with 1000 the deadline falls 1000 ms
            // after now.
            this.sessionTracker.deadline = SystemClock.elapsedRealtime() + (long)(Integer)AppConfig2.INSTANCE.store.get(ConfigKeys.navigationDelay);
            // The task is created once and reused. Later matching events only move the deadline
            // and call schedule again.
            if(this.sessionTracker.pendingTask == null) {
                this.sessionTracker.pendingTask = new ConsentTask(this.sessionTracker, (byte)19);
            }

            this.sessionTracker.schedule();
            EventLogger.log(this.eventSink, "pact_action", new Pair[]{new Pair<>("", "")});
        }
    }

    @Override
    public final void f(String message, Bundle args) {
        try {
            JSONObject obj = new JSONObject(message);
            // optInt returns -1 when the key is missing or not a number, so only an explicit 0
            // marks a pact as pending.
            if (obj.optInt("", -1) == 0) {
                this.pactPending.set(true);
                EventLogger.log(this.eventSink, "pact_action", new Pair[]{new Pair<>("", "")});
                // getString throws if the key is absent. The catch then logs the error, after
                // pactPending and the event have already been set.
                this.sessionTracker.handleMessage(obj.getString(""));
            }
        } catch (JSONException e) {
            AdLog.error("Message is not in JSON format: ", e);
        }

        // Forwarding sits outside the try, so the delegate still gets the message when it is not
        // valid JSON.
        if (this.delegate != null) {
            this.delegate.f(message, args);
        }
    }

    @Override
    public final void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
        if(this.delegate != null) {
            this.delegate.onRelationshipValidationResult(relation, origin, result, extras);
        }
    }
}
