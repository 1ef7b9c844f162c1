/*
 * Runnable that carries up to five untyped arguments plus a peer id and account index, and does
 * one of five jobs chosen by kind when run. The jobs are: gating a payment on the account balance,
 * finishing a wallet request, forwarding a file request, opening a chat dialog, or attaching a
 * fetched web page preview to a group of messages. Each constructor fixes which slot holds which
 * type, and run casts the slots back to those types. Nothing is computed at construction, so the
 * work happens on whatever thread runs the task.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.app.Activity;

import androidx.collection.LongSparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public final class DispatchTask11 implements Runnable {
    /**
     * The three typed constructors fix kind to 0, 2 or 4. Kinds 1 and 3 are reached only through
     * the general constructor, and any value other than 0 to 3 falls into the default branch.
     */
    public final byte kind;
    /**
     * The meaning of the five Object slots depends on kind; a slot holding the wrong type for its
     * kind fails with ClassCastException inside run.
     */
    public final Object contextArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * In kind 0 this is compared against the balance amount rather than used as a peer, and in
     * kind 1 it is passed to WalletService.actionKey.
     */
    public final long peerId;
    public final int currentAccount;

    /**
     * Builds a kind 0 task; note that the RenderHost goes into thirdArg and the Acceptor into
     * fourthArg, which is the order case 0 reads them back in.
     */
    public DispatchTask11(final int currentAccount, final long peerId, final RenderHost callback, final Acceptor callback2, Activity activity, final ArrayList addresses, final HashMap extraFeatures) {
        this.kind = (byte) 0;
        this.currentAccount = currentAccount;
        this.peerId = peerId;
        this.contextArg = activity;
        this.secondArg = addresses;
        this.thirdArg = callback;
        this.fourthArg = callback2;
        this.fifthArg = extraFeatures;
    }

    public DispatchTask11(final Object contextArg, final Object secondArg, final Object thirdArg, final Serializable fourthArg, final long peerId, final int currentAccount, final Object fifthArg, final byte kind) {
        this.kind = (byte) kind;
        this.contextArg = contextArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.peerId = peerId;
        this.currentAccount = currentAccount;
        this.fifthArg = fifthArg;
    }

    /**
     * Builds a kind 2 task whose slots are forwarded unchanged to NotificationCenter.sendRequest.
     */
    public DispatchTask11(int currentAccount, String orig, TLRPC.InputFile file, TLRPC.InputEncryptedFile fileSmall, byte[] urlRequest, byte[] messageEntity, long peerId) {
        this.kind = 2;
        this.currentAccount = currentAccount;
        this.contextArg = orig;
        this.secondArg = file;
        this.thirdArg = fileSmall;
        this.fourthArg = urlRequest;
        this.fifthArg = messageEntity;
        this.peerId = peerId;
    }

    /**
     * Builds a kind 4 task; the group map is stored in fifthArg and the lookup key in secondArg,
     * matching the casts in the default branch.
     */
    public DispatchTask11(final MessagesController controller, final HashMap groups, final String key, final TLObject response, final LongSparseArray selection, final long peerId, final int currentAccount) {
        this.kind = 4;
        this.contextArg = controller;
        this.fifthArg = groups;
        this.secondArg = key;
        this.thirdArg = response;
        this.fourthArg = selection;
        this.peerId = peerId;
        this.currentAccount = currentAccount;
    }

    @Override
    public final void run() {
        final long peer = this.peerId;
        final int account = this.currentAccount;
        final Object fourthArg = this.fourthArg;
        final Object thirdArg = this.thirdArg;
        final Object secondArg = this.secondArg;
        final Object fifthArg = this.fifthArg;
        final Object contextArg = this.contextArg;
        switch (this.kind) {
            case 0: {
                Object args$ctx = contextArg;     // Activity (used for dialog)
                Object args$addresses = secondArg;
                Object args$address = thirdArg;   // RenderHost

                Object args$onSigned = fourthArg; // Acceptor
                Object args$extraFeatures = fifthArg;  // HashMap
                // The balance amount is compared with peer. For example, a balance of 50 against
                // peer 80 takes the dialog path, while a balance of 100 calls the Acceptor at once
                // with the feature map.
                if (AccountInstance.getInstance(account, false).getBalance().amount < peer) {
                    // When the balance is short and there is no Activity, nothing is shown and the
                    // Acceptor is never called.
                    if (args$ctx != null) {
                        // The first element of the address list must be a Long; an empty list
                        // throws IndexOutOfBoundsException here.
                        long chain = ((Long)((ArrayList)args$addresses).get(0));
                        final String r2 = DialogObject.format(account, chain);
                        // The Acceptor and feature map are not called here but are handed to the
                        // dialog, wrapped in a ResultDispatcher3.
                        new ConfirmDialog((Activity)args$ctx,
                                (RenderHost)args$address,
                                peer, 13, r2, new ResultDispatcher3((Acceptor) args$onSigned, (HashMap) args$extraFeatures, (byte) 0), (long) chain)
                                .show();
                        return;
                    }
                } else {
                    ((Acceptor) args$onSigned).accept((HashMap) args$extraFeatures);
                    return;
                }
                return;
            }
            case 1: {
                final WalletService walletService = (WalletService)contextArg;
                final WalletRequest walletRequest = (WalletRequest)secondArg;
                final OAuthCallback responseCallback = (OAuthCallback)thirdArg;
                final String str2 = (String)fourthArg;
                final WalletAccount account2 = (WalletAccount)fifthArg;
                // Cleared before any early return, so every path below leaves the service no
                // longer marked as processing.
                walletService.processing = false;
                // A null request means the work failed; fourthArg then holds the error text passed
                // to the callback.
                if (walletRequest == null) {
                    responseCallback.onResult(null, (String)str2);
                    return;
                }
                final String s = walletRequest.method;
                // This check runs before currentRequest is assigned, so a stale or expired request
                // never replaces the current one.
                if (!walletService.isValid(walletRequest) || walletService.isExpired(walletRequest)) {
                    responseCallback.onResult(null, "Request expired or wallet changed");
                    return;
                }
                walletService.currentRequest = walletRequest;
                // A sendTransaction with params, for an account whose enabledActions contain the
                // action key plus ".transfer", is marked confirmed and goes straight to
                // processTransfer.
                if ("sendTransaction".equals(s) && walletRequest.params != null) {
                    if (MessagesController.getInstance(walletService.account).enabledActions.contains(WalletService.actionKey(peer, account).concat(".transfer"))) {
                        walletRequest.confirmed = true;
                        walletService.processTransfer(walletRequest, account2, new WalletResponseHandler(walletService, walletRequest, responseCallback, (byte) 0));
                        return;
                    }
                }
                // A negative requestId, unless the method is disconnect, is handed back to the
                // callback as is, without respond and without closing account2.
                if (walletRequest.requestId < 0 && !"disconnect".equals(s)) {
                    responseCallback.onResult(walletRequest, null);
                    return;
                }
                // account2 is closed before respond is called with false.
                account2.close();
                walletService.respond(walletRequest, false, new WalletResponseHandler(walletService, walletRequest, responseCallback, (byte) 1));
                return;
            }
            case 2:
                NotificationCenter.getInstance(this.currentAccount)
                        .sendRequest(139, (String)contextArg, (TLRPC.InputFile)secondArg, (TLRPC.InputEncryptedFile)thirdArg, (byte[])fourthArg, (byte[])fifthArg, this.peerId);
                return;
            case 3: {
                final Object o2 = contextArg;
                final Object o3 = secondArg;
                final Object o4 = thirdArg;
                final Object o5 = fourthArg;
                final Object o6 = fifthArg;
                // The boolean array and the Runnable array are one-slot holders shared with
                // whoever built the task. A true flag in slot 0 makes the task do nothing.
                if (!((boolean[])o3)[0]) {
                    if (o4 != null) {
                        final MessagesController gk = (MessagesController) o2;
                        gk.getMessagesController().putChat((TLRPC.Chat)o4, true);
                        ((Runnable[])o5)[0] = gk.openAccountDialog(peer, account, (StateCallback2) o6);
                        return;
                    }
                    // Without a chat there is no dialog to open, so only the state callback is
                    // notified, if one was given.
                    if (o6 != null) {
                        ((StateCallback2) o6).onStateChanged();
                    }
                }
                return;
            }
            default: {
                final MessagesController gk = (MessagesController)contextArg;
                final HashMap<String, ArrayList<MessageObject>> groups = (HashMap<String, ArrayList<MessageObject>>)fifthArg;
                final String prefix = (String)secondArg;
                final TLObject response = (TLObject)thirdArg;
                final LongSparseArray selection = (LongSparseArray)fourthArg;

                // The group is removed rather than read, so each key is handled once; a second
                // task for the same key finds null and does nothing.
                final ArrayList<MessageObject> arrayList = groups.remove(prefix);

                if (arrayList != null) {
                    final TLRPC.messages_Messages messages_Messages = new TLRPC.TL_messages_messages();

                    TLRPC.TL_messageMediaWebPage webPage = null;
                    // Only a webPagePreview response supplies users, chats and media. Any other
                    // response leaves webPage null and is handled as "no page".
                    if (response instanceof TL_account.webPagePreview) {
                        TL_account.webPagePreview res = (TL_account.webPagePreview) response;
                        gk.putUsers(res.users, false);
                        gk.putChats(res.chats, false);
                        if (res.media instanceof TLRPC.TL_messageMediaWebPage) {
                            webPage = (TLRPC.TL_messageMediaWebPage) res.media;
                        }
                    }

                    // With no page, every message in the group gets a TL_webPageEmpty and is
                    // queued for storage.
                    if (webPage == null) {
                        for (int i10 = 0; i10 < arrayList.size(); ++i10) {
                            arrayList.get(i10).message.media.webpage = new TLRPC.TL_webPageEmpty();
                            messages_Messages.messages.add(arrayList.get(i10).message);
                        }
                    } else {
                        TLRPC.WebPage webPage2 = webPage.webpage;
                        // A page that is neither TL_webPage nor TL_webPageEmpty is parked in
                        // selection under its id with the whole list. Nothing is stored, and the
                        // empty check below then skips storage and notification.
                        if (!(webPage2 instanceof TLRPC.TL_webPage) && !(webPage2 instanceof TLRPC.TL_webPageEmpty)) {
                            selection.put(webPage2.id, arrayList);
                        } else {
                            for (int i13 = 0; i13 < arrayList.size(); ++i13) {
                                arrayList.get(i13).message.media.webpage = webPage.webpage;
                                // Every message gets the page, but only the first one is passed to
                                // ImageLoader.prepareMessage.
                                if (i13 == 0) {
                                    ImageLoader.prepareMessage(arrayList.get(i13).message);
                                }
                                messages_Messages.messages.add(arrayList.get(i13).message);
                            }
                        }
                    }

                    // Storage and the notification happen only when at least one message was
                    // collected, so a parked group triggers neither.
                    if (!messages_Messages.messages.isEmpty()) {
                        final MessagesStorage messagesStorage = gk.getMessagesStorage();
                        final int c = this.currentAccount;
                        final long b = this.peerId;
                        messagesStorage.putMessages(-2, 0, c, b, 0L, messages_Messages, false);
                        gk.getNotificationCenter().sendRequest(50, b, arrayList);
                    }
                }
                return;
            }
        }
    }
}
