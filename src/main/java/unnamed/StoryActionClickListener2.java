/*
 * Routes clicks on story actions to the StoryQualityFragment reached through host, with the mode
 * byte choosing the action. Most modes run a single fragment action and then invoke closeCallback
 * when it is set. Mode 2 and the default case only show the primary or secondary action and leave
 * the fragment open. Modes 9 and 10 flip the story item's translated flag and write the item back
 * to the stories cache. Mode 10 also starts a translation through AutoTranslateManager unless a
 * translation already exists or a request is pending.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class StoryActionClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; any value above 14 falls to the default case.
     */
    public final byte mode;
    public final SettingsHolder2 host;

    public StoryActionClickListener2(SettingsHolder2 host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0: {
                StoryQualityFragment holder = host.fragment;
                // The pending operation runs first and onPendingOperationDone follows it; when
                // there is none, closeCallback still runs.
                if (holder.storyData.pendingOperation != null) {
                    holder.storyData.pendingOperation.perform();
                    holder.onPendingOperationDone();
                }
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 1: {
                StoryQualityFragment holder = host.fragment;
                holder.editStory();
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 2: {
                host.fragment.primaryAction.show();
                break;
            }

            case 3: {
                StoryQualityFragment holder = host.fragment;
                // Hidden state is toggled for the fragment's dialog first, so the storiesView
                // update for the same dialogId sees the new state.
                AccountInstance.getInstance(holder.currentAccount).toggleStoriesHidden(holder.dialogId);
                holder.storiesView.update(holder.dialogId, true, false);
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 4: {
                StoryQualityFragment holder = host.fragment;
                // Toggles mute for the fragment's dialog before closing.
                holder.togglePeerMute(holder.dialogId);
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 5: {
                StoryQualityFragment holder = host.fragment;
                holder.togglePeerMute(holder.dialogId);
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 6: {
                StoryQualityFragment holder = host.fragment;
                holder.saveToGallery();
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 7: {
                StoryQualityFragment fragment = host.fragment;
                // The link is on the clipboard before onLinkCopied runs.
                AndroidUtilities.addToClipboard(fragment.storyData.getLink());
                fragment.onLinkCopied();
                Runnable_Callback callback = fragment.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 8: {
                StoryQualityFragment holder = host.fragment;
                holder.shareStory(false);
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 9: {
                StoryQualityFragment holder = host.fragment;
                StoryDataHolder data = holder.storyData;
                // The flag is cleared before cache.put and updateCaption, so both the cached item
                // and the caption reflect the untranslated state.
                data.storyItem.translated = false;
                StoryCache cache = MessagesController.getInstance(holder.currentAccount).getStoriesController().storyCache;
                TL_stories.StoryItem item = data.storyItem;
                cache.put(item.dialogId, item);
                holder.updateCaption();
                holder.updateTranslateState(false);
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 10: {
                StoryQualityFragment holder = host.fragment;
                StoryDataHolder data = holder.storyData;
                // Set before updateCaption so the caption is redrawn in translated mode.
                data.storyItem.translated = true;
                holder.updateCaption();

                StateRunnable2 state = holder.translateListener;
                if (state != null) {
                    // Precondition: translateListener must be a PanelWrapper, or this cast throws
                    // ClassCastException; its state is marked pending and refreshed.
                    AccountState2 a2 = ((PanelWrapper) state).state;
                    a2.translationPending = true;
                    a2.refresh();
                }

                StoryCache cache = MessagesController.getInstance(holder.currentAccount).getStoriesController().storyCache;
                TL_stories.StoryItem item = data.storyItem;
                cache.put(item.dialogId, item);

                // Captured before any request is sent and handed to TranslationCallback2 along
                // with the retry task.
                long currentTime = System.currentTimeMillis();
                TranslateRetryTask retryTask = new TranslateRetryTask(host, (byte) 0);
                AutoTranslateManager manager = MessagesController.getInstance(holder.currentAccount).translateManager;

                TL_stories.StoryItem item2 = data.storyItem;
                TranslationCallback2 callback = new TranslationCallback2(
                        retryTask,
                        currentTime,
                        (byte) 0x19
                );

                // This is the manager's shared set, not a copy, so adding a key here is visible to
                // later clicks.
                HashSet pendingRequests = manager.pendingKeys;

                // With no story item, no request is made, but translation state is still updated
                // and the fragment closed.
                if (item2 != null) {
                    TranslationKey key = new TranslationKey();
                    String lang = BaseDialog2.getCurrentLanguage();

                    // Already translated into the current language, or a request is in flight
                    if (item2.translatedText != null && TextUtils.equals(item2.translatedLng, lang)) {
                        // Runs the callback at once, without a network request.
                        callback.run();
                    } else if (pendingRequests.contains(key)) {
                        callback.run();
                    } else {
                        // The key is recorded before the request is sent, so a repeat click during
                        // the request takes the pending branch.
                        pendingRequests.add(key);
                        TLRPC.TL_messages_translateText req = new TLRPC.TL_messages_translateText();
                        // Sets bit value 2 in flags; the request carries the caption and its
                        // entities as a single text entry.
                        req.flags |= 2;

                        TLRPC.TL_textWithEntities entity = new TLRPC.TL_textWithEntities();
                        entity.text = item2.caption;
                        entity.entities = item2.entities;
                        req.text.add(entity);
                        // The target language comes from the current UI language through
                        // toLanguageCode.
                        req.to_lang = AutoTranslateManager.toLanguageCode(lang);

                        // The delegate receives the manager, item, language, key, callback and the
                        // sent entity to handle the reply.
                        manager.getConnectionsManager().sendRequest(req,
                                new TranslateRequestDelegate(manager, item2, lang, key, callback, entity, (byte)1));
                    }
                }

                // These steps run on every path of this mode, whether a request was sent, skipped
                // or not needed.
                holder.updateTranslateState(false);
                holder.translationStarted = true;
                holder.captionView.setTranslating(true);

                Runnable_Callback finalCallback = holder.closeCallback;
                if (finalCallback != null) {
                    finalCallback.invoke();
                }
                break;
            }

            case 11: {
                StoryQualityFragment holder = host.fragment;
                holder.saveToGallery();
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 12: {
                StoryQualityFragment fragment = host.fragment;
                AndroidUtilities.addToClipboard(fragment.storyData.getLink());
                fragment.onLinkCopied();
                Runnable_Callback callback = fragment.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 13: {
                StoryQualityFragment holder = host.fragment;
                holder.shareStory(false);
                Runnable_Callback callback = holder.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            case 14: {
                // Releases the static CameraConfig instance only when one exists; closeCallback
                // still runs either way.
                CameraConfig camera = CameraConfig.instance;
                if (camera != null) {
                    camera.release();
                }
                Runnable_Callback callback = host.fragment.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }

            default: {
                // Shows the secondary action without invoking closeCallback.
                host.fragment.secondaryAction.show();
                break;
            }
        }
    }

}
