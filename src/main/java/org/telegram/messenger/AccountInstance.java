package org.telegram.messenger;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

/** The parts of one account, reached from one object. */
public class AccountInstance {

    private static final AccountInstance[] Instance = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final int accountId;
    /** The sticker sets loaded for this account, by set id. */
    public final LongSparseArray<TLRPC.TL_messages_stickerSet> stickerSetCache = new LongSparseArray<>();
    /** Documents by id, one table a kind; slot 4 holds the documents of the loaded sticker sets. */
    public final LongSparseArray<TLRPC.Document>[] chatSelections = new LongSparseArray[]{
            new LongSparseArray<>(), new LongSparseArray<>(), new LongSparseArray<>(), new LongSparseArray<>(), new LongSparseArray<>()};

    public AccountInstance(int instance) {
        currentAccount = accountId = instance;
    }

    public static synchronized AccountInstance getInstance(int num) {
        AccountInstance local = Instance[num];
        if (local == null) {
            Instance[num] = local = new AccountInstance(num);
        }
        return local;
    }

    public static AccountInstance forAccount(int num) {
        return getInstance(num);
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public MediaDataController getMediaDataController() {
        return MediaDataController.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(currentAccount);
    }

    /** Two entity lists are equal when they hold the same entities, in the same order (null counts as empty). */
    public static boolean equalEntities(ArrayList<TLRPC.MessageEntity> a, ArrayList<TLRPC.MessageEntity> b) {
        int count = a == null ? 0 : a.size();
        if (count != (b == null ? 0 : b.size())) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (!Arrays.equals(bytesOf(a.get(i)), bytesOf(b.get(i)))) {
                return false;
            }
        }
        return true;
    }

    private static byte[] bytesOf(TLRPC.MessageEntity entity) {
        SerializedData data = new SerializedData();
        entity.serializeToStream(data);
        return data.toByteArray();
    }

    /** Shows an error's text in a bulletin over the last screen (a global bulletin when there is none). */
    public static void showError(String errorText) {
        org.telegram.ui.ActionBar.BaseFragment lastFragment = org.telegram.ui.LaunchActivity.getLastFragment();
        org.telegram.ui.Components.BulletinFactory factory = lastFragment != null
                ? org.telegram.ui.Components.BulletinFactory.of(lastFragment)
                : org.telegram.ui.Components.BulletinFactory.global();
        factory.createSimple(2131820620, 36, LocaleController.formatString(2131741658, null, null, errorText)).show();
    }
}
