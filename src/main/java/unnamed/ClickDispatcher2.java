/*
 * Routes one click to one of several behaviours, chosen by the action byte fixed at construction.
 * Each branch casts target to the type that action expects and reads arg as the item or command
 * inside it. Actions 0 to 5 toggle settings, forward to listeners, persist a media-keep choice or
 * open the photo viewer. Action 6 builds editor menus and handles tables, math and block removal.
 * Any other action treats target as a chat panel and runs selection commands such as delete,
 * forward, jump, save, select-all and pin, so target and action must agree or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.PhotoViewer;

// Shared click listener: action selects the kind of target, arg the clicked item.
public final class ClickDispatcher2 implements View.OnClickListener
{
    /**
     * Fixed for the listener's life; it picks both the branch in onClick and the class that target
     * is cast to.
     */
    public final byte action;
    /**
     * Held as a byte, so only -128 to 127 survive; the panel commands 32 to 34 and 100 to 104 fit
     * within that range.
     */
    public final byte arg;
    /**
     * Object whose state the chosen branch reads and mutates; its runtime type must match what
     * that action's branch casts it to.
     */
    public final Object target;

    /**
     * arg is narrowed by a cast, so an int above 127 wraps around: 200 becomes -56 and then
     * matches no branch that tests for 200.
     */
    public ClickDispatcher2(Object target, int arg, byte action) {
        this.action = action;
        this.target = target;
        this.arg = (byte) arg;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        byte arg = this.arg;
        Object target = this.target;
        // Actions 0 to 6 have their own cases; every other action value lands in the default
        // branch, which casts target to ChatPanel.
        switch (action) {
            case 0:
                SettingsPage state = (SettingsPage) target;
                // arg 0, 1 and 2 flip optionA, optionB and optionC; any other arg flips nothing
                // but still reaches the refresh below.
                switch (arg) {
                    case 0:
                        state.optionA = !state.optionA;
                        break;
                    case 1:
                        state.optionB = !state.optionB;
                        break;
                    case 2:
                        state.optionC = !state.optionC;
                        break;
                }

                // The adapter notification and refresh run after every click in this action, so
                // the page redraws even when arg matched no option.
                state.adapter.notifyChanged(true);
                state.refresh();

                break;
            case 1:
                ListenerHolder items2 = (ListenerHolder) target;
                // arg indexes the array directly: an arg past its end throws
                // ArrayIndexOutOfBoundsException, while a null slot is silently ignored.
                View.OnClickListener listener = items2.listeners[arg];
                if (listener != null)
                    listener.onClick(view);

                break;
            case 2:
                HeaderHolder state2 = (HeaderHolder) target;
                // With no presenter attached the click does nothing; otherwise arg is passed on
                // unchanged as the selection.
                if (state2.presenter != null)
                    state2.presenter.onSelect(arg);

                break;
            case 3:
                MediaKeepDialog state3 = (MediaKeepDialog) target;
                // The dialog is dismissed first, so the choice below is applied after it is
                // already closed.
                state3.dialog.dismiss();
                int selectedIndex = state3.selectedIndex;
                // A negative selectedIndex skips both the cache and preferences and only reports
                // arg to the callback.
                if (selectedIndex >= 0) {
                    MediaTypeCache cache = state3.cache;
                    int[] values = cache.values;
                    // The four cache slots are filled from preferences once, falling back to each
                    // slot's default, so the slot written below sits beside stored values rather
                    // than unloaded ones.
                    if (!cache.loaded) {
                        cache.loaded = true;
                        for (int i = 0; i < 4; i++) {
                            values[i] = CellState.prefs().getInt(CameraUtils.key(i, "keep_media_type_"), MediaTypeCache.defaultValue(i));
                        }
                    }
                    // selectedIndex must be below the length of values. The memory slot and the
                    // preference are written together, so later cache reads agree with storage;
                    // index 2, for example, is stored under "keep_media_type_2".
                    values[selectedIndex] = arg;
                    CellState.prefs().edit().putInt("keep_media_type_" + selectedIndex, arg).apply();
                    if (state3.callback != null)
                        state3.callback.onSelected(arg);
                } else if (state3.callback != null) {
                    state3.callback.onSelected(arg);
                }

                break;
            case 4:
                ProfileViews state4 = (ProfileViews) target;
                ViewerSource states = state4.viewerSource;
                // openedType records arg. arg 1, 2, 3 and 4 select the primary, secondary,
                // tertiary and extra source; every other arg, including 0, selects the gallery
                // source.
                state4.openedType = arg;
                if (arg == 1) {
                    state4.activeSource = state4.primarySource;
                } else if (arg == 4) {
                    state4.activeSource = state4.extraSource;
                } else if (arg == 2) {
                    state4.activeSource = state4.secondarySource;
                } else if (arg == 3) {
                    state4.activeSource = state4.tertiarySource;
                } else {
                    state4.activeSource = state4.gallerySource;
                }
                // The clicked view's tag must be a ViewTag, or the cast throws; it is used only to
                // find the start position in the gallery and extra lists.
                ViewTag viewTag = (ViewTag) view.getTag();
                PhotoViewer.getInstance().setParentActivity(null, state4, null);

                // The single-item sources open a one-element list at index 0. The multi-item lists
                // open at the position of the clicked view's tag.
                if (arg == 1) {
                    final ArrayList arrayList = new ArrayList<>();
                    arrayList.add(state4.primaryItem);
                    PhotoViewer.getInstance().openPhoto(arrayList, 0, states);

                } else if (arg == 2) {
                    final ArrayList arrayList = new ArrayList<>();
                    arrayList.add(state4.secondaryItem);
                    PhotoViewer.getInstance().openPhoto(arrayList, 0, states);

                } else if (arg == 3) {
                    final ArrayList arrayList = new ArrayList<>();
                    arrayList.add(state4.tertiaryItem);
                    PhotoViewer.getInstance().openPhoto(arrayList, 0, states);

                } else {
                    // arg 0 opens galleryItems; the remaining args reaching here open extraItems.
                    if (arg == 0) {
                        PhotoViewer.getInstance().openPhoto(state4.galleryItems, state4.galleryItems.indexOf(viewTag), states);
                    } else {
                        PhotoViewer.getInstance().openPhoto(state4.extraItems, state4.extraItems.indexOf(viewTag), states);
                    }
                }
                break;
            case 5:
                ClickHolder state5 = (ClickHolder) target;
                ClickState state5a = state5.state;
                // A disabled state swallows the click before the listener is looked up.
                if (!state5a.enabled)
                    return;

                Listener2 listener2 = state5a.listener;
                // arg is widened back to int for the listener; a null listener makes the click a
                // no-op.
                if (listener2 != null)
                    listener2.onAction((int) arg);

                break;
            case 6:
                HolderTab holderTab = (HolderTab) target;
                // d1 is the focused block and may be null. Every menu entry below checks it before
                // reading block, so the menus still open when nothing is focused.
                ChatFragment f = holderTab.host.fragment;
                RenderHost delegate1 = f.resourceProvider;
                ChatDelegate delegate = f.chatDelegate;
                Drawable2 d1 = delegate.getFocusedBlock();
                switch (arg) {
                    case 1: {
                        int accountId = f.currentAccount;
                        // Any menu still open is dismissed first, so f.activeMenu only ever refers
                        // to the menu shown last, assigned right after show.
                        if (f.activeMenu != null) {
                            f.activeMenu.dismiss();
                        }

                        ListSettings l1 = ListSettings.make(f, delegate1, view, true);
                        l1.dimBackground = true;

                        ListSettings l2 = l1.addSubmenu();
                        // locked is true only when the account is neither premium-locked nor
                        // premium; it marks the heading, pullquote and footer icons below.
                        boolean locked = !MessagesController.getInstance(accountId).isPremiumLocked() && !UserConfig.getInstance(accountId).isPremium();

                        // The submenu opens with a HeadingAction bound to the outer menu and a
                        // gap, then lists the six heading levels.
                        l2.addItem(2131231371, LocaleController.getString(2131753576, null), new HeadingAction(l1, (byte) 1), false);
                        l2.addGap();

                        // Heading levels 1 to 6 get font sizes from fontSize + 2 down to fontSize
                        // - 3; with fontSize 16 that is 18, 17, 16, 15, 14 and 13.
                        f.addHeadingItem(l2, d1, new TL_iv.pageBlockHeading1(), 2131231740, LocaleController.getString(2131753875, null), CellState.fontSize + 2, l1);
                        f.addHeadingItem(l2, d1, new TL_iv.pageBlockHeading2(), 2131231741, LocaleController.getString(2131753874, null), CellState.fontSize + 1, l1);
                        f.addHeadingItem(l2, d1, new TL_iv.pageBlockHeading3(), 2131231742, LocaleController.getString(2131753873, null), CellState.fontSize, l1);
                        f.addHeadingItem(l2, d1, new TL_iv.pageBlockHeading4(), 2131231743, LocaleController.getString(2131753872, null), CellState.fontSize - 1, l1);
                        f.addHeadingItem(l2, d1, new TL_iv.pageBlockHeading5(), 2131231744, LocaleController.getString(2131753871, null), CellState.fontSize - 2, l1);
                        f.addHeadingItem(l2, d1, new TL_iv.pageBlockHeading6(), 2131231745, LocaleController.getString(2131753870, null), CellState.fontSize - 3, l1);

                        IconDrawable headingIcon = new IconDrawable(f.getContext(), 2131231740);
                        headingIcon.setLocked(locked);
                        // Each check item is ticked when the focused block already has that type.
                        // The heading entry tests ChatDelegate.isHeading and opens the submenu
                        // through MenuAction; the entries after it apply a format through
                        // FormatAction with codes 5 to 9.
                        l1.addCheckItem(d1 != null && ChatDelegate.isHeading(d1.block), 0, headingIcon,
                                LocaleController.getString(2131753876, null), new MenuAction(l1, l2, (byte) 5));

                        l1.addCheckItem(d1 != null && d1.block instanceof TL_iv.pageBlockParagraph, 2131231777, null,
                                LocaleController.getString(2131753833, null), new FormatAction(f, d1, (byte) 5));

                        l1.addCheckItem(d1 != null && d1.block instanceof TL_iv.pageBlockBlockquote, 2131231762, null,
                                LocaleController.getString(2131753841, null), new FormatAction(f, d1, (byte) 6));

                        IconDrawable pullquoteIcon = new IconDrawable(f.getContext(), 2131231761);
                        pullquoteIcon.setLocked(locked);
                        l1.addCheckItem(d1 != null && d1.block instanceof TL_iv.pageBlockPullquote, 0, pullquoteIcon,
                                LocaleController.getString(2131753842, null), new FormatAction(f, d1, (byte) 7));

                        l1.addCheckItem(d1 != null && d1.block instanceof TL_iv.pageBlockPreformatted, 2131231733, null,
                                LocaleController.getString(2131753900, null), new FormatAction(f, d1, (byte) 8));

                        IconDrawable footerIcon = new IconDrawable(f.getContext(), 2131231736);
                        footerIcon.setLocked(locked);
                        l1.addCheckItem(d1 != null && d1.block instanceof TL_iv.pageBlockFooter, 0, footerIcon,
                                LocaleController.getString(2131753877, null), new FormatAction(f, d1, (byte) 9));

                        // The menu is shown before being stored, so the next click on this tab can
                        // dismiss it.
                        l1.show();
                        f.activeMenu = l1;

                        break;
                    }
                    case 2:
                        if (f.activeMenu != null) {
                            f.activeMenu.dismiss();
                        }

                        ListSettings listSettings = ListSettings.make(f, delegate1, view);

                        listSettings.dimBackground = true;

                        // The first entry is ticked when there is no focused block or it is not a
                        // list. Lists are then split by isChecked and isOrdered into
                        // unchecked-unordered, unchecked-ordered and checked-unordered, so at most
                        // one of these entries is ticked.
                        listSettings.addCheckItem(d1 == null || !d1.isList(), 2131231157, null, LocaleController.getString(2131753844, null),
                                new FormatAction(f, d1, (byte) 1));

                        listSettings.addCheckItem(d1 != null && d1.isList() && !d1.isChecked() && !d1.isOrdered(), 2131231746, null, LocaleController.getString(2131753851, null),
                                new FormatAction(f, d1, (byte) 2));

                        listSettings.addCheckItem(d1 != null && d1.isList() && !d1.isChecked() && d1.isOrdered(), 2131231758, null, LocaleController.getString(2131753848, null),
                                new FormatAction(f, d1, (byte) 3));

                        listSettings.addCheckItem(d1 != null && d1.isList() && d1.isChecked() && !d1.isOrdered(), 2131231779, null, LocaleController.getString(2131753846, null),
                                new FormatAction(f, d1, (byte) 4));

                        // The details entry goes to the delegate through DetailsAction rather than
                        // FormatAction, and is ticked only for a focused details block.
                        listSettings.addCheckItem(d1 != null && d1.block instanceof TL_iv.pageBlockDetails, 2131231734, null, LocaleController.getString(2131753832, null),
                                new DetailsAction(delegate, (byte) 1));

                        // Both flags are read before the menu grows. The gap and the entries after
                        // it appear only when at least one of undo or redo is possible.
                        boolean soft1 = delegate.canUndo();
                        boolean soft2 = delegate.canRedo();

                        if (soft1 | soft2) {
                            listSettings.addGap();

                            if (soft1) {
                                listSettings.addItem(2131231747, LocaleController.getString(2131753858, null), new ActionAdapter(f, listSettings, (byte) 0), false);
                            }

                            if (soft2) {
                                listSettings.addItem(2131231748, LocaleController.getString(2131753843, null), new ActionAdapter(f, listSettings, (byte) 1), false);
                            }
                        }
                        // fitContent is set before show so that the size is applied when the menu
                        // first appears.
                        listSettings.fitContent = true;
                        listSettings.show();

                        f.activeMenu = listSettings;
                        break;
                    case 4:
                        TableView tv = delegate.selectedTable;

                        // No table selected yet: select the focused cell of the focused table.
                        if (tv == null) {
                            TableView curr = delegate.getFocusedTable();
                            if (curr != null && curr.getModel() != null) {
                                View focus = delegate.findFocus();
                                TL_iv.pageTableCell cell = null;
                                if (focus instanceof TableCellView) {
                                    TableCellRef ref = curr.findCellRef((TableCellView) focus);
                                    if (ref != null)
                                        cell = ref.cell;
                                }

                                if (cell != null) {
                                    tv = curr;
                                    delegate.focusTable(curr);

                                    // add returns false when the cell is already selected, so the
                                    // grid is only redrawn and the selection refreshed on a real
                                    // change.
                                    if (tv.selectedCells.add(cell)) {
                                        tv.gridView.invalidate();
                                        tv.refreshSelection();
                                    }
                                }
                            }
                        }

                        // A table with a model and at least one selected cell gets its table menu.
                        // Every other case inserts a new table built by Cells.create(2, 2).
                        if (tv != null && tv.getModel() != null && !tv.selectedCells.isEmpty()) {
                            delegate.showTableMenu(tv);
                        } else {
                            delegate.insertTable(Cells.create(2, 2));
                        }

                        break;
                    case 7: {
                        TL_iv.pageBlockMath math = null;
                        // Only a focused math block is edited. Otherwise math stays null, the
                        // editor starts from an empty string, and MathCallback receives null.
                        if (d1 != null) {
                            if (d1.block instanceof TL_iv.pageBlockMath) math = (TL_iv.pageBlockMath) d1.block;
                        }

                        ChatFragment.showMathEditor(f.getContext(), math != null && !TextUtils.isEmpty(math.source) ? math.source : "", new MathCallback(f, math, (byte) 5), delegate1);
                        break;
                    }
                    case 9:
                        // Action 6 has no further cases, so args other than 1, 2, 4, 7 and 9 do
                        // nothing beyond the lookups at the top.
                        delegate.removeFocusedBlock();
                        break;
                }
                break;
            default:
                ChatPanel pnl = (ChatPanel) target;
                DataSource adapter = pnl.storiesAdapter;
                TabState[] items = pnl.tabs;
                SelectionState selectionState = pnl.dialogSelection;
                RenderHost resourceProvider = pnl.resourceProvider;
                long dialogKey = pnl.dialogId;
                SparseArray[] selectedMessages = pnl.selectedMessages;
                BaseFragment baseFragment = pnl.parentFragment;
                // The branch for arg 101 depends on the selected tab: the stories tabs or tab 13,
                // then tab 11, then any other tab.
                if (arg == 101) {
                    if (ChatPanel.isStoriesTab(pnl.getSelectedTab()) ||
                            pnl.getSelectedTab() == 13) {
                        // Only the first selection array is read here. Entries without a storyItem
                        // are skipped, and no dialog is shown if none remain.
                        if (selectedMessages[0] != null) {
                            // Bot previews collect each story's media and confirm through
                            // DialogClickListener with the story list. Other stories collect the
                            // story items themselves and confirm through DeleteAction with code 0.
                            if (pnl.isBotPreviews() && adapter != null && adapter.getCurrentList() != null) {
                                StoryList storiesController = adapter.getCurrentList();
                                ArrayList ids1 = new ArrayList();

                                for (int i = 0; i < selectedMessages[0].size(); i++) {
                                    MessageObject arrayList = (MessageObject) selectedMessages[0].valueAt(i);
                                    if (arrayList.storyItem != null)
                                        ids1.add(arrayList.storyItem.media);
                                }
                                if (!ids1.isEmpty()) {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(0, resourceProvider, pnl.getContext());
                                    AlertDialog dialog1 = builder1.dialog;
                                    // More than one item picks one title resource and exactly one
                                    // picks the other. The message is a plural string formatted
                                    // for the item count.
                                    dialog1.title = LocaleController.getString(ids1.size() > 1 ? 2131751001 : 2131751009, null);
                                    dialog1.message = LocaleController.formatPluralString(ids1.size(), "DeleteBotPreviewsSubtitle");
                                    builder1.setPositiveButton(LocaleController.getString(2131751051, null), new DialogClickListener(pnl, storiesController, ids1, (byte) 3));
                                    builder1.setNegativeButton(LocaleController.getString(2131752282, null), new CancelListener((byte) 17));
                                    dialog1.show();
                                    dialog1.makeRed(-1);
                                }
                            } else {
                                ArrayList ids = new ArrayList();

                                for (int i = 0; i < selectedMessages[0].size(); i++) {
                                    MessageObject arrayListEch = (MessageObject) selectedMessages[0].valueAt(i);
                                    if (arrayListEch.storyItem != null)
                                        ids.add(arrayListEch.storyItem);
                                }
                                if (!ids.isEmpty()) {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(0, resourceProvider, pnl.getContext());
                                    AlertDialog dialog1 = builder1.dialog;
                                    dialog1.title = LocaleController.getString(ids.size() > 1 ? 2131750921 : 2131750919, null);
                                    dialog1.message = LocaleController.formatPluralString(ids.size(), "DeleteStoriesSubtitle");
                                    builder1.setPositiveButton(LocaleController.getString(2131751051, null), new DeleteAction(pnl, ids, (byte) 0));
                                    builder1.setNegativeButton(LocaleController.getString(2131752282, null), new CancelListener((byte) 18));
                                    dialog1.show();
                                    dialog1.makeRed(-1);
                                }
                            }
                        }
                    } else if (pnl.getSelectedTab() == 11) {
                        // Ids are gathered in the order of the saved dialog list, keeping only
                        // those present in the dialog selection.
                        ArrayList<DialogItem> data2 = baseFragment.getMessagesController().getSavedDialogs().dialogs;
                        ArrayList ids = new ArrayList();

                        for (int i = 0; i < data2.size(); i++) {
                            long did = ((DialogItem) data2.get(i)).dialogId;
                            if (selectionState.selectedDialogs.contains(did))
                                ids.add(Long.valueOf(did));
                        }

                        String name = "";
                        TLRPC.Chat chat;
                        boolean clear = false;
                        // Only the first id names the dialog. A negative id is a chat looked up by
                        // its negation, for example -100 looks up chat 100; any other id is a
                        // user. clear is true when the id is the client's own user id.
                        if (!ids.isEmpty()) {
                            long did = ((Long) ids.get(0)).longValue();
                            clear = did == baseFragment.getUserConfig().getClientUserId();
                            if (did < 0) {
                                chat = baseFragment.getMessagesController().getChat(-did);
                                // A failed lookup leaves name as the empty string it started as.
                                if (chat != null)
                                    name = chat.title;
                            } else if (did >= 0) {
                                TLRPC.User user = baseFragment.getMessagesController().getUser(Long.valueOf(did));
                                if (user != null) {
                                    if (UserObject.isUserSelf(user)) {
                                        name = LocaleController.getString(2131754115, null);
                                    } else {
                                        name = UserObject.getUserName(user);
                                    }
                                }
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(0, resourceProvider, pnl.getContext());
                        AlertDialog alertDialog = builder.dialog;
                        // A single id uses the formatted title and message, with the variant
                        // chosen by clear; several ids use the plural strings for the count.
                        alertDialog.title = ids.size() == 1 ? LocaleController.formatString(clear ? 2131751650 : 2131751644, null, null, name) : LocaleController.formatPluralString(ids.size(), "ClearHistoryTitleMultiple");
                        alertDialog.message = ids.size() == 1 ? LocaleController.formatString(clear ? 2131751651 : 2131751652, null, null, name) : LocaleController.formatPluralString(ids.size(), "ClearHistoryMessageMultiple");
                        builder.setPositiveButton(LocaleController.getString(2131744517, null), new DeleteAction(pnl, ids, (byte) 1));
                        builder.setNegativeButton(LocaleController.getString(2131752282, null), null);
                        baseFragment.showDialog(alertDialog);

                        // Button -1 is looked up only after showDialog, and it is recoloured only
                        // if present.
                        TextView button = (TextView) alertDialog.getButton(-1);
                        if (button != null)
                            ThemeUtils3.applyTextColor(button, ThemeColors.destructiveText, null);
                    } else {
                        TLRPC.User user = null;
                        TLRPC.Chat secretChat;
                        TLRPC.EncryptedChat encryptedChat;
                        // The dialog key picks at most one of the encrypted chat, the user or the
                        // group chat; the other two stay null. A group chat is looked up by the
                        // negated key.
                        if (DialogObject.isEncryptedDialog(dialogKey)) {
                            // The encrypted chat id is kept in the low 32 bits of the dialog id.
                            encryptedChat = baseFragment.getMessagesController().getEncryptedChat((int) (dialogKey & 4294967295L));
                            secretChat = null;
                        } else if (DialogObject.isUserDialog(dialogKey)) {
                            user = baseFragment.getMessagesController().getUser(Long.valueOf(dialogKey));
                            secretChat = null;
                            encryptedChat = null;
                        } else {
                            secretChat = baseFragment.getMessagesController().getChat(-dialogKey);
                            encryptedChat = null;
                        }
                        // The whole selection array pair and mergeDialogId are handed on, and
                        // ResultCallback with code 15 receives the result.
                        DateTimeUtil.showDeleteAlert(baseFragment, user, secretChat, encryptedChat, null, pnl.mergeDialogId, null, selectedMessages, null, 0, 0, null, new ResultCallback(pnl, (byte) 15), null, pnl.resourceProvider);
                    }
                } else if (arg == 100 || arg == 33) {
                    // Three checks run in order: the user forbids forwards, the chat forbids
                    // forwards, then the bot restriction. Each shows the tooltip when it exists
                    // and stops the forward.
                    if (pnl.userFull != null && MessagesController.isUserNoForwards(pnl.userFull)) {
                        if (pnl.tooltip != null) {
                            pnl.tooltip.setText(LocaleController.getString(2131749698, null));
                            pnl.tooltip.show(view, true);
                        }
                        return;
                    }
                    if (pnl.currentChat != null) {
                        TLRPC.Chat chat = baseFragment.getMessagesController().getChat(pnl.currentChat.id);
                        if (baseFragment.getMessagesController().isChatNoForwards(chat)) {
                            if (pnl.tooltip != null) {
                                // Channels that are not megagroups get one restriction text, and
                                // every other chat gets the other.
                                pnl.tooltip.setText(ChatObject.isChannel(chat) && !chat.megagroup ? LocaleController.getString(2131749700, null) : LocaleController.getString(2131749699, null));
                                pnl.tooltip.show(view, true);
                            }
                            return;
                        }
                    }
                    if (pnl.isBotForwardRestricted()) {
                        if (pnl.tooltip != null) {
                            pnl.tooltip.setText(LocaleController.getString(2131749701, "ForwardsRestrictedInfoBot"));
                            pnl.tooltip.show(view, true);
                        }
                    } else {
                        // The picker is opened in select-only mode with topics selectable and
                        // dialogsType 3.
                        Bundle bundle2 = SettingBuilders.boolBundle("onlySelect", "canSelectTopics", true, true);
                        bundle2.putInt("dialogsType", 3);
                        DialogsScreen fragment = new DialogsScreen(bundle2);

                        // The callback's flag is arg != 100, so it is true for arg 33 and false
                        // for arg 100.
                        fragment.selectDelegate = new CloseCallback(pnl, arg != 100, (byte) 14);

                        baseFragment.presentFragment(fragment);
                    }
                } else if (arg == 102) {
                    // Jumping works only when exactly one message is selected across both arrays.
                    // With sizes 0 and 1, index 1 is read; with 1 and 0, index 0 is read.
                    int sharedResource = selectedMessages[0].size();
                    if (selectedMessages[1].size() + sharedResource == 1) {
                        sharedResource = selectedMessages[0].size() == 1 ? 0 : 1;
                        MessageObject message3 = (MessageObject) selectedMessages[sharedResource].valueAt(0);
                        Bundle args = new Bundle();
                        long did = MessageObject.getDialogId(message3.messageOwner);
                        if (DialogObject.isEncryptedDialog(did)) {
                            // An encrypted dialog passes only the low 32 bits of its id, just as
                            // the delete path does.
                            args.putInt("enc_id", (int) (did & 4294967295L));
                        } else if (DialogObject.isUserDialog(did)) {
                            args.putLong("user_id", Long.valueOf(did).longValue());
                        } else {
                            TLRPC.Chat chat = baseFragment.getMessagesController().getChat(-did);
                            // For a migrated chat, the old id is kept under migrated_to and did
                            // switches to the new channel. Example: did -50 migrated to channel 70
                            // gives migrated_to -50 and chat_id 70.
                            if (chat != null && chat.migrated_to != null) {
                                args.putLong("migrated_to", Long.valueOf(did).longValue());
                                did = -chat.migrated_to.channel_id;
                            }
                            // Chat ids are negative dialog ids, so chat_id is stored negated and
                            // ends up positive.
                            args.putLong("chat_id", -Long.valueOf(did).longValue());
                        }
                        args.putInt("message_id", message3.getId());
                        args.putBoolean("need_remove_previous_same_chat_activity", false);
                        ChatScreen chatActivity = new ChatScreen(args);
                        chatActivity.startMessageId = message3.getId();
                        long topicId = pnl.topicId;
                        // A topic is looked up with did after any migration. message_id is written
                        // into args again after the topic is applied.
                        if (topicId != 0L) {
                            TopicNavigator.applyTopic(chatActivity, ForumTopics.find(did, topicId));
                            args.putInt("message_id", message3.getId());
                        }
                        baseFragment.presentFragment(chatActivity, false);
                    }
                } else if (arg != 103 && arg != 104) {
                    if (arg == 32) {
                        if (pnl.currentChat != null) {
                            TLRPC.Chat chat = baseFragment.getMessagesController().getChat(pnl.currentChat.id);
                            if (baseFragment.getMessagesController().isChatNoForwards(chat)) {
                                if (pnl.tooltip != null) {
                                    pnl.tooltip.setText(ChatObject.isChannel(chat) && !chat.megagroup ? LocaleController.getString(2131749700, "ForwardsRestrictedInfoChannel") : LocaleController.getString(2131749699, "ForwardsRestrictedInfoGroup"));
                                    pnl.tooltip.show(view, true);
                                }
                                return;
                            }
                        }
                        if (pnl.isBotForwardRestricted()) {
                            if (pnl.tooltip != null) {
                                pnl.tooltip.setText(LocaleController.getString(2131749701, "ForwardsRestrictedInfoBot"));
                                pnl.tooltip.show(view, true);
                            }
                        } else {
                            // Messages are collected from index 1 first, then index 0, each sorted
                            // by ascending id, and only positive ids are kept. Both arrays are
                            // cleared even when nothing was collected.
                            ArrayList<MessageObject> sharedResource1 = new ArrayList();

                            for (int i = 1; i >= 0; i--) {
                                ArrayList<Integer> array1 = new ArrayList();

                                for (int i1 = 0; i1 < selectedMessages[i].size(); i1++) {
                                    array1.add(Integer.valueOf(selectedMessages[i].keyAt(i1)));
                                }
                                Collections.sort(array1);
                                Iterator iterator = array1.iterator();

                                while (iterator.hasNext()) {
                                    Integer key = (Integer) iterator.next();
                                    if (key.intValue() > 0) {
                                        sharedResource1.add((MessageObject) selectedMessages[i].get(key.intValue()));
                                    }
                                }

                                selectedMessages[i].clear();
                            }
                            // The selection is closed before saving, using the list just gathered;
                            // scheduled is read from its first message.
                            pnl.closeSelection(true);
                            if (sharedResource1.size() != 0) {
                                boolean scheduled = sharedResource1.get(0).isScheduled();

                                MediaController.saveFilesFromMessages(baseFragment.getParentActivity(), baseFragment.getAccountInstance(), sharedResource1, new ForwardCallback(pnl, sharedResource1, scheduled, (byte) 2));
                            }
                        }
                    } else if (arg == 34) {
                        AndroidUtilities.hideKeyboard(baseFragment.getParentActivity().getCurrentFocus());
                        // The tab type of the first tab indexes sharedMediaData. A type at or past
                        // the end makes the click do nothing.
                        int tab = items[0].type;
                        Section[] sections = pnl.sharedMediaData;
                        if (tab < sections.length) {
                            ArrayList<MessageObject> messageItems = sections[tab].messages;
                            int size = messageItems.size();
                            // Two selected messages with a gap: select the range between them only.
                            boolean sharedResource2 = false;
                            int end = 0;
                            int start = 0;
                            int value = selectedMessages[0].size();
                            // Example: selected keys 5 and 9 give start 5 and end 9, so only ids 5
                            // to 9 are selected. Keys 5 and 6 differ by 1, which turns range mode
                            // off and selects everything loaded.
                            if (selectedMessages[1].size() + value == 2) {
                                sharedResource2 = true;
                                end = value > 0 ? selectedMessages[0].keyAt(0) : selectedMessages[1].keyAt(0);
                                value = value > 1 ? selectedMessages[0].keyAt(1) : selectedMessages[1].keyAt(value == 1 ? 0 : 1);
                                start = Math.min(end, value);
                                end = Math.max(end, value);
                                if (Math.abs(end - start) <= 1) {
                                    sharedResource2 = false;
                                }
                            }

                            // Outside range mode, the next 100 items are requested from the main
                            // dialog, or from the merged dialog once the main one has reached its
                            // end. The items already loaded are selected immediately below.
                            if (!sharedResource2) {
                                if (!sections[tab].endReached[0]) {
                                    sections[tab].loading = true;
                                    baseFragment.getMediaDataController().loadMedia(pnl.dialogId, 100, sections[tab].maxIds[0], 0, tab, pnl.topicId, 1, baseFragment.getClassGuid(), sections[tab].requestTag, null, null);
                                } else if (pnl.mergeDialogId != 0L && !sections[tab].endReached[1]) {
                                    sections[tab].loading = true;
                                    baseFragment.getMediaDataController().loadMedia(pnl.mergeDialogId, 100, sections[tab].maxIds[1], 0, tab, pnl.topicId, 1, baseFragment.getClassGuid(), sections[tab].requestTag, null, null);
                                }
                            }

                            for (int i = 0; i < size; ++i) {
                                MessageObject messageObject = (MessageObject) messageItems.get(i);
                                int id = messageObject.getId();
                                if (!sharedResource2 || id <= end && id >= start) {
                                    // Messages from another dialog than dialogKey go into the
                                    // second selection array.
                                    int ch = MessageObject.getDialogId(messageObject.messageOwner) != dialogKey ? 1 : 0;
                                    // cantDeleteCount only grows for messages not already
                                    // selected, so selecting the same message again does not count
                                    // it twice.
                                    if (selectedMessages[ch].indexOfKey(id) < 0) {
                                        if (!messageObject.canDelete(null, false)) {
                                            pnl.cantDeleteCount++;
                                        }
                                    }

                                    selectedMessages[ch].put(id, messageObject);
                                }
                            }

                            int i = selectedMessages[0].size();
                            size = selectedMessages[1].size() + i;
                            // Visibility values 0 and 8 are View.VISIBLE and View.GONE. Delete
                            // shows only when every selected message can be deleted, and goto only
                            // when exactly one is selected.
                            if (pnl.deleteButton != null) {
                                pnl.deleteButton.setVisibility(pnl.cantDeleteCount == 0 ? 0 : 8);
                            }
                            if (pnl.gotoButton != null) {
                                pnl.gotoButton.setVisibility(size == 1 ? 0 : 8);
                            }
                            items[0].listView.getAdapter().notifyDataSetChanged();
                            pnl.updateSelectedCount(size, false);
                            pnl.updateActionButtons();
                        }
                    }
                } else if (pnl.getClosestTab() == 8) {
                    SearchState state6 = pnl.searchState;
                    if (state6 != null && state6.activeSearch != null) {
                        ArrayList actionMessages2 = new ArrayList();

                        for (int i = 0; i < selectedMessages[0].size(); ++i) {
                            actionMessages2.add(Integer.valueOf(((MessageObject) selectedMessages[0].valueAt(i)).getId()));
                        }

                        // The search's selection is closed with false only after the pin call, and
                        // only when a search is active.
                        pnl.setMessagesPinned(actionMessages2, arg == 103);
                        pnl.closeSelection(false);
                    }
                } else {
                    // Otherwise the selected saved dialogs are pinned when arg is 103 and unpinned
                    // when it is 104.
                    DialogsController control = baseFragment.getMessagesController().getSavedDialogs();
                    ArrayList<DialogItem> data = control.dialogs;
                    ArrayList ids = new ArrayList();

                    for (int i = 0; i < data.size(); ++i) {
                        long did = ((DialogItem) data.get(i)).dialogId;
                        if (selectionState.selectedDialogs.contains(did)) {
                            ids.add(Long.valueOf(did));
                        }
                    }

                    // When setPinned succeeds, the first tab of type 11 scrolls to the top. When
                    // it fails, an ErrorDialog with code 33 is shown instead.
                    if (control.setPinned(ids, arg == 103, true)) {
                        TabState[] ts = items;

                        for (int i = 0; i < ts.length; i++) {
                            TabState tab = ts[i];
                            if (tab.type == 11) {
                                tab.layoutManager.scrollToPositionWithOffset(0, 0);
                                break;
                            }
                        }
                    } else {
                        baseFragment.showDialog(new ErrorDialog(33, baseFragment.getCurrentAccount(), null, pnl.getContext(), baseFragment));
                    }

                    // The selection closes whether or not pinning succeeded.
                    pnl.closeSelection(true);
                }
        }
    }
}
