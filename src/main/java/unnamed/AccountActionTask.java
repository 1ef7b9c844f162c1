/*
 * Runs one of many small per-account actions against a MessagesController, with the action picked
 * by the byte code given at construction. Several cases drain shared controller state: one sends
 * the queued peer ids as a single contact-requirements request, and another sends the queued
 * delivery reports as one request per dialog. Other cases reschedule the deadline task, register
 * observers, reset proxy and promo state, or post notifications. Codes 0 to 28 each have a case,
 * and any other value runs the default promo-dialog cleanup.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public final class AccountActionTask implements Runnable {

    public final MessagesController controller;
    /**
     * Picks the branch in run(). Because byte is signed, a cast of any value above 127 arrives
     * negative and falls through to the default branch.
     */
    public final byte action;

    public AccountActionTask(final MessagesController controller, final byte action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void run() {
        final MessagesController controller = this.controller;
        switch (action) {
            // Goes through the static NotificationCenter lookup for the controller's account
            // rather than the instance accessor that the later cases use.
            case 0: {
                final MessagesController instance = controller;
                NotificationCenter.getInstance(instance.currentAccount).postNotification(198);
            }
            return;
            case 1: {
                final MessagesController instance = controller;
                final LocaleController controller2 = LocaleController.getInstance();
                controller2.loadForAccount(instance.currentAccount);
            }
            return;
            // Sends every queued peer id in one batched contact-requirements request.
            case 2: {
                final MessagesController instance = controller;
                final HashSet<Long> pending = instance.pendingRequirementPeerIds;
                // An empty set returns before any request object is built, so nothing is sent.
                if (pending.isEmpty()) {
                    return;
                }
                final TL_account.getRequirementsToContact req = new TL_account.getRequirementsToContact();
                final ArrayList<Long> reqPeerIds = new ArrayList<>();
                // Each id is resolved to an InputUser and also appended to reqPeerIds, so the two
                // lists stay in the same order when handed to the dispatcher of type 1.
                for (final Long id : pending) {
                    final TLRPC.InputUser user = instance.getInputUser(instance.getUser(id));
                    req.id.add(user);
                    reqPeerIds.add(id);
                }
                // The set is cleared before the send, so ids queued after this point go into the
                // next batch instead of being sent again.
                pending.clear();
                if (!req.id.isEmpty()) {
                    instance.getConnectionsManager().sendRequest(req, new RequestResultDispatcher(instance, reqPeerIds, (byte) 1));
                }
            }
            return;
            case 3: {
                final MessagesController instance = controller;
                // Groups the pending delivery reports by dialog so that only one request goes out
                // per dialog. For example, reports (dialog 5, message 10, true), (5, 11, false)
                // and (7, 3, true) become dialog 5 with {10, 11} and push false, and dialog 7 with
                // {3} and push true.
                final LongSparseMap<Pair<HashSet<Integer>, AtomicBoolean>> mergedDowngradeMap = new LongSparseMap<>();
                final HashSet<Pair<DialogKey, AtomicBoolean>> dropSet = instance.pendingDeliveryReports;
                for (final Pair<DialogKey, AtomicBoolean> drop : dropSet) {
                    Pair<HashSet<Integer>, AtomicBoolean> messageSet = mergedDowngradeMap.get(drop.first.dialogId);
                    if (messageSet == null) {
                        // The group reuses the first report's own AtomicBoolean rather than a
                        // copy, so lowering the group flag below also changes that report's flag.
                        messageSet = new Pair<>(new HashSet<>(), drop.second);
                        mergedDowngradeMap.put(drop.first.dialogId, messageSet);
                    }
                    // One report with false turns the whole group's push off, so push stays true
                    // only if every report for the dialog was true.
                    if (!drop.second.get()) {
                        messageSet.second.set(false);
                    }
                    messageSet.first.add(drop.first.messageId);
                }
                // Cleared after grouping so the same reports are not sent again on a later run.
                dropSet.clear();
                for (int i = 0; i < mergedDowngradeMap.size(); i++) {
                    final Pair<HashSet<Integer>, AtomicBoolean> dropData = mergedDowngradeMap.valueAt(i);
                    final long peerId = mergedDowngradeMap.keyAt(i);
                    final HashSet<Integer> mergedIds = dropData.first;
                    final boolean push = dropData.second.get();
                    final TLRPC.TL_reportMessagesDelivery req = new TLRPC.TL_reportMessagesDelivery();
                    req.peer = instance.getInputPeer(peerId);
                    req.id.addAll(mergedIds);
                    req.push = push;
                    // No callback is passed, so the response is not handled.
                    instance.getConnectionsManager().sendRequest(req, null);
                }
            }
            return;
            case 4: {
                final MessagesController instance = controller;
                instance.cooldownActive = false;
            }
            return;
            case 5: {
                final MessagesController instance = controller;
                instance.performScheduledUpdate();
            }
            return;
            case 6: {
                // Reschedules deadlineTask on the UI thread, cancelling any earlier posting first.
                // With deadlineTime 1000 and a current server time of 970, it is posted 30,000 ms
                // ahead; when the deadline has been reached or passed, nothing is posted.
                final MessagesController instance = controller;
                final AccountActionTask runnable = instance.deadlineTask;
                AndroidUtilities.cancelRunOnUIThread(runnable);
                final long secondsLeft = instance.deadlineTime - instance.getConnectionsManager().getCurrentTime();
                if (secondsLeft > 0L) {
                    AndroidUtilities.runOnUIThread(runnable, secondsLeft * 1000L);
                }
            }
            return;
            case 7: {
                final MessagesController instance = controller;
                // Registers the controller from getMessagesController() as an observer for seven
                // notification ids.
                final MessagesController messagesController = instance.getMessagesController();
                instance.getNotificationCenter().addObserver(messagesController, 141);
                instance.getNotificationCenter().addObserver(messagesController, 142);
                instance.getNotificationCenter().addObserver(messagesController, 143);
                instance.getNotificationCenter().addObserver(messagesController, 145);
                instance.getNotificationCenter().addObserver(messagesController, 146);
                instance.getNotificationCenter().addObserver(messagesController, 21);
                instance.getNotificationCenter().addObserver(messagesController, 51);
            }
            return;
            case 8: {
                final MessagesController instance = controller;
                // The update mask is posted before applyPendingUpdate runs.
                instance.getNotificationCenter().postNotification(2, 524288);
                instance.applyPendingUpdate();
            }
            break;
            case 9: {
                final MessagesController instance = controller;
                instance.getNotificationCenter().postNotification(49);
                instance.getNotificationCenter().postNotification(2, 2);
                // The user config is saved only after both notifications have been posted.
                instance.getUserConfig().save(true);
            }
            return;
            case 10: {
                final MessagesController instance = controller;
                final MessagesController userConfig = instance.getUserConfig();
                // Clears the saved values only when at least one is set and at least 1,800,000 ms
                // (30 minutes) lie between now and savedTime. Math.abs makes a savedTime in the
                // future count by the same distance. For example, savedTime 0 and a current time
                // of 2,000,000 clears them.
                if ((userConfig.savedValue != null || userConfig.savedExtraValue != null) && Math.abs(SystemClock.elapsedRealtime() - userConfig.savedTime) >= 30 * 60 * 1000) {
                    userConfig.clearSaved();
                }
            }
            return;
            // Cases 11, 13 and 14 differ only in the argument passed to updateSettings: 0, 1 and
            // 2.
            case 11: {
                final MessagesController instance = controller;
                instance.getNotificationsController().updateSettings(0);
            }
            return;
            case 12: {
                final MessagesController instance = controller;
                // Stops the keep-alive, starts the push service, then re-applies the current
                // push-connection setting by passing its own value back.
                PushKeepAlive.stop();
                org.telegram.messenger.PushServiceStarter.start();
                final ConnectionsManager connectionsManager = instance.getConnectionsManager();
                connectionsManager.setPushConnectionEnabled(connectionsManager.isPushConnectionEnabled());
            }
            return;
            case 13: {
                final MessagesController instance = controller;
                instance.getNotificationsController().updateSettings(1);
            }
            return;
            case 14: {
                final MessagesController instance = controller;
                instance.getNotificationsController().updateSettings(2);
            }
            return;
            case 15: {
                final MessagesController instance = controller;
                // The background task is posted only while the feature flag in the app config is
                // on.
                if (instance.appConfig.features.enabled) {
                    // Reading the field makes sure ConfigCache is initialized.
                    final ConcurrentHashMap cache = ConfigCache.entries;
                    AndroidUtilities.runOnUIThread(new BackgroundTask((byte) 20));
                }
            }
            return;
            case 16: {
                final MessagesController instance = controller;
                instance.refreshDialogs(true);
            }
            return;
            case 17: {
                final MessagesController instance = controller;
                instance.checkPendingChanges(false);
            }
            return;
            case 18: {
                final MessagesController instance = controller;
                instance.loadData(null, null, null);
            }
            return;
            case 19: {
                final MessagesController instance = controller;
                final SharedPreferences preferences = instance.preferences;
                preferences.getBoolean("EnableContactJoined", true);
                // A missing nextTosCheckTime entry falls back to 0.
                instance.nextTosCheckTime = preferences.getInt("nextTosCheckTime", 0);
            }
            return;
            case 20: {
                final MessagesController instance = controller;
                instance.getNotificationCenter().postNotification(245);
            }
            return;
            case 21: {
                final MessagesController instance = controller;
                instance.getNotificationCenter().postNotification(199);
            }
            return;
            case 22: {
                final MessagesController instance = controller;
                instance.loaded = true;
            }
            return;
            case 23: {
                final MessagesController instance = controller;
                instance.getNotificationCenter().postNotification(122);
            }
            return;
            case 24: {
                final MessagesController instance = controller;
                // Resets the proxy dialog and pushes the next promo-info check one hour (3600 s of
                // server time) ahead.
                instance.proxyDialogId = 0L;
                instance.proxyDialogAddress = null;
                instance.nextPromoInfoCheckTime = instance.getConnectionsManager().getCurrentTime() + 60 * 60;
                SharedPreferences.Editor edit = MessagesController.getGlobalPreferences().edit();
                // Persists the same values that were just set on the fields. commit() writes
                // synchronously on the calling thread.
                edit.putLong("proxy_dialog", instance.proxyDialogId).remove("proxyDialogAddress").putInt("nextPromoInfoCheckTime", instance.nextPromoInfoCheckTime).commit();
            }
            return;
            // Same action as cases 5 and 28.
            case 25: {
                final MessagesController instance = controller;
                instance.performScheduledUpdate();
            }
            return;
            case 26: {
                final MessagesController instance = controller;
                instance.getNotificationCenter().postNotification(2, 4);
            }
            return;
            case 27: {
                final MessagesController instance = controller;
                instance.getNotificationCenter().postNotification(2, 64);
            }
            return;
            case 28: {
                final MessagesController instance = controller;
                instance.performScheduledUpdate();
            }
            return;
            // Handles every code without its own case. A negative promo id is a chat, looked up by
            // its negated id, and is removed only when the user is not in it or it is restricted;
            // a zero or positive id is always removed. In both cases the promo dialog and promo
            // info are then cleared and notification 3 is posted. Nothing happens when no promo
            // dialog is set.
            default: {
                final MessagesController instance = controller;
                if (instance.promoDialog != null) {
                    if (instance.promoDialog.id < 0L) {
                        final TLRPC.Chat chat = instance.getChat(-instance.promoDialog.id);
                        if (ChatObject.isNotInChat(chat) || chat.restricted) {
                            instance.removeDialog(instance.promoDialog);
                        }
                    } else {
                        instance.removeDialog(instance.promoDialog);
                    }
                    instance.promoDialog = null;
                    instance.setPromoInfo(null);
                    instance.getNotificationCenter().postNotification(3);
                }
                return;
            }
        }
    }
}
