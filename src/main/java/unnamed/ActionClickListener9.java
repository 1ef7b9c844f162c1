/*
 * Handles a tap on one entry of a chat action menu. The tapped view's Integer tag indexes the
 * action list, and the action code found there picks one operation on the shared ChatMessageState
 * held by the ChatActionHolder. Most codes forward to the state's ChatActionCallback. Codes 2 and
 * 4 send the state's document through the account's AccountInstance, and code 3 runs a storage
 * check with a DownloadTask. Unless it returns early, the click ends by resetting the state.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;

public final class ActionClickListener9 implements View.OnClickListener {

    /**
     * Passed as the last argument of sendFile for action code 2 only; code 4 passes true instead.
     */
    public final boolean toggleValue;

    public final ChatActionHolder holder;

    /**
     * Action codes boxed as Integer and indexed by each menu view's Integer tag; the raw list is
     * cast on every read.
     */
    public final ArrayList actions;

    public ActionClickListener9(ChatActionHolder chatActionHolder, ArrayList arrayList, boolean z) {
        this.holder = chatActionHolder;
        this.actions = arrayList;
        this.toggleValue = z;
    }

    @Override
    public final void onClick(View view) {
        ChatMessageState chatMessageState = this.holder.state;
        // Without a context no action runs, and the state is left unreset.
        if (chatMessageState.context == null) {
            return;
        }
        // The tag must be an Integer within the bounds of actions, or the cast or the get throws.
        int intValue = ((Integer) view.getTag()).intValue();
        ArrayList arrayList = this.actions;
        boolean z = true;
        // Codes 0 and 6 share the save branch below; every other code is matched in turn, and a
        // code with no branch does nothing but reset.
        if (((Integer) arrayList.get(intValue)).intValue() != 0 && ((Integer) arrayList.get(intValue)).intValue() != 6) {
            if (((Integer) arrayList.get(intValue)).intValue() == 1) {
                ChatActionCallback chatActionCallback = chatMessageState.callback;
                if (chatActionCallback != null) {
                    chatActionCallback.onOpen(chatMessageState.index, chatMessageState.selected);
                }
            } else if (((Integer) arrayList.get(intValue)).intValue() == 2) {
                // The timestamp is the current time in whole seconds, e.g. 12345 ms gives 12.
                AccountInstance.getInstance(chatMessageState.accountId).sendFile(2, chatMessageState.peer, chatMessageState.document, (int) (System.currentTimeMillis() / 1000), this.toggleValue);
            } else if (((Integer) arrayList.get(intValue)).intValue() == 3) {
                TLRPC.Document document = chatMessageState.document;
                Object obj = chatMessageState.peer;
                String str = chatMessageState.text;
                ChatActionCallback chatActionCallback2 = chatMessageState.callback;
                // With no callback there is no file source to check, so this returns before the
                // reset.
                if (chatActionCallback2 == null) {
                    return;
                }
                FileUtils.checkStorage(chatMessageState.context, chatActionCallback2.getFileSource(), new DownloadTask(chatActionCallback2, document, obj, str, (byte) 9));
            } else if (((Integer) arrayList.get(intValue)).intValue() == 4) {
                AccountInstance.getInstance(chatMessageState.accountId).sendFile(0, chatMessageState.peer, chatMessageState.document, (int) (System.currentTimeMillis() / 1000), true);
            } else if (((Integer) arrayList.get(intValue)).intValue() == 5) {
                if (chatMessageState.callback != null) {
                    chatMessageState.callback.onCopy(chatMessageState.fileName);
                }
            } else if (((Integer) arrayList.get(intValue)).intValue() == 7) {
                if (chatMessageState.callback != null) {
                    chatMessageState.callback.onForward(chatMessageState.document);
                }
            } else if (((Integer) arrayList.get(intValue)).intValue() == 8) {
                if (chatMessageState.callback != null) {
                    chatMessageState.callback.onDelete(chatMessageState.document);
                }
            } else if (((Integer) arrayList.get(intValue)).intValue() == 9) {
                ChatActionCallback chatActionCallback3 = chatMessageState.callback;
                if (chatActionCallback3 != null) {
                    chatActionCallback3.onSave(chatMessageState.document, chatMessageState.text, chatMessageState.peer, true, 2147483646, 0);
                }
            }
        } else {
            // Save branch: z stays true only for code 0, so code 6 saves with false; both pass 0
            // for the last two arguments, unlike code 9.
            ChatActionCallback chatActionCallback4 = chatMessageState.callback;
            if (chatActionCallback4 != null) {
                TLRPC.Document obj2 = chatMessageState.document;
                String str2 = chatMessageState.text;
                Object obj3 = chatMessageState.peer;
                if (((Integer) arrayList.get(intValue)).intValue() != 0) {
                    z = false;
                }
                chatActionCallback4.onSave(obj2, str2, obj3, z, 0, 0);
            }
        }
        // Clears the shared state once the chosen action has run, so the next menu use starts
        // fresh.
        chatMessageState.reset();
    }
}
