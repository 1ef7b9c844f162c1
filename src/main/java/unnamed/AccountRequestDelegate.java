/*
 * Handles the replies to several kinds of account request, with the byte kind chosen at
 * construction picking the branch in run. Some kinds log the result, some feed updates to
 * MessagesController, some hand the reply to AndroidUtilities.runOnUIThread, and some pass it to
 * VoIP helpers. Kind 6 sends a VALIDATE_PASSWORD dismissal and handles its reply with a new
 * instance of kind 7, so that request's completion marks the account online. Any kind outside 0 to
 * 10, negative bytes included, falls to the default branch.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.voip.OpusDred;
import org.telegram.messenger.voip.VoIPGroupNotification;
import org.telegram.messenger.voip.VoIPPreNotificationService;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

public final class AccountRequestDelegate implements RequestDelegate
{
    /**
     * Fixed when the object is built; it is the only thing that picks which branch run takes.
     */
    public final byte kind;
    public final int accountId;

    public AccountRequestDelegate(int accountId, byte kind) {
        this.kind = kind;
        this.accountId = accountId;

    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte type = kind;
        int accountId = this.accountId;

                switch (type) {
                    case 0:
                        // Kinds 0, 2, 3 and 8 do no work here; they pass a task to
                        // AndroidUtilities.runOnUIThread.
                        AndroidUtilities.runOnUIThread(new CleanupTask(accountId, (byte)0));
                        return;
                    case 1:
                        if (error != null) {
                            // On failure the account, error code and text are logged and the
                            // success log below is skipped.
                            Logger2.logError(StringFormat.accountMessage(accountId, "turnOff updateStatus failed acc=", " error=").append(error.code).append(" ").append(error.text).toString());
                            return;
                        }

                        Logger2.logDebug("turnOff updateStatus ok acc=" + accountId + " response=" + response);
                        return;
                    case 2:
                        String str = LaunchActivity.TAG;
                        AndroidUtilities.runOnUIThread(new ResponseDispatcher(response, accountId, (byte)1));

                        return;
                    case 3:
                        String str2 = LaunchActivity.TAG;
                        AndroidUtilities.runOnUIThread(new ResponseDispatcher(response, accountId, (byte)0));
                        return;
                    case 4:
                        OpusDred.j(accountId, response, error);
                        return;
                    case 5:
                        // A null response is ignored, and the error argument is not read, so a
                        // failed request does nothing here.
                        if (response != null) {
                            MessagesController.forAccount(accountId).processUpdates((TLRPC.Updates)response, false);
                        }

                        return;
                    case 6:
                        TLRPC.TL_help_dismissSuggestion tL_help_dismissSuggestion = new TLRPC.TL_help_dismissSuggestion();
                        tL_help_dismissSuggestion.suggestion = "VALIDATE_PASSWORD";
                        tL_help_dismissSuggestion.peer = new TLRPC.TL_inputPeerEmpty();

                            // This request is sent whatever this call's own response or error was;
                            // its reply runs kind 7.
                            ConnectionsManager.getInstance(accountId).sendRequest(tL_help_dismissSuggestion, new AccountRequestDelegate(accountId, (byte)7));

                        return;
                    case 7:
                        MessagesController.forAccount(accountId).setOnline(true);
                        return;
                    case 8:
                        AndroidUtilities.runOnUIThread(new ResponseDispatcher(accountId, response));
                        return;
                    case 9:
                        VoIPGroupNotification.a(accountId, response, error);
                        return;
                    case 10:
                        // Unlike kind 5, this checks for the concrete TL_updates type, so null and
                        // other response types are ignored.
                        if (response instanceof TLRPC.TL_updates) {
                            TLRPC.TL_updates tL_updates = (TLRPC.TL_updates)response;
                            MessagesController.forAccount(accountId).processUpdates(tL_updates, false);
                        }

                        return;
                    default:
                        // Every kind outside 0 to 10 ends up here.
                        VoIPPreNotificationService.a(accountId, response, error);
                }

    }
}
