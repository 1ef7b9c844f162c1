/*
 * get builds a new object on every call. Kind 0 builds a NativeAd with a fresh random UUID, the
 * SdkVersionInfo from dataSource, the type "native", an empty JSONObject and true. Any other kind
 * builds a SessionResult2 from the SdkVersionInfo and ExecutorPools.defaultDispatcher.
 */
package unnamed;

import java.util.UUID;

import javax.inject.Provider;

import org.json.JSONObject;

/**
 * kind selects what get() builds. Each call returns a new object.
 */
public final class SessionFactory implements Provider {

    public final byte kind;
    public final SettingsProvider dataSource;

    public SessionFactory(SettingsProvider dataSource, byte kind) {
        this.kind = kind;
        this.dataSource = dataSource;

    }

    public final SessionResult2 buildSession() {
        // Reads dataSource again on every call, so each result reflects its current value.
        SdkVersionInfo sdkVersionInfo = dataSource.get();
        ClientFactory workerPool = ExecutorPools.defaultDispatcher;
        WireReader.checkNotNullReturn(workerPool);
        return new SessionResult2(sdkVersionInfo, workerPool);
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                SdkVersionInfo sdkVersionInfo = dataSource.get();
                UtilityService utils = Clock.instance.utils;
                // A new UUID per call gives each NativeAd its own id.
                String uuidString = UUID.randomUUID().toString();
                JSONObject jSONObject = new JSONObject();
                return new NativeAd(uuidString, sdkVersionInfo, "native", jSONObject, true);
            default:
                return buildSession();
        }
    }
}
