/*
 * Callback with three behaviours chosen by the mode byte. Each works on the topics a TopicsStore
 * holds under the negated model.dialogId. Mode 0 fills a list with TopicCell items. Mode 1 writes
 * the order of a list of items back to the store and leaves reorder mode. Any other mode fills a
 * list with TopicTabCell items. Both fill modes follow one layout: an optional header with id 0,
 * one item per kept topic with runs of pinned topics bracketed by startPinnedSection and
 * endPinnedSection on the fragment, up to three loading placeholders, and a final id -2 item when
 * the chat or user checks pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

public final class TopicListBuilder implements BiConsumerCallback {

    /**
     * Selects the branch in accept: 0, 1, or any other value.
     */
    public final byte mode;
    /**
     * Source of the account, dialog, selection, exclusion and loading settings, read again on
     * every call.
     */
    public final ListController model;

    public TopicListBuilder(ListController model, byte mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void accept(Object item, Object contextRef) {
        // What the arguments mean depends on mode: for 0 and the default, item is the output list
        // and contextRef a BaseSearchFragment; for 1, item is an int and contextRef the list whose
        // order is saved.
        switch (mode) {
            case 0:
                ArrayList<RenderItem> entries = (ArrayList<RenderItem>) item;
                BaseSearchFragment fragment = (BaseSearchFragment) contextRef;
                boolean isForum = model.excludeGeneralTopic;
                boolean hasAvatar = model.selectByPeer;
                // The chat is looked up by -dialogId and the user by dialogId; both are used only
                // in the final check, which tolerates a null chat.
                TLRPC.Chat chat = MessagesController.getInstance(model.currentAccount).getChat(-model.dialogId);
                TLRPC.User user = MessagesController.getInstance(model.currentAccount).getUser(model.dialogId);

                TopicsStore store = MessagesController.getInstance(model.currentAccount).topicsStore;
                ArrayList<TLRPC.TL_forumTopic> topics = store.getTopics(-model.dialogId);
                int viewType = TopicCell.VIEW_TYPE;
                RenderItem header = RenderItem.create(TopicCell.class);
                header.id = 0;
                header.peerId = 0;
                header.topic = null;
                header.byPeer = hasAvatar;
                // The header is checked only when selectedId is 0.
                header.setChecked(model.selectedId == 0);
                entries.add(header);
                if (topics != null) {
                    boolean needSettle = false;
                    for (TLRPC.TL_forumTopic topic : topics) {
                        // Drops topic 1 when excludeGeneralTopic is set, and any id in
                        // excludedTopicIds; && binds tighter than ||, so either condition alone
                        // skips the topic.
                        if (isForum && topic.id == 1 || model.excludedTopicIds.contains(topic.id)) {
                            continue;
                        }
                        // The first pinned topic opens a section and the first unpinned topic
                        // after it closes the section; for example pinned, pinned, plain gives one
                        // start before the first item and one end before the third.
                        if (topic.pinned) {
                            if (!needSettle) {
                                fragment.startPinnedSection();
                                needSettle = true;
                            }
                        } else if (needSettle) {
                            // Before closing, bit 8 is ORed into the flags of the item
                            // getFromEnd(1, entries) returns; only mode 0 sets this flag.
                            if (!entries.isEmpty()) {
                                ((RenderItem) MathUtils2.getFromEnd(1, entries)).flags |= 8;
                            }
                            fragment.endPinnedSection();
                            needSettle = false;
                        }
                        RenderItem info = RenderItem.create(TopicCell.class);
                        info.dialogId = model.dialogId;
                        info.id = topic.id;
                        info.topic = topic;
                        if (hasAvatar) {
                            // In by-peer mode an item carries the peer of topic.from_id and its
                            // icon is hidden.
                            info.peerId = DialogObject.getPeerDialogId(topic.from_id);
                            info.showIcon = false;
                        }
                        // The value compared with selectedId is the peer dialog id in by-peer mode
                        // and the topic id otherwise; for example selectedId 5 checks topic 5 only
                        // when selectByPeer is false.
                        long val = hasAvatar ? DialogObject.getPeerDialogId(topic.from_id) : topic.id;
                        boolean isPinned = model.selectedId == val;
                        info.setChecked(isPinned);
                        entries.add(info);
                    }
                    // Closes a section that is still open because the list ended on pinned topics.
                    if (needSettle) {
                        fragment.endPinnedSection();
                    }
                }
                // The three placeholders (ids -2, -3, -4) are added only when the store has at
                // least one topic, has not reached the end for this chat, and showLoading is set.
                if (topics != null && !topics.isEmpty() && !store.endReached(-model.dialogId) && model.showLoading) {
                    RenderItem placeholder = RenderItem.create(TopicCell.class);
                    placeholder.id = -2;
                    placeholder.isPlaceholder = true;
                    entries.add(placeholder);
                    RenderItem placeholder2 = RenderItem.create(TopicCell.class);
                    placeholder2.id = -3;
                    placeholder2.isPlaceholder = true;
                    entries.add(placeholder2);
                    RenderItem placeholder3 = RenderItem.create(TopicCell.class);
                    placeholder3.id = -4;
                    placeholder3.isPlaceholder = true;
                    entries.add(placeholder3);
                }

                // Needs both excludeGeneralTopic and selectByPeer to be false, and then either a
                // non-null chat passing canDoAction(15) or canManageBotTopics for the user. Its id
                // -2 matches the first placeholder's id.
                if (!isForum && !hasAvatar && (
                        chat != null && ChatObject.canDoAction(15, chat) || UserUtils.canManageBotTopics(user))) {
                    RenderItem preview = RenderItem.create(TopicCell.class);
                    preview.id = -2;
                    preview.peerId = -2;
                    preview.topic = null;
                    entries.add(preview);
                }
                break;
            case 1:
                int previousOffset = (int) item;
                ArrayList<RenderItem> items = (ArrayList<RenderItem>) contextRef;
                long topicChatId = model.dialogId;
                TopicsStore topicStore = MessagesController.getInstance(model.currentAccount).topicsStore;
                ArrayList<Integer> newTopics = new ArrayList<>();
                // collects the ids of all items in their current order
                for (int i = 0; i < items.size(); i = ListUtils.addAndStep(items.get(i).id, i, 1, newTopics)) {
                }
                // The ids go to the store in list order under the negated dialog id, and only then
                // is reorder mode switched off for that chat.
                topicStore.reorderTopics(newTopics, -topicChatId);
                topicStore.setReorderMode(-topicChatId, false);
                break;
            default:
                ArrayList<RenderItem> entries2 = (ArrayList<RenderItem>) item;
                BaseSearchFragment fragment2 = (BaseSearchFragment) contextRef;
                boolean hasAvatar2 = model.selectByPeer;
                TLRPC.Chat chat2 = MessagesController.getInstance(model.currentAccount).getChat(-model.dialogId);
                TLRPC.User user2 = MessagesController.getInstance(model.currentAccount).getUser(model.dialogId);
                TopicsStore store2 = MessagesController.getInstance(model.currentAccount).topicsStore;
                ArrayList<TLRPC.TL_forumTopic> topics2 = store2.getTopics(-model.dialogId);
                boolean isForum2 = model.excludeGeneralTopic;
                // Unlike mode 0, the id 0 header is left out entirely when excludeGeneralTopic is
                // set; because it is added only when that flag is false, its flags are always 0.
                if (!isForum2) {
                    int cellType = TopicTabCell.VIEW_TYPE;
                    RenderItem header2 = RenderItem.create(TopicTabCell.class);
                    header2.id = 0;
                    header2.peerId = 0;
                    header2.topic = null;
                    header2.byPeer = hasAvatar2;
                    header2.flags = isForum2 ? 1 : 0;
                    header2.setChecked(model.selectedId == 0);
                    entries2.add(header2);
                }
                if (topics2 != null) {
                    boolean needSettle2 = false;
                    Iterator<TLRPC.TL_forumTopic> iterator = topics2.iterator();
                    while (iterator.hasNext()) {
                        TLRPC.TL_forumTopic topic2 = iterator.next();
                        // The same filter as in mode 0, written as a positive condition. Pinned
                        // runs are bracketed the same way, but no flag is set on any item.
                        if ((!isForum2 || !(topic2.id == 1)) && !model.excludedTopicIds.contains(topic2.id)) {
                            if (topic2.pinned) {
                                if (!needSettle2) {
                                    fragment2.startPinnedSection();
                                    needSettle2 = true;
                                }
                            } else if (needSettle2) {
                                fragment2.endPinnedSection();
                                needSettle2 = false;
                            }
                            int cellType = TopicTabCell.VIEW_TYPE;
                            RenderItem topicItem = RenderItem.create(TopicTabCell.class);
                            topicItem.dialogId = model.dialogId;
                            topicItem.id = topic2.id;
                            topicItem.topic = topic2;
                            if (hasAvatar2) {
                                topicItem.peerId = DialogObject.getPeerDialogId(topic2.from_id);
                                topicItem.showIcon = false;
                            }
                            long val2 = hasAvatar2 ? DialogObject.getPeerDialogId(topic2.from_id) : topic2.id;
                            boolean isPinned2 = model.selectedId == val2;
                            topicItem.setChecked(isPinned2);
                            entries2.add(topicItem);
                        }
                    }
                    if (needSettle2) {
                        fragment2.endPinnedSection();
                    }
                }
                // The same placeholder rule as in mode 0, but these items are also disabled.
                if (topics2 != null && !topics2.isEmpty() && !store2.endReached(-model.dialogId) && model.showLoading) {
                    int cellType = TopicTabCell.VIEW_TYPE;
                    RenderItem placeholder4 = RenderItem.create(TopicTabCell.class);
                    placeholder4.id = -2;
                    placeholder4.isPlaceholder = true;
                    placeholder4.enabled = false;
                    entries2.add(placeholder4);
                    RenderItem placeholder5 = RenderItem.create(TopicTabCell.class);
                    placeholder5.id = -3;
                    placeholder5.isPlaceholder = true;
                    placeholder5.enabled = false;
                    entries2.add(placeholder5);
                    RenderItem placeholder6 = RenderItem.create(TopicTabCell.class);
                    placeholder6.id = -4;
                    placeholder6.isPlaceholder = true;
                    placeholder6.enabled = false;
                    entries2.add(placeholder6);
                }
                // The same condition as in mode 0; here byPeer is also cleared explicitly.
                if (!isForum2 && !hasAvatar2 && (
                        chat2 != null && ChatObject.canDoAction(15, chat2) || UserUtils.canManageBotTopics(user2))) {
                    int cellType = TopicTabCell.VIEW_TYPE;
                    RenderItem preview2 = RenderItem.create(TopicTabCell.class);
                    preview2.id = -2;
                    preview2.peerId = -2;
                    preview2.topic = null;
                    preview2.byPeer = false;
                    entries2.add(preview2);
                }
                break;
        }
    }
}
