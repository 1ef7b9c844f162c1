/*
 * A single Runnable holds two untyped objects and a kind byte. Its run method casts them to the
 * types each kind expects and performs one action: showing a toast, applying themes, copying text,
 * pruning or filtering forum topics, opening chats, handling a translation response, presenting a
 * payment receipt or forwarding item events. The second constructor fixes kind at 13. A stored
 * object that does not match its kind fails with ClassCastException only when run executes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Semaphore;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.WallpaperItemCell;
import org.telegram.ui.Components.TextToastComponent;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.PaymentReceiptActivity;
import org.telegram.ui.TwoStepVerificationActivity;

// Runs one of several deferred callbacks, selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Kinds 0 to 28 have their own branches; any other byte value, including negative ones, falls
     * to the default branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind at 13, so run treats owner as the AccountUpdate and args as the list of message
     * ids to delete.
     */
    public TaskRunnable(AccountUpdate owner, ArrayList args, ExtraArg extraArg) {
        this.kind = 13;
        this.first = owner;
        this.second = args;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                TextToastComponent component = (TextToastComponent) first;
                ArrayList args = (ArrayList) second;
                // The toast text is element 0 of args, so an empty list throws
                // IndexOutOfBoundsException; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(component.callback.owner.context, ((CharSequence) args.get(0)).toString(), 0).show();
                return;
            }
            case 1: {
                ThemeOwner themeOwner = (ThemeOwner) first;
                SharedPreferences prefs = (SharedPreferences) second;
                int type = themeOwner.type;
                // Only type 3 records the hint flag and applies presets[0]; commit writes the
                // preference synchronously before the preset is applied.
                if (type == 3) {
                    prefs.edit().putBoolean("bganimationhint", true).commit();
                    themeOwner.themeWrapper.apply(themeOwner.presets[0]);
                }
                return;
            }
            case 2: {
                BaseAlertFragment owner = (BaseAlertFragment) first;
                TLRPC.TL_theme updatedTheme = (TLRPC.TL_theme) second;
                owner.applyTheme(updatedTheme);
                return;
            }
            case 3: {
                BaseAlertFragment owner = (BaseAlertFragment) first;
                String message = (String) second;
                owner.processMessage(message);
                return;
            }
            case 4: {
                WallpaperItemCell cell = (WallpaperItemCell) first;
                WallpaperItem values = (WallpaperItem) second;
                cell.bind(values);
                return;
            }
            case 5: {
                ThrottledExecutor executor = (ThrottledExecutor) first;
                Runnable task = (Runnable) second;
                // The task runs before the semaphore is released, so the permit returns only after
                // the task finishes; if the task throws, release is not reached.
                task.run();
                Semaphore semaphore = (Semaphore) executor.handle;
                semaphore.release();
                return;
            }
            case 6: {
                ImageLoaderState imageUpdate = (ImageLoaderState) first;
                Bitmap bitmap = (Bitmap) second;
                // A bitmap that arrives when no load is pending or after destruction is dropped
                // without adding a frame.
                if (!imageUpdate.pending || imageUpdate.destroyed) {
                    return;
                }
                BitmapItem frame = new BitmapItem(imageUpdate, bitmap);
                imageUpdate.items.add(frame);
                // Clearing pending lets a later load be accepted, and invalidate requests a redraw
                // that includes the new item.
                imageUpdate.pending = false;
                imageUpdate.view.invalidate();
                return;
            }
            case 7: {
                ItemActionPopup action = (ItemActionPopup) first;
                String text = (String) second;
                AndroidUtilities.copyText(text);
                action.dismissAnimated(true);
                return;
            }
            case 8: {
                ItemActionPopup action = (ItemActionPopup) first;
                TLRPC.TodoItem todoItem = (TLRPC.TodoItem) second;
                // Copies the title after formatting it through MessageObject.formatText, then
                // dismisses the popup with animation.
                AndroidUtilities.copyText(MessageObject.formatText(todoItem.title, false));
                action.dismissAnimated(true);
                return;
            }
            case 9: {
                SavedDialogsOwner savedDialogsOwner = (SavedDialogsOwner) first;
                java.util.ArrayList topicKeys = (java.util.ArrayList) second;
                HashSet updatedDialogIds = new HashSet();
                int count = topicKeys.size();
                int i = 0;
                for (; i < count; i++) {
                    TopicKey topicKey = (TopicKey) topicKeys.get(i);
                    // The owner's maps are keyed by the negated dialog id; for example, a key
                    // dialog id of -100 looks up entry 100.
                    long dialogId = -topicKey.dialogId;
                    MediaSettings childSettings = (MediaSettings) savedDialogsOwner.settingsByDialog.get(dialogId);
                    if (childSettings != null) {
                        childSettings.removeTopic(topicKey.topicId);
                    }
                    java.util.ArrayList topics = (java.util.ArrayList) savedDialogsOwner.topicsByDialog.get(dialogId);
                    if (topics != null) {
                        int j = 0;
                        // The size is re-read on every pass, and the break after the first match
                        // means at most one topic is removed per key.
                        while (j < topics.size()) {
                            long entryId;
                            // Peer topic dialogs compare the peer id taken from from_id, while
                            // other dialogs compare the topic's own id.
                            boolean forum = savedDialogsOwner.getMessagesController().isPeerTopicDialog(topicKey.dialogId);
                            TLRPC.TL_forumTopic topic = (TLRPC.TL_forumTopic) topics.get(j);
                            if (forum) {
                                entryId = ForumHelper.getPeerId(topic.from_id);
                            } else {
                                entryId = topic.id;
                            }
                            boolean sameTopic = (entryId == topicKey.topicId);
                            if (sameTopic) {
                                topics.remove(j);
                                NotificationCenter center = savedDialogsOwner.getNotificationCenter();
                                int event = NotificationCenter.TOPIC_UPDATE_A;
                                long dialogArg = -dialogId;
                                // Negating dialogId again restores the key's original id, so
                                // notification 116 carries the same dialog id and topic id the key
                                // held.
                                center.postNotification(116, dialogArg, topicKey.topicId);
                                // Collecting ids in a set makes each affected dialog refresh once
                                // after the loop, however many keys hit it.
                                updatedDialogIds.add(dialogId);
                                break;
                            }
                            j++;
                        }
                    }
                }
                java.util.Iterator iterator = updatedDialogIds.iterator();
                for (; iterator.hasNext(); ) {
                    Long dialogId = (Long) iterator.next();
                    savedDialogsOwner.refreshTopics(dialogId, true);
                }
                return;
            }
            case 10: {
                TopicClickHandler handler = (TopicClickHandler) first;
                TLRPC.TL_forumTopic topic = (TLRPC.TL_forumTopic) second;
                Bundle args = new Bundle();
                TopicsController topicsController = handler.controller;
                long dialogId = topicsController.chatId;
                // The controller's chat id is negated for the dialog_id argument, so chatId 500
                // opens dialog -500 at the tapped topic.
                long dialogArg = -dialogId;
                args.putLong("dialog_id", dialogArg);
                args.putLong("topic_id", topic.id);
                TopicChatActivity chatActivity = new TopicChatActivity(args, null);
                topicsController.presentFragment(chatActivity);
                return;
            }
            case 11: {
                TopicSearchFragment searchFragment = (TopicSearchFragment) first;
                String query = (String) second;
                java.util.ArrayList results = searchFragment.searchResults;
                TopicsController topicsController = searchFragment.topicsAdapter;
                // The query is trimmed and lowercased once, and each title is lowercased and
                // matched by substring; for example, "  Foo" matches the title "My food".
                String lower = query.trim().toLowerCase();
                java.util.ArrayList filtered = new java.util.ArrayList();
                int i = 0;
                for (; i < topicsController.topicItems.size(); i++) {
                    ArrayList topicItems = topicsController.topicItems;
                    TopicItem item = (TopicItem) topicItems.get(i);
                    // Items without a topic are skipped before their title is read.
                    if (item.topic == null) {
                        continue;
                    }
                    String lowerTitle = ((TopicItem) topicsController.topicItems.get(i)).topic.title;
                    lowerTitle = lowerTitle.toLowerCase();
                    boolean containsQuery = lowerTitle.contains(lower);
                    if (containsQuery) {
                        filtered.add(((TopicItem) topicsController.topicItems.get(i)).topic);
                        ((TopicItem) topicsController.topicItems.get(i)).topic.searchQuery = lower;
                    }
                }
                // The results list is cleared and refilled in place rather than replaced, so the
                // same list object ends up holding only the new matches.
                results.clear();
                results.addAll(filtered);
                searchFragment.refreshSearch();
                boolean empty = results.isEmpty();
                // isEmptyState is cleared and the list scrolls to the top only when there are
                // matches; with no matches, isEmptyState keeps its previous value.
                if (!empty) {
                    searchFragment.isEmptyState = false;
                    searchFragment.scroller.scrollToPosition(0);
                }
                // The listener receives the raw query, before trimming or lowercasing.
                searchFragment.onSearchChanged(query);
                return;
            }
            case 12: {
                TopicDeleteHandler deleteHandler = (TopicDeleteHandler) first;
                TLRPC.TL_forumTopic topic = (TLRPC.TL_forumTopic) second;
                TopicStore store = deleteHandler.parent.store;
                // The topic is removed by its id, and listeners are notified only after the map
                // has changed.
                store.topicsById.remove(topic.id);
                store.notifyChanged();
                return;
            }
            case 13: {
                AccountUpdate update = (AccountUpdate) first;
                ArrayList ids = (ArrayList) second;
                MessagesController controller = MessagesController.forAccount(update.accountNum);
                long dialogId = update.chatId;
                // Messages are deleted in dialog -chatId; for example, chatId 42 targets dialog
                // -42.
                controller.messages.deleteMessages(ids, -dialogId);
                return;
            }
            case 14: {
                AccountUpdate update = (AccountUpdate) first;
                TLRPC.Updates updates = (TLRPC.Updates) second;
                // Only the first chat in the updates is opened; an empty chats list throws
                // IndexOutOfBoundsException.
                TLRPC.Chat chat = updates.chats.get(0);
                int accountNum = update.accountNum;
                MessagesController controller = MessagesController.forAccount(accountNum);
                long chatId = chat.id;
                controller.openChat(0, chatId, true);
                return;
            }
            case 15: {
                TranscriptionOwner owner = (TranscriptionOwner) first;
                TLRPC.TL_messages_transcribedAudio result = (TLRPC.TL_messages_transcribedAudio) second;
                if (owner != null) {
                    // State 1 means trials remain and state 2 means none are left; for example, 0
                    // remaining gives 2. A null owner skips the callback entirely.
                    int attemptsState = result.trial_remains_num > 0 ? 1 : 2;
                    owner.onTranscribed(attemptsState);
                }
                return;
            }
            case 16: {
                NotificationCenter center = (NotificationCenter) first;
                NotificationData data = (NotificationData) second;
                int topicNotify = NotificationCenter.TOPIC_UPDATE_B;
                // The same payload is posted under 145 and then under 146, in that order.
                center.postNotificationWithPayload(data, 145);
                int topicUpdate = NotificationCenter.TOPIC_UPDATE_C;
                center.postNotificationWithPayload(data, 146);
                return;
            }
            case 17: {
                TextTransliterator transliterator = (TextTransliterator) first;
                TLObject response = (TLObject) second;
                RichMessageHolder holder = transliterator.richMessageHolder;
                // pendingRequest is cleared first, so the request counts as finished whatever the
                // response was.
                transliterator.pendingRequest = null;
                if (response instanceof TLRPC.TL_messages_translatedRichMessage) {
                    TLRPC.TL_messages_translatedRichMessage translated = (TLRPC.TL_messages_translatedRichMessage) response;
                    // Success needs a translated-rich-message response with a non-empty result and
                    // a non-null first item. Clearing dismissOnError then makes later failures
                    // show a snackbar instead of dismissing. A null holder still returns without
                    // showing the result.
                    if (!translated.result.isEmpty() && translated.result.get(0) != null) {
                        transliterator.dismissOnError = false;
                        TL_iv.RichMessage translatedRich = translated.result.get(0);
                        if (holder != null) {
                            holder.set(translatedRich);
                            transliterator.adapter.bind(holder);
                        }
                        return;
                    }
                }
                boolean dismissOnError = transliterator.dismissOnError;
                // While dismissOnError is still set, a failure closes the transliterator and posts
                // notification 298 with the string resource as a global error.
                if (dismissOnError) {
                    transliterator.dismiss();
                    NotificationCenter center = NotificationCenter.getGlobalInstance();
                    int errorToast = NotificationCenter.SHOW_ERROR_TOAST;
                    String message = LocaleController.getString(2131741659, null);
                    center.postNotification(298, 1, message);
                    return;
                }
                FrameLayout container = (FrameLayout) transliterator.containerView;
                RenderHost resources = transliterator.resourceProvider;
                SnackbarBuilder snackbar = new SnackbarBuilder(container, resources);
                // Otherwise a snackbar shows the same string resource, and the text view reverts:
                // pendingText is copied into currentText, then formatted and displayed.
                FormatMerger.show(null, 2131741659, snackbar, null);
                transliterator.binding.textView.setText(TextTransliterator.formatText(
                        transliterator.currentText = transliterator.pendingText, null, null, false));
                return;
            }
            case 18: {
                ThemeBottomSheet sheet = (ThemeBottomSheet) first;
                LanguageRepository repository = (LanguageRepository) second;
                repository.apply(sheet.theme, false, false);
                return;
            }
            case 19: {
                ThemeBottomSheet sheet = (ThemeBottomSheet) first;
                LoadingOwner loadingOwner = (LoadingOwner) second;
                // The loading state is set before the theme is opened, so it is visible while
                // opening proceeds.
                loadingOwner.setLoading(true);
                ThemeOpener.open(sheet.getContext(), sheet.action);
                return;
            }
            case 20: {
                TwoStepVerificationActivity activity = (TwoStepVerificationActivity) first;
                byte[] value = (byte[]) second;
                activity.onPasswordHashReady(value);
                return;
            }
            case 21: {
                TwoStepVerificationActivity activity = (TwoStepVerificationActivity) first;
                TLRPC.TL_error value = (TLRPC.TL_error) second;
                activity.onRequestError(value);
                return;
            }
            case 22: {
                TwoStepVerificationActivity activity = (TwoStepVerificationActivity) first;
                final TL_account.updatePasswordSettings req = (TL_account.updatePasswordSettings) second;
                activity.sendPasswordSettings(req);
                return;
            }
            case 23: {
                SlideController controller = (SlideController) first;
                String text = (String) second;
                controller.setSlideText(text);
                return;
            }
            case 24: {
                SlideController controller = (SlideController) first;
                Runnable task = (Runnable) second;
                SlideAnimator[] animators = controller.container.animators;
                int length = animators.length;
                int i = 0;
                // Every animator is reset to progress 0 before the task runs, so the task starts
                // from the reset state.
                for (; i < length; i++) {
                    SlideAnimator animator = animators[i];
                    animator.setProgress(0f);
                }
                task.run();
                return;
            }
            case 25: {
                UndoView undoView = (UndoView) first;
                TLObject response = (TLObject) second;
                int receiptAction = UndoView.RECEIPT_ACTION;
                boolean isReceipt = response instanceof TLRPC.PaymentReceipt;
                // A null response or any type other than a payment receipt is ignored without
                // presenting anything.
                if (!isReceipt) {
                    return;
                }
                TLRPC.PaymentReceipt receipt = (TLRPC.PaymentReceipt) response;
                undoView.parentFragment.presentFragment(new PaymentReceiptActivity(receipt));
                return;
            }
            case 26: {
                ItemView view = (ItemView) first;
                ItemTarget target = (ItemTarget) second;
                view.clickListener.onClick(target);
                return;
            }
            case 27: {
                AdapterOwner adapter = (AdapterOwner) first;
                EventData event = (EventData) second;
                ((ItemEventHandler) adapter.listener).onItemChanged(event);
                return;
            }
            case 28: {
                AdapterOwner adapter = (AdapterOwner) first;
                StatusData statusData = (StatusData) second;
                ((ItemEventHandler) adapter.listener).onItemSelected(statusData);
                return;
            }
            default: {
                // Any kind without its own branch lands here and treats first as a ConsumerOwner
                // whose handler receives the event.
                ConsumerOwner consumer = (ConsumerOwner) first;
                EventData event = (EventData) second;
                consumer.handler.handle(event);
                return;
            }
        }
    }
}
