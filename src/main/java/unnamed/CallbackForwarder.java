/*
 * Adapts the result callback to a CompositeSourceBase by passing each event and result to
 * prepareChildSource, together with the argument fixed at construction.
 */
package unnamed;

public final class CallbackForwarder implements ResultCallback14 {
    public final Object argument;
    public final CompositeSourceBase target;

    public CallbackForwarder(CompositeSourceBase target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(UpdateEvent event, EventResult result) {
        target.prepareChildSource(argument, event, result);
    }
}
