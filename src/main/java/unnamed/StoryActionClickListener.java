/*
 * Handles clicks for several story controls, with the action byte choosing the behaviour. Actions
 * 0 and 1 ask the tabs for a filter choice and apply it to one side. Actions 2 and 3 toggle the
 * left or right filter item and push both flags to the filters of both list pages. Any other value
 * saves or archives the selected stories, reports the change in a bulletin, and can undo it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.Bulletin;

public final class StoryActionClickListener implements View.OnClickListener {

    public final byte action;
    public final SectionHost owner;

    public StoryActionClickListener(SectionHost owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        FeedbackHelper feedbackHelper = FeedbackHelper.INSTANCE;
        SectionHost host = owner;
        switch (action) {
            case 0:
                // A null result means nothing was picked. Otherwise the choice fills the second
                // argument and the first is forced to true. Action 1 does the same with the
                // arguments swapped.
                Boolean requestedState = host.tabs.pickLeftFilter(null, null);
                if (requestedState != null) {
                    host.applyState(true, requestedState);
                }
                break;
            case 1:
                requestedState = host.tabs.pickRightFilter(null, null);
                if (requestedState != null) {
                    host.applyState(requestedState, true);
                }
                break;
            case 2:
                boolean state = host.leftChecked;
                // The toggle goes ahead when turning the item on, or when turning it off while the
                // other item is still checked.
                if (!state || host.rightChecked) {
                    host.leftChecked = !state;
                    host.leftItem.setChecked(host.leftChecked);
                    ProfileStoriesTabs tabs = host.tabs;
                    boolean left = host.leftChecked;
                    boolean right = host.rightChecked;
                    StoryListPage primary = tabs.primaryList;
                    // Both pages receive the same pair of flags, and a page or filter that is null
                    // is skipped.
                    if (primary != null) {
                        MediaFilter filter = primary.filter;
                        if (filter != null) {
                            filter.firstEnabled = left;
                            filter.secondEnabled = right;
                            filter.apply(true);
                        }
                    }
                    StoryListPage secondary = tabs.secondaryList;
                    if (secondary != null) {
                        MediaFilter filter = secondary.filter;
                        if (filter != null) {
                            filter.firstEnabled = left;
                            filter.secondEnabled = right;
                            filter.apply(true);
                        }
                    }
                } else {
                    // at least one filter must stay enabled
                    feedbackHelper.performHaptic();
                    // Instead of unchecking the last filter, the click flips the sign of
                    // sortOrder, for example from 1 to -1, and updates the icon on the clicked
                    // item.
                    host.sortOrder = -host.sortOrder;
                    AndroidUtilities.updateSortOrder(host.sortOrder, host.leftItem, null);
                }
                break;
            case 3:
                state = host.rightChecked;
                // This uses the same rule as action 2 with the sides swapped: the right item can
                // be unchecked only while the left one stays checked.
                if (!state || host.leftChecked) {
                    host.rightChecked = !state;
                    host.rightItem.setChecked(host.rightChecked);
                    ProfileStoriesTabs tabs = host.tabs;
                    boolean left = host.leftChecked;
                    boolean right = host.rightChecked;
                    StoryListPage primary = tabs.primaryList;
                    if (primary != null) {
                        MediaFilter filter = primary.filter;
                        if (filter != null) {
                            filter.firstEnabled = left;
                            filter.secondEnabled = right;
                            filter.apply(true);
                        }
                    }
                    StoryListPage secondary = tabs.secondaryList;
                    if (secondary != null) {
                        MediaFilter filter = secondary.filter;
                        if (filter != null) {
                            filter.firstEnabled = left;
                            filter.secondEnabled = right;
                            filter.apply(true);
                        }
                    }
                } else {
                    feedbackHelper.performHaptic();
                    host.sortOrder = -host.sortOrder;
                    AndroidUtilities.updateSortOrder(host.sortOrder, host.rightItem, null);
                }
                break;
            default:
                host = owner;

                // A previous pending undo is run and cleared before a new action replaces it.
                if (host.pendingUndo != null) {
                    host.pendingUndo.run();
                    host.pendingUndo = null;
                }
                Bulletin.hideAll();
                // Being on tab 9 means the stories get saved, and the view then moves to tab 8.
                // From any other tab they are archived.
                final boolean save = host.tabs.getClosestTab() == 9;
                final ArrayList<TL_stories.StoryItem> items = new ArrayList<>();

                int count = 0;
                // selected may be null. Entries without a storyItem are skipped, so count always
                // equals items.size().
                if (host.selected != null) {
                    for (int i = 0; i < host.selected.size(); i++) {
                        final TL_stories.StoryItem story = ((MessageObject) host.selected.valueAt(i)).storyItem;
                        if (story != null) {
                            items.add(story);
                            count++;
                        }
                    }
                }
                host.tabs.setLoading(false);
                if (save) {
                    host.tabs.selectTab(8);
                }

                if (!items.isEmpty()) {
                    // wasPinned keeps each story's previous pinned value, index for index with
                    // items, so the undo handler can restore it.
                    final boolean[] wasPinned = new boolean[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        final TL_stories.StoryItem item = items.get(i);
                        wasPinned[i] = item.pinned;
                        // The local items are changed before setPinned runs, so the UI reflects
                        // the new state at once.
                        item.pinned = save;
                    }

                    host.getMessagesController().getStoriesController().setPinned(host.dialogId, items, save);
                    // The restored flag is a one-element array so that the undo handler and the
                    // dismiss listener share the same value.
                    final boolean[] restored = new boolean[]{false};
                    host.pendingUndo = new UndoAction(host, items, save, (byte) 0x1D);

                    Request3 pinHandler = new Request3(host, restored, items, wasPinned, (byte) 0x17);
                    // A save shows the saved alert with its text. An archive shows the archived
                    // alert with a 5000 duration. Both alerts use pinHandler for their Undo
                    // button.
                    UndoView bulletin = save ?
                            ResultHelper.builder(host).savedAlert(R.raw.contact_check, LocaleController.getPluralString(count, "StorySavedTitle"), LocaleController.getString(R.string.StorySavedText, null), LocaleController.getString(R.string.Undo, null), pinHandler)
                                    .show() :
                            ResultHelper.builder(host).archivedAlert(R.raw.chats_archived, LocaleController.getPluralString(count, "StoryArchived"), LocaleController.getString(R.string.Undo, null), 5000, false, pinHandler)
                                    .show();
                    bulletin.onDismiss = new DismissListener(host, restored, (byte) 0x17);
                }
                break;
        }
    }
}
