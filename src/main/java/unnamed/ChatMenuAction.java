/*
 * Runs one of fourteen menu or layout actions against an ActionBarSheet, chosen by a byte code
 * fixed at construction; any other code closes the sheet. Each instance is a Runnable, so a sheet
 * can prepare several actions and post them later. Every branch reads the sheet's fields when it
 * runs, not when the action is created. The branches work on the sheet's pages, text sink, chip
 * host and search UI, and several open a screen or sheet through its parent fragment.
 */
package unnamed;

import android.os.Bundle;

import java.util.regex.Pattern;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ChatMenuAction implements Runnable {
    public final byte action;
    public final ActionBarSheet sheet;

    public ChatMenuAction(ActionBarSheet sheet, byte action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        byte action = this.action;
        final ActionBarSheet sheet = this.sheet;
        switch (action) {
            case 0 -> {
                // Re-reads the inset from the layout config before recomputing insets, so the
                // padding below is based on the new value.
                sheet.insetOffset = (int) sheet.layoutConfig.getValue(ActionBarSheet.INSET_KEY);
                sheet.updateInsets();
                if (sheet.chipHost != null) {
                    sheet.updateChipHost();
                }
                final ListContainerLayout[] listContainerLayouts = sheet.pages;
                if (listContainerLayouts != null) {
                    for (ListContainerLayout pane : listContainerLayouts) {
                        if (pane != null) {
                            // Records the list's old top padding so the shift can be measured once
                            // the new padding is applied.
                            int h = pane.pageList.getPaddingTop();
                            final PageList l = pane.pageList;
                            // The bottom padding is also stored in extraBottomPadding, which keeps
                            // that field equal to the padding actually set.
                            l.setPadding(l.getPaddingLeft(), sheet.getPageTopPadding(pane.fastScrollState), pane.pageList.getPaddingRight(), pane.pageList.extraBottomPadding = sheet.getPageBottomPadding(sheet.getBottomOffset()));
                            // h becomes old top minus new top: 200 before and 150 after gives 50.
                            // That delta goes to a PaddingCompensator that runs on the list's next
                            // layout.
                            h -= pane.pageList.getPaddingTop();
                            final int m = h;
                            AndroidUtilities.runOnLayout(pane.pageList, new PaddingCompensator(pane, m, (byte) 0));
                        }
                    }
                }
            }
            case 1 -> FileUtils.showSheet(sheet.getContext(), sheet.parentFragment, sheet.shareInfo, new SheetResultCallback(sheet));
            case 2 -> {
                final Bundle args = ResourceUtils2.bundleWithInt(2, "type");
                // A group chat is addressed by its negated chat id, so chat 123 becomes dialog
                // -123.
                args.putLong("dialog_id", -sheet.currentChat.id);
                SectionHost fragment = new SectionHost(args, null);
                fragment.chat = sheet.currentChat;
                sheet.parentFragment.presentFragment(fragment);
            }
            case 3 -> {
                final BaseFragment popup = sheet.parentFragment;
                final InputHost picker = InputHost.create(popup.getParentActivity(), popup.getCurrentAccount());
                // Dialog id and language are read once, so both sets of assignments around show
                // use the same values.
                long dialogId = sheet.dialogId;
                final String language = sheet.textSink.getCurrentLang();
                picker.dialogId = dialogId;
                picker.language = language;
                picker.show(null);
                picker.dialogId = dialogId;
                picker.language = language;
            }
            case 4 -> sheet.textSink.show();
            case 5 -> {
                final TextSink textSink = sheet.textSink;
                if (textSink.isVisible()) {
                    textSink.hide();
                } else {
                    textSink.show();
                }
            }
            case 6 -> {
                final TextSink textSink = sheet.textSink;
                // Passes the current language back to setLanguage, which re-applies it without
                // changing it.
                textSink.setLanguage(textSink.getCurrentLang());
            }
            case 7 -> {
                final BaseFragment self = sheet.parentFragment;
                // Clears the loading state, then opens ChatFragment3 for the account's own user
                // id.
                self.getMessagesController().setLoading(false);
                final Bundle args = new Bundle();
                args.putLong("user_id", self.getUserConfig().getUserId());
                self.presentFragment(new ChatFragment3(args), true);
            }
            case 8 -> {
                final BaseFragment dialog = sheet.parentFragment;
                // Failures while loading the user's own content are logged instead of being thrown
                // out of run.
                try {
                    AccountInstance mediaDataController = dialog.getMediaDataController();
                    long userId = dialog.getUserConfig().getUserId();
                    Pattern pattern = AccountInstance.pattern;
                    mediaDataController.loadUserContent(userId, 0, null);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            case 9 -> {
                final BaseFragment dialog = sheet.parentFragment;
                final TLRPC.User user = dialog.getUserConfig().getUser();
                // Shows options for the signed-in user. The CallbackHost carries the sheet and
                // that user, with code 16.
                FileUtils.showUserOptions(dialog, false, null, user, false, true, false, true, new CallbackHost(sheet, user, (byte) 16));
            }
            case 10 -> {
                final ChipHost chipHost = sheet.chipHost;
                chipHost.runAction(new ChipHostAction(chipHost, (byte) 1), null);
            }
            case 11 -> sheet.chipHost.setReordering(true);
            case 12 -> {
                // The guard keeps dismiss from being called on a sheet that is already dismissing.
                if (!sheet.isDismissing()) {
                    sheet.dismiss();
                }
            }
            case 13 -> {
                // Leaves search mode and closes whichever search UI exists: the search bar if
                // there is one, otherwise the action bar's search. searchMode is reset to 0 only
                // after the close calls.
                sheet.setSearchMode(false);
                final SearchActionBar searchActionBar = sheet.searchBar;
                if (searchActionBar != null) {
                    searchActionBar.closeSearch(true);
                } else {
                    sheet.actionBar.collapseSearch(true);
                }
                sheet.searchMode = 0;
            }
            default -> sheet.close();
        }
    }
}
