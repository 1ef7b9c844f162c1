/*
 * Per-account controller for the join-chat bot flow. showJoinBotDialog either asks for
 * confirmation through an alert, or records the query id against the bot and opens a collapsed web
 * app sheet. onJoinChatBotResult later broadcasts the result and closes the matching open sheet.
 */
package unnamed;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

import java.util.HashSet;
import java.util.Iterator;

import org.telegram.messenger.support.LongSparseLongArray;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ActionBar.BaseFragment;

public final class JoinChatBotController extends AccountHolder {

    /**
     * Query id to bot id, filled each time showJoinBotDialog opens a sheet.
     */
    public final LongSparseLongArray lastQueryIds = new LongSparseLongArray();

    public JoinChatBotController(int a) {
        super(a);
    }

    /**
     * Double-checked creation: the second read inside the lock stops two threads from each
     * building an instance for one account. The id must be below UserConfig.MAX_ACCOUNT_COUNT, or
     * the array access throws.
     */
    public static JoinChatBotController getInstance(int id) {
        JoinChatBotController instance = instances[id];
        if (instance == null) {
            synchronized (AccountControllerLock.class) {
                instance = instances[id];
                if (instance == null) {
                    instance = instances[id] = new JoinChatBotController(id);
                }
            }
        }
        return instance;
    }

    public final void onJoinChatBotResult(final long dialogId, final long queryId, TLRPC.JoinChatBotResult result) {
        this.lastQueryIds.get(queryId, 0L);
        getNotificationCenter().postNotificationName(NotificationCenter.joinChatBotResult, new JoinChatBotResultEvent(dialogId, result));

        HashSet sheets = WebAppSheet.openSheets;
        if (sheets != null) {
            Iterator it = sheets.iterator();
            while (it.hasNext()) {
                WebAppSheet bf = (WebAppSheet) it.next();
                // Only sheets whose props type is 5 are considered; 5 is the value
                // showJoinBotDialog passes to WebViewRequest.of.
                if (bf.props != null && bf.props.type == 5) {
                    long act = bf.props.peerId;
                    // A peer id of 0 matches any dialog.
                    if (act != dialogId && act != 0) {
                        continue;
                    }
                    TLObject curr = bf.props.response;
                    // The loop stops at the first sheet whose response has this query id, so at
                    // most one sheet is dismissed.
                    if (curr instanceof TLRPC.TL_webViewResultUrl && ((TLRPC.TL_webViewResultUrl) curr).query_id == queryId) {
                        bf.dismiss(false);
                        break;
                    }
                }
            }
        }
    }

    public final void showJoinBotDialog(final long dialogId, final long botId, final long queryId, boolean required) {
        if (LaunchActivity.instance != null) {
            BaseFragment parentDialog = LaunchActivity.getLastFragment();
            if (parentDialog != null) {
                TLRPC.User user = getMessagesController().getUser(botId);
                // A bot already granted or approved skips the alert by recursing with required set
                // to true. Any other bot gets the alert, whose callback carries the dialog, bot
                // and query ids.
                if (!required) {
                    if (BotAccess.isGranted(this.currentAccount, botId) || this.getMessagesController().approvedBotIds.contains(botId)) {
                        showJoinBotDialog(dialogId, botId, queryId, true);
                        return;
                    }
                    FileUtils.showJoinBotAlert(parentDialog, user, new JoinBotConfirmCallback(this, dialogId, botId, queryId), new AdPositionChangedEvent((byte) 12));
                    return;
                }
                lastQueryIds.put(queryId, botId);
                BaseFragment topDialog = LaunchActivity.getLastFragment();

                WebViewRequest request = WebViewRequest.of(this.currentAccount, dialogId, botId, null, null, 5, 0, 0L, null, false, null, null, 0, false, false);
                request.queryId = queryId;

                WebAppSheet sheet = new WebAppSheet(LaunchActivity.instance, null);
                sheet.setExpanded(false);
                sheet.fromJoinRequest = true;
                sheet.parentActivity = LaunchActivity.instance;
                sheet.requestWebView(topDialog, request);
                sheet.show();
            }
        }
    }

    public static volatile JoinChatBotController[] instances;

    static {
        instances = new JoinChatBotController[UserConfig.MAX_ACCOUNT_COUNT];
    }

}
