/*
 * Part of the server stand-in: the type each request is answered with.
 */
package org.telegram.tgnet;

import java.util.HashMap;

import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Maps each request class, matched exactly and not by subclass, to the type it is answered with;
 * answerType gives null for an unlisted request, which ServerStandIn.handle answers with
 * METHOD_NOT_SUPPORTED.
 */
class ServerAnswers {
    private static final HashMap<Class<?>, Class<? extends TLObject>> answers = new HashMap<>();

    static {
        answers.put(TLRPC.TL_channels_getFullChannel.class, TLRPC.ChatFull.class);
        answers.put(TLRPC.TL_channels_getMessages.class, TLRPC.messages_Messages.class);
        answers.put(TLRPC.TL_messages_exportChatInvite.class, TLRPC.TL_chatInviteExported.class);
        answers.put(TLRPC.TL_messages_getDialogs.class, TLRPC.messages_Dialogs.class);
        answers.put(TLRPC.TL_messages_getFullChat.class, TLRPC.ChatFull.class);
        answers.put(TLRPC.TL_messages_getExportedChatInvite.class, TLRPC.ExportedChatInvite.class);
        answers.put(TLRPC.TL_messages_getInlineBotResults.class, TLRPC.messages_BotResults.class);
        answers.put(TLRPC.TL_messages_getMessages.class, TLRPC.messages_Messages.class);
        answers.put(TLRPC.TL_messages_getShareThemeBackdrops.class, TLRPC.ShareThemeBackdrops.class);
        answers.put(TLRPC.TL_messages_sendReaction.class, TLRPC.Updates.class);
        answers.put(TLRPC.TL_payments_getPaymentForm.class, TLRPC.PaymentForm.class);
        answers.put(TL_account.changeAuthorizationSettings.class, TLRPC.TL_boolTrue.class);
        answers.put(TL_account.getPassword.class, TL_account.Password.class);
        answers.put(TL_account.getWebBrowserSettings.class, TL_account.WebBrowserSettings.class);
        answers.put(TL_account.updateProfile.class, TLRPC.User.class);
        answers.put(TL_stars.getSavedStarGift.class, TL_stars.SavedStarGift.class);
        answers.put(TL_stories.TL_stories_getPeerStories.class, TL_stories.PeerStories.class);
        answers.put(TL_wallet.getNfts.class, TL_wallet.nftItems.class);
        answers.put(TL_wallet.getTransactions.class, TL_wallet.walletTransactions.class);
        answers.put(TL_wallet.tonConnectCloseSession.class, TLRPC.TL_boolTrue.class);
    }

    static Class<? extends TLObject> answerType(Class<?> request) {
        return answers.get(request);
    }
}
