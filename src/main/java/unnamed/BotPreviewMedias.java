/*
 * Keeps a bot's preview media in memory as MessageObjects and mirrors local edits to the server.
 * Loading sends a single request, which is localized when langCode is set, and paging for more is
 * disabled. Adding, replacing, reordering and deleting update messageObjects together with the
 * first list in orderLists, which holds the display ids. Each of these edits sends its server
 * request without waiting for a result. Add, replace and delete then post the shared notifier on
 * the UI thread, first cancelling any post still pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;

public final class BotPreviewMedias extends PlayerControls {
    public final ArrayList deletedItems = new ArrayList();
    /**
     * Only index 0 is used; it holds message ids in the same order as messageObjects and is
     * created lazily by each method that writes to it.
     */
    public final ArrayList orderLists = new ArrayList();
    /**
     * Ids are handed out locally from 0 upward; a replaced media keeps its old id instead of
     * taking a new one.
     */
    public int nextId = 0;

    /**
     * These gate loadPreviews, so a second call while a request is pending, or after loading,
     * sends nothing.
     */
    public boolean loading;
    public boolean loaded;

    public int requestId;

    public final String langCode;

    public BotPreviewMedias(int currentAccount, long dialogId, String lang_code, ListCallback listener) {
        super(currentAccount, dialogId, 4, -1, listener);
        langCode = lang_code;
    }

    @Override
    public int getSize() {
        return messageObjects.size();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void saveCache() {

    }

    @Override
    public boolean canLoad(int count) {
        // Always false, so callers never page for more; load ignores count and only starts the
        // one-time preview request.
        return false;
    }

    @Override
    public boolean load(int count, List dc, boolean doAfter) {
        return loadPreviews(null);
    }

    @Override
    public void invalidateCache() {

    }

    @Override
    public MessageObject findById(int id) {
        // A linear scan that returns the first item with this id, or null when none matches.
        for (int i = 0; i < messageObjects.size(); ++i)
            if (((MessageObject) messageObjects.get(i)).getId() == id)
                return (MessageObject) messageObjects.get(i);
        return null;
    }

    @Override
    public void reorder(ArrayList ids, boolean onlyFuture) {
        TL_bots.reorderPreviewMedias req;

        ArrayList mn = new ArrayList();
        ArrayList oride = new ArrayList();

        req = new TL_bots.reorderPreviewMedias();
        req.bot = MessagesController.getInstance(currentAccount).getInputUser(dialogId);
        req.lang_code = this.langCode;
        // Ids with no matching item are dropped: for ids [3, 9, 1] with 9 unknown, the request and
        // the new local order both hold only 3 and 1. Any item left out of ids is removed from
        // messageObjects.
        for (Object o : ids) {
            Integer oi = (Integer) o;
            MessageObject m = findById(oi);
            if (m != null) {
                req.order.add(MessagesController.toInputMedia(m.storyItem.media));
                mn.add(m);
                oride.add(oi);
            }
        }

        // Sent with no callback, so the local order is applied whatever the server answers.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, null);

        if (orderLists.isEmpty())
            orderLists.add(new ArrayList());
        ((ArrayList) orderLists.get(0)).clear();
        ((ArrayList) orderLists.get(0)).addAll(oride);

        messageObjects.clear();
        messageObjects.addAll(mn);
    }

    @Override
    public ArrayList getOrderLists() {
        return orderLists;
    }

    @Override
    public int getItemCount() {
        return messageObjects.size();
    }

    @Override
    public boolean isFromCache() {
        return false;
    }

    public void deleteMedias(ArrayList medias) {
        for (int i = 0; i < messageObjects.size(); ++i) {
            MessageObject message = (MessageObject) messageObjects.get(i);
            for (int j = 0; j < medias.size(); ++j) {
                if (MessagesController.isSameMedia(message.storyItem.media, (TLRPC.MessageMedia) medias.get(j))) {
                    // After a removal, i steps back so the element that shifted into slot i is
                    // checked too, and the inner loop stops because the removed item is gone.
                    messageObjects.remove(i);
                    if (!orderLists.isEmpty())
                        ((ArrayList) orderLists.get(0)).remove(Integer.valueOf(message.getId()));
                    i--;
                    break;
                }
            }
        }

        TL_bots.deletePreviewMedia req;

        req = new TL_bots.deletePreviewMedia();
        req.bot = MessagesController.getInstance(currentAccount).getInputUser(dialogId);
        // Every media passed in is sent for deletion, including any not found locally.
        for (int i = 0; i < medias.size(); ++i) {
            req.media.add(MessagesController.toInputMedia((TLRPC.MessageMedia) medias.get(i)));
        }

        ConnectionsManager.getInstance(currentAccount).sendRequest(req, null);

        // Cancelling first keeps at most one notifier post pending, even after rapid edits.
        AndroidUtilities.cancelRunOnUIThread(notifier);
        AndroidUtilities.runOnUIThread(notifier);
    }

    public void replaceMedia(TLRPC.InputMedia inputMedia, TL_bots.botPreviewMedia newPreviewMedia) {
        // Defaults to 0, so a media with no matching item is inserted at the front with a fresh
        // id.
        int index = 0;
        MessageObject oldMessageObject = null;
        for (int i = 0; i < messageObjects.size(); ++i) {
            MessageObject message = (MessageObject) messageObjects.get(i);

            boolean same = false;
            // Matches by photo id or by document id, depending on the input type; other input
            // types never match.
            if (inputMedia != null && message.storyItem != null && message.storyItem.media != null) {
                if (inputMedia instanceof TLRPC.TL_inputMediaPhoto && message.storyItem.media.photo != null) {
                    if (message.storyItem.media.photo.id == ((TLRPC.TL_inputMediaPhoto) inputMedia).id.id) {
                        same = true;
                    }
                } else if (inputMedia instanceof TLRPC.TL_inputMediaDocument && message.storyItem.media.document != null) {
                    if (message.storyItem.media.document.id == ((TLRPC.TL_inputMediaDocument) inputMedia).id.id) {
                        same = true;
                    }
                }
            }
            if (same) {
                oldMessageObject = message;
                index = i;
                break;
            }
        }

        if (oldMessageObject != null) {
            messageObjects.remove(oldMessageObject);
            if (orderLists.isEmpty())
                orderLists.add(new ArrayList());
            // Removes the order entry at the same position, keeping the first order list aligned
            // with messageObjects.
            if (index >= 0 && index < ((ArrayList) orderLists.get(0)).size())
                ((ArrayList) orderLists.get(0)).remove(index);
        }

        MessageObject newMessageObject = new MessageObject(currentAccount, new PreviewStoryItem(this, dialogId, newPreviewMedia));
        int id = oldMessageObject != null ? oldMessageObject.getId() : nextId++;
        newMessageObject.messageOwner.id = id;
        newMessageObject.storyItem.id = id;
        newMessageObject.parentList = this;
        newMessageObject.prepare(false);

        if (orderLists.isEmpty())
            orderLists.add(new ArrayList());
        ((ArrayList) orderLists.get(0)).add(index, newMessageObject.getId());

        messageObjects.add(index, newMessageObject);

        AndroidUtilities.cancelRunOnUIThread(notifier);
        AndroidUtilities.runOnUIThread(notifier);
    }

    // Requests the localized preview info when a language is set, otherwise the plain preview list.
    public boolean loadPreviews(Runnable done) {
        // Returns false without sending when a request is pending or the previews are already
        // loaded. Returning true means a request was sent, and its response goes to
        // RequestCallback2 along with done.
        if (loading || loaded)
            return false;
        long did = dialogId;

        TLObject req;
        String langCode = this.langCode;
        if (langCode != null) {
            TL_bots.getPreviewInfo req2;
            req = req2 = new TL_bots.getPreviewInfo();
            req2.bot = MessagesController.getInstance(currentAccount).getInputUser(did);
            req2.lang_code = langCode;
        } else {
            TL_bots.getPreviewMedias req2;
            req = req2 = new TL_bots.getPreviewMedias();
            req2.bot = MessagesController.getInstance(currentAccount).getInputUser(did);
        }

        // loading is set before the request goes out, so a repeated call in the meantime is
        // refused.
        loading = true;
        requestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, new RequestCallback2(this, done, (byte) 12));

        return true;
    }

    public void addMedia(TL_bots.botPreviewMedia botPreviewMedia) {
        MessageObject newMessageObject = new MessageObject(currentAccount, new PreviewStoryItem(this, dialogId, botPreviewMedia));
        int id = nextId++;
        newMessageObject.messageOwner.id = id;
        newMessageObject.storyItem.id = id;
        newMessageObject.parentList = this;
        newMessageObject.prepare(false);

        // The new media is prepended to both the order list and messageObjects, so it shows first.
        if (orderLists.isEmpty())
            orderLists.add(new ArrayList());
        ((ArrayList) orderLists.get(0)).add(0, newMessageObject.getId());

        messageObjects.add(0, newMessageObject);

        AndroidUtilities.cancelRunOnUIThread(notifier);
        AndroidUtilities.runOnUIThread(notifier);
    }
}
