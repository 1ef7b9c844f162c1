package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UndoView;

import java.util.ArrayList;

/**
 * The chats-list screen, written in the plain screen form: an action bar with a back button over
 * one page listing the account's main dialogs list; a tap opens the dialog's chat. It holds only
 * the members its helpers use.
 */
public class AnimatedPanel extends BaseFragment {

    /** One page of the list: its list view, whether its list must keep still, and its adapter. */
    public static class ViewPage {
        public RecyclerListView listView;
        public final PageState state = new PageState();
        public ListContent content;
    }

    /** Whether a page's list is held still (busy) while a removal plays out. */
    public static class PageState {
        public boolean busy;

        public boolean isBusy() {
            return busy;
        }
    }

    /** The rows of a page: one per dialog of the screen's list, showing the dialog's name. */
    public class ListContent extends RecyclerListView.SelectionAdapter {
        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return dialogs == null ? 0 : dialogs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
            return new RecyclerListView.Holder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(DialogObject.getPeerName(currentAccount, dialogs.get(position).id));
        }
    }

    /** The dialogs shown, in list order. */
    public ArrayList<TLRPC.Dialog> dialogs;
    public ViewPage[] viewPages = new ViewPage[1];
    /** The two undo bars; the first one keeps the space it covers clear at the bottom. */
    public UndoView[] undoViews = new UndoView[2];
    /** The height kept clear at the bottom of the pages, for a shown undo bar. */
    public float panelOffset;
    /** Set by a confirmation before it opens a thread. */
    public boolean confirmed;
    /** The two views the screen animates between; one is hidden when an animation ends. */
    public final TwoViewAnimator views = new TwoViewAnimator();
    public float primaryProgress;
    public float secondaryProgress;
    public float tertiaryProgress;

    public AnimatedPanel(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        dialogs = new ArrayList<>(getMessagesController().getDialogs(0));
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        FrameLayout contentView = new FrameLayout(context);
        contentView.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        fragmentView = contentView;

        ViewPage page = new ViewPage();
        page.listView = new RecyclerListView(context);
        page.listView.setLayoutManager(new LinearLayoutManager(context));
        page.listView.setClipToPadding(false);
        page.content = new ListContent();
        page.listView.setAdapter(page.content);
        page.listView.setOnItemClickListener((position, view) -> {
            if (position >= 0 && position < dialogs.size()) {
                openThread(dialogs.get(position).id, 0, false, null);
            }
        });
        viewPages[0] = page;
        contentView.addView(page.listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        for (int i = 0; i < undoViews.length; i++) {
            undoViews[i] = new DialogUndoView(this, getParentActivity());
            contentView.addView(undoViews[i], LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, 8, 0, 8, 8));
        }
        return fragmentView;
    }

    /**
     * Opens the chat of a dialog (a user for a positive id, a chat for a negative one) at a thread
     * (0 the whole chat). removeLast closes this screen behind it; extraArgs, if any, are added to
     * the chat's arguments.
     */
    public void openThread(long dialogId, long threadId, boolean removeLast, Bundle extraArgs) {
        Bundle args = new Bundle();
        if (dialogId >= 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        if (threadId != 0) {
            args.putLong("topic_id", threadId);
        }
        if (extraArgs != null) {
            args.putAll(extraArgs);
        }
        presentFragment(new ChatFragment3(args), removeLast);
    }

    /** Holds the lists still (busy) or frees them: every page's, or only the shown one's. */
    public void setBusy(boolean busy, boolean allPages) {
        for (int i = 0; i < viewPages.length; i++) {
            if (viewPages[i] != null && (allPages || i == 0)) {
                viewPages[i].state.busy = busy;
            }
        }
    }

    /** After an undo bar acted on the list: the pages show the list as it is now. */
    public void finishUndo() {
        for (ViewPage page : viewPages) {
            if (page != null && page.content != null && !page.state.isBusy()) {
                page.content.refresh();
            }
        }
    }

    /** Keeps panelOffset clear at the bottom of each page's list. */
    public void updatePosition() {
        for (ViewPage page : viewPages) {
            if (page != null && page.listView != null) {
                page.listView.setPadding(0, 0, 0, (int) panelOffset);
            }
        }
    }

    public void setPrimaryProgress(float progress) {
        primaryProgress = progress;
        invalidateView();
    }

    public void setSecondaryProgress(float progress) {
        secondaryProgress = progress;
        invalidateView();
    }

    public void setTertiaryProgress(float progress) {
        tertiaryProgress = progress;
        invalidateView();
    }

    private void invalidateView() {
        if (fragmentView != null) {
            fragmentView.invalidate();
        }
    }
}
