/*
 * Handles row taps for two list screens, chosen by the constructor used. In mode 0 it reacts to
 * boost, button and prepaid giveaway cells, and it loads more rows when the tapped item has view
 * type 9. In mode 1 it copies a chat link from the link row. Otherwise it maps a user row or
 * search result to a user or chat and toggles its chip in the sheet's selection, skipping ids
 * already in the supplied selection. All fields are final and passed in; onClick changes state
 * only on the objects it was given.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.collection.LongSparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ProfileActivity;

/**
 * Serves two screens in one class. The constructor fixes mode, and mode decides how parent, extra
 * and target are cast in onClick: ToggleView, RenderHost and ExpandableRow for mode 0;
 * UsersSelectSheet, BaseFragment and LongSparseArray for mode 1.
 */
public final class ListItemClickListener implements RecyclerListView.OnItemClickListener {
    public final byte mode;
    public final KeyEvent.Callback parent;
    public final Context context;
    public final Object extra;
    public final Object target;
    /**
     * Chat id for this listener: in mode 0 it is passed to the giveaway sheets, and in mode 1 it
     * is used to look up the chat for its link.
     */
    public final long dialogId;

    public ListItemClickListener(ToggleView toggleView, Context context, long dialogId, RenderHost renderHost, ExpandableRow expandableRow) {
        this.mode = (byte) 0;
        this.parent = toggleView;
        this.context = context;
        this.dialogId = dialogId;
        this.extra = renderHost;
        this.target = expandableRow;
    }

    /**
     * onClick sends any mode other than 0 to its default branch, so the mode 1 set here selects
     * the sheet handling.
     */
    public ListItemClickListener(UsersSelectSheet sheet, long dialogId, BaseFragment actionBarDialog, LongSparseArray chatSelection, Context context) {
        this.mode = (byte) 1;
        this.parent = sheet;
        this.dialogId = dialogId;
        this.extra = actionBarDialog;
        this.target = chatSelection;
        this.context = context;
    }

