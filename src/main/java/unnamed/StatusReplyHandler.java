/*
 * Subclasses WearableCallbacksStub, overriding onStatus to do nothing.
 */
package unnamed;

public final class StatusReplyHandler extends WearableCallbacksStub {
    @Override
    public final void onStatus() {}
}
