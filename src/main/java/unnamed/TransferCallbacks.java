/*
 * Adapts CallbackStub to ten collaborators passed to the constructor, turning each callback into
 * one or two calls on them. Most events post a new message object to the ChatStore outbox or the
 * SessionConnection event queue. reportErrorCode and reportErrorMessage wrap their input in a
 * ResponseInfoParcel and route it through reportError, which applies ErrorMapper code 8 before
 * passing it to errorSink. Several callbacks have empty bodies and ignore their arguments.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public class TransferCallbacks extends CallbackStub {

    public final SetBackedList streamState;
    public final EventRelay senderBuffer;
    public final MessageStore frameWriter;
    public final NotificationCenter flowController;
    public final AccountState2 pingSender;
    public final MediaCache ackTracker;
    public final ActionQueue encoderHelper;
    public final ChatStore outbox;
    public final SessionConnection eventQueue;
    public final ResultCallback25 errorSink;

    public TransferCallbacks(SetBackedList streamState, EventRelay senderBuffer, MessageStore
            frameWriter, NotificationCenter flowController, AccountState2 pingSender, MediaCache
            ackTracker, ActionQueue encoderHelper, ChatStore outbox, SessionConnection eventQueue, ResultCallback25 errorSink) {
        this.streamState = streamState;
        this.senderBuffer = senderBuffer;
        this.frameWriter = frameWriter;
        this.flowController = flowController;
        this.pingSender = pingSender;
        this.ackTracker = ackTracker;
        this.encoderHelper = encoderHelper;
        this.outbox = outbox;
        this.eventQueue = eventQueue;
        this.errorSink = errorSink;
    }

    @Override
    public void onResult(ResultHolder2 resultHolder) {

    }

    @Override
    public void notifyOptions() {
        Options options = new Options((byte) 0x10);
        this.outbox.dispatch(options);
    }

    @Override
    public final void onResponseInfo(ResponseInfoParcel responseInfoParcel) {

    }

    @Override
    public final void onSourceMessage(CallbackSource player, String error) {

    }

    @Override
    public final void forwardEvent(String action, String reason) {
        ackTracker.record(action, reason);
    }

    @Override
    public void markOpened() {
        ChatStore outbox = this.outbox;
        // The dispatch and the flag update happen under the outbox lock; unlike
        // markOpenedAndNotify, this posts an OpenEvent even when the outbox is already opened.
        synchronized (outbox) {
            outbox.dispatch(new OpenEvent((byte) 0x10));
            outbox.opened = true;
        }
    }

    @Override
    public final void reportErrorMessage(String requestId) {
        // A message-only error gets code 0 and "undefined", with the request id as its text.
        reportError(new ResponseInfoParcel(0, requestId, "undefined", null, null));
    }

    @Override
    public final void onStatus(int gearIndex, String gameId) {

    }

    @Override
    public final void markOpenedAndNotify() {
        ChatStore outbox = this.outbox;
        synchronized (outbox) {
            // Only the first open posts an OpenEvent; the KeyTypeDispatcher is posted on every
            // call, inside the same lock.
            if (!outbox.opened) {
                outbox.dispatch(new OpenEvent((byte) 0x10));
                outbox.opened = true;
            }
            outbox.dispatch(new KeyTypeDispatcher((byte) 0x10));
        }
    }

    @Override
    public void onIdle() {

    }

    @Override
    public final void postRefresh() {
        RefreshTask refreshTask = new RefreshTask((byte) 0x10);
        this.outbox.dispatch(refreshTask);
    }

    @Override
    public final void reportErrorCode(int errorCode) {
        // A code-only error keeps its code and carries an empty string where reportErrorMessage
        // puts the request id.
        reportError(new ResponseInfoParcel(errorCode, "", "undefined", null, null));
    }

    @Override
    public void onErrorInfo(ErrorInfo2 errorInfo2) {

    }

    @Override
    public final void reportError(ResponseInfoParcel responseInfoParcel) {
        // Every error, whatever its source, is remapped with code 8 before it reaches errorSink.
        ResponseInfoParcel responseInfoParcel2 = ErrorMapper.withCode(8, responseInfoParcel);
        errorSink.onError(responseInfoParcel2);
    }

    @Override
    public final void notifyStreamAndSender() {
        this.streamState.handleOpen();
        this.senderBuffer.relay();
    }

    @Override
    public final void notifyEncoder() {
        encoderHelper.enqueue(4);
    }

    @Override
    public final void onResultCode(int resultCode) {

    }

    @Override
    public void flushFrameWriter() {
        // The frame writer is flushed before the event queue is notified.
        this.frameWriter.flush();
        TypeDispatcher typeDispatcher = new TypeDispatcher((byte) 0xe);
        this.eventQueue.dispatch(typeDispatcher);
    }

    @Override
    public final void notifyFlowController() {
        flowController.notifyObservers();
    }

    @Override
    public final void notifyPingSender() {
        pingSender.ping();
    }

    @Override
    public final void resetEncoder() {
        // The encoder is reset before the KeyTypeDispatcher is queued.
        encoderHelper.reset();
        KeyTypeDispatcher keyTypeDispatcher = new KeyTypeDispatcher((byte) 0xe);
        this.eventQueue.dispatch(keyTypeDispatcher);
    }
}
