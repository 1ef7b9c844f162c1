/*
 * Drives the undo bulletin for one message's pending paid reaction, then either sends it to the
 * server or rolls back its local effect. The constructor builds the sheet, an action button
 * carrying a 5-second countdown, and the bulletin window, and records whether the message's paid
 * reaction was already chosen. The account object holds pendingStars, the balance, the selected
 * peer and currentPanel. cancelReaction and sendReaction both remove any queued cancelAction, hide
 * the window and release currentPanel if it still points here. A rollback adds -amount to the
 * message's paid count.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class PaidReactionPanel {
    public final MessageKey messageKey;
    public final LottieBulletinLayout sheet;
    public final Bulletin dialogWindow;
    public final AccountInstance starsController;
    public final CountdownView amountView;
    /**
     * The pending amount on top of the message's reactions; it starts at 0 and is narrowed to int
     * when rolled back or sent.
     */
    public long amount;
    public final MessageObject message;
    public final ChatActivity2 baseFragment;
    public final PanelAction cancelAction;
    /**
     * sendReaction contacts the server only when this is true; otherwise it just rolls back.
     */
    public boolean ready;
    /**
     * Once sending or finished is set, sendReaction issues no request; sending is set when the
     * request goes out, finished by cancel and by each rollback.
     */
    public boolean sending;
    public boolean finished;
    public boolean initiallyChosen;
    public long sentAt;
    /**
     * Whether the message's first paid result was already chosen at construction; every rollback
     * passes it on.
     */
    public final boolean wasChosen;
    /**
     * When non-null, this replaces the account's selected peer in getPeerId.
     */
    public Long peerIdOverride;
    public ReactionToast toast;

    public PaidReactionPanel(AccountInstance starsController,
            MessageKey messageKey, MessageObject messageObject, ChatActivity2 chatActivity2,
            boolean initiallyChosen) {
        this.starsController = starsController;
        boolean chosen = false;
        this.sending = false;
        this.finished = false;
        this.peerIdOverride = null;
        this.cancelAction = new PanelAction(this, (byte) 0);
        this.messageKey = messageKey;
        this.message = messageObject;
        this.baseFragment = chatActivity2;
        Context context = AccountInstance.getContext(chatActivity2);
        this.sheet = new LottieBulletinLayout(context, chatActivity2.resourceProvider);
        this.sheet.imageView.setAnimation(2131820829, 32, 32, null);
        this.sheet.textView.setText(this.getTitleText());
        ThemedActionView button = new ThemedActionView(chatActivity2.resourceProvider, context, true, false);
        button.setTitle(LocaleController.getString(2131742918, null));
        button.onConfirm = new PanelAction(this, (byte) 1);
        this.amountView = new CountdownView(context, chatActivity2.resourceProvider);
        this.amountView.duration = 5000L;
        int colorKey = Theme.textColorKey;
        ResourceProvider resourceProvider = chatActivity2.resourceProvider;
        ThemeHook applyHook = new ThemeHook((byte) 14);
        ThemeHook updateHook = new ThemeHook((byte) 15);
        int color = ThemeUtils.resolveColor(colorKey, -1, 0, 0.0F, resourceProvider);
        updateHook.apply(color, this.amountView);
        ThemeBinding binding = ThemeUtils.bind(101, this.amountView);
        binding.setColor(colorKey, -1, 0, 0.0F, resourceProvider);
        binding.onApply = applyHook;
        binding.onUpdate = updateHook;
        binding.enabled = false;
        binding.color = color;
        button.addView(this.amountView, LayoutHelper.createFrame(20, 20.0F, 21, 0.0F, 0.0F, 12.0F, 0.0F));
        int paddingLeft = AndroidUtilities.dp(12.0F);
        int paddingTop = AndroidUtilities.dp(8.0F);
        // The wider right padding leaves room beside the label for the 20dp countdown view.
        int paddingRight = AndroidUtilities.dp(30.0F);
        int paddingBottom = AndroidUtilities.dp(8.0F);
        button.label.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.sheet.setButton(button);
        this.dialogWindow = ResultHelper.of(chatActivity2).create(this.sheet, -1);
        this.dialogWindow.canHide = false;
        if (initiallyChosen) {
            this.dialogWindow.setPinned(true);
            this.initiallyChosen = true;
        }

        this.dialogWindow.onHide = this.cancelAction;
        this.amount = 0L;
        System.currentTimeMillis();
        // wasChosen stays false when the message has no reactions or no paid result; only the
        // first paid result is read.
        if (messageObject.messageOwner.reactions != null) {
            for (int index = 0; index < messageObject.messageOwner.reactions.results.size(); index++) {
                if (messageObject.messageOwner.reactions.results.get(index).reaction instanceof TLRPC.TL_reactionPaid) {
                    chosen = messageObject.messageOwner.reactions.results.get(index).chosen;
                    break;
                }
            }
        }

        this.wasChosen = chosen;
    }

    /**
     * Abandons the pending reaction: undoes the local count and posts both paidReactionsChanged
     * and reactionsUpdated for this message. Example: with amount 3, -3 is added to the message
     * and pendingStars drops by 3.
     */
    public final void cancelReaction() {
        AccountInstance starsController = this.starsController;
        int accountId = starsController.accountId;
        AndroidUtilities.cancelRunOnUIThread(this.cancelAction);
        this.finished = true;
        this.dialogWindow.hide();
        ReactionToast toast = this.toast;
        if (toast != null) {
            toast.hide();
        }

        int delta = (int) (-this.amount);
        boolean wasChosen = this.wasChosen;
        long peerId = this.getPeerId();
        MessageObject message = this.message;
        message.addPaidReaction(delta, peerId, wasChosen);
        starsController.pendingStars -= this.amount;
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.paidReactionsChanged);
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.reactionsUpdated,
                MessageObject.getDialogId(message.messageOwner), message.getId(), message.messageOwner.reactions);
        // currentPanel is cleared only if it still refers to this panel; any other panel is left
        // in place.
        if (starsController.currentPanel == this) {
            starsController.currentPanel = null;
        }
    }

    /**
     * Sends or abandons the reaction depending on ready, the balance and the flags, then always
     * hides the window and releases currentPanel. When ready is true but sending or finished is
     * already set, no request goes out and only this cleanup runs.
     */
    public final void sendReaction() {
        AndroidUtilities.cancelRunOnUIThread(this.cancelAction);
        // When not ready, the reaction is rolled back locally and only paidReactionsChanged is
        // posted, with no reactionsUpdated.
        if (!this.ready) {
            this.finished = true;
            int delta = (int) (-this.amount);
            boolean wasChosen = this.wasChosen;
            long peerId = this.getPeerId();
            MessageObject message = this.message;
            message.addPaidReaction(delta, peerId, wasChosen);
            AccountInstance starsController = this.starsController;
            starsController.pendingStars -= this.amount;
            NotificationCenter.getInstance(starsController.accountId).postNotificationName(NotificationCenter.paidReactionsChanged);
        } else {
            if (!this.sending && !this.finished) {
                AccountInstance balanceController = AccountInstance.getInstance(this.starsController.accountId, false);
                MessagesController messagesController = MessagesController.getInstance(this.starsController.accountId);
                ConnectionsManager connectionsManager = ConnectionsManager.getInstance(this.starsController.accountId);
                long amount = this.amount;
                // The balance is checked only once it is loaded; an unloaded balance lets the
                // request go out. Example: a balance of 2 with amount 5 takes this branch.
                if (balanceController.balanceLoaded && balanceController.getBalance(null, false, false).amount < amount) {
                    this.finished = true;
                    MessageObject message = this.message;
                    int delta = (int) (-this.amount);
                    boolean wasChosen = this.wasChosen;
                    message.addPaidReaction(delta, this.getPeerId(), wasChosen);
                    AccountInstance starsController = this.starsController;
                    // Unlike the other rollbacks, this one resets pendingStars to zero instead of
                    // reducing it by amount.
                    starsController.pendingStars = 0L;
                    NotificationCenter.getInstance(starsController.accountId).postNotificationName(NotificationCenter.paidReactionsChanged);
                    NotificationCenter.getInstance(this.starsController.accountId).postNotificationName(NotificationCenter.reactionsUpdated,
                            MessageObject.getDialogId(this.message.messageOwner), this.message.getId(), this.message.messageOwner.reactions);
                    long dialogId = this.messageKey.dialogId;
                    BaseFragment fragment = this.baseFragment;
                    String title;
                    // A non-negative dialog id names a user; a negative one is a chat looked up by
                    // the negated id, and the title is empty if getChat returns null.
                    if (dialogId >= 0L) {
                        title = UserObject.getUserName(fragment.getMessagesController().getUser(this.messageKey.dialogId));
                    } else {
                        TLRPC.Chat chat = fragment.getMessagesController().getChat(-this.messageKey.dialogId);
                        title = chat == null ? "" : chat.title;
                    }

                    // The context falls back from the fragment's activity to
                    // LaunchActivity.instance and then to the application context.
                    Context parentActivity = this.baseFragment.getParentActivity();
                    if (parentActivity == null) {
                        parentActivity = LaunchActivity.instance;
                    }

                    Context context = parentActivity == null ? ApplicationLoader.applicationContext : parentActivity;
                    new ConfirmDialog(context, this.baseFragment.getResourceProvider(), amount, 5, title,
                            new PendingCallTask(this, amount, (byte) 0), 0L).show();
                } else {
                    // sending is set before the request is built, so a later call cannot send it a
                    // second time.
                    this.sending = true;
                    TLRPC.TL_messages_sendPaidReaction reaction = new TLRPC.TL_messages_sendPaidReaction();
                    reaction.peer = messagesController.getInputPeer(this.messageKey.dialogId);
                    reaction.msg_id = this.messageKey.messageId;
                    // server time in the high 32 bits, random value in the low 32 bits
                    reaction.random_id = Utilities.random.nextLong() & 0xffffffffL | (long) connectionsManager.getCurrentTime() << 32;
                    reaction.count = (int) this.amount;
                    reaction.flags |= 1;
                    long peerId = this.getPeerId();
                    // Zero or the user's own id selects default privacy; any other peer gets
                    // either anonymous or per-peer privacy.
                    if (peerId != 0L && peerId != UserConfig.getInstance(this.starsController.accountId).getClientUserId()) {
                        // 2666000 stands for an anonymous reaction
                        if (peerId == 2666000L) {
                            reaction.privacy = new TL_stars.paidReactionPrivacyAnonymous();
                        } else {
                            TL_stars.paidReactionPrivacyPeer privacyPeer = new TL_stars.paidReactionPrivacyPeer();
                            reaction.privacy = privacyPeer;
                            privacyPeer.peer = messagesController.getInputPeer(peerId);
                        }
                    } else {
                        reaction.privacy = new TL_stars.paidReactionPrivacyDefault();
                    }

                    // This is called before sendRequest, so it always runs before the reply
                    // callback.
                    this.starsController.beginSending();
                    // The callback gets this panel, the controller and the amount captured before
                    // the request.
                    connectionsManager.sendRequest(reaction, new PaidReactionCallback(this, messagesController, amount));
                }
            }
        }

        this.dialogWindow.hide();
        ReactionToast toast = this.toast;
        if (toast != null) {
            MessageObject message = this.message;
            // The toast is hidden only while it shows this message's id; a toast for another
            // message stays up.
            if (message != null && message.getId() == toast.messageId) {
                this.toast.hide();
            }
        }

        AccountInstance starsController = this.starsController;
        if (starsController.currentPanel == this) {
            starsController.currentPanel = null;
        }
    }

    /**
     * The override wins. Otherwise the account's selected peer for this message is used, and 0 or
     * the user's own id leads to default privacy and the plain title.
     */
    public final long getPeerId() {
        return this.peerIdOverride != null ? this.peerIdOverride : this.starsController.getSelectedPeer(this.message);
    }

    /**
     * Picks one of three strings: the anonymous text for id 2666000, a formatted text naming
     * another peer, or the plain text for 0 or the user's own id. The constructor applies it to
     * the sheet once.
     */
    public final String getTitleText() {
        if (this.getPeerId() == 2666000L) {
            return LocaleController.getString(2131742924, null);
        } else {
            return this.getPeerId() != 0L && this.getPeerId() != UserConfig.getInstance(this.starsController.accountId).getClientUserId() ? LocaleController.formatString(2131742919, null, null, DialogObject.getName(this.getPeerId())) : LocaleController.getString(2131742920, null);
        }
    }
}
