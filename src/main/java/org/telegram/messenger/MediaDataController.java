package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

import unnamed.AccountHolder;

/** The stickers, gifs and emoji statuses of one account: the lists last fetched from the server and their fetch state. */
public class MediaDataController extends AccountHolder {

    private static final MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];

    /** Recent documents per list type (recent stickers, faved stickers, saved gifs, ...). */
    @SuppressWarnings("unchecked")
    public final ArrayList<TLRPC.Document>[] recentDocuments = new ArrayList[8];

    /** Emoji statuses per list type, with the hash sent back on the next fetch, when they were fetched and whether a fetch runs. */
    @SuppressWarnings("unchecked")
    public final ArrayList<TLRPC.EmojiStatus>[] emojiStatuses = new ArrayList[8];
    public final long[] emojiStatusesHash = new long[8];
    public final Long[] emojiStatusesFetchDate = new Long[8];
    public final boolean[] emojiStatusesFetching = new boolean[8];

    public MediaDataController(int instance) {
        super(instance);
        for (int a = 0; a < recentDocuments.length; a++) {
            recentDocuments[a] = new ArrayList<>();
        }
    }

    public static synchronized MediaDataController getInstance(int num) {
        MediaDataController local = Instance[num];
        if (local == null) {
            Instance[num] = local = new MediaDataController(num);
        }
        return local;
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    /**
     * Takes a fetched list of recent documents (stickers or gifs) of the given type; on the UI thread it replaces
     * the held list (without replace, adds the documents it lacks). A null list (not modified, or an error) keeps the held one.
     */
    public void processLoadedDocuments(int type, ArrayList<TLRPC.Document> documents, boolean gif, int date, boolean replace) {
        if (documents == null) {
            return;
        }
        ArrayList<TLRPC.Document> copy = new ArrayList<>(documents);
        AndroidUtilities.runOnUIThread(() -> {
            if (replace) {
                recentDocuments[type] = copy;
            } else {
                for (TLRPC.Document document : copy) {
                    if (!recentDocuments[type].contains(document)) {
                        recentDocuments[type].add(document);
                    }
                }
            }
        });
    }
}
