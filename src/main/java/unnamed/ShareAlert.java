/*
 * Shows a bottom sheet that lists the current account's chats as checkbox rows. A tap on a row
 * toggles that chat in selectedDialogs and refreshes the send button. The send button hands the
 * picked chats on through onSend and dismisses the sheet. When a link is given, a copy button puts
 * the link on the clipboard and dismisses the sheet. The adapter and the click handler share the
 * dialogs list by position and the selectedDialogs array by id.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The share sheet: the account's chats to pick from, with a button that hands the picked chats
 * on and, for a link, a button that copies it. Subclasses take the picked chats in onSend under its names.
 */
public class ShareAlert extends BottomSheet {

    public final boolean isChannel;
    public final String exportedMessageLink;
    public final boolean fullScreen;
    /**
     * Fixed at construction, so a later switch of the selected account changes neither which chats
     * are listed nor how they are named.
     */
    public final int accountId;
    public final RenderHost renderHost;
    /** The picked chats by dialog id. */
    public final LongSparseArray<TLRPC.Dialog> selectedDialogs = new LongSparseArray<>();
    /** The picked chats under the name the search list reads them by. */
    public final LongSparseArray<TLRPC.Dialog> selection = selectedDialogs;
    /**
     * A copy of the controller's dialogs taken at construction; list positions index into it, so
     * rows and clicks agree only while it stays unchanged.
     */
    public final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
    // How the chat lists are laid out: by folder, with the saved messages row, the story row, the
    // alternative header and a second row of buttons.
    public boolean folderMode;
    public int folderId;
    public boolean showSavedMessages = true;
    public boolean showStoryRow;
    public boolean alternativeMode;
    public boolean hasSecondRow;
    public final RecyclerListView listView;
    public final TextView sendButton;

    /**
     * The form with one text and one link; the second text and link are passed on as null.
     */
    public ShareAlert(Context context, ArrayList<MessageObject> messages, String text, boolean channel, String copyLink, boolean fullScreen, RenderHost resourcesProvider) {
        this(context, messages, text, null, channel, copyLink, null, fullScreen, resourcesProvider);
    }

    /**
     * The form without a colour source; resourcesProvider is passed on as null.
     */
    public ShareAlert(Context context, ArrayList<MessageObject> messages, String text, String text2, boolean channel, String copyLink, String copyLink2, boolean fullScreen) {
        this(context, messages, text, text2, channel, copyLink, copyLink2, fullScreen, null);
    }

