/*
 * Forwards a finished TL request to the UI thread as a ResponseTask that carries the owner, the
 * response, the id, the map and the list given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class RequestCallback10 implements RequestDelegate {
    public final byte type;
    public final RequestOwner owner;
    public final int requestIdHelper;
    public final HashMap map;
    public final ArrayList arrayList;

    public RequestCallback10(RequestOwner ownerPendingRequest, int i, HashMap hashMap,
                      ArrayList arrayList, byte type) {
        this.type = type;
        this.owner = ownerPendingRequest;
        this.requestIdHelper = i;
        this.map = hashMap;
        this.arrayList = arrayList;
    }

    @Override
    public final void run(TLObject tl_object, TLRPC.TL_error tL_error) {
        // Type 0 builds a task with variant 0 and every other type builds variant 1; tL_error is
        // not passed on, so the task gets only the response object.
        switch (type) {
            case (byte) 0:
                AndroidUtilities.runOnUIThread(new ResponseTask(owner, tl_object, requestIdHelper,
                        map, arrayList, (byte) 0));
                break;

            default:
                AndroidUtilities.runOnUIThread(new ResponseTask(owner, tl_object, requestIdHelper,
                        map, arrayList, (byte) 1));
                break;
        }
    }
}
