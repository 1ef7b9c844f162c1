/*
 * Keeps a paged, sparse list of a dialog's profile photos, where null entries mark slots whose
 * photo has not been fetched yet. loadPhotos sends one request at a time: a user-photos request
 * when dialogId is not negative, otherwise a chat-photo message search. Either way a
 * PhotosRequestCallback carries the offset and limit. applyResponse merges a page into photos, and
 * loadNearGap chooses which run of nulls to fetch around an index. Every change calls
 * notifyChanged, which queues a PhotoLoaderTask on the storage queue, and every change except
 * reset also posts dialogPhotosUpdated.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class ProfilePhotoLoader {

    /**
     * lastLimit and lastOffset remember the last requested window; -1 means none, so the first
     * request is never taken for a repeat.
     */
    public int lastLimit;
    public int lastOffset;
    public boolean fromStart;
    /**
     * Becomes true after the first applyResponse; that method reads the prior value to trigger a
     * one-time fetch of the list's tail.
     */
    public boolean wasLoaded;
    /**
     * Blocks overlapping requests; cleared on the early exits in loadPhotos and in applyResponse.
     */
    public boolean loading;
    public final MessagesController account;
    public final long dialogId;
    /**
     * Holds TLRPC.Photo objects or null placeholders, one per slot of the server-side total.
     */
    public final ArrayList photos;

    public ProfilePhotoLoader(MessagesController accountController, long peerId) {
        account = accountController;
        photos = new ArrayList<>();
        fromStart = true;
        wasLoaded = false;
        lastOffset = -1;
        lastLimit = -1;
        dialogId = peerId;
    }

    public final void loadPhotos(final int offset, final int limit) {
        // Ignored while a request is in flight, or for an empty or negative window.
        if (loading || limit <= 0 || offset < 0) {
            return;
        }
        // An exact repeat is dropped; calling loadPhotos(0, 80) twice sends one request, until
        // reset sets both fields back to -1.
        if (limit == lastLimit && offset == lastOffset) {
            return;
        }
        loading = true;
        lastOffset = offset;
        lastLimit = limit;
        // A non-negative dialogId is treated as a user, a negative one as a chat.
        if (dialogId >= 0) {
            TLRPC.User user = account.getUser(dialogId);
            // The user is not known locally, so no request is made and the loading flag is
            // released.
            if (user == null) {
                loading = false;
                return;
            }
            final TLRPC.TL_photos_getUserPhotos req = new TLRPC.TL_photos_getUserPhotos();
            req.offset = offset;
            req.limit = limit;
            req.max_id = 0;
            req.user_id = account.getInputUser(user);

            account.getConnectionsManager().sendRequest(req, new PhotosRequestCallback(this, offset, limit, (byte) 0));
        } else {
            // The search is sent when there is no current user or the current user is not a bot;
            // otherwise nothing is sent and loading is released.
            if (account.getUserConfig().getCurrentUser() == null ?
                    true : !account.getUserConfig().getCurrentUser().bot) {
                final TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
                req.filter = new TLRPC.TL_inputMessagesFilterChatPhotos();
                req.add_offset = offset;
                req.limit = limit;
                req.offset_id = 0;
                req.q = "";
                req.peer = account.getInputPeer(dialogId);
                account.getConnectionsManager().sendRequest(req, new PhotosRequestCallback(this, offset, limit, (byte) 1));
            } else {
                loading = false;
            }
        }
    }

    public final void loadNearGap(int index, boolean forward) {
        ArrayList photos = this.photos;

        // An empty list starts with the first 80 slots.
        if (photos.isEmpty())
            loadPhotos(0, 80);
        else {
            int counter = 0;
            int offset = 0;
            // Wraps index into range once; with 10 photos, -1 becomes 9 and 12 becomes 2. Anything
            // still out of range ends the call.
            if (index < 0)
                index += photos.size();
            if (index >= photos.size())
                index -= photos.size();
            if (index < 0 || index >= photos.size())
                return;
            // This loop only checks whether any null slot exists; the gap search below starts from
            // index, not i, and the method returns after the first null found.
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i) == null) {
                    if (forward) {
                        // Skips loaded slots, wrapping to 0; this stops because at least one null
                        // exists.
                        while (photos.get(index) != null) {
                            index++;
                            if (index >= photos.size()) {
                                index = 0;
                            }
                        }
                        offset = index;
                        // Counts consecutive nulls up to the list end, capped so one request
                        // covers at most 81 slots. For [P,P,null,null,P] from index 0, offset is
                        // 2, index stops at 4, and loadPhotos(2, 2) is sent.
                        while (photos.get(index) == null && index  <= 80 + offset) {
                            index++;
                            if (index < photos.size()) {
                                continue;
                            }
                            break;
                        }
                        counter = index - offset;
                        if (counter > 0) {
                            loadPhotos(offset, counter);
                        }
                    } else {
                        // Mirror of the forward case, wrapping to the last slot.
                        while (photos.get(index) != null) {
                            index--;
                            if (index < 0) {
                                index = photos.size() - 1;
                            }
                        }
                        offset = index;
                        // For [P,null,null,P] from index 3, offset is 2, index stops at 0, counter
                        // is 2, and loadPhotos(1, 2) is sent.
                        while (photos.get(index) == null && index  >= offset - 80) {
                            index--;
                            if (index >= 0) {
                                continue;
                            }
                            break;
                        }
                        counter = offset - index;
                        if (counter > 0) {
                            loadPhotos(index + 1, counter);
                        }
                    }
                    return;
                }
            }
        }
    }

    public final void makeMain(int index) {
        // Out-of-range indexes are ignored; otherwise the chosen photo moves to slot 0 and earlier
        // entries shift right by one.
        if (index < 0 || index >= photos.size()) {
            return;
        }
        photos.add(0, (TLRPC.Photo) photos.remove(index));
        notifyChanged();
        account.getNotificationCenter().postNotificationName(NotificationCenter.dialogPhotosUpdated, this);
    }

    public final void applyResponse(final int offset , final int limit , final TLRPC.photos_Photos response) {

            // Captures whether a page had loaded before this one, for the tail fetch at the end.
            final boolean wasEmptyON = wasLoaded;
            loading = false;
            wasLoaded = true;
            if (fromStart) {
                fromStart = false;
            }
            // Raises count to at least the number of photos returned, so the list can hold all of
            // them.
            response.count = Math.max(response.count, response.photos.size());

            ArrayList photos = this.photos;

            boolean needClear = false;
            // Rebuilds when the total changed or the window runs past the list; with 10 slots,
            // offset 8 and limit 5, 13 exceeds 10 and forces a rebuild.
            if (response.count != photos.size() || offset + limit > photos.size()) {
                needClear = true;
            }
            if (!needClear) {
                // Already-loaded slots whose ids differ from the response mean the server order
                // has shifted, which also forces a rebuild.
                for (int iii = 0; iii < response.photos.size(); iii++) {
                    if (photos.get(offset + iii) != null) {
                        if (((TLRPC.Photo) photos.get(offset + iii)).id != response.photos.get(iii).id) {
                            needClear = true;
                            break;
                        }
                    }
                }
            }
            if (needClear) {
                photos.clear();
                // Rebuilds to count slots with the page placed at offset and nulls elsewhere;
                // count 5, offset 2 and photos a, b give [null, null, a, b, null].
                for (int iii = 0; iii < response.count; iii++) {
                    int index = iii - offset;
                    photos.add(index >= 0 && index < response.photos.size() ? response.photos.get(index) : null);
                }
            } else {
                // Otherwise the page overwrites its slots in place.
                for (int iii = 0; iii < response.photos.size(); iii++) {
                    photos.set(offset + iii, response.photos.get(iii));
                }
            }
            notifyChanged();
            account.getNotificationCenter().postNotificationName(NotificationCenter.dialogPhotosUpdated, this);
            // After the first page loaded at offset 0, if more than 80 slots lie past limit, the
            // last 80 are fetched; count 300 with limit 80 calls loadPhotos(220, 80).
            if (!wasEmptyON && offset == 0 && (limit < photos.size()) && photos.size() - limit > 80) {
                loadPhotos(photos.size() - 80, 80);
            }
    }

    public final void removePhotoById(long id) {
        boolean changed = false;
        ArrayList dbPhotos = photos;
        // Stepping i back rechecks the entry shifted into this slot, so every match is removed and
        // later slots move down by one.
        for (int i = 0; i < dbPhotos.size(); i++) {
            TLRPC.Photo photo = (TLRPC.Photo) dbPhotos.get(i);
            if (photo != null) {
                if (photo.id == id) {
                    dbPhotos.remove(i);
                    i--;
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyChanged();
            account.getNotificationCenter().postNotificationName(NotificationCenter.dialogPhotosUpdated, this);
        }
    }

    /**
     * Leaves wasLoaded and loading as they are and posts no dialogPhotosUpdated, unlike the other
     * mutators.
     */
    public final void reset() {
        photos.clear();
        fromStart = true;
        lastOffset = -1;
        lastLimit = -1;
        notifyChanged();
    }

    public final void notifyChanged() {
        // The task is queued on the storage queue and runs later, not during this call.
        account.getMessagesStorage().storageQueue.postRunnable(new PhotoLoaderTask(this, (byte) 1));
    }
}
