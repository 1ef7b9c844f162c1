/*
 * Supplies the Context held by a ContextModule, both as a javax.inject Provider and through a
 * typed getter; each call reads the module's field and passes it through a not-null check.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextHolder3 implements Provider {
    public final ContextModule holder;

    public ContextHolder3(ContextModule contextModule) {
        this.holder = contextModule;
    }

    public final Context getContext() {
        Context context = this.holder.context;
        WireReader.checkNotNullReturn(context);
        return context;
    }

    @Override
    public final Object get() {
        Context context = this.holder.context;
        WireReader.checkNotNullReturn(context);
        return context;
    }
}
