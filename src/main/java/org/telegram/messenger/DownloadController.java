package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One account's downloads as messages see them: for each file name being loaded, the messages
 * that watch it (a file nobody watches is a queued download no message shows).
 */
public class DownloadController {

    private static final DownloadController[] Instance = new DownloadController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final HashMap<String, ArrayList<MessageObject>> loadingFileMessagesObservers = new HashMap<>();

    public DownloadController(int account) {
        currentAccount = account;
    }

    public static synchronized DownloadController getInstance(int num) {
        DownloadController local = Instance[num];
        if (local == null) {
            Instance[num] = local = new DownloadController(num);
        }
        return local;
    }

    public HashMap<String, ArrayList<MessageObject>> getLoadingFileMessagesObservers() {
        return loadingFileMessagesObservers;
    }
}
