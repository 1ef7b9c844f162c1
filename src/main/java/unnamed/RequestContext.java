package unnamed;

import android.os.IInterface;

/**
 * The services library's object-wrapper interface: an object passed through a binder as an opaque
 * handle. DataSink wraps and unwraps it.
 */
public interface RequestContext extends IInterface {
}
