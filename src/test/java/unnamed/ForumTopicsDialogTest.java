/*
 * Builds a ForumTopicsDialog on a Robolectric activity and fills selectedDialogs with the chosen
 * ids. Its send path then passes notices to TopicsCallback.show, and each notice is collected in
 * shown for the checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class ForumTopicsDialogTest {

    private final ArrayList<String> shown = new ArrayList<>();

    /**
     * Each id becomes a TL_dialog stored under that id. shown belongs to the test instance, so
     * each test sees only its own notices.
     */
    private ForumTopicsDialog share(long... ids) {
        ForumTopicsDialog dialog = new ForumTopicsDialog(new TopicsCallback() {
            @Override public void show(CharSequence text) { shown.add(text.toString()); }
        },
                Robolectric.buildActivity(Activity.class).setup().get(), "text", null, null);
        for (long id : ids) {
            TLRPC.Dialog picked = new TLRPC.TL_dialog();
            picked.id = id;
            dialog.selectedDialogs.put(id, picked);
        }
        return dialog;
    }

    /** Sending to one chat shows the notice naming that chat. */
    @Test
    public void sendingToOneChatNamesIt() {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = 40L;
        chat.title = "Group";
        // Chat 40 is stored for account 0, and the dialog is picked as -40. The expected title
        // shows that the negative dialog id is resolved to this chat.
        MessagesController.getInstance(0).putChat(chat, false);
        share(-40L).sendButton.performClick();
        assertEquals("[str_7f0fe49e Group]", shown.toString());
    }

    /** The own chat gets the fixed notice, several chats the counted one, and a send without the notice flag shows nothing. */
    @Test
    public void ownChatAndSeveralChatsGetTheirOwnNotice() {
        // Id 7 becomes the own user, so sharing to 7 targets the own chat. The finally block sets
        // it back to 0 for later tests.
        UserConfig.getInstance(0).clientUserId = 7L;
        try {
            share(7L).sendButton.performClick();
            share(5L, 6L).sendButton.performClick();
            ForumTopicsDialog quiet = share(5L);
            // onSend is called directly so its last argument can be false. The expected list then
            // ends with the two notices from the sends above.
            quiet.onSend(quiet.selectedDialogs, 1, null, false);
        } finally {
            UserConfig.getInstance(0).clientUserId = 0L;
        }
        // Two entries: the own-chat notice, then the counted notice for ids 5 and 6.
        assertEquals("[str_7f0fe49f, str_7f0fe4a1 2 chats]", shown.toString());
    }
}
