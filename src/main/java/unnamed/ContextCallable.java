/*
 * Callable that runs one of two operations of the owner's loader on the stored Context and returns
 * its result: kind 0 calls read, and any other kind calls load.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {

    public final byte kind;
    public final ContextFactory owner;
    public final Context context;

    public ContextCallable(ContextFactory owner, Context context, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Context context = this.context;
        ContextFactory owner = this.owner;
        switch (kind) {
            case 0:
                return owner.loader.read(context);
            default:
                return owner.loader.load(context);
        }
    }
}
