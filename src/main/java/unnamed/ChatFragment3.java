package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UndoView;

/**
 * The chat screen of one dialog: a user ("user_id"), a group or channel ("chat_id"), with its
 * message list and the message input view at the bottom.
 */
public class ChatFragment3 extends BaseFragment {

    /** Read (and ignored) by callers before they touch a chat screen. */
    public static int initMarker;

    /** The dialog shown: a user id, or minus the chat id. */
    public long dialogId;
    public TLRPC.Chat currentChat;
    public TLRPC.User currentUser;
    public TLRPC.ChatFull chatInfo;
    public TLRPC.UserFull userFull;
    /** 0 the plain chat, 1 the scheduled messages. */
    public int chatMode;
    public long topicId;
    /** The messages shown, and by id (index 0 this dialog's). */
    public ArrayList<MessageObject> messages = new ArrayList<>();
    @SuppressWarnings("unchecked")
    public SparseArray<MessageObject>[] messagesDict = new SparseArray[]{new SparseArray<>(), new SparseArray<>()};
    public FrameLayout contentView;
    public RecyclerListView chatListView;
    public ChatActivityEnterView chatEnterView;
    public UndoView undoView;
    /** The message being replied to, and the thread's first message, for what is sent next. */
    public MessageObject replyingMessage;
    public MessageObject threadMessage;
    /** The title's shift, and the view shifted by it, when a label stands beside the title. */
    public int titleOffset;
    public View titleView;

    public ChatFragment3(Bundle args) {
        super(args);
    }

    /** Opens the dialog: a positive id is a user, a negative one a chat. */
    public static ChatFragment3 newInstance(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId >= 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ChatFragment3(args);
    }

    public static int accountOf(ChatFragment3 fragment) {
        return fragment.currentAccount;
    }

    @Override
    public boolean onFragmentCreate() {
        Bundle args = getArguments();
        long chatId = args != null ? args.getLong("chat_id", 0) : 0;
        long userId = args != null ? args.getLong("user_id", 0) : 0;
        chatMode = args != null ? args.getInt("chatMode", 0) : 0;
        topicId = args != null ? args.getLong("topic_id", 0) : 0;
        if (chatId != 0) {
            currentChat = getMessagesController().getChat(chatId);
            if (currentChat == null) {
                // Nothing known about the chat: there is no screen to show.
                return false;
            }
            dialogId = -chatId;
            chatInfo = getMessagesController().getChatFull(chatId);
        } else if (userId != 0) {
            currentUser = getMessagesController().getUser(userId);
            if (currentUser == null) {
                return false;
            }
            dialogId = userId;
            userFull = getMessagesController().getUserFull(userId);
        } else {
            return false;
        }
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(getDialogName());

        contentView = new FrameLayout(context);
        contentView.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundGray));
        fragmentView = contentView;

        chatListView = new RecyclerListView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(layoutManager);
        contentView.addView(chatListView, LayoutHelper.create(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 48));

        chatEnterView = new ChatActivityEnterView(getParentActivity(), contentView, this);
        contentView.addView(chatEnterView, LayoutHelper.create(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        return fragmentView;
    }

    public String getDialogName() {
        if (currentChat != null) {
            return currentChat.title;
        }
        if (currentUser == null) {
            return "";
        }
        String first = currentUser.first_name != null ? currentUser.first_name : "";
        String last = currentUser.last_name != null ? currentUser.last_name : "";
        return TextUtils.isEmpty(last) ? first : TextUtils.isEmpty(first) ? last : first + " " + last;
    }

    /** Adds the undo bar above the input panel on first use. */
    public void createUndoView() {
        if (undoView != null || contentView == null) {
            return;
        }
        undoView = new UndoView(contentView.getContext(), this, false, getResourceProvider());
        contentView.addView(undoView, LayoutHelper.create(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, 8, 0, 8, 56));
    }

    /** Whether a typed, unsent text would be lost on leaving. */
    public boolean hasUnsavedChanges() {
        return chatEnterView != null && chatEnterView.getFieldText() != null;
    }

    public long getDialogId() {
        return dialogId;
    }

    public long getChatId() {
        return currentChat != null ? currentChat.id : 0;
    }

    public long getTopicId() {
        return topicId;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public boolean isInScheduleMode() {
        return chatMode == 1;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getParentActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public boolean isKeyboardVisible() {
        return chatEnterView != null && chatEnterView.isKeyboardVisible();
    }

    /** The back key: closes the keyboard first, else leaves the chat. */
    public void handleBackPress(boolean invoked) {
        if (onBackPressed(invoked)) {
            finishFragment();
        }
    }

    @Override
    public boolean onBackPressed(boolean invoked) {
        if (isKeyboardVisible()) {
            if (invoked) {
                chatEnterView.closeKeyboard();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatEnterView != null) {
            AndroidUtilities.hideKeyboard(chatEnterView.messageEditText);
        }
    }
}
