/*
 * Runs work on a Looper thread in one of two modes, chosen by the constructor used. In mode 0 it
 * executes DRM provisioning (what 1) and key (what 2) requests through the owning DrmSessionImpl's
 * executor. It then posts the payload paired with the response, or with the exception, to that
 * session's responseHandler. A RequestFailedException may instead be rescheduled by retryRequest
 * with a growing delay. In mode 1 it dispatches media session callbacks to a CallbackTarget.
 * cancel() clears queued messages and flips the shared cancelled flag, and the synchronized blocks
 * below read that flag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class DrmSessionHandler extends Handler {
    // For media callback messages this flag gates delivery instead of cancelling it.
    public boolean cancelled;
    /**
     * The mode is 0 for DRM request work and 1 for media callback dispatch, and handleMessage
     * switches on it.
     */
    public final byte messageType;
    public final Object owner;

    public DrmSessionHandler(DrmSessionImpl session, Looper looper) {
        super(looper);
        this.messageType = (byte) 0;
        this.owner = session;
    }

    public DrmSessionHandler(CallbackTarget callbackTarget, Looper looper) {
        super(looper);
        this.messageType = (byte) 1;
        this.owner = callbackTarget;
        this.cancelled = false;
    }

    public final synchronized void cancel() {
        // Passing null removes every pending message and callback. Because the method is
        // synchronized with the checks in handleMessage and retryRequest, no response or retry can
        // be queued once it returns.
        removeCallbacksAndMessages(null);
        this.cancelled = true;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.messageType) {
            case 0:
                RequestTask request = (RequestTask) msg.obj;
                Object response;
                try {
                    switch (msg.what) {
                        case 1:
                            // The executor runs on this handler's thread, so a slow network
                            // request blocks only this Looper.
                            response = ((DrmSessionImpl) this.owner).requestExecutor.executeProvisionRequest((ProvisioningRequest) request.payload);
                            break;
                        case 2:
                            KeyResponse keyResponse = ((DrmSessionImpl) this.owner).requestExecutor.executeKeyRequest(((DrmSessionImpl) this.owner).schemeId, (NamedBytes) request.payload);
                            response = keyResponse;
                            // The listener holder is read under the session lock, so it cannot
                            // change while the load info is being reported.
                            synchronized (((DrmSessionImpl) this.owner).lock) {
                                TaggedDelegate tagged = ((DrmSessionImpl) this.owner).listenerHolder;
                                if (tagged != null) {
                                    RequestSpec spec = keyResponse.loadInfo;
                                    if (spec != null) {
                                        DownloadRequest outer = spec.toBuilder();
                                        outer.requestId = request.taskId;
                                        // This records the time since the task started. For
                                        // example, a start of 1000 ms and a current time of 1450
                                        // ms gives 450.
                                        outer.downloaded = SystemClock.elapsedRealtime() - request.startTimeMs;
                                        RequestSpec spec2 = new RequestSpec(outer);
                                        LoadEventListener impl = (LoadEventListener) tagged.delegate;
                                        impl.onLoadInfo(spec2);
                                    }
                                }
                            }
                            break;
                        default:
                            throw new RuntimeException();
                    }
                } catch (RequestFailedException e) {
                    response = e;
                    // When a retry was queued, this attempt posts no response. The delayed copy
                    // will produce one later.
                    if (retryRequest(msg, e)) {
                        return;
                    }
                } catch (Exception ex) {
                    // Any other exception becomes the response and is never retried.
                    response = ex;
                    LogUtils.logWarningWithThrowable("DefaultDrmSession", "Key/provisioning request produced an unexpected exception. Not retrying.", ex);
                }
                ((DrmSessionImpl) this.owner).retryPolicy.getClass();
                synchronized (this) {
                    // Checking the flag under this handler's lock keeps a cancelled session from
                    // receiving late responses.
                    if (!this.cancelled) {
                        ((DrmSessionImpl) this.owner).responseHandler.obtainMessage(msg.what, Pair.create(request.payload, response)).sendToTarget();
                    }
                }
                return;
            default:
                CallbackTarget callbackTarget = (CallbackTarget) this.owner;
                // Media callback messages are acted on only while the flag is true. Otherwise they
                // are dropped.
                if (this.cancelled) {
                    switch (msg.what) {
                        case 1:
                            MultiRoleHelper.setBundleClassLoader(msg.getData());
                            String query = (String) msg.obj;
                            return;
                        case 2:
                            PlaybackStateCompat state = (PlaybackStateCompat) msg.obj;
                            callbackTarget.onPlaybackStateChanged(state);
                            return;
                        case 3:
                            MediaMetadataCompat meta = (MediaMetadataCompat) msg.obj;
                            callbackTarget.onMetadataChanged(meta);
                            return;
                        case 4:
                            Object extras = msg.obj;
                            if (extras != null) {
                                Errors.throwClassCast();
                            }
                            return;
                        case 5:
                            List queue = (List) msg.obj;
                            return;
                        case 6:
                            CharSequence title = (CharSequence) msg.obj;
                            return;
                        case 7:
                            Bundle extras2 = (Bundle) msg.obj;
                            MultiRoleHelper.setBundleClassLoader(extras2);
                            return;
                        case 8:
                            callbackTarget.onSessionDestroyed();
                            return;
                        case 9:
                            Integer rating = (Integer) msg.obj;
                            int value = rating.intValue();
                            return;
                        case 11:
                            Boolean enabled = (Boolean) msg.obj;
                            boolean value2 = enabled.booleanValue();
                            return;
                        case 12:
                            Integer mode = (Integer) msg.obj;
                            int value3 = mode.intValue();
                            return;
                        default:
                            return;
                    }
                }
                return;
        }
    }

    /**
     * Returns true only when a delayed copy of the message was queued. The caller treats false as
     * the final failure.
     */
    public final boolean retryRequest(Message message, RequestFailedException failure) {
        RequestTask task = (RequestTask) message.obj;
        if (task.allowRetry) {
            // errorCount includes the current failure, so the limit of 3 allows the request to be
            // retried at most three times.
            task.errorCount++;
            ((DrmSessionImpl) this.owner).retryPolicy.getClass();
            if (task.errorCount <= 3) {
                DownloadRequest downloadRequestBuilder = new DownloadRequest(task.taskId, failure.source, SystemClock.elapsedRealtime());
                downloadRequestBuilder.uri = failure.uri;
                downloadRequestBuilder.headers = failure.headers;
                downloadRequestBuilder.downloaded = SystemClock.elapsedRealtime() - task.startTimeMs;
                downloadRequestBuilder.total = failure.total;
                RequestSpec downloadRequest = new RequestSpec(downloadRequestBuilder);
                // Any cause that is not an IOException is wrapped, so the walk below always starts
                // from an IOException.
                Throwable error = failure.getCause() instanceof IOException ? (IOException) failure.getCause() : new IoException(failure.getCause());
                ((DrmSessionImpl) this.owner).retryPolicy.getClass();
                long delayMs = -9223372036854775807L;
                Throwable e = error;
                // Non-retryable causes leave the delay unset.
                while (true) {
                    if (e == null) {
                        // The delay grows by 1 s for each earlier failure: an errorCount of 1
                        // gives 0 ms, 2 gives 1000 ms and 3 gives 2000 ms, with a cap of 5000 ms.
                        delayMs = Math.min((task.errorCount - 1) * 1000, 5000);
                        break;
                    }
                    // The walk follows getCause links. Any of these four exception types, or a
                    // SourceReadException with reason 2008, stops it with no delay set. Reaching
                    // the end of the chain sets the delay.
                    if (!(e instanceof ParseFailureException) && !(e instanceof FileNotFoundException) && !(e instanceof PolicyViolationException) && !(e instanceof UnexpectedLoadException)) {
                        if ((e instanceof SourceReadException) && ((SourceReadException) e).reason == 2008) {
                            break;
                        }
                        e = e.getCause();
                    } else {
                        break;
                    }
                }
                // A delay still equal to the sentinel means a non-retryable cause was found.
                if (delayMs == -9223372036854775807L) {
                    return false;
                }
                // The listener is told about each retry attempt, with the elapsed time and the
                // failure's uri and headers.
                synchronized (((DrmSessionImpl) this.owner).lock) {
                    TaggedDelegate taggedDelegate = ((DrmSessionImpl) this.owner).listenerHolder;
                    if (taggedDelegate != null) {
                        LoadEventListener impl = (LoadEventListener) taggedDelegate.delegate;
                        impl.onLoadInfo(downloadRequest);
                    }
                }
                synchronized (this) {
                    if (this.cancelled) {
                        return false;
                    }
                    // Message.obtain makes a copy because the Looper recycles the original message
                    // after handleMessage returns.
                    sendMessageDelayed(Message.obtain(message), delayMs);
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
