/*
 * Declares an Android IInterface service contract whose 13 calls all take a RequestContext as the
 * session token. Most of them also carry a RemoteService callback and an int request id, and each
 * returns its own typed result.
 */
package unnamed;

import android.os.IInterface;

public interface SessionService extends IInterface {
    AdOverlay getState(RequestContext sessionToken);
    CallResult submitRequest(RequestContext sessionToken, RequestPayload adRequest, String token, RemoteService callback, int requestId);
    CallResult prepareCall(RequestContext sessionToken, RequestPayload request, String token, RemoteService callback, int requestId);
    StatusResult queryStatus(RequestContext sessionToken, String callId, RemoteService callback, int requestId);
    AdServiceCallback closeSession(RequestContext sessionToken, RemoteService callback, int requestId);
    RemoteCallback5 flushBuffer(RequestContext sessionToken, RemoteService callback, int requestId);
    EventsResult pollEvents(RequestContext sessionToken, RemoteService callback, int requestId);
    RemoteCallback3 fetchRecord(RequestContext sessionToken, String recordId, RemoteService callback, int requestId);
    /**
     * Unlike the callback-based calls, this one takes a batch id and a timeout in seconds, with no
     * callback or request id.
     */
    CallResult submitBatch(RequestContext sessionToken, RequestPayload batchRequest, String batchId, int timeoutSeconds);
    CallResult prepareCallAsync(RequestContext sessionToken, RequestPayload request, String token, RemoteService callback, int requestId);
    /**
     * Takes a second RequestContext alongside the session token and passes neither a callback nor
     * a request id.
     */
    BindResult bindContext(RequestContext sessionToken, RequestContext newToken);
    SessionResult openSession(RequestContext sessionToken, RemoteService callback, int requestId);
    IMessageService releaseHandle(RequestContext sessionToken, int handleId);
}
