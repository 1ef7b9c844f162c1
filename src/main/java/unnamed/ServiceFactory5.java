/*
 * Provider whose kind byte decides which object get builds from a context source and a
 * version-info source. Each call creates a new instance. Kinds other than 0 and 1 fall through to
 * the default case.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ServiceFactory5 implements Provider {
    public final ContextHolder3 contextProvider;
    public final SettingsProvider settingsProvider;
    public final byte kind;

    public ServiceFactory5(ContextHolder3 contextServiceProvider, SettingsProvider sdkVersionProvider, byte kind) {
        this.kind = kind;
        this.contextProvider = contextServiceProvider;
        this.settingsProvider = sdkVersionProvider;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        SettingsProvider settings = this.settingsProvider;
        ContextHolder3 contexts = this.contextProvider;
        switch (kind) {
            case 0: {
                // Kind 0 uses the generic get of both sources and casts the results. The other
                // kinds use the typed getters.
                Context context = (Context) contexts.get();
                SdkVersionInfo versionInfo = (SdkVersionInfo) settings.get();
                return new TypedHolder(context, versionInfo);
            }
            case 1: {
                Context context = contexts.getContext();
                SdkVersionInfo versionInfo = settings.getVersionInfo();
                return new ConfigService(context, versionInfo);
            }
            default: {
                Context context = contexts.getContext();
                FlagValue flag = ConfigKeys.FLAG;
                // The default case also passes the flag list taken from AppConfig2.INSTANCE.
                ArrayList list = AppConfig2.INSTANCE.flags.getList();
                SdkVersionInfo versionInfo = settings.getVersionInfo();
                return new ContextService(context, list, versionInfo);
            }
        }
    }
}
