package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** A future whose result or failure is set once from outside; listeners run when it is. */
public class ResultSink extends AbstractResolvableFuture implements ExecutableFuture {

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
