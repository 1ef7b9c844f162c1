/*
 * Routes list item clicks to one of two behaviours chosen by mode. Mode 0 treats container as a
 * SettingsFragment that lists messages, and any other mode treats it as a ChatContext that holds
 * media, image and clickable cells. In mode 0 a click toggles selection, plays voice or playable
 * media, opens a message or the photo viewer, or starts or cancels a file download. The position
 * field changes which branch runs and whether haptic feedback fires.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.PhotoViewer;

public final class ChatItemClickListener implements RecyclerListView.OnItemClickListener {

    /**
     * Picks the branch in onItemClick: 0 is the settings-message path, and every other value is
     * the media path.
     */
    public final byte mode;
    public final FrameLayout container;
    /**
     * Mode 0 passes this to FileLoaderRegistry.getLoader, and the other mode compares it against
     * fixed values.
     */
    public final int position;

    public ChatItemClickListener(final FrameLayout container, final int position, byte mode) {
        this.mode = mode;
        this.container = container;
        this.position = position;
    }

    @Override
    public final void onItemClick(int index, View view) {
        switch (mode) {
            case 0: {
                final org.telegram.ui.ActionBar.BaseFragment anchor2 = ((SettingsFragment) container).dialog;
                final MultiTypeAdapter adapter = ((SettingsFragment) container).adapter;
                // A null message is ignored, so a click on a row without a message does nothing in
                // mode 0.
                final MessageObject message = adapter.getItemAt(index);
                if (message != null) {
                    // While selection is active, a click toggles this message instead of opening
                    // it.
                    if (((SettingsFragment) container).selectionDelegate.isSelecting()) {
                        ((SettingsFragment) container).selectionDelegate.select(message, view, 0);
                        // Records the message's dialog id and message id as the latest selected
                        // item.
                        int messageId = message.getId();
                        ((SettingsFragment) container).selection.dialogId = MessageObject.getDialogId(message.messageOwner);
                        ((SettingsFragment) container).selection.messageId = messageId;
                        // Only the clicked row is redrawn at first.
                        adapter.updateItem(index);
                        // If that click ended selection mode, rows from 0 up to the parent's
                        // scrollPosition are refreshed too, not just the clicked one.
                        if (!((SettingsFragment) container).selectionDelegate.isSelecting()) {
                            adapter.updateRange(0, ((SettingsFragment) adapter.parent).scrollPosition);
                        }
                    } else {
                        // Only ChatCellView rows get the media handling below, and the refresh at
                        // the end of this block also runs only for them.
                        if (view instanceof ChatCellView) {
                            final MessageObject cellMessage = ((ChatCellView) view).info.getMessage();
                            final TLRPC.Document document = cellMessage.getDocument();
                            if (((ChatCellView) view).info.isGallery) {
                                // Voice and playable messages go straight to the media player and
                                // return, which skips the refresh and the click forwarding below.
                                if (cellMessage.isVoice() || MessageObject.isPlayableMessage(cellMessage.messageOwner)) {
                                    MediaController.getInstance().playMessage(cellMessage);
                                    return;
                                }

                                // Set when the message must be shown in the photo viewer instead
                                // of being opened through AndroidUtilities.
                                boolean doNotOpenGallery = false;
                                if (cellMessage.isDeleted()) {
                                    doNotOpenGallery = true;
                                } else {
                                    boolean restricted = cellMessage.messageOwner != null && false;
                                    TLRPC.Chat chat = null;
                                    // The chat is looked up by channel id first, and by chat id
                                    // only when no channel match was found.
                                    if (message.messageOwner.peer_id.channel_id != 0) {
                                        chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(message.messageOwner.peer_id.channel_id);
                                    }
                                    if (chat == null && message.messageOwner.peer_id.chat_id != 0) {
                                        chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(message.messageOwner.peer_id.chat_id);
                                    }
                                    if (chat == null && restricted) {
                                        doNotOpenGallery = true;
                                    }
                                }
                                // Shows this single message in the photo viewer with a new
                                // ImageLocationDelegate, then returns without the refresh below.
                                if (doNotOpenGallery) {
                                    PhotoViewer.getInstance().U1(null, anchor2, null);
                                    ArrayList<MessageObject> arrayList = new ArrayList<>();
                                    arrayList.add(cellMessage);
                                    PhotoViewer.getInstance().U1(null, anchor2, null);
                                    PhotoViewer.getInstance().o1(arrayList, 0, 0L, 0L, 0L, new ImageLocationDelegate());
                                    return;
                                }
                                // Normal path: opens the message through AndroidUtilities with the
                                // fragment's anchor and dialog.
                                AndroidUtilities.openMessage(cellMessage, ((SettingsFragment) container).anchor, anchor2);
                            } else {
                                // Non-gallery cells act as a download toggle. A download that has
                                // not started is started and flagged on the message; otherwise the
                                // document's current load is cancelled. Both paths mark the cell
                                // info done.
                                if (!((ChatCellView) view).info.downloadStarted) {
                                    message.downloading = true;
                                    FileLoader.getInstance(AccountHolder2.getInstance(UserConfig.selectedAccount).accountId).startDownload(document, message, 0, 0);
                                    ((ChatCellView) view).info.markDone(true);
                                    // Also cancels the loader that is registered under this
                                    // listener's position.
                                    FileLoaderRegistry.getLoader(position).cancel();
                                } else {
                                    FileLoader.getInstance(AccountHolder2.getInstance(UserConfig.selectedAccount).accountId).cancelLoad(document);
                                    ((ChatCellView) view).info.markDone(true);
                                }
                            }
                            ((SettingsFragment) container).refresh(true);
                        }
                        // Runs for any ClickableView, including one that went through the
                        // ChatCellView handling above.
                        if (view instanceof ClickableView) {
                            ((ClickableView) view).click();
                        }
                    }
                }
                break;
            }
            default: {
                if (view instanceof MediaCell) {
                    MediaCell mediaView = (MediaCell) view;
                    // An enabled cell without a paid reaction opens its content, unless position
                    // is 13 or 14. In every other case the context is cleared and the cell's
                    // reaction is applied.
                    if (!mediaView.disabled && (mediaView.reaction == null || !mediaView.reaction.isPaid) && position != 13 && position != 14) {
                        if (mediaView.hasDocument && mediaView.document != null) {
                            // Context mode 6 passes the document id to openMedia; other modes pass
                            // null in its place.
                            if (((ChatContext) container).mode == 6) {
                                ((ChatContext) container).openMedia(mediaView, mediaView.document.id, mediaView.document, mediaView.source, null);
                            } else {
                                ((ChatContext) container).openMedia(mediaView, null, mediaView.document, mediaView.source, null);
                            }
                        } else {
                            ((ChatContext) container).openItem(mediaView, mediaView.item);
                        }
                    } else {
                        ((ChatContext) container).clear();
                        ((ChatContext) container).apply(mediaView, mediaView.reaction);
                    }
                    // Haptic feedback is skipped for positions 1 and 11. Exceptions from
                    // performHapticFeedback are swallowed, so they never break the click.
                    if (position != 1 && position != 11) {
                        try {
                            ((ChatContext) container).performHapticFeedback(3, 1);
                        } catch (Exception ignored) {}
                    }
                } else if (view instanceof ImageView) {
                    ((ChatContext) container).openItem(view, null);
                    if (position != 1 && position != 11) {
                        try {
                            ((ChatContext) container).performHapticFeedback(3, 1);
                        } catch (Exception ignored) {}
                    }
                } else if (view instanceof ClickableCell) {
                    ((ChatContext) container).openAt(index, (ClickableCell) view);
                    if (position != 1 && position != 11) {
                        try {
                            ((ChatContext) container).performHapticFeedback(3, 1);
                        } catch (Exception ignored) {}
                    }
                } else if (view != null) {
                    // A view of any other type falls back to its own click handler, and a null
                    // view is ignored.
                    view.callOnClick();
                }
            }
        }
    }

}
