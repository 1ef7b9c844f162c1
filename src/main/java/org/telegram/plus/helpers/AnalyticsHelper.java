/*
 * Copies each string parameter into a Bundle and logs it under the event name through Firebase
 * Analytics, using the application context so no activity is needed.
 */
package org.telegram.plus.helpers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.telegram.messenger.ApplicationLoader;

/**
 * Sends the app's events with their string parameters to Firebase Analytics.
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void trackEvent(String eventName, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // A null map throws here before anything is logged.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(ApplicationLoader.applicationContext).logEvent(eventName, bundle);
    }
}
