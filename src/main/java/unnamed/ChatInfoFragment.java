package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The members screen of a group or channel, written in plain form: an action bar with a back
 * button over a list of the stored members. Its arguments: "chat_id" (a long). A basic group's
 * members come from its full info; nothing here loads a channel's members, which stay as
 * callers store them.
 */
public class ChatInfoFragment extends BaseFragment {

    /** Told when a member the rights editor changed leaves the list or changes. */
    public interface ParticipantsListener {
        void onParticipantRemoved(long peerId);

        void onParticipantChanged(long peerId, TLObject participant);
    }

    public long chatId;
    public TLRPC.Chat currentChat;
    public TLRPC.ChatFull chatInfo;
    public ParticipantsListener participantsListener;
    public RecyclerListView listView;
    public ListAdapter listAdapter;

    /** The members: ChannelParticipant or ChatParticipant objects. They are the first range's rows. */
    public final ArrayList<TLObject> participants = new ArrayList<>();
    public final ArrayList<TLObject> firstItems = participants;
    public final ArrayList<TLObject> secondItems = new ArrayList<>();
    public final ArrayList<TLObject> thirdItems = new ArrayList<>();

    /** Row positions; -1 is a row not shown. The plain form shows only the three ranges. */
    public int rowCount;
    public int firstItemsStartRow = -1, firstItemsEndRow = -1;
    public int secondItemsStartRow = -1, secondItemsEndRow = -1;
    public int thirdItemsStartRow = -1, thirdItemsEndRow = -1;
    public boolean hasExtraRow;
    public int extraRow = -1;
    public int firstRow = -1, secondRow = -1, thirdRow = -1, fourthRow = -1, fifthRow = -1, sixthRow = -1,
            seventhRow = -1, eighthRow = -1, ninthRow = -1, tenthRow = -1, eleventhRow = -1, twelfthRow = -1,
            thirteenthRow = -1, fourteenthRow = -1, fifteenthRow = -1, sixteenthRow = -1, seventeenthRow = -1,
            eighteenthRow = -1, nineteenthRow = -1, twentiethRow = -1, twentyFirstRow = -1, twentySecondRow = -1,
            twentyThirdRow = -1, twentyFourthRow = -1, twentyFifthRow = -1, twentySixthRow = -1,
            twentySeventhRow = -1, twentyEighthRow = -1, twentyNinthRow = -1, thirtiethRow = -1,
            thirtyFirstRow = -1, thirtySecondRow = -1, thirtyThirdRow = -1, thirtyFourthRow = -1,
            thirtyFifthRow = -1, thirtySixthRow = -1, thirtySeventhRow = -1, thirtyEighthRow = -1,
            thirtyNinthRow = -1, fortiethRow = -1, fortyFirstRow = -1, fortySecondRow = -1, fortyThirdRow = -1,
            fortyFourthRow = -1, fortyFifthRow = -1, fortySixthRow = -1, fortySeventhRow = -1, fortyEighthRow = -1;

    public ChatInfoFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        currentChat = getMessagesController().getChat(chatId);
        if (currentChat == null) {
            return false;
        }
        chatInfo = getMessagesController().getChatFull(chatId);
        updateRows();
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        actionBar.setTitle(currentChat.title);
        FrameLayout layout = new FrameLayout(context);
        listView = new RecyclerListView(context, null);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        layout.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fragmentView = layout;
        return fragmentView;
    }

    /** Lays the rows out again: the three ranges in order. A basic group's members are read anew. */
    public void updateRows() {
        if (!ChatObject.isChannel(currentChat) && chatInfo != null && chatInfo.participants != null) {
            participants.clear();
            participants.addAll(chatInfo.participants.participants);
        }
        rowCount = 0;
        firstItemsStartRow = firstItems.isEmpty() ? -1 : rowCount;
        rowCount += firstItems.size();
        firstItemsEndRow = firstItems.isEmpty() ? -1 : rowCount;
        secondItemsStartRow = secondItems.isEmpty() ? -1 : rowCount;
        rowCount += secondItems.size();
        secondItemsEndRow = secondItems.isEmpty() ? -1 : rowCount;
        thirdItemsStartRow = thirdItems.isEmpty() ? -1 : rowCount;
        rowCount += thirdItems.size();
        thirdItemsEndRow = thirdItems.isEmpty() ? -1 : rowCount;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public static long getPeerId(TLObject participant) {
        if (participant instanceof TLRPC.ChannelParticipant) {
            return MessageObject.getPeerId(((TLRPC.ChannelParticipant) participant).peer);
        }
        return participant instanceof TLRPC.ChatParticipant ? ((TLRPC.ChatParticipant) participant).user_id : 0;
    }

    /** The stored member with the given peer id is replaced by the changed one. */
    public void updateParticipant(TLRPC.ChannelParticipant participant, TLRPC.TL_chatAdminRights adminRights, TLRPC.TL_chatBannedRights bannedRights) {
        long peerId = getPeerId(participant);
        for (int i = 0; i < participants.size(); i++) {
            if (getPeerId(participants.get(i)) == peerId) {
                participants.set(i, participant);
                break;
            }
        }
        if (participantsListener != null) {
            participantsListener.onParticipantChanged(peerId, participant);
        }
        updateRows();
    }

    /** A member whose rights were taken back leaves the list. */
    public void onRightsRevoked(long peerId) {
        for (int i = 0; i < participants.size(); i++) {
            if (getPeerId(participants.get(i)) == peerId) {
                participants.remove(i);
                break;
            }
        }
        if (participantsListener != null) {
            participantsListener.onParticipantRemoved(peerId);
        }
        updateRows();
    }

    /** A user the rights editor handed back is stored, and the rows show it. */
    public void onUserSelected(TLRPC.User user) {
        getMessagesController().putUser(user, false);
        updateRows();
    }

    /** The plain form has no action for a member, so a tap is not taken. */
    public void onItemClick(int position, View view) {
    }

    /** The plain form has no options menu for a member, so a long press is not taken. */
    public boolean handleLongPress(TLObject item, boolean resultOnly, View view) {
        return false;
    }

    /** The plain form runs no timed action. */
    public void onTimerTick(long completionTime) {
    }

    /** The confirm dialog's action: the plain form holds no pending changes, so it closes. */
    public void onDialogAction() {
        finishFragment();
    }

    /** The rows: a member row for each item of the three ranges. */
    public class ListAdapter extends RecyclerListView.SelectionAdapter {

        public TLObject getItem(int position) {
            if (position >= firstItemsStartRow && position < firstItemsEndRow) {
                return firstItems.get(position - firstItemsStartRow);
            }
            if (position >= secondItemsStartRow && position < secondItemsEndRow) {
                return secondItems.get(position - secondItemsStartRow);
            }
            if (position >= thirdItemsStartRow && position < thirdItemsEndRow) {
                return thirdItems.get(position - thirdItemsStartRow);
            }
            return null;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            UserCell2 cell = new UserCell2(parent.getContext(), 0, 0, false, null);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            long peerId = getPeerId(getItem(position));
            TLObject peer = peerId > 0 ? getMessagesController().getUser(peerId) : getMessagesController().getChat(-peerId);
            ((UserCell2) holder.itemView).setData(peer, null, null, position != rowCount - 1);
        }
    }
}
