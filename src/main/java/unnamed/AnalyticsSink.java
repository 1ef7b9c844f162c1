/*
 * Declares three logging entry points: string events, JSON events, plain messages.
 */
package unnamed;

import org.json.JSONObject;

public interface AnalyticsSink {
    void logEvent(String name, String value);

    void logJsonEvent(String name, JSONObject data);

    void logMessage(String message);
}
