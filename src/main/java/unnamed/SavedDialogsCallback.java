/*
 * Turns a server reply about saved dialogs or forum topics into UI work. On the thread that
 * delivers the reply, it indexes the reply's messages by id in a fresh MediaSettings map. It then
 * posts a task to the UI thread carrying the owner, chatId, mode and that map. Full and slice
 * replies share SavedDialogsTask with flags 0 and 1, while not-modified and forum topic replies
 * each get their own task.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * {@code RequestDelegate} that indexes the messages of a saved dialogs or
 * forum topics response and hands the result to the UI thread.
 */
public final class SavedDialogsCallback implements RequestDelegate {
    public final SavedDialogsOwner owner;
    public final long chatId;
    public final byte mode;
    
    /**
     * mode is narrowed to a byte, so only values from -128 to 127 survive unchanged; 200 becomes
     * -56.
     */
    public SavedDialogsCallback(final SavedDialogsOwner owner, final long chatId, final int mode) {
        this.owner = owner;
        this.chatId = chatId;
        this.mode = (byte)mode;
    }
    
    @Override
    public final void run(final TLObject tlObject, final TLRPC.TL_error tl_error) {
        // A new map is built for each reply. Not-modified and unmatched replies leave it empty and
        // do not pass it on.
        final MediaSettings mediaSettings = new MediaSettings();
        if (tlObject instanceof TLRPC.TL_messages_savedDialogs) {
            final TLRPC.TL_messages_savedDialogs tl_messages_savedDialogs = (TLRPC.TL_messages_savedDialogs)tlObject;
            for (int i = 0; i < tl_messages_savedDialogs.messages.size(); ++i) {
                // Each message is stored under its own id, so the UI side can look messages up by
                // id.
                mediaSettings.put(tl_messages_savedDialogs.messages.get(i).id, tl_messages_savedDialogs.messages.get(i));
            }
            AndroidUtilities.runOnUIThread(new SavedDialogsTask(this.owner, tl_messages_savedDialogs, this.chatId, mediaSettings, this.mode, (byte)0));
        }
        else if (tlObject instanceof TLRPC.TL_messages_savedDialogsSlice) {
            final TLRPC.TL_messages_savedDialogsSlice tl_messages_savedDialogsSlice = (TLRPC.TL_messages_savedDialogsSlice)tlObject;
            for (int j = 0; j < tl_messages_savedDialogsSlice.messages.size(); ++j) {
                mediaSettings.put(tl_messages_savedDialogsSlice.messages.get(j).id, tl_messages_savedDialogsSlice.messages.get(j));
            }
            AndroidUtilities.runOnUIThread(new SavedDialogsTask(this.owner, tl_messages_savedDialogsSlice, this.chatId, mediaSettings, this.mode, (byte)1));
        }
        else if (tlObject instanceof TLRPC.TL_messages_savedDialogsNotModified) {
            AndroidUtilities.runOnUIThread(new NotModifiedTask(this.owner, this.chatId, (TLRPC.TL_messages_savedDialogsNotModified)tlObject, (byte)11));
        }
        else if (tlObject instanceof TLRPC.TL_messages_forumTopics) {
            final TLRPC.TL_messages_forumTopics tl_messages_forumTopics = (TLRPC.TL_messages_forumTopics)tlObject;
            for (int k = 0; k < tl_messages_forumTopics.messages.size(); ++k) {
                mediaSettings.put(tl_messages_forumTopics.messages.get(k).id, tl_messages_forumTopics.messages.get(k));
            }
            AndroidUtilities.runOnUIThread(new ForumTopicsTask(this.owner, tl_messages_forumTopics, this.chatId, tl_messages_forumTopics, mediaSettings, this.mode));
        }
        else {
            // tl_error is never read, so a null response and every type not matched above end
            // here.
            AndroidUtilities.runOnUIThread(new EmptyResponseTask(this.owner, this.chatId, (byte)0));
        }
    }
}
