/*
 * Snapshots the id, title, icon, self person, group flag, callback delegate, messages and actions
 * of an Android for Cars ConversationItem into one holder when it is constructed.
 */
package unnamed;

import androidx.car.app.messaging.model.ConversationCallbackDelegate;
import androidx.car.app.messaging.model.ConversationItem;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.core.app.Person;

import java.util.ArrayList;
import java.util.List;

public final class ConversationData {

    public final ArrayList actions;
    public final boolean groupConversation;
    public final ConversationCallbackDelegate callbackDelegate;
    /**
     * Not final, so the message list can be replaced later, unlike every other field.
     */
    public List messages;
    public final Person self;
    public final String id;
    public final CarIcon icon;
    public final CarText title;

    public ConversationData(ConversationItem conversationItem) {
        this.id = conversationItem.getId();
        this.title = conversationItem.getTitle();
        this.self = conversationItem.getSelf();
        this.icon = conversationItem.getIcon();
        this.groupConversation = conversationItem.isGroupConversation();
        this.callbackDelegate = conversationItem.getConversationCallbackDelegate();
        // Stores whatever list the item returns; no new list is built here.
        this.messages = conversationItem.getMessages();
        // Copied into a new ArrayList, so adding or removing entries here leaves the item's own
        // action list unchanged.
        this.actions = new ArrayList(conversationItem.getActions());
    }
}
