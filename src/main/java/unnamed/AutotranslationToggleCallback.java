/*
 * Handles the reply to a boost-status request for the chat in a PanelState, then either blocks or
 * sends an autotranslation toggle. The reply first refreshes the chat's cached boost level and the
 * switch icon. Enabling below the app-config minimum unchecks the switch and hands off to the
 * boosts controller, leaving the dialog open. Any other case sends channels.toggleAutotranslation,
 * dismisses the dialog and leaves the result to ChannelToggleResponseHandler.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;

public final class AutotranslationToggleCallback implements Acceptor {
    public final PanelState fragment;
    /**
     * One-element array shared with whoever created this callback; both outcomes set its slot to
     * false.
     */
    public final boolean[] checkedHolder;
    public final AlertDialog dialog;
    public final boolean enabled;
    public final long chatId;

    public AutotranslationToggleCallback(PanelState panelState, boolean enabled, boolean[] checkedHolder, long chatId, AlertDialog dialog) {
        this.fragment = panelState;
        this.enabled = enabled;
        this.checkedHolder = checkedHolder;
        this.chatId = chatId;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        TL_stories.TL_premium_boostsStatus boostsStatus = (TL_stories.TL_premium_boostsStatus) response;
        PanelState panelState = this.fragment;
        TLRPC.Chat chat = panelState.currentChat;
        int oldLevel = chat.level;
        int newLevel = boostsStatus.level;
        // The chat is stored again only when its level actually changed.
        if (oldLevel != newLevel) {
            chat.level = newLevel;
            panelState.getMessagesController().putChat(panelState.currentChat, false);
        }
        // Below the minimum the checkbox gets the fixed icon constant, otherwise icon 0.
        panelState.autotranslationCell.getCheckBox().setIcon(boostsStatus.level < panelState.getMessagesController().appConfig.autotranslationMinLevel.get() ? 2131232894 : 0);
        boolean enabled = this.enabled;
        boolean[] checked = this.checkedHolder;
        AlertDialog alertDialogBase = this.dialog;
        // Only enabling is gated: with minimum 3 and level 2, enabled=true stops here while
        // enabled=false still sends the request.
        if (enabled && boostsStatus.level < panelState.getMessagesController().appConfig.autotranslationMinLevel.get()) {
            panelState.autotranslationCell.setChecked(false);
            checked[0] = false;
            // Returns without dismissing the dialog; BoostsStatusCallback receives it with the
            // status and chat id.
            panelState.getMessagesController().getBoostsController().refreshMyBoosts(this.chatId, boostsStatus, new BoostsStatusCallback(panelState, alertDialogBase, boostsStatus, this.chatId, (byte) 1));
            return;
        }
        TLRPC.TL_channels_toggleAutotranslation tL_channels_toggleAutotranslation = new TLRPC.TL_channels_toggleAutotranslation();
        panelState.getMessagesController();
        tL_channels_toggleAutotranslation.channel = MessagesController.getInputChannel(panelState.currentChat);
        tL_channels_toggleAutotranslation.enabled = enabled;
        panelState.autotranslationCell.setChecked(enabled);
        checked[0] = false;
        alertDialogBase.dismiss();
        panelState.getConnectionsManager().sendRequest(tL_channels_toggleAutotranslation, new ChannelToggleResponseHandler(panelState, enabled, (byte) 2), 64);
    }
}
