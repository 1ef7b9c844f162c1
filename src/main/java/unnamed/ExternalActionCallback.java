/*
 * Handles replies to chained Telegram requests and reads its captured values back from six untyped
 * fields according to a type byte. Type 0 applies the updates from a group-call reply, then sends
 * exportGroupCallInvite for the same call. Type 1 takes an authorization form. On success it sends
 * getPassword with a type-2 instance as the callback; otherwise it shows the error on the UI
 * thread. Type 2 passes the password reply and the saved form to a TaskRunnable on the UI thread.
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ExternalActionActivity;

public final class ExternalActionCallback implements RequestDelegate {
    public final byte type;
    public final int account;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Always builds type 0. The fields keep parameter order, so run casts first through sixth back
     * to these six types.
     */
    public ExternalActionCallback(int i, TLRPC.InputGroupCall call, String[] params, FrameLayout frameLayout, LinkTextView tvTextView, DismissListener dismissListener, RenderHost renderHost) {
        this.type = 0;
        this.account = i;
        this.first = call;
        this.second = params;
        this.third = frameLayout;
        this.fourth = tvTextView;
        this.fifth = dismissListener;
        this.sixth = renderHost;
    }

    /**
     * The type comes from b, and the fields keep parameter order. For type 1, second is a
     * one-element int[] for the request id and third is a ProgressAlert. For type 2, second is the
     * ProgressAlert and third is the received authorization form.
     */
    public ExternalActionCallback(ExternalActionActivity activity, Object obj2, int i, Object obj3, TL_account.getAuthorizationForm form, String obj5, String obj6, byte b) {
        this.type = b;
        this.account = i;
        this.first = activity;
        this.second = obj2;
        this.third = obj3;
        this.fourth = form;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        byte b = this.type;
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        Object obj4 = this.fourth;
        Object obj5 = this.fifth;
        Object obj6 = this.sixth;
        switch (b) {
            case 0:
                TLRPC.InputGroupCall call = (TLRPC.InputGroupCall) obj;
                String[] params = (String[]) obj2;
                FrameLayout frameLayout = (FrameLayout) obj3;
                LinkTextView tvTextView = (LinkTextView) obj4;
                DismissListener dismissListener = (DismissListener) obj5;
                RenderHost renderHost = (RenderHost) obj6;
                // An Updates reply is applied first, but the invite request is sent whether or not
                // the reply was an Updates object.
                if (tLObject instanceof TLRPC.Updates) {
                    MessagesController.getInstance(this.account).processUpdates((TLRPC.Updates) tLObject, false);
                }
                TL_phone.exportGroupCallInvite req = new TL_phone.exportGroupCallInvite();
                req.call = call;
                // The reply to the invite request goes to a type-2 GroupCallInviteCallback, which
                // gets the params and UI objects captured here.
                ConnectionsManager.getInstance(account).sendRequest(req, new GroupCallInviteCallback(params, frameLayout, tvTextView, dismissListener, renderHost, (byte) 2));
                return;
            case 1:
                ExternalActionActivity activity = (ExternalActionActivity) obj;
                int[] reqId = (int[]) obj2;
                ProgressAlert progressDialog = (ProgressAlert) obj3;
                TL_account.getAuthorizationForm req2 = (TL_account.getAuthorizationForm) obj4;
                String host = (String) obj5;
                String botId = (String) obj6;
                ArrayList arrayList = ExternalActionActivity.instances;
                TL_account.authorizationForm form = (TL_account.authorizationForm) tLObject;
                // A null reply takes the error branch below. Otherwise the form is carried into
                // the next request.
                if (form != null) {
                    TL_account.getPassword getPassword = new TL_account.getPassword();
                    // The new request id goes into reqId[0], so anyone holding the same array sees
                    // the request now in flight. Its reply comes back to a type-2 instance that
                    // carries the form and the original request.
                    reqId[0] = ConnectionsManager.getInstance(account).sendRequest(getPassword, new ExternalActionCallback(activity, progressDialog, account, form, req2, host, botId, (byte) 2));
                    return;
                }
                AndroidUtilities.runOnUIThread(new ActivityTask(activity, progressDialog, tL_error, (byte) 25));
                return;
            default:
                ExternalActionActivity activity2 = (ExternalActionActivity) obj;
                ProgressAlert progressDialog2 = (ProgressAlert) obj2;
                TL_account.authorizationForm authForm = (TL_account.authorizationForm) obj3;
                TL_account.getAuthorizationForm formRequest = (TL_account.getAuthorizationForm) obj4;
                String host2 = (String) obj5;
                String botId2 = (String) obj6;
                ArrayList arrayList2 = ExternalActionActivity.instances;
                // tL_error is not passed on, so TaskRunnable gets only the reply object, which may
                // be null.
                AndroidUtilities.runOnUIThread(new TaskRunnable(activity2, progressDialog2, tLObject, account, authForm, formRequest, host2, botId2));
                return;
        }
    }
}
