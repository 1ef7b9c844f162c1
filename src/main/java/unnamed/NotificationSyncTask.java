/*
 * Carries a batch of messages grouped in a LongSparseArray and processes it in one of three ways
 * chosen by variant. Variant 1 only reposts a copy of itself as variant 0 to the UI thread.
 * Variant 0 hides group-call notifications for active or missed conference-call actions and queues
 * a NotificationsUpdateTask with the same groups on the global queue. It then refreshes forum
 * topics' top messages and reloads each touched topic. Any other variant applies each list to the
 * account by its key, then posts notification 3 once.
 */
package unnamed;
import androidx.collection.LongSparseArray;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.TopicsController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.voip.VoIPGroupNotification;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;

public final class NotificationSyncTask implements Runnable
{
    /**
     * Picks the branch in run: 0, 1, or anything else.
     */
    public final byte variant;
    public final MessagesController account;
    /**
     * Long keys mapping to lists of MessageObject; this same instance is handed on to the tasks
     * that run creates.
     */
    public final LongSparseArray groups;
    
    public NotificationSyncTask(final MessagesController account, final LongSparseArray groups, final byte variant) {
        super();
        this.variant = variant;
        this.account = account;
        this.groups = groups;
    }
    
    @Override
    public void run() {
        switch (this.variant) {
            case 0: {
                final MessagesController account = this.account;
                final LongSparseArray groups = this.groups;
                final AccountHolder notificationsController = account.getNotificationsController();
                // Notification work is skipped entirely for an empty batch; null lists, messages
                // and message bodies are passed over.
                if (groups.size() != 0) {
                    for (int i = 0; i < groups.size(); ++i) {
                        final ArrayList list = (ArrayList)groups.valueAt(i);
                        if (list != null) {
                            for (int j = 0; j < list.size(); ++j) {
                                final MessageObject messageObject = (MessageObject)list.get(j);
                                if (messageObject != null) {
                                    final TLRPC.Message k = messageObject.message;
                                    if (k != null) {
                                        final TLRPC.MessageAction action = k.action;
                                        if (action instanceof TLRPC.TL_messageActionConferenceCall) {
                                            final TLRPC.TL_messageActionConferenceCall tl_messageActionConferenceCall = (TLRPC.TL_messageActionConferenceCall)action;
                                            // Only conference calls flagged active or missed have
                                            // their notification hidden, looked up by the
                                            // message's dialog.
                                            if (tl_messageActionConferenceCall.active || tl_messageActionConferenceCall.missed) {
                                                VoIPGroupNotification.hide(ApplicationLoader.applicationContext, notificationsController.currentAccount, messageObject.getDialogId());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    new ArrayList<Object>(0);
                    // The follow-up update task on the global queue receives the same groups
                    // instance rather than a copy.
                    MessagesController.globalQueue.postRunnable(new NotificationsUpdateTask(notificationsController, groups, (byte)2));
                }
                final TopicsController topicsController = account.topicsController;
                // Collects negated topic ids, so each topic is reloaded once even when several
                // messages touch it. For a topic seen several times, the last message in list
                // order ends up as topMessage.
                final HashSet hashSet = new HashSet();
                for (int k2 = 0; k2 < groups.size(); ++k2) {
                    final ArrayList list2 = (ArrayList)groups.valueAt(k2);
                    for (int k3 = 0; k3 < list2.size(); ++k3) {
                        final TLRPC.TL_forumTopic tl_forumTopic = (TLRPC.TL_forumTopic)topicsController.topics.get(TopicsController.topicKey(((MessageObject)list2.get(k3)).getDialogId(), -MessageObject.getTopicId(((MessageObject)list2.get(k3)).message)));
                        if (tl_forumTopic != null) {
                            tl_forumTopic.topMessage = ((MessageObject)list2.get(k3)).message;
                            hashSet.add(-MessageObject.getTopicId(((MessageObject)list2.get(k3)).message));
                        }
                    }
                }
                for (final Long topicId : (HashSet<Long>)hashSet) {
                    topicsController.reloadTopic(topicId, true);
                }
                return;
            }
            case 1: {
                // Defers the real work: a new variant-0 task with the same account and groups is
                // run on the UI thread.
                AndroidUtilities.runOnUIThread(new NotificationSyncTask(this.account, this.groups, (byte)0));
                return;
            }
            default: {
                final MessagesController account2 = this.account;
                final LongSparseArray groups2 = this.groups;
                // Every entry is applied with its key before any listener is told, so notification
                // 3 is posted once, after the whole batch.
                for (int i = 0; i < groups2.size(); ++i) {
                    account2.applyMessages(0, groups2.keyAt(i), (ArrayList)groups2.valueAt(i));
                }
                final NotificationCenter notificationCenter = account2.getNotificationCenter();
                final int eventBase = NotificationCenter.totalEvents;
                notificationCenter.postNotification(3);
                return;
            }
        }
    }
}
