/*
 * Holds an immutable snapshot of ad-request settings, copied from a SessionState2 when the object
 * is built, with the three set fields exposed only through unmodifiable views. isTestDevice then
 * checks the current device's hashed ID against these settings and against the process-wide
 * RequestConfiguration.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AdRequestConfig {
    public final String adUnitId;
    public final ArrayList clientHints;
    public final Set keywords;
    public final Bundle extras;
    public final String contentUrl;
    public final int flags;
    public final Set testDeviceIds;
    public final Bundle mediationExtras;
    public final Set neighbourIds;
    public final boolean isDesignedForFamilies;
    public final String publisherId;

    public long lastUpdated = 0;

    public AdRequestConfig(SessionState2 sessionState) {
        this.adUnitId = (String) sessionState.pendingValue;
        this.clientHints = (ArrayList) sessionState.entryList;
        // Collections.unmodifiableSet wraps rather than copies, so later changes to the session's
        // underlying HashSet still show through this view, but callers cannot change it here.
        this.keywords = Collections.unmodifiableSet((HashSet) sessionState.contextRef);
        this.extras = (Bundle) sessionState.bundleRef;
        Collections.unmodifiableMap((HashMap) sessionState.entryMap);
        this.contentUrl = (String) sessionState.activeValue;
        this.flags = sessionState.counter;
        this.testDeviceIds = Collections.unmodifiableSet((HashSet) sessionState.sessionSet);
        this.mediationExtras = (Bundle) sessionState.extras;
        this.neighbourIds = Collections.unmodifiableSet((HashSet) sessionState.tagSet);
        this.isDesignedForFamilies = sessionState.flagEnabled;
        this.publisherId = (String) sessionState.lastValue;
    }

    /**
     * The per-request testDeviceIds set is checked first; only on a miss does it fall back to the
     * global list in requestConfiguration.a.
     */
    public final boolean isTestDevice(Context context) {
        RequestConfiguration requestConfiguration = MobileAdsSingleton.getInstance().requestConfiguration;
        AdLoaderClassNames adLoaderClassNames = AdSdkHolder.instance.classNames;
        String hashedId = AdLoaderClassNames.hashedDeviceId(context);
        if (!this.testDeviceIds.contains(hashedId)) {
            ArrayList deviceIds = new ArrayList(requestConfiguration.a);
            return deviceIds.contains(hashedId);
        }
        return true;
    }
}
