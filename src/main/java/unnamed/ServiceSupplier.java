/*
 * Provider that builds a new ExecutorTask2 around a ConfigSubmitTask on every get. It fills the
 * task from four other providers: a Context, an SdkVersionInfo, an AdRequestParams and an
 * AccountStore. The constructor chosen fixes kind, and get passes it to ConfigSubmitTask as its
 * mode byte. Both kinds run on ExecutorPools.unconfinedDispatcher.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceSupplier implements Provider {
    public final Provider contextSupplier;
    public final SettingsProvider configSupplier;
    public final RequestParamsProvider tokenSupplier;
    public final ValueSupplier7 keySupplier;
    public final byte kind;

    /**
     * The MultiRoleHolder argument is not stored; this constructor only differs by setting kind to
     * 0.
     */
    public ServiceSupplier(final MultiRoleHolder multiRoleHolder, final Provider contextSupplier, final SettingsProvider configSupplier, final RequestParamsProvider tokenSupplier, final ValueSupplier7 keySupplier) {
        super();
        this.kind = 0;
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
        this.tokenSupplier = tokenSupplier;
        this.keySupplier = keySupplier;
    }

    /**
     * This constructor sets kind to 1, which get handles in its default branch.
     */
    public ServiceSupplier(final Provider contextSupplier, final SettingsProvider configSupplier, final RequestParamsProvider tokenSupplier, final ValueSupplier7 keySupplier) {
        super();
        this.kind = 1;
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
        this.tokenSupplier = tokenSupplier;
        this.keySupplier = keySupplier;
    }

    @Override
    public final Object get() {
        // Fields are copied into locals, but all four providers are still queried anew on each
        // get, so every call yields a fresh task.
        final byte kind = this.kind;
        final ValueSupplier7 keySupplier = this.keySupplier;
        final RequestParamsProvider tokenSupplier = this.tokenSupplier;
        final SettingsProvider configSupplier = this.configSupplier;
        final Provider contextSupplier = this.contextSupplier;
        switch (kind) {
            default: {
                // contextSupplier is a plain javax Provider, so its value is cast and must be a
                // Context.
                final Context context = (Context)contextSupplier.get();
                final SdkVersionInfo versionInfo = configSupplier.provide();
                final AdRequestParams requestParams = tokenSupplier.provide();
                final AccountStore accountStore = keySupplier.provide();
                return new ExecutorTask2(new ConfigSubmitTask(context, versionInfo, requestParams, accountStore, (byte)1), ExecutorPools.unconfinedDispatcher);
            }
            case 0: {
                final Context context2 = (Context)contextSupplier.get();
                final SdkVersionInfo versionInfo2 = configSupplier.provide();
                final AdRequestParams requestParams2 = tokenSupplier.provide();
                final AccountStore accountStore2 = keySupplier.provide();
                // Identical to the default branch except for mode byte 0 instead of 1.
                return new ExecutorTask2(new ConfigSubmitTask(context2, versionInfo2, requestParams2, accountStore2, (byte)0), ExecutorPools.unconfinedDispatcher);
            }
        }
    }
}
