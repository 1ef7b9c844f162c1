package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The services library's object wrapper: a binder that carries one object of this process, so the
 * object can be handed through a binder interface and taken out again on this side. A binder from
 * another process is given a proxy that can be passed on but holds no object. The callers name each
 * operation in several ways; each name below is one of them.
 */
public final class DataSink extends BinderStub5 implements RequestContext {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object value;

    public DataSink(Object value) {
        super(DESCRIPTOR);
        this.value = value;
    }

    // Binder to wrapper.

    public static RequestContext asWrapper(IBinder binder) {
        return (RequestContext) fromBinder(binder);
    }

    public static RequestContext asInterface(IBinder binder) {
        return (RequestContext) fromBinder(binder);
    }

    public static RequestContext unwrapBinder(IBinder binder) {
        return (RequestContext) fromBinder(binder);
    }

    public static RequestContext extractBinder(IBinder binder) {
        return (RequestContext) fromBinder(binder);
    }

    // Wrapper to object.

    public static Object unwrap(IInterface wrapper) {
        IBinder binder = wrapper.asBinder();
        if (binder instanceof DataSink) {
            return ((DataSink) binder).value;
        }
        throw new IllegalArgumentException("the binder holds no object of this process");
    }

    public static Object unwrapObject(IInterface wrapper) {
        return unwrap(wrapper);
    }

    public static Object extractValue(IInterface wrapper) {
        return unwrap(wrapper);
    }

    /** This process's DataSink as it is, or a proxy of another process's; null for null. */
    private static IInterface fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof DataSink) {
            return local;
        }
        return new Remote(binder);
    }

    /** Another process's wrapper, as seen through its binder. */
    private static final class Remote implements RequestContext {
        private final IBinder binder;

        Remote(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
