package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that runs listeners when it completes; subclasses supply the future itself. */
public abstract class ChainableFuture implements ListenableFuture {
}