    private ShareAlert(Context context, ArrayList<MessageObject> messages, String text, String text2, boolean channel, String copyLink, String copyLink2, boolean fullScreen, RenderHost resourcesProvider) {
        super(0, resourcesProvider, context, false);
        isChannel = channel;
        exportedMessageLink = copyLink;
        this.fullScreen = fullScreen;
        renderHost = resourcesProvider;
        // Sets both this sheet's accountId and the BottomSheet's currentAccount to the same
        // selected account.
        accountId = currentAccount = UserConfig.selectedAccount;

        MessagesController controller = MessagesController.getInstance(accountId);
        dialogs.addAll(controller.allDialogs);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        listView = new RecyclerListView(context, resourcesProvider);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new DialogsAdapter());
        // Toggles the tapped chat: a first tap on dialog 42 puts it into selectedDialogs and a
        // second tap removes it. The checkbox is then set from the array rather than flipped, so
        // it always matches the selection.
        listView.setOnItemClickListener((position, view) -> {
            TLRPC.Dialog dialog = dialogs.get(position);
            if (selectedDialogs.indexOfKey(dialog.id) >= 0) {
                selectedDialogs.remove(dialog.id);
            } else {
                selectedDialogs.put(dialog.id, dialog);
            }
            ((CheckBoxCell) view).setChecked(selectedDialogs.indexOfKey(dialog.id) >= 0, true);
            updateSendButton();
        });
        // The list is 480 dp tall in full screen and 320 dp otherwise.
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(fullScreen ? 480 : 320)));

        FrameLayout buttons = new FrameLayout(context);
        // Both buttons go into one frame at the same 48 dp size. The send button is added second,
        // so when visible it lies over the copy button.
        if (copyLink != null) {
            TextView copyButton = createButton(context, LocaleController.getString(R.string.Copy));
            copyButton.setOnClickListener(v -> {
                AndroidUtilities.addToClipboard(exportedMessageLink);
                dismiss();
            });
            buttons.addView(copyButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        }
        sendButton = createButton(context, LocaleController.getString(R.string.Send));
        sendButton.setOnClickListener(v -> {
            // Guards against a click with nothing picked.
            if (selectedDialogs.size() == 0) {
                return;
            }
            // Passes the selection size as the count, no topic, and showToast true, then closes
            // the sheet.
            onSend(selectedDialogs, selectedDialogs.size(), null, true);
            dismiss();
        });
        buttons.addView(sendButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCustomView(layout);
        // Sets the starting state: with a link and nothing picked the send button is gone and
        // copying shows; without a link it shows disabled at half alpha.
        updateSendButton();
    }

    public static ShareAlert createShareAlert(Context context, String text, String text2, boolean channel, String copyLink) {
        // text2 replaces text when given; the sheet gets no messages, is not full screen, and has
        // no colour source.
        return new ShareAlert(context, null, text2 != null ? text2 : text, channel, copyLink, false, null);
    }

    private TextView createButton(Context context, CharSequence text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setTextColor(Theme.getColor(Theme.key_buttonText, renderHost));
        button.setBackgroundColor(Theme.getColor(Theme.key_featuredStickers_addButton, renderHost));
        return button;
    }

    /** With chats picked the send button covers the copy button; without, only copying is offered. */
    private void updateSendButton() {
        sendButton.setVisibility(selectedDialogs.size() > 0 || exportedMessageLink == null ? View.VISIBLE : View.GONE);
        sendButton.setEnabled(selectedDialogs.size() > 0);
        sendButton.setAlpha(selectedDialogs.size() > 0 ? 1f : 0.5f);
    }

    private String dialogName(long dialogId) {
        MessagesController controller = MessagesController.getInstance(accountId);
        // The account's own id is named Saved Messages. Positive ids are users, and other ids are
        // chats looked up by the negated id, so -100 reads chat 100. An unknown user or chat gives
        // an empty name.
        if (dialogId == UserConfig.getInstance(accountId).clientUserId) {
            return LocaleController.getString(R.string.SavedMessages);
        }
        if (dialogId > 0) {
            TLRPC.User user = controller.getUser(dialogId);
            return user != null ? UserObject.getUserName(user) : "";
        }
        TLRPC.Chat chat = controller.getChat(-dialogId);
        return chat != null && chat.title != null ? chat.title : "";
    }

    // The picked chats are handed on under each name that the subclasses override: each name
    // calls the next, so the subclass's own name receives them.
    public void onSend(LongSparseArray dids, int count, TLRPC.TL_forumTopic topic, boolean showToast) {
        onSelectionChanged(dids, count, topic, showToast);
    }

    public void onSelectionChanged(LongSparseArray dids, int count, TLRPC.TL_forumTopic topic, boolean showToast) {
        onTopicSelected(dids, count, topic, showToast);
    }

    public void onTopicSelected(LongSparseArray dids, int count, TLRPC.TL_forumTopic topic, boolean showToast) {
        onTopicClicked(dids, count, topic, showToast);
    }

    public void onTopicClicked(LongSparseArray dids, int count, TLRPC.TL_forumTopic topic, boolean showToast) {
        onTopicsResult(dids, count, topic, showToast);
    }

    /**
     * The end of the chain, which does nothing here, so a subclass that overrides none of the
     * names drops the picked chats.
     */
    public void onTopicsResult(LongSparseArray dids, int count, TLRPC.TL_forumTopic topic, boolean showToast) {
    }

    private final class DialogsAdapter extends RecyclerListView.SelectionAdapter {

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row takes clicks.
            return true;
        }

        @Override
        public int getItemCount() {
            return dialogs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBoxCell cell = new CheckBoxCell(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The check mark comes from selectedDialogs, so a recycled cell shows its new chat's
            // state; every row but the last gets a divider.
            long dialogId = dialogs.get(position).id;
            ((CheckBoxCell) holder.itemView).setTextAndCheck(dialogName(dialogId), selectedDialogs.indexOfKey(dialogId) >= 0, position != dialogs.size() - 1);
        }
    }
}
