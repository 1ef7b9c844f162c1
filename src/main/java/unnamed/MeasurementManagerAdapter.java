/*
 * Adapts Android's MeasurementManager to coroutine-style calls. Most static *Impl helpers wrap the
 * caller's continuation, pass a ContinuationOutcomeReceiver and a MultiExecutor to the platform
 * call, and return q() from the wrapper. The UriClickHandler overrides and the public request
 * methods only forward to these helpers, with this as the delegate. Registration helpers turn a
 * completed result into Unit.INSTANCE but pass COROUTINE_SUSPENDED through unchanged, so a
 * suspended caller is resumed later through the receiver.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;

public abstract class MeasurementManagerAdapter extends UriClickHandler {
    public final MeasurementManager measurementManager;

    public MeasurementManagerAdapter(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object deleteRegistrationsImpl(MeasurementManagerAdapter delegate, DeleteRequest request, ContinuationParent continuation) {
        dk1 continuation2 = new dk1(1, ContinuationHelper.unwrap(continuation));
        continuation2.s();
        MeasurementManager measurementManager = delegate.measurementManager;
        throw null;
    }

    /**
     * Returns the q() result unchanged. The register wrappers differ: they map any completed
     * result to Unit.INSTANCE.
     */
    public static Object getMeasurementApiStatusImpl(MeasurementManagerAdapter delegate, ContinuationParent continuation) {
        dk1 continuation2 = new dk1(1, ContinuationHelper.unwrap(continuation));
        continuation2.s();
        // The receiver is built over the same wrapper whose q() result is returned, so the
        // platform's outcome callback and the return value go through one object.
        delegate.measurementManager.getMeasurementApiStatus(new MultiExecutor((byte) 2), new ContinuationOutcomeReceiver(continuation2));
        Object result = continuation2.q();
        return result;
    }

    public static Object registerSourceImpl(MeasurementManagerAdapter delegate, Uri uri, InputEvent inputEvent, ContinuationParent continuation) {
        dk1 continuation2 = new dk1(1, ContinuationHelper.unwrap(continuation));
        continuation2.s();
        // Registers a source from uri and inputEvent. The reply arrives through the receiver on
        // the given executor, as in the status query.
        delegate.measurementManager.registerSource(uri, inputEvent, new MultiExecutor((byte) 2), new ContinuationOutcomeReceiver(continuation2));
        Object result = continuation2.q();
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // A registration result carries nothing for callers. Anything other than
        // COROUTINE_SUSPENDED becomes Unit.INSTANCE, while suspension still propagates upward.
        return result == suspended ? result : Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementManagerAdapter delegate, Uri uri, ContinuationParent continuation) {
        dk1 continuation2 = new dk1(1, ContinuationHelper.unwrap(continuation));
        continuation2.s();
        // Trigger registration needs only the uri; its result is mapped the same way as in
        // registerSourceImpl.
        delegate.measurementManager.registerTrigger(uri, new MultiExecutor((byte) 2), new ContinuationOutcomeReceiver(continuation2));
        Object result = continuation2.q();
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        return result == suspended ? result : Unit.INSTANCE;
    }

    public static Object registerWebSourceImpl(MeasurementManagerAdapter delegate, WebSourceRequest request, ContinuationParent continuation) {
        // Makes no direct platform call. It runs a MultiCaseCoroutine over the delegate (case byte
        // 3, null second argument) through FormatUtils.runBlocking.
        Object result = FormatUtils.runBlocking(new MultiCaseCoroutine(delegate, null, (byte) 3), continuation);
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // Same mapping as the other registrations: suspension passes through, and any finished
        // result becomes Unit.INSTANCE.
        return result == suspended ? result : Unit.INSTANCE;
    }

    public static Object registerWebTriggerImpl(MeasurementManagerAdapter delegate, WebTriggerRequest request, ContinuationParent continuation) {
        dk1 continuation2 = new dk1(1, ContinuationHelper.unwrap(continuation));
        continuation2.s();
        MeasurementManager measurementManager = delegate.measurementManager;
        throw null;
    }

    public static Object registerWebTriggerBatchImpl(MeasurementManagerAdapter delegate, WebTriggerBatchRequest request, ContinuationParent continuation) {
        dk1 continuation2 = new dk1(1, ContinuationHelper.unwrap(continuation));
        continuation2.s();
        MeasurementManager measurementManager = delegate.measurementManager;
        throw null;
    }

    @Override 
    public Object openDefault(ContinuationParent continuation) {
        // The no-argument entry of UriClickHandler maps to the measurement API status query.
        return getMeasurementApiStatusImpl(this, continuation);
    }

    @Override 
    public Object handleClick(Uri uri, InputEvent inputEvent, ContinuationParent continuation) {
        // A click that carries an input event becomes a source registration.
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    @Override 
    public Object handleUri(Uri uri, ContinuationParent continuation) {
        // A bare uri becomes a trigger registration.
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object deleteRegistrations(DeleteRequest deleteRequest, ContinuationParent continuation) {
        return deleteRegistrationsImpl(this, deleteRequest, continuation);
    }

    /**
     * Takes the runBlocking path rather than calling the platform directly.
     */
    public Object registerWebSourceRequest(WebSourceRequest request, ContinuationParent continuation) {
        return registerWebSourceImpl(this, request, continuation);
    }

    public Object registerWebTriggerRequest(WebTriggerRequest request, ContinuationParent continuation) {
        return registerWebTriggerImpl(this, request, continuation);
    }

    public Object registerWebTriggerBatchRequest(WebTriggerBatchRequest request, ContinuationParent continuation) {
        return registerWebTriggerBatchImpl(this, request, continuation);
    }
}
