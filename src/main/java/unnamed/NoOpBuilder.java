/*
 * Inert LogBuilder. Every setter, as well as start and finish, ignores its argument and returns
 * the same instance, so chained calls run unchanged while nothing is recorded. It reports itself
 * as disabled and as a no-op, and build() returns null, so any caller that builds an entry must
 * handle a null result.
 */
package unnamed;

public final class NoOpBuilder implements LogBuilder {

    @Override
    public final LogBuilder setResponseCode(int responseCode) {
        return this;
    }

    @Override
    public final LogBuilder setHold(boolean hold) {
        return this;
    }

    @Override
    public final LogBuilder setResponseInfo(ResponseInfoParcel responseInfo) {
        return this;
    }

    @Override
    public final LogBuilder setResponseContentLength(int responseContentLength) {
        return this;
    }

    @Override
    public final LogBuilder setMessageHandler(MessageHandler messageHandler) {
        return this;
    }

    @Override
    public final LogBuilder setThrowable(Throwable throwable) {
        return this;
    }

    @Override
    public final LogBuilder setClientName(String clientName) {
        return this;
    }

    @Override
    public final LogBuilder setPackageName(String packageName) {
        return this;
    }

    @Override
    public final LogBuilder setRequestContentString(String requestContentString) {
        return this;
    }

    @Override
    public final LogBuilder start() {
        return this;
    }

    @Override
    public final LogBuilder finish() {
        return this;
    }

    @Override
    public final boolean isEnabled() {
        // The empty synchronized block takes and releases this object's lock before answering; the
        // answer itself is constant.
        synchronized (this) {}
        return false;
    }

    @Override
    public final boolean isNoOp() {
        synchronized (this) {}
        return true;
    }

    @Override
    public final LogEntry build() {
        synchronized (this) {
            return null;
        }
    }
}
