package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The measurement API that ServiceProxy offers over its ServiceHost: events, conditional user
 * properties, ad unit exposures and the ids that the measurement service keeps.
 */
public interface ServiceApi {
    long getCurrentTimeMillis();

    void setUserProperty(String origin, String name, Bundle value);

    void setDefaultEventParameters(Bundle params);

    void beginSession(String groupName);

    void endSession(String groupName);

    String getCurrentScreenName();

    int countEvents(String joined);

    Map fetchUserProperties(String origin, String name, boolean includeOrigin);

    String getAppInstanceId();

    String getGmpAppId();

    String getCurrentScreenClass();

    List getUserProperties(String origin, String originService);

    void logEvent(String origin, String action, Bundle params);
}
