package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** Receives what the contact picker chose: one contact to send, or a list of items to send. */
public interface ContactResultCallback {
    void onContactResult(TLRPC.TL_userContact_old2 contact, boolean notify, int scheduleDate, long amount);

    void onMessagesResult(ArrayList items, String caption, boolean notify, int scheduleDate, long amount, boolean sendAsGroup);
}
