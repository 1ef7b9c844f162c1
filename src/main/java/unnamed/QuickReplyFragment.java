/*
 * Shows an account's quick replies as a list with add and edit actions, and refreshes that list
 * whenever a quickRepliesUpdated notification arrives. Rows come from fillItems: a header, an add
 * button while the reply limit leaves room, a reorderable section with one row per reply, and a
 * footer. A tap opens the reply in a chat fragment, but while any reply is selected a tap toggles
 * selection instead, and the action bar switches to a counting mode. Dragging rows in the section
 * tagged by reorderToken rewrites each reply's total, re-sorts the manager's list, and sends and
 * saves the order when it changed. The static showEditDialog builds the name-entry dialog that
 * both creating and renaming use.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public final class QuickReplyFragment extends org.telegram.ui.ActionBar.BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Used only after createView has run; didReceivedNotification checks it for null because a
     * notification can arrive before the view exists.
     */
    public ChatRecyclerView listView;
    public ActionSearchItem editItem;
    /**
     * Mirrors whether editItem is currently shown, so toggleSelection animates it only when the
     * answer flips; it starts true, so the first ineligible selection hides the item.
     */
    public boolean singleSelected = true;
    /**
     * Id returned by startReorderSection on the latest fillItems pass; reorderItems ignores
     * callbacks carrying any other id.
     */
    public int reorderToken;
    /**
     * Holds each selected reply's index value rather than its row position, so the selection
     * survives a rebuild of the rows.
     */
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Set only on the sheet path of showEditDialog, when the keyboard was open; the plain dialog
     * path leaves it untouched.
     */
    public static AlertDialog activeDialog;

    public QuickReplyFragment() {
        super(null);
    }

    @Override
    public View createView(Context context) {
        // The list draws its own section backgrounds (see below), so the fragment declares that it
        // supplies its own background.
        setHasOwnBackground(true);
        this.simpleActionBar.setBackButtonDrawable(new VectorIconDrawer(false));
        this.simpleActionBar.setTitle(LocaleController.getString(R.string.QuickReplies, null));
        this.simpleActionBar.setActionBarMenuOnItemClick(new MenuItemClickListener(this, (byte) 17));
        PillTabLayout pillTabLayout = this.simpleActionBar.createMenu();
        ActionSearchItem item = pillTabLayout.addItem(1, R.drawable.filled_add_16);
        item.setContentDescription(LocaleController.getString(R.string.Add, null));
        ActionSearchItem item2 = pillTabLayout.addItem(2, R.drawable.filled_edit_16);
        // Kept in a field so toggleSelection can show or hide the edit action as the selection
        // changes.
        this.editItem = item2;
        item2.setContentDescription(LocaleController.getString(R.string.Edit, null));
        QuickReplyContainer constraintContainer = new QuickReplyContainer(context, null, (byte) 2);
        this.listView = new ChatRecyclerView(this, new ChatListCallback(this, (byte) 0), new ChatListHolder(this), new ChatListHolder(this));
        this.listView.setup();
        this.listView.setSectionsDrawBackground(true);
        // Sections draw their own background on the previous line, so the adapter's default
        // background is switched off to avoid drawing it twice.
        this.listView.adapter.defaultBackground = false;
        this.listView.setListener(new ChatListCallback(this, (byte) 1), false);
        constraintContainer.addView(this.listView, LayoutHelper.createFrame(-1.0f, -1));

        // The base fragment treats fragmentView as the root view; returning the container without
        // storing it would leave that field null.
        this.fragmentView = constraintContainer;
        return constraintContainer;
    }

    @Override
    public void didReceivedNotification(int id, int i, Object... args) {
        // Only quickRepliesUpdated is handled; the adapter is rebuilt in place and not recreated.
        if (id == NotificationCenter.quickRepliesUpdated && this.listView != null && this.listView.adapter != null) {
            this.listView.adapter.update(true);
        }
    }

    /**
     * Empties the selection, runs the same per-child callback over every child view the list
     * holds, restores the action bar caption and leaves selection mode, in that order.
     */
    public void clearSelection() {
        this.selectedIds.clear();
        AndroidUtilities.forEachChild(this.listView, new TabCallback((byte) 23));
        this.simpleActionBar.searchCaption();
        this.listView.setSelectionMode(false);
    }

    @Override
    public boolean onFragmentCreate() {
        // The observer is added before load() so that an update posted while loading still reaches
        // this fragment.
        getNotificationCenter().addObserver(this, NotificationCenter.quickRepliesUpdated);
        QuickReplyManager.getInstance(this.currentAccount).load();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        // Matches the registration in onFragmentCreate; without it the notification center would
        // keep calling a destroyed fragment.
        getNotificationCenter().removeObserver(this, NotificationCenter.quickRepliesUpdated);
        super.onFragmentDestroy();
    }

    /**
     * Builds the rows in display order, and brackets the replies with start and end calls on
     * searchFragment so they form one section in which they can be reordered.
     */
    public void fillItems(ArrayList<ItemHolder3> items, BaseSearchFragment searchFragment) {
        String title = LocaleController.getString(R.string.QuickReplies, null);
        String description = LocaleController.getString(R.string.QuickReplies_MoveDescription, null);
        ItemHolder3 profile = new ItemHolder3(2);
        profile.text = title;
        profile.subtext = description;
        profile.emojiSetName = "RestrictedEmoji";
        profile.emoji = "\uD83D\uDCDD";
        items.add(profile);
        searchFragment.startSection();

        QuickReplyManager quickReplyManager = QuickReplyManager.getInstance(this.currentAccount);
        ArrayList<SelectionCounter> replies = quickReplyManager.replies;

        boolean hasHello = false, hasAway = false;
        // Labels are compared without regard to case, and the scan stops as soon as both reserved
        // names have been seen.
        for (int i = 0; i < replies.size(); i++) {
            hasHello = hasHello || "hello".equalsIgnoreCase(replies.get(i).label);
            hasAway = hasAway || "away".equalsIgnoreCase(replies.get(i).label);

            if (hasHello && hasAway) {
                break;
            }
        }

        // Missing "hello" and "away" replies still count against the limit
        int maximum = replies.size() + (!hasHello ? 1 : 0) + (!hasAway ? 1 : 0) < MessagesController.getInstance(quickReplyManager.account).limits.quickRepliesLimit.get() ? 1 : 0;
        // With 8 replies, neither named hello or away, and a limit of 10: 8 + 1 + 1 = 10 is not
        // below 10, so maximum is 0 and no add button is shown; if one of the replies were hello,
        // 9 < 10 and the button appears.
        if (maximum != 0) {
            // Id 1 marks the add button; onItemClick checks for this id to open the create dialog.
            ItemHolder3 item = ItemHolder3.asButton(1, R.drawable.menu_folder_add_solar, LocaleController.getString(R.string.QuickReplies_Add, null));
            item.accent = true;
            items.add(item);
        }

        // Stored so that reorderItems can tell this section's drag results from any other's.
        this.reorderToken = searchFragment.startReorderSection();
        replies = QuickReplyManager.getInstance(this.currentAccount).replies;
        for (SelectionCounter quickReply : replies) {
            ItemHolder3 item = new ItemHolder3(16);
            item.object = quickReply;
            ArrayList<Integer> selectedIds = this.selectedIds;
            Integer index = quickReply.index;
            // The checked state is restored from selectedIds, so rebuilding the rows keeps the
            // selection marks that are on screen.
            item.setChecked(selectedIds.contains(index));
            items.add(item);
        }
        searchFragment.endReorderSection();
        searchFragment.endSection();
        items.add(ItemHolder3.asFooter(LocaleController.getString(R.string.QuickReplies_AddDescription, null)));
    }

    @Override
    public RecyclerListView getListViewForSimpleGlass() {
        return this.listView;
    }

    public void onItemClick(ItemHolder3 item, final View view) {
        if (item.id == 1) {
            // Passing null for both the text and the reply makes the dialog use its new-reply
            // title and header and start with an empty field.
            showEditDialog(getParentActivity(), this.currentAccount, null, null, getResourceProvider(), new BooleanCallback3(this, (byte) 23));
        } else {
            if (item.viewType == 16 && item.object instanceof SelectionCounter) {
                // While any reply is selected, every tap on a reply row toggles selection instead
                // of opening the reply.
                if (!this.selectedIds.isEmpty()) {
                    this.toggleSelection(item, view);
                    return;
                }
                SelectionCounter quickReply = (SelectionCounter) item.object;
                // A reply whose useSetSize is true is not opened.
                if (!quickReply.useSetSize) {
                    // The chat fragment receives chatMode 5, the current user's own id and the
                    // reply's label in its bundle, and the reply's index through setQuickReplyId.
                    Bundle bundle = ResourceUtils2.bundleWithInt(5, "chatMode");
                    bundle.putLong("user_id", getUserConfig().getClientUserId());
                    bundle.putString("quick_reply", quickReply.label);
                    final ChatFragment3 fragment = new ChatFragment3(bundle);
                    fragment.setQuickReplyId(quickReply.index);
                    presentFragment(fragment);
                }
            }
        }
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    /**
     * Expects item.object to be a SelectionCounter and view to be a QuickReplyItemView; any other
     * pairing fails on the casts.
     */
    public void toggleSelection(ItemHolder3 item, View view) {
        SelectionCounter selectionCounter = (SelectionCounter) item.object;
        QuickReplyItemView replyItemView = (QuickReplyItemView) view;

        Integer index = selectionCounter.index;
        ArrayList<Integer> selectedIds = this.selectedIds;
        boolean isSelected = selectedIds.contains(index);
        Integer index2 = selectionCounter.index;
        if (isSelected) {
            // index2 is a boxed Integer, so ArrayList.remove(Object) runs and removes the matching
            // value; a plain int here would remove by position instead.
            selectedIds.remove(index2);
        } else {
            selectedIds.add(index2);
        }
        // Selection mode stays on exactly while at least one id remains selected.
        this.listView.setSelectionMode(!selectedIds.isEmpty());
        isSelected = selectedIds.contains(selectionCounter.index);
        item.checked = isSelected;
        replyItemView.checkBox.setChecked(isSelected, true);

        // The action bar mode is switched only when it disagrees with the selection. On the first
        // selection the mode is inactive (false) and the list is no longer empty (false); the two
        // match, so finishActionMode is called. On the last deselection searchCaption is called.
        if (this.simpleActionBar.isActionModeActive() == selectedIds.isEmpty()) {
            if (selectedIds.isEmpty()) {
                this.simpleActionBar.searchCaption();
            } else {
                this.simpleActionBar.finishActionMode();
            }
        }
        // The counter is floored at 1, so it never reads 0 when the last reply is deselected.
        this.simpleActionBar.setSelectedCount(Math.max(1, selectedIds.size()), true);

        // Editing is offered only for a single reply without a reserved name
        boolean editable = selectedIds.size() == 1;
        if (editable) {
            // findById can return null if the reply has since been removed; that case counts as
            // not editable.
            SelectionCounter quickReply = QuickReplyManager.getInstance(this.currentAccount).findById(selectedIds.get(0));
            editable = (quickReply == null || QuickReplyManager.isReservedName(quickReply.label)) ? false : true;
        }
        // The edit action animates only when its visibility actually changes.
        if (this.singleSelected != editable) {
            this.singleSelected = editable;
            this.editItem.setVisible(editable, true);
        }
    }

    /**
     * Only SelectionCounter rows get a total, and it is their position in the whole list. If the
     * header and add button fill positions 0 and 1, the replies get 2, 3 and so on, which still
     * keeps their relative order for the sort.
     */
    public void reorderItems(int i, ArrayList<ItemHolder3> items) {
        QuickReplyManager quickReplyManager;
        if (i == this.reorderToken) {
            for (int i2 = 0; i2 < items.size(); i2++) {
                if (items.get(i2).object instanceof SelectionCounter) {
                    SelectionCounter quickReply = (SelectionCounter) items.get(i2).object;
                    quickReply.total = i2;
                }
            }
            quickReplyManager = QuickReplyManager.getInstance(this.currentAccount);
            ArrayList<SelectionCounter> quickReplies = quickReplyManager.replies;
            // Snapshots the reply indices before the sort, so the code can tell whether the drag
            // changed anything.
            ArrayList<Integer> previousOrder = new ArrayList<>();
            for (int i3 = 0; i3 < quickReplies.size(); i3++) {
                int i4 = quickReplies.get(i3).index;
                previousOrder.add(i4);
            }
            // Sorts the manager's own list in place, so the new order is visible to any code that
            // reads replies.
            Collections.sort(quickReplies, new ComparatorBy((byte) 22));
            // The new order is sent only if sorting changed it
            for (int i4 = 0; i4 < quickReplies.size(); i4++) {
                // previousOrder holds Integer values that are unboxed here, so the indices are
                // compared by value, not by reference.
                if (quickReplies.get(i4).index != previousOrder.get(i4)) {
                    // The request carries the full new order of every reply's index, not just the
                    // moved one.
                    TLRPC.TL_messages_reorderQuickReplies req = new TLRPC.TL_messages_reorderQuickReplies();
                    for (int i5 = 0; i5 < quickReplies.size(); i5++) {
                        req.order.add(quickReplies.get(i5).index);
                    }
                    ConnectionsManager connectionsManager = ConnectionsManager.getInstance(quickReplyManager.account);
                    connectionsManager.sendRequest(req, new ProfileUpdateCallback((byte) 7));
                    quickReplyManager.save();
                    // One request and one save per reorder; the remaining positions need no
                    // further checks.
                    break;
                }
            }
        }
    }

    @Override
    public boolean useSimpleActionBar() {
        return true;
    }

    /**
     * Null str and quickReply mean a new reply; if either is set, the edit title and header are
     * used. The field starts with the reply's label, else str, else empty.
     */
    public static void showEditDialog(Activity activity, int account, String str, SelectionCounter quickReply, ResourceProvider resourceProvider, Acceptor acceptor) {
        boolean keyboardVisible = false;
        org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.getLastFragment();
        Activity parentActivity = AndroidUtilities.findActivity(activity);
        View currentFocus = parentActivity != null ? parentActivity.getCurrentFocus() : null;
        // With the keyboard open the dialog is shown as a sheet
        if (lastFragment != null && (lastFragment.getFragmentView() instanceof KeyboardAwareLayout) && ((KeyboardAwareLayout) lastFragment.getFragmentView()).getKeyboardHeight() > AndroidUtilities.dp(20.0f)) {
            keyboardVisible = true;
        }
        // A one-slot array lets listeners built before the dialog exists (the editor action
        // listener below) read the dialog once it is stored.
        AlertDialog[] alertDialogArr = new AlertDialog[1];
        AlertDialog.Builder alertDialog$Builder = keyboardVisible ? new SheetBuilder(0, resourceProvider, activity) : new AlertDialog.Builder(0, resourceProvider, activity);
        alertDialog$Builder.dialog.title = LocaleController.getString((str != null || quickReply != null) ? R.string.QuickReplies_EditTextEdit : R.string.QuickReplies_EditTextNew, null);
        HintEditText hintEditText = new HintEditText(activity, resourceProvider);
        AccountInstance accountInstance = AccountInstance.getInstance(account);
        accountInstance.preload(AndroidUtilities.getPreloadKey(), true);
        hintEditText.setTextSize(1, 18.0f);
        hintEditText.setText(quickReply != null ? quickReply.label : str != null ? str : "");
        ThemeUtils3.setTextColor(hintEditText, Theme.textColor, resourceProvider);
        ThemeUtils3.setHighlightColor(hintEditText, 34, Theme.highlightColor, resourceProvider);
        String hint = LocaleController.getString(R.string.QuickReplies_Name, null);
        hintEditText.setHintText(hint);
        hintEditText.setSingleLine(true);
        hintEditText.setFocusable(true);
        int lineColor = Theme.lineColor;
        ThemeUtils3.setLineColors(hintEditText, lineColor, Theme.activeLineColor, Theme.errorLineColor, resourceProvider);
        // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard shows a done key, which reaches the
        // editor action listener set below.
        hintEditText.setImeOptions(6);
        int paddingEnd = AndroidUtilities.dp(42.0f);
        hintEditText.setBackgroundDrawable(null);
        hintEditText.setPadding(0, 0, paddingEnd, 0);
        hintEditText.setFilters(new InputFilter[]{new InputTypeFilter((byte) 1)});
        ViewGroup createLinearLayout = ViewUtils2.createLinearLayout(activity, 1);
        FrameLayout frameLayout = new FrameLayout(activity);
        TextView textView = new TextView(activity);
        ThemeUtils3.setTextColor(textView, Theme.textColor, resourceProvider);
        textView.setTextSize(1, 16.0f);
        textView.setText(LocaleController.getString((str != null || quickReply != null) ? R.string.QuickReplies_EditHeader : R.string.QuickReplies_EditHeaderNew, null));
        // Header and error text share one FrameLayout with gravity 83 (BOTTOM | LEFT), so they
        // overlap in the same spot; the error starts fully transparent.
        frameLayout.addView(textView, LayoutHelper.createFrame(-1, -2, 83));
        TextView textView2 = new TextView(activity);
        ThemeUtils3.setTextColor(textView2, Theme.errorTextColor, resourceProvider);
        ViewUtils2.setTextSizeAndText(16.0f, 1, R.string.QuickReplies_NameExists, textView2, null);
        textView2.setAlpha(0.0f);
        frameLayout.addView(textView2, LayoutHelper.createFrame(-1, -2, 83));
        // These one-slot arrays act as shared cells between errorTask, the delayed runnable and
        // the text watcher. runnableArr[0] is filled only after errorTask exists because the
        // runnable wraps it.
        ValueAnimator[] valueAnimatorArr = new ValueAnimator[1];
        Runnable[] runnableArr = new Runnable[1];
        DispatchTask8 errorTask = new DispatchTask8(runnableArr, valueAnimatorArr, textView2, textView, (byte) 16);
        runnableArr[0] = new DelayedRunnable(errorTask, (byte) 10);
        hintEditText.addTextChangedListener(new QuickReplyTextWatcher(textView2, runnableArr, false, (byte) 10));
        createLinearLayout.addView(frameLayout, LayoutHelper.createLinear(24.0f, 5.0f, 24.0f, 12.0f, -1, -2));
        createLinearLayout.addView(hintEditText, LayoutHelper.createLinear(24.0f, 0.0f, 24.0f, 10.0f, -1, -2));
        alertDialog$Builder.setView(createLinearLayout);
        alertDialog$Builder.dialog.width = AndroidUtilities.dp(292.0f);
        // The done key and the Save button receive the same field, account, reply, error view,
        // error task and acceptor, so both submit paths work on the same inputs.
        hintEditText.setOnEditorActionListener(new SubmitActionListener(hintEditText, account, quickReply, textView2, errorTask, acceptor, alertDialogArr, currentFocus));
        alertDialog$Builder.setPositiveButton(LocaleController.getString(R.string.Save, null), new SaveClickListener(hintEditText, errorTask, account, quickReply, textView2, acceptor));
        alertDialog$Builder.setNegativeButton(LocaleController.getString(R.string.Cancel, null), new CopyFilter((byte) 12));
        AlertDialog dialog = alertDialog$Builder.dialog;
        // On the sheet path the dialog is shown after a 250 ms delay, and its dismiss listener
        // gets the view that had focus before it opened.
        if (keyboardVisible) {
            activeDialog = dialog;
            alertDialogArr[0] = dialog;
            dialog.setOnDismissListener(new DialogDismissListener(currentFocus, (byte) 2));
            activeDialog.setOnShowListener(new ShowFocusListener(hintEditText, (byte) 0));
            activeDialog.showDelayed(250L);
        } else {
            dialog.dismissCallback = new BooleanCallback3(hintEditText, (byte) 24);
            alertDialogArr[0] = dialog;
            dialog.setOnDismissListener(new EditDismissListener(hintEditText, (byte) 3));
            alertDialogArr[0].setOnShowListener(new ShowFocusListener(hintEditText, (byte) 1));
            alertDialogArr[0].show();
        }
        // With autoDismiss off, pressing a button does not close the dialog on its own.
        alertDialogArr[0].autoDismiss = false;
        // Puts the cursor after any prefilled name.
        hintEditText.setSelection(hintEditText.getText().length());
    }
}
