/*
 * A Runnable that hands a request's response to the owning sheet's result callback and then
 * dismisses the sheet. Every kind value, cases 0 through 3 and all others, runs the same steps, so
 * kind does not change behavior. Nothing happens when an error is present or no callback is set,
 * and the sheet then stays open. The response object is passed to the callback as received, and
 * dismiss is only reached after the callback returns.
 */
package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class ResponseDispatcher2 implements Runnable {
    public final byte kind;
    public final ResultSheet owner;
    public final TLRPC.TL_error error;
    public final TLObject response;

    public ResponseDispatcher2(ResultSheet owner, TLRPC.TL_error error, TLObject response,
                               byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
        this.response = response;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TLObject response = this.response;
        TLRPC.TL_error error = this.error;
        ResultSheet owner = this.owner;
        switch (kind) {
            case 0:
                if (error == null) {
                    ResultCallback call = owner.resultCallback;
                    if (call != null) {
                        call.onResult(response);
                        owner.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (error == null) {
                    ResultCallback call = owner.resultCallback;
                    if (call != null) {
                        call.onResult(response);
                        owner.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (error == null) {
                    ResultCallback call = owner.resultCallback;
                    if (call != null) {
                        call.onResult(response);
                        owner.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (error == null) {
                    ResultCallback call = owner.resultCallback;
                    if (call != null) {
                        call.onResult(response);
                        owner.dismiss();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (error == null) {
                    ResultCallback call = owner.resultCallback;
                    if (call != null) {
                        call.onResult(response);
                        owner.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
