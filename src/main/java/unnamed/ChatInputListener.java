/*
 * Callbacks from a chat input to its owner for sending text or media, attaching, choosing a user,
 * clearing, hiding, and checking whether sending or recording is possible.
 */
package unnamed;

import android.text.Editable;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public interface ChatInputListener {
	void onHide();
	void onClear();
	void onAttach(Object any);
	void onUserSelected(TLRPC.User user);
	boolean isRecording();
	void onSendText(ArrayList attachments, Editable text, boolean notify, int scheduleDate, int repeatPeriod, long stars, boolean allowRepeat, long payStars);
	boolean canSend();
	void onSend(int parameter1, boolean parameter2, boolean parameter3, int parameter4, int parameter5, long parameter6, boolean parameter7, boolean parameter8, long parameter9);
	void onOptionsChanged(ChatOptions parameter1);
}
