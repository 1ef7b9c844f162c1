/*
 * Refreshes every dialog listed by the messages controller. Each id is looked up in dialogsById
 * and the result is passed to refreshDialog.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class DialogRefreshTask implements Runnable {
    public final SettingItemIds controller;

    public DialogRefreshTask(SettingItemIds settingItemIds) {
        this.controller = settingItemIds;
    }

    @Override
    public final void run() {
        SettingItemIds settingItemIds = this.controller;
        // The id list is copied first, so changes to dialogIdList during the loop do not affect
        // this pass. An id missing from dialogsById passes null to refreshDialog.
        ArrayList arrayList = new ArrayList(settingItemIds.getMessagesController().dialogIdList);
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            settingItemIds.refreshDialog((TLRPC.Dialog) settingItemIds.getMessagesController().dialogsById.get(((Long) obj).longValue()));
        }
    }
}
