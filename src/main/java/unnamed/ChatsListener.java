/*
 * Callback pair that reports either a loaded list of chats or a failed load.
 */
package unnamed;

import java.util.ArrayList;

public interface ChatsListener {
    void onChatsLoaded(ArrayList chats);

    void onChatsFailed();
}