    @Override
    public final void onClick(int position, View view) {
        String id;
        TLObject obj = null;
        switch (mode) {
            case 0: {
                ToggleView toggleView = (ToggleView) this.parent;
                Context context = this.context;
                long j = this.dialogId;
                RenderHost renderHost = (RenderHost) this.extra;
                ExpandableRow fragment = (ExpandableRow) this.target;
                // Boost cell cases, in order: a giveaway with stars opens the boost sheet. A boost
                // that is not unclaimed, and is either neither gift nor giveaway or has a negative
                // user id, shows a notice (giveaway with user id -1), opens the booster's profile
                // (plain boost), or does nothing. Every other boost, including any unclaimed one,
                // opens a gift code sheet.
                if (view instanceof BoostUserCell) {
                    BoostUserCell boostCell = (BoostUserCell) view;
                    TL_stories.Boost boost = boostCell.getBoost();
                    if (boost.giveaway && boost.stars > 0) {
                        TextFormatter.showBoostSheet(context, toggleView.currentAccount, j, boost, renderHost);
                    } else if ((!boost.gift && !boost.giveaway || boost.user_id < 0) && !boost.unclaimed) {
                        if (boost.giveaway && boost.user_id == -1) {
                            IconTextCell iconTextCell = new IconTextCell(fragment.getParentActivity(), fragment.getResourceProvider());
                            iconTextCell.setAnimation(2131820590, 36, 36);
                            iconTextCell.titleView.setText(LocaleController.getString(2131753053, null));
                            iconTextCell.titleView.setSingleLine(false);
                            iconTextCell.titleView.setMaxLines(2);
                            Bulletin.make(fragment, iconTextCell, 2750).show();
                        } else if (!boost.gift && !boost.giveaway) {
                            fragment.presentFragment(ProfileActivity.newInstance(boostCell.getDialogId()));
                        }
                    } else {
                        // The gift code record is filled locally from the boost's fields; no
                        // request is sent.
                        TLRPC.TL_payments_checkedGiftCode giftCode = new TLRPC.TL_payments_checkedGiftCode();
                        giftCode.giveaway_msg_id = boost.giveaway_msg_id;
                        giftCode.to_id = boost.user_id;
                        // The chat id is negated for getPeer, matching the negative chat ids used
                        // for the selection in mode 1.
                        giftCode.from_id = MessagesController.getInstance(UserConfig.selectedAccount).getPeer(-toggleView.currentChat.id);
                        giftCode.date = boost.date;
                        giftCode.via_giveaway = boost.giveaway;
                        // Both spans use integer division: expires minus date of 7,776,000 seconds
                        // gives 90 days, and 7,776,000 / 30 / 86400 gives 3 months.
                        giftCode.days = (boost.expires - boost.date) / 86400;
                        giftCode.months = (boost.expires - boost.date) / 30 / 86400;
                        // An unclaimed boost is marked with a to_id and flags of -1 and carries no
                        // boost object.
                        if (boost.unclaimed) {
                            giftCode.to_id = -1;
                            giftCode.flags = -1;
                        } else {
                            giftCode.boost = boost;
                        }
                        new GiftCodeSheet(fragment, giftCode, boost.used_gift_slug).show();
                    }
                }
                // These checks are separate ifs, not else branches, so each one tests the same
                // tapped view on its own.
                if (view instanceof ButtonCell) {
                    ConfigStore.showGiveawaySheet(fragment, renderHost, j, null);
                }
                if (view instanceof PrepaidGiveawayCell) {
                    PrepaidGiveawayCell giveawayCell = (PrepaidGiveawayCell) view;
                    ConfigStore.showGiveawaySheet(fragment, renderHost, j, giveawayCell.getPrepaidGiveaway());
                }
                // Runs for every tapped row, whatever its view, and treats the item at that
                // position as a BoostListItem.
                if (((BoostListItem) toggleView.items.get(position)).viewType == 9) {
                    // The flag passed is true only when listMode is 1.
                    toggleView.loadNext(toggleView.listMode == 1);
                }
                return;
            }
            default: {
                UsersSelectSheet sheet = (UsersSelectSheet) this.parent;
                long j = this.dialogId;
                BaseFragment fragment = (BaseFragment) this.extra;
                LongSparseArray selection = (LongSparseArray) this.target;
                Context context = this.context;
                // With the normal adapter, positions are list rows; with the search adapter they
                // are offset by one, as handled in the else branch.
                if (sheet.listView.getAdapter() != sheet.searchAdapter) {
                    // The link comes from the chat's public username first, then from the full
                    // chat's exported invite.
                    if (position == sheet.copyLinkRow) {
                        TLRPC.Chat chat = MessagesController.getInstance(sheet.currentAccount).getChat(j);
                        TLRPC.ChatFull chatFull = MessagesController.getInstance(sheet.currentAccount).getChatFull(j);
                        if (chat != null) {
                            String username = ChatObject.getPublicUsername(chat, false);
                            if (!TextUtils.isEmpty(username)) {
                                id = "https://" + MessagesController.getInstance(sheet.currentAccount).linkPrefix + "/" + username;
                            } else {
                                id = null;
                            }
                        } else {
                            id = null;
                        }
                        if (id == null) {
                            TLRPC.TL_chatInviteExported invite = null;
                            if (chatFull != null) {
                                invite = chatFull.exported_invite;
                            }
                            if (invite != null) {
                                id = invite.link;
                            } else if (!sheet.linkLoading) {
                                sheet.linkLoading = true;
                                TLRPC.TL_messages_exportChatInvite request = new TLRPC.TL_messages_exportChatInvite();
                                request.peer = MessagesController.getInstance(sheet.currentAccount).getInputPeer(-sheet.chatId);
                                request.legacy_revoke_permanent = true;
                                ConnectionsManager.getInstance(sheet.currentAccount).sendRequest(request, new RequestCallback6(sheet, (byte) 7));
                            }
                        }
                        if (id == null) {
                            return;
                        }
                        // Copying puts the link on the system clipboard, closes the sheet and
                        // shows a copy bulletin unless PlusSettings.hideMsgDeletedHint is set.
                        ClipboardManager ClipboardManager = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService("clipboard");
                        ClipboardManager.setPrimaryClip(ClipData.newPlainText("label", id));
                        sheet.dismiss();
                        if (!PlusSettings.hideMsgDeletedHint) {
                            BulletinFactory.createCopyLinkBulletin(fragment).show();
                        }
                    } else {
                        // usersStartRow is inclusive and usersEndRow exclusive.
                        if (position >= sheet.usersStartRow && position < sheet.usersEndRow) {
                            obj = ((UsersListAdapter) sheet.listAdapter).getItem(position);
                        }
                    }
                } else {
                    int size = sheet.searchAdapter.searchResults.size();
                    int globalSize = sheet.searchAdapter.searchHelper.globalResults.size();
                    int localSize = sheet.searchAdapter.searchHelper.localResults.size();
                    // Example with 2 search results, 3 local and 4 global: positions 1-2 give
                    // search results, 3-5 local results, 6 nothing, and 7-10 global results 0-3;
                    // position 0 gives nothing.
                    if (position - 1 >= 0 && position - 1 < size) {
                        obj = (TLObject) sheet.searchAdapter.searchResults.get(position - 1);
                    } else if (position - 1 >= size && position - 1 < size + localSize) {
                        obj = (TLObject) sheet.searchAdapter.searchHelper.localResults.get((position - 1) - size);
                    } else if (position - 1 > size + localSize && position - 1 <= (size + localSize) + globalSize) {
                        // one row between the local and the global results is skipped
                        obj = (TLObject) sheet.searchAdapter.searchHelper.globalResults.get(((position - 1) - size) - localSize - 1);
                    }
                    if (sheet.searchQuery != null) {
                        AndroidUtilities.hideKeyboard(sheet.searchField.editText);
                    }
                }
                // Users map to their positive id and chats to their negated id; any other object
                // leaves the id at 0, which changes no chip but still refreshes the selected
                // state.
                if (obj != null) {
                    long id2 = 0;
                    if (obj instanceof TLRPC.User) {
                        id2 = ((TLRPC.User) obj).id;
                    } else if (obj instanceof TLRPC.Chat) {
                        id2 = -((TLRPC.Chat) obj).id;
                    }
                    // An id already in the given selection is ignored entirely; with a null
                    // selection every id is allowed.
                    if (selection == null || selection.indexOfKey(id2) < 0) {
                        if (id2 != 0) {
                            // A second tap on the same user or chat removes its chip, so taps
                            // toggle the selection.
                            if (sheet.selectedSpans.indexOfKey(id2) >= 0) {
                                UserChipView userChipView = (UserChipView) sheet.selectedSpans.get(id2);
                                sheet.selectedSpans.remove(id2);
                                sheet.spansContainer.removeSpan(userChipView);
                            } else {
                                UserChipView userChipView2 = new UserChipView(context, obj);
                                userChipView2.setOnClickListener(sheet.spanClickListener);
                                sheet.selectedSpans.put(id2, userChipView2);
                                sheet.spansContainer.addSpan(userChipView2, true);
                            }
                        }
                        sheet.updateSelectedState(true);
                        AndroidUtilities.updateVisibleRows(sheet.listView);
                    }
                }
                return;
            }
        }
    }
}
