/*
 * Routes a click to one of about thirty actions, chosen by the type byte fixed at construction.
 * Each case casts the stored target, and sometimes the clicked view, to the class that case
 * expects. A wrong pairing of byte and target therefore fails with a ClassCastException at click
 * time, not when the listener is built. Some cases only call a single method on the target. Others
 * build confirmation dialogs, push filter state into a fragment, persist a flag and send a network
 * request, or open sheets and chats.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.LaunchActivity;

/**
 * The type byte and target are set once and never change, so each instance always runs the same
 * branch.
 */
public final class ClickDispatcher6 implements View.OnClickListener {
    
    /**
     * Values 0 to 28 have their own cases, and any other value falls to the default
     * chart-inversion branch.
     */
    public final byte type;
    
    /**
     * Kept as Object and cast per case, so its real class must match what the chosen case expects.
     */
    public final Object target;
    
    public ClickDispatcher6(Object target, byte type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        byte type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                ((Presenter) target).execute();
                break;
            }
            case 1: {
                ((TaskRunnable4) target).run();
                break;
            }
            case 2: {
                ((GiftAuctionSheet) target).dismiss();
                break;
            }
            // Here the clicked view itself must be an ActionBarMenu, and for the last branch its
            // tag must be an Integer.
            case 3: {
                TagClickListener tagClick = (TagClickListener) target;
                ActionBar actionBar = tagClick.actionBar;
                ActionBarMenu menu = (ActionBarMenu) v;
                // During search the query is cleared only while a selection is active, so search
                // mode wins over selection mode and over tag clicks.
                if (menu.isSearching()) {
                    if (actionBar.selection.isActive()) {
                        menu.setSearchQuery(null, null);
                    }
                }
                else if (menu.isSelectionMode()) {
                    actionBar.showSelection(menu.getSelectedItems(true));
                }
                else {
                    tagClick.onTagClick((Integer) v.getTag());
                }
                break;
            }
            // Opens the details sheet only when the list holds exactly one auction. With zero or
            // several auctions, the other sheet is shown.
            case 4: {
                AuctionListView auctionListView = (AuctionListView) target;
                if (auctionListView.auctions.size() == 1) {
                    new AuctionDetailsSheet(
                            auctionListView.getContext(),
                            null,
                            null,
                            (AuctionInfo) auctionListView.auctions
                                    .get(0))
                            .show();
                }
                else {
                    new AuctionEmptySheet(auctionListView.getContext()).show();
                }
                break;
            }
            // The positive button's listener receives the holder so it can act on confirmation.
            // The negative button has no listener.
            case 5: {
                ClearDataHolder holder = (ClearDataHolder) target;
                AlertDialog.Builder builder
                        = new AlertDialog.Builder(
                                holder.getContext());
                String title = LocaleController.getText(2131740406, null);
                AlertDialog dialog = builder.dialog;
                dialog.title = title;
                dialog.message
                        = LocaleController.getText(
                                2131740407,
                                null);
                builder.setPositiveButton(LocaleController.getText(2131746318, null), new ConfirmClickListener(holder));
                builder.setNegativeButton(LocaleController.getText(2131752291, null), null);
                builder.show();
                break;
            }
            case 6: {
                AdminLogFilterSheet adminLogFilterSheet = (AdminLogFilterSheet) target;
                // All seventeen event flags set collapses the filter to null, the same state as
                // having no filter, which selects the other subtitle below.
                if (adminLogFilterSheet.filter.join
                        && adminLogFilterSheet.filter.leave
                        && adminLogFilterSheet.filter.edit_rank
                        && adminLogFilterSheet.filter.invite
                        && adminLogFilterSheet.filter.ban
                        && adminLogFilterSheet.filter.unban
                        && adminLogFilterSheet.filter.kick
                        && adminLogFilterSheet.filter.unkick
                        && adminLogFilterSheet.filter.promote
                        && adminLogFilterSheet.filter.demote
                        && adminLogFilterSheet.filter.info
                        && adminLogFilterSheet.filter.settings
                        && adminLogFilterSheet.filter.pinned
                        && adminLogFilterSheet.filter
                                .edit
                        && adminLogFilterSheet.filter.delete
                        && adminLogFilterSheet.filter.group_call
                        && adminLogFilterSheet.filter
                                .invites) {
                    adminLogFilterSheet.filter = null;
                }
                // The admin selection is dropped when it has at least as many entries as the
                // participant list. Both must be non-null for this check to run.
                if (adminLogFilterSheet.participantsMap != null) {
                    if (adminLogFilterSheet.participants != null) {
                        if (adminLogFilterSheet.participantsMap.count() >= adminLogFilterSheet.participants.size()) {
                            adminLogFilterSheet.participantsMap = null;
                        }
                    }
                }
                // The filter and admins are copied into the fragment before reloading, so
                // reloadEvents sees the new values.
                AdminLogFragment logFragment = adminLogFilterSheet.headerView.fragment;
                logFragment.currentFilter = adminLogFilterSheet.filter;
                logFragment.selectedAdmins = adminLogFilterSheet.participantsMap;
                if (adminLogFilterSheet.filter == null && adminLogFilterSheet.participantsMap == null) {
                    logFragment.headerBar.setSubtitle(LocaleController.getText(2131750377, null));
                }
                else {
                    logFragment.headerBar.setSubtitle(LocaleController.getText(2131750210, null));
                }
                logFragment.reloadEvents(true);
                adminLogFilterSheet.dismiss();
                break;
            }
            case 7: {
                ((AnimatedDialog) target).dismiss();
                break;
            }
            // The target flag is flipped first, and the view is then set from the new value, so
            // the view always shows the stored state.
            case 8: {
                AtomicBoolean value = (AtomicBoolean) target;
                OverlayRenderer2 overlayRenderer2 = (OverlayRenderer2) v;
                value.set(!value.get());
                overlayRenderer2.setChecked(value.get(), true);
                break;
            }
            case 9:
                ((TaskRunnable13) target).run();
                break;
            case 10: {
                ((ToggleItem) target).toggle();
                break;
            }
            // Nothing happens if the page has no web view yet.
            case 11: {
                ScrollableWebView webView
                        = ((org.telegram.ui
                                .WebViewFragment) target)
                                .page
                                .getWebView();
                if (webView != null) {
                    webView.reload();
                }
                break;
            }
            case 12: {
                ((BackPressHandler) target).dismiss();
                break;
            }
            // The row that matches autoDeleteRow asks for a permission. Every other row must be a
            // ChatMessageCell whose maxLines holds the period.
            case 13: {
                AutoDeleteFragment fragment = (AutoDeleteFragment) target;
                if (v == fragment.autoDeleteRow) {
                    FileUtils.askPermission(
                            fragment.getParentActivity(),
                            null,
                            new TypedWrapper(
                                    fragment,
                                    (byte) 5));
                }
                else {
                    // The period is in minutes and is multiplied by 60 for formatting. For
                    // example, 1440 becomes 86400 seconds.
                    int period
                            = ((ChatMessageCell) v).maxLines;
                    // A confirmation appears only when turning auto-delete on from 0. Changes
                    // between nonzero periods, or back to 0, apply at once.
                    if (fragment.getSelectedPeriod() == 0
                            && period > 0) {
                        AlertDialog.Builder builder
                                = new AlertDialog.Builder(
                                        fragment
                                                .getParentActivity());
                        String title = LocaleController.getText(2131747237, null);
                        AlertDialog dialog = builder.dialog;
                        dialog.title = title;
                        dialog.message
                                = LocaleController
                                        .formatString(
                                                2131753704,
                                                "AutoDeleteConfirmMessage",
                                                null,
                                                LocaleController
                                                        .secondsToFormatArg(
                                                                period
                                                                        * 60));
                        builder.setNegativeButton(LocaleController.getText(2131752291, null), new BackDispatcherProvider((byte) 11));
                        // The positive button gets both the fragment and the clicked row, so the
                        // chosen period can still be applied after confirmation.
                        builder.setPositiveButton(LocaleController.getText(2131750483, null), new CallbackDispatcher4(fragment, v, (byte) 20));
                        builder.show();
                    }
                    else {
                        fragment.applyPeriod(
                                v,
                                true);
                    }
                }
                break;
            }
            case 14: {
                ((ExpandableController) target).expandOrCollapse();
                break;
            }
            case 15: {
                ((LoadTask2) target).load(false);
                break;
            }
            case 16: {
                ((ActionTask) target).run();
                break;
            }
            case 17: {
                ((ActionTask) target).run();
                break;
            }
            // The button's tag must be the keyboard button, and the panel's delegate must be a
            // ChatEnterViewListener to reach the enter view.
            case 18: {
                KeyboardDelegate delegate
                        = ((ReplyKeyboardPanel) target)
                                .delegate;
                TL_keyboard.KeyboardButton button
                        = (TL_keyboard.KeyboardButton) v.getTag();
                ChatActivityEnterView enterView = ((ChatEnterViewListener) delegate).enterView;
                enterView.onBotButtonClick(button);
                break;
            }
            case 19: {
                ((TaskRunnable10) target).run();
                break;
            }
            case 20: {
                ((PendingRunnable) target).run();
                break;
            }
            case 21: {
                ((BotFooterView) target).contentView
                        .setState(
                                1);
                break;
            }
            // Both locals refer to the same owner fragment.
            case 22: {
                BotProfileFragment fragment2 = ((BotProfileWidgetView) target).host.owner;
                BotProfileFragment botProfileFragment = ((BotProfileWidgetView) target).host.owner;
                TLRPC.Dialog dialog = fragment2
                        .getMessagesController()
                        .getDialog(fragment2.userId);
                // An existing dialog with a top message and an unblocked user opens the bot's main
                // app if it has one, or else the chat.
                if (dialog != null && dialog.top_message != 0 && !botProfileFragment.isUserBlocked()) {
                    TLRPC.User newChat = botProfileFragment
                            .getMessagesController()
                            .getUser(botProfileFragment.userId);
                    if (newChat != null && newChat.bot_has_main_app) {
                        botProfileFragment.getMessagesController().openApp(botProfileFragment, botProfileFragment.getMessagesController().getUser(botProfileFragment.userId), null, botProfileFragment.getClassGuid(), null, false, false);
                    }
                    else {
                        botProfileFragment.openChatFragment(false);
                    }
                }
                else {
                    // Otherwise a blocked user is unblocked first, with the deferred runnable
                    // passed along. An unblocked user runs it directly.
                    DeferredRunnable deferredRunnable = new DeferredRunnable(botProfileFragment, (byte) 1);
                    if (botProfileFragment.isUserBlocked()) {
                        botProfileFragment.getMessagesController().unblockPeer(deferredRunnable, botProfileFragment.userId);
                    }
                    else {
                        deferredRunnable.run();
                    }
                }
                break;
            }
            case 23: {
                ((MessageSelectionState) ((SelectionHolder) target)
                        .selectionState)
                        .clear();
                Bulletin.hide();
                break;
            }
            case 24: {
                ((ThemedActionView) target).confirm();
                break;
            }
            // The notice text is picked from the old paused value, while the badge text, flag bit
            // and request use the new value.
            case 25: {
                BotPauseHolder holder = (BotPauseHolder) target;
                BadgeTextView view = holder.badge;
                int currentAccount = holder.accountId;
                boolean paused = holder.paused;
                holder.paused = true ^ holder.paused;
                Notifier notifier = holder.notifier;
                int i = 2131753514;
                if (!paused) {
                    i = 2131753517;
                }
                notifier.showMessage(LocaleController.getText(i, null), true, true);
                view.clear();
                view.setText(LocaleController.getText(holder.paused ? 2131753515 : 2131753516, null), true, true);
                // Bit 0 of botFlags mirrors the paused state. For example, pausing turns 6 into 7,
                // and resuming turns 7 & -2 back into 6.
                if (holder.paused) {
                    holder.botFlags = holder.botFlags | 1;
                }
                else {
                    holder.botFlags = holder.botFlags & -2;
                }
                // The flags are saved per dialog under "dialog_botflags" plus the dialog id before
                // the request is sent. The request has a null callback, so its result is not
                // handled here.
                MessagesController.forAccount(currentAccount).settings.edit().putInt("dialog_botflags" + holder.dialogId, holder.botFlags).apply();
                TL_account.toggleConnectedBotPaused business = new TL_account.toggleConnectedBotPaused();
                business.peer = MessagesController.forAccount(currentAccount).getInputPeer(holder.dialogId);
                business.paused = holder.paused;
                ConnectionsManager.getInstance(currentAccount).sendRequest(business, null);
                break;
            }
            case 26: {
                TL_account.TL_businessChatLink linkInfo = ((BusinessLinkCell) target).linkInfo;
                // Copies and shows the bulletin only when link info is present. Otherwise the
                // click does nothing.
                if (linkInfo != null) {
                    AndroidUtilities.addToClipboard(linkInfo.link);
                    LinkBulletins.of(LaunchActivity.getLastFragment()).createCopyLinkBulletin(false).show();
                    break;
                }
                break;
            }
            case 27: {
                ((ChartData) target).reload(false);
                break;
            }
            case 28: {
                ConfirmDialogHolder holder2 = (ConfirmDialogHolder) target;
                AlertDialog.Builder builder3 = new AlertDialog.Builder(holder2.getContext());
                String title = LocaleController.getText(2131751677, null);
                BaseDrawable nameInfo = holder2.nameInfo;
                // A non-empty label is appended in parentheses. For example, a title "T" with
                // label "Work" becomes "T (Work)".
                String fullTitle = title.concat(TextUtils.isEmpty(nameInfo.label) ? "" : " (" + nameInfo.label + ")");
                AlertDialog dialog = builder3.dialog;
                dialog.title = fullTitle;
                dialog.message = LocaleController.getText(2131742689, null);
                builder3.setPositiveButton(holder2.action.text, new ActionAdapter2(holder2, (byte) 26));
                builder3.setNegativeButton(LocaleController.getText(2131752291, null), null);
                // The dialog is shown through the holder's dialog host rather than builder.show,
                // so the button exists for the styling below.
                holder2.dialogHost.showDialog(dialog);
                View button = dialog.getButton(-1);
                // The positive button is restyled only if it is a TextView. It gets the button
                // color and a 6dp rounded background at 12 percent of that color's alpha.
                if (button instanceof TextView) {
                    final TextView textView = (TextView) button;
                    final int buttonColorKey = Theme.buttonColorKey;
                    TextColors.apply(textView, buttonColorKey, null);
                    button.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(6.0f), Theme.multAlpha(0.12f, Theme.getColor(null, buttonColorKey, false))));
                    break;
                }
                break;
            }
            // Any type outside 0 to 28 lands here and flips the chart's inversion, applies it and
            // redraws.
            default: {
                ChartData chart = (ChartData) ((ChartHolder) target)
                        .chart;
                chart.inverted = !chart.inverted;
                chart.applyChanges(true);
                chart.refreshView();
                break;
            }
        }
    }
}
