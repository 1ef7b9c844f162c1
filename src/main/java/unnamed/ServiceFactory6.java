/*
 * Provider whose type code is fixed at construction and selects what each get call builds from the
 * stored context. Codes 1 and 3 build the same kind of ContextSourceFactory; any code outside 0 to
 * 4 falls through to SessionState.create.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory6 implements Provider {
    public final byte type;
    public final Context context;

    public ServiceFactory6(final Context context, final byte type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object get() {
        final byte type = this.type;
        final Context context = this.context;
        // Nothing is cached here, so each get builds a new object or delegates to a create method.
        switch (type) {
            case 0:
                return ContextComponentFactory.create(context);
            case 1:
                return new ContextSourceFactory(context, new SourceOptions());
            case 2:
                return new BackendFactory(context);
            case 3:
                return new ContextSourceFactory(context, new SourceOptions());
            case 4:
                ResultFactory2 factory = new ResultFactory2((byte) 12);
                return new Matcher2(context, factory);
            default:
                return SessionState.create(context);
        }
    }

}
