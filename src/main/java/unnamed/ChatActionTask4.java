/*
 * Runs one of several actions on a chat message, picked by the action byte fixed at construction.
 * Most actions dismiss the ItemOptions menu and call the ChatOwner to select, edit or share the
 * message. Actions 0 and 5 only pass the message to confirmMessageAction together with a further
 * task. For action 5 that task is a ChatActionTask4 with action 8, which falls into the default
 * branch and removes the message from the owner's sticker edit state and list. Action 1 sends the
 * message to the client user of the fragment's account and reports it in a bulletin.
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.LaunchActivity;

public final class ChatActionTask4 implements Runnable {
    public final ChatOwner fragment;
    public final ItemOptions callback;
    public final MessageObject message;
    public final byte action;

    /**
     * Both constructors fill the same four fields; they differ only in the order of the message
     * and menu arguments.
     */
    public ChatActionTask4(ChatOwner fragment, MessageObject msg, ItemOptions dialog, byte type) {
        this.action = type;
        this.fragment = fragment;
        this.message = msg;
        this.callback = dialog;
    }

    public ChatActionTask4(ChatOwner fragment, ItemOptions dialog, MessageObject msg, byte type) {
        this.action = type;
        this.fragment = fragment;
        this.callback = dialog;
        this.message = msg;
    }

    @Override
    public final void run() {
        byte type = this.action;
        ItemOptions callback = this.callback;
        MessageObject message = this.message;
        ChatOwner fragment = this.fragment;
        switch (type) {
            case 0:
                // Asks for confirmation with flag true and hands over a ChatActionTask3 built with
                // action 4. The menu is not dismissed here.
                fragment.confirmMessageAction(message, true, new ChatActionTask3(fragment, callback, (byte) 4), false);
                break;
            case 1:
                // The destination is the account's own user id. If another account is selected,
                // the fragment's account is switched to before sending.
                long did = UserConfig.getInstance(fragment.currentAccount).getClientUserId();
                int selectedAccount = UserConfig.selectedAccount;
                int i = fragment.currentAccount;
                if (selectedAccount != i) {
                    fragment.accountSwitcher.switchToAccount(i, true);
                }
                ArrayList arrayList = null;
                TLRPC.TL_document document = null;
                // For a negative id only a TL_document attachment can be sent. Anything else
                // dismisses the menu, shows a toast and leaves the switch without sending. Other
                // ids are sent as the list that collectMessages builds.
                if (message.getId() < 0) {
                    if (!(message.getDocument() instanceof TLRPC.TL_document)) {
                        callback.dismiss();
                        FrameLayout frameLayout = (FrameLayout) fragment.containerView;
                        RenderHost renderHost = fragment.renderHost;
                        ViewUtils2.showToast(null, 2131753758, new BulletinFactory(frameLayout, renderHost), 2131820793, 36);
                        break;
                    }
                    document = (TLRPC.TL_document) message.getDocument();
                } else {
                    arrayList = MathUtils.collectMessages(message);
                }
                int i2 = fragment.currentAccount;
                if (arrayList != null) {
                    SendMessagesHelper.getInstance(i2).sendMessages(arrayList, did, false, true, 0);
                } else {
                    SendMessagesHelper.getInstance(i2).sendMessage(MessageBuilder5.create(document, null, message.messageOwner.attachPath, did, null, null, null, null, null, true, 0, 0, 0, fragment.stickersEditState, false));
                }
                BaseFragment fragmentResumed = LaunchActivity.getLastFragment();
                if (fragmentResumed != null) {
                    // The bulletin goes to the last fragment, if any. Its text is chosen by the
                    // destination: an id equal to the account's own user gets a fixed string. Any
                    // positive id and any other id each get a different format, filled with the
                    // peer name.
                    BulletinFactory.of(fragmentResumed).createSimpleBulletin(2131820637, 36, did == UserConfig.getInstance(fragment.currentAccount).getClientUserId() ? LocaleController.getString(2131749661, null) : did > 0 ? LocaleController.formatString(2131749660, null, null, DialogObject.getPeerName(did)) : LocaleController.formatString(2131749668, null, null, DialogObject.getPeerName(did))).show();
                }
                callback.dismiss();
                FrameLayout frameLayout2 = (FrameLayout) fragment.containerView;
                RenderHost renderHost2 = fragment.renderHost;
                ViewUtils2.showToast(null, 2131753758, new BulletinFactory(frameLayout2, renderHost2), 2131820793, 36);
                break;
            case 2:
                fragment.selectMessage(message);
                callback.dismiss();
                break;
            case 3:
                callback.dismiss();
                fragment.editMessage(message);
                break;
            case 4:
                callback.dismiss();
                fragment.shareMessage(message);
                break;
            case 5:
                // Confirms with flag false. The task handed over uses action 8, which runs the
                // default branch below.
                fragment.confirmMessageAction(message, false, new ChatActionTask4(fragment, message, callback, (byte) 8), false);
                break;
            // Actions 6 and 7 repeat the steps of actions 3 and 4.
            case 6:
                callback.dismiss();
                fragment.editMessage(message);
                break;
            case 7:
                callback.dismiss();
                fragment.shareMessage(message);
                break;
            default:
                // Any action byte not listed, such as 8, removes the message. The current document
                // is read before the removal and compared by reference afterwards, so
                // onCurrentDocumentChanged fires only when this removal changed it.
                StickersEditState stickersEditLayout = fragment.stickersEditState;
                TLRPC.Document currentSticker = stickersEditLayout.getCurrentDocument();
                stickersEditLayout.messages.remove(message);
                if (stickersEditLayout.getCurrentDocument() != currentSticker) {
                    stickersEditLayout.onCurrentDocumentChanged();
                }
                // The message also leaves the fragment's own list, and the adapter is notified
                // before updateViews, so the list is redrawn without it.
                fragment.messageList.remove(message);
                fragment.listAdapter.notifyDataChanged();
                callback.dismiss();
                fragment.updateViews(false);
                FrameLayout frameLayout22 = (FrameLayout) fragment.containerView;
                RenderHost renderHost22 = fragment.renderHost;
                ViewUtils2.showToast(null, 2131753760, new BulletinFactory(frameLayout22, renderHost22), 2131820660, 36);
                break;
        }
    }
}
