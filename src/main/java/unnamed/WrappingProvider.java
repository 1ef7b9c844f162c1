/*
 * Provider that lets its delegate create each call and wraps the result in a ForwardingStream2
 * tied to this provider. The SharedHelper tracker is only stored here.
 */
package unnamed;

public final class WrappingProvider extends ForwardingProvider {
    public final SharedHelper tracker;
    public final BaseProvider delegate;

    public WrappingProvider(BaseProvider delegate, SharedHelper tracker) {
        this.delegate = delegate;
        this.tracker = tracker;
    }

    @Override
    public final ChatStateListener createCall(RequestContext context, RequestFormat invocation, RequestOptions options, InflateUtils[] optionalArgs) {
        ChatStateListener call = this.delegate.createCall(context, invocation, options, optionalArgs);
        // Every call from the delegate is wrapped, so callers never get the delegate's call object
        // directly.
        return new ForwardingStream2(this, call);
    }

    @Override
    public final BaseProvider getDelegate() {
        return this.delegate;
    }
}
