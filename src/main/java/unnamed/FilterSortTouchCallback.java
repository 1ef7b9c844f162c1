/*
 * Drives drag reordering of chat filters for two owners, a FilterTabsView tab strip (mode 0) or a
 * FiltersSetupActivity list (mode 1), chosen by the constructor used. getMovementFlags and
 * isItemViewSwipeEnabled decide which items may move. onMove swaps two positions in the account's
 * dialog filter list, exchanges their order values and refreshes the owner. For tabs it also moves
 * per-filter preferences, tab ids, the position map and the selection, then animates the adapter
 * move. onSelectedChanged marks the dragged view and schedules longPressTask when the drag ends,
 * and clearView resets the view afterward.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.FiltersSetupActivity;

public final class FilterSortTouchCallback extends ItemTouchCallback {
    /**
     * Picks the branch in every switch: 0 when built for a FilterTabsView, 1 when built for a
     * FiltersSetupActivity, with 1 handled by the default branches.
     */
    public final byte mode;
    /**
     * Cast back to FilterTabsView or FiltersSetupActivity according to mode.
     */
    public final Object owner;
    /**
     * Cancelled and then posted 320 ms after each drag ends, so this callback keeps at most one
     * run pending.
     */
    public final Runnable longPressTask;

    public FilterSortTouchCallback(FilterTabsView filterTabsView) {
        super((byte) 0);
        this.mode = 0;
        this.owner = filterTabsView;
        this.longPressTask = new RunnableTask(this, (byte) 2);
    }

    public FilterSortTouchCallback(FiltersSetupActivity filtersSetupActivity) {
        super((byte) 0);
        this.mode = 1;
        this.owner = filtersSetupActivity;
        this.longPressTask = new RunnableTask(this, (byte) 7);
    }

    private final void onDragEnded(ItemHolder holder) {
    }

    private final void onDragIdle(ItemHolder holder) {
    }

    @Override
    public final void clearView(RecyclerView recyclerView, ItemHolder holder) {
        byte b = this.mode;
        switch (b) {
            case (byte) 0:
                super.clearView(recyclerView, holder);
                View itemView = holder.itemView;
                itemView.setPressed(false);
                // Only tab views get their background cleared; setup rows instead reset ImageState
                // dragging.
                itemView.setBackground(null);
                itemView.setTag(R.id.in_set, null);
                return;
            default:
                super.clearView(recyclerView, holder);
                View view = holder.itemView;
                view.setPressed(false);
                view.setTag(R.id.in_set, null);
                if (view instanceof ImageState) {
                    ((ImageState) view).setDragging(false);
                    return;
                }
                return;
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, ItemHolder holder) {
        byte b = this.mode;
        switch (b) {
            case (byte) 0:
                // With filters present, a tab is held in place when reordering is off, or when it
                // is the first tab, that tab is muted and the account is not premium; those cases
                // get the (0, 0) flags.
                if (MessagesController.getInstance(UserConfig.selectedAccount).hasDialogFilters() && (!((FilterTabsView) this.owner).canReorder || holder.getAdapterPosition() == 0 && ((TabItem) ((FilterTabsView) this.owner).tabs.get(0)).muted && !UserConfig.getInstance(UserConfig.selectedAccount).isPremium())) {
                    return ItemTouchCallback.replicateBytes(0, 0);
                }
                return ItemTouchCallback.replicateBytes(12, 0);
            default:
                // In the setup list only rows of view type 2 get non-zero flags.
                if (holder.itemViewType != 2) {
                    return ItemTouchCallback.replicateBytes(0, 0);
                }
                return ItemTouchCallback.replicateBytes(3, 0);
        }
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        byte b = this.mode;
        switch (b) {
            case (byte) 0:
                // Follows the tab view's canReorder flag; the setup list always allows it.
                return ((FilterTabsView) this.owner).canReorder;
            default:
                return true;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, ItemHolder holder, ItemHolder target) {
        byte b = this.mode;
        Object obj = this.owner;
        boolean moved = false;
        switch (b) {
            case (byte) 0: {
                // The move goes ahead when there are no filters, when neither end is position 0,
                // or for premium accounts; otherwise it returns false and nothing changes.
                if (!MessagesController.getInstance(UserConfig.selectedAccount).hasDialogFilters() || holder.getAdapterPosition() != 0 && target.getAdapterPosition() != 0 || UserConfig.getInstance(UserConfig.selectedAccount).isPremium()) {
                    TabsAdapter adapter = ((FilterTabsView) obj).adapter;
                    int fromPosition = holder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    FilterTabsView filterTabsView = (FilterTabsView) adapter.owner;
                    ArrayList tabs = filterTabsView.tabs;
                    SparseIntArray positionMap = filterTabsView.positionMap;
                    int size = tabs.size();
                    // Out-of-range positions leave everything untouched but still report the move
                    // as done.
                    if (fromPosition >= 0 && toPosition >= 0 && fromPosition < size && toPosition < size) {
                        // The dialog filter list is indexed by the same positions as tabs, so both
                        // lists are swapped at fromPosition and toPosition.
                        ArrayList dialogFilters = MessagesController.getInstance(UserConfig.selectedAccount).getDialogFilters();
                        DialogFilter fromFilter = (DialogFilter) dialogFilters.get(fromPosition);
                        DialogFilter toFilter = (DialogFilter) dialogFilters.get(toPosition);
                        int order = fromFilter.order;
                        fromFilter.order = toFilter.order;
                        toFilter.order = order;
                        dialogFilters.set(fromPosition, toFilter);
                        dialogFilters.set(toPosition, fromFilter);
                        SharedPreferences sharedPreferences = PlusSettings.plusConfigPrefs;
                        // Move the per-filter "sort_" and "hide_" preferences to the keys of the new order
                        if (!fromFilter.isSpecial) {
                            // order still holds fromFilter's old order, so this key is the one
                            // built from the old order and the name, and its value is re-saved
                            // under the new order; with orders 3 and 5, fromFilter's entry moves
                            // from order 3 to order 5.
                            StringBuilder stringBuilder = new StringBuilder("sort_");
                            String sortKey = KeyUtils.appendWithNumber(order, fromFilter.name, stringBuilder);
                            int sortValue = sharedPreferences.getInt(sortKey, 0);
                            // Only positive sort values and true hide flags are moved; when the
                            // stored value is the default, no key changes.
                            if (sortValue > 0) {
                                sharedPreferences.edit().remove(sortKey).putInt("sort_" + fromFilter.name + fromFilter.order, sortValue).apply();
                            }
                            StringBuilder hideBuilder = new StringBuilder("hide_");
                            String hideKey = KeyUtils.appendWithNumber(order, fromFilter.name, hideBuilder);
                            boolean hidden = sharedPreferences.getBoolean(hideKey, false);
                            if (hidden) {
                                sharedPreferences.edit().remove(hideKey).putBoolean("hide_" + fromFilter.name + fromFilter.order, hidden).apply();
                            }
                        }
                        if (!toFilter.isSpecial) {
                            // After the swap fromFilter.order equals toFilter's old order, so this
                            // reads toFilter's key from before the swap; with orders 3 and 5,
                            // toFilter's key ending in 5 moves to one ending in 3.
                            String sortKey = "sort_" + toFilter.name + fromFilter.order;
                            int sortValue = sharedPreferences.getInt(sortKey, 0);
                            if (sortValue > 0) {
                                sharedPreferences.edit().remove(sortKey).putInt("sort_" + toFilter.name + toFilter.order, sortValue).apply();
                            }
                            String hideKey = "hide_" + toFilter.name + fromFilter.order;
                            boolean hidden = sharedPreferences.getBoolean(hideKey, false);
                            if (hidden) {
                                sharedPreferences.edit().remove(hideKey).putBoolean("hide_" + toFilter.name + toFilter.order, hidden).apply();
                            }
                        }
                        TabItem fromTab = (TabItem) tabs.get(fromPosition);
                        TabItem toTab = (TabItem) tabs.get(toPosition);
                        // Tab ids are swapped before the tab objects, so each position keeps its
                        // id while the tab content moves; positionMap entries for the two
                        // positions are exchanged as well.
                        int tabId = fromTab.tabId;
                        fromTab.tabId = toTab.tabId;
                        toTab.tabId = tabId;
                        int mappedPosition = positionMap.get(fromPosition);
                        positionMap.put(fromPosition, positionMap.get(toPosition));
                        positionMap.put(toPosition, mappedPosition);
                        // Both ids are the values from before the swap: toTab now holds fromTab's
                        // old id and fromTab holds toTab's old id.
                        filterTabsView.tabOrderListener.onTabOrderChanged(toTab.tabId, fromTab.tabId);
                        // A selected or active tab at either end follows the swap to the other
                        // position and takes the tab id that now goes with that position.
                        int selectedPosition = filterTabsView.selectedPosition;
                        if (selectedPosition == fromPosition) {
                            filterTabsView.selectedPosition = toPosition;
                            filterTabsView.selectedTabId = fromTab.tabId;
                        } else if (selectedPosition == toPosition) {
                            filterTabsView.selectedPosition = fromPosition;
                            filterTabsView.selectedTabId = toTab.tabId;
                        }
                        int activePosition = filterTabsView.activePosition;
                        if (activePosition == fromPosition) {
                            filterTabsView.activePosition = toPosition;
                            filterTabsView.activeTabId = fromTab.tabId;
                        } else if (activePosition == toPosition) {
                            filterTabsView.activePosition = fromPosition;
                            filterTabsView.activeTabId = toTab.tabId;
                        }
                        tabs.set(fromPosition, toTab);
                        tabs.set(toPosition, fromTab);
                        filterTabsView.refreshTabs();
                        moved = true;
                        filterTabsView.orderChanged = true;
                        // The item animator is set before adapter.moveItem so the move is
                        // animated; orderChanged records that the tab order was changed.
                        filterTabsView.recyclerView.setItemAnimator(filterTabsView.itemAnimator);
                        adapter.moveItem(fromPosition, toPosition);
                    } else {
                        moved = true;
                    }
                }
                return moved;
            }
            default: {
                // Rows of different view types never swap, and the method returns false.
                if (holder.itemViewType == target.itemViewType) {
                    FilterListAdapter filterListAdapter = ((FiltersSetupActivity) obj).adapter;
                    int fromPosition = holder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    FiltersSetupActivity filtersSetupActivity = filterListAdapter.activity;
                    int firstFilterIndex = filtersSetupActivity.firstFilterIndex;
                    ArrayList filterRows = filtersSetupActivity.filterRows;
                    // Rows before firstFilterIndex are not filters; positions are shifted by it to
                    // index dialogFilters, so with firstFilterIndex 2, row 5 is filter 3.
                    if (fromPosition >= firstFilterIndex && toPosition >= firstFilterIndex) {
                        FilterEntry filterEntry = (FilterEntry) filterRows.get(fromPosition);
                        FilterEntry targetEntry = (FilterEntry) filterRows.get(toPosition);
                        if (filterEntry != null && targetEntry != null) {
                            DialogFilter dialogFilter = filterEntry.dialogState;
                            if (dialogFilter != null) {
                                DialogFilter targetFilter = targetEntry.dialogState;
                                if (targetFilter != null) {
                                    int order = dialogFilter.order;
                                    dialogFilter.order = targetFilter.order;
                                    targetFilter.order = order;
                                    ArrayList dialogFilters = filtersSetupActivity.getMessagesController().dialogFilters;
                                    // Any exception from these set calls is ignored; the order
                                    // values are already swapped, and hasChanges and updateFilters
                                    // still run.
                                    try {
                                        dialogFilters.set(fromPosition - filtersSetupActivity.firstFilterIndex, targetEntry.dialogState);
                                        dialogFilters.set(toPosition - filtersSetupActivity.firstFilterIndex, filterEntry.dialogState);
                                    } catch (Exception ignored) {
                                    }
                                    filtersSetupActivity.hasChanges = true;
                                    filtersSetupActivity.updateFilters(true);
                                }
                            }
                        }
                    }
                    // Matching view types report true even when no swap took place.
                    moved = true;
                }
                return moved;
            }
        }
    }

    @Override
    public final void onDragStarted(ItemHolder holder) {
        byte b = this.mode;
        switch (b) {
            case (byte) 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSelectedChanged(ItemHolder holder, int i) {
        RunnableTask runnableTask;
        byte b = this.mode;
        Object obj = this.owner;
        switch (b) {
            case (byte) 0:
                runnableTask = (RunnableTask) this.longPressTask;
                FilterTabsView filterTabsView = (FilterTabsView) obj;
                // A non-zero state starts a drag: the list is unfrozen, and the view is pressed
                // and highlighted with the tab view's colour and style; state 0 reschedules
                // longPressTask.
                if (i != 0) {
                    filterTabsView.recyclerView.setLayoutFrozen(false);
                    holder.itemView.setPressed(true);
                    View itemView = holder.itemView;
                    DragHighlighter.highlight(filterTabsView.highlightColor, filterTabsView.highlightStyle, itemView);
                } else {
                    AndroidUtilities.cancelRunOnUIThread(runnableTask);
                    AndroidUtilities.runOnUIThread(runnableTask, 320);
                }
                // The in_set tag is TRUE only for state 2 and cleared for any other state;
                // clearView clears it again.
                if (holder != null) {
                    holder.itemView.setTag(R.id.in_set, i == 2 ? Boolean.TRUE : null);
                    return;
                }
                return;
            default:
                runnableTask = (RunnableTask) this.longPressTask;
                // Same as the tab branch but with no highlight; rows also mirror state 2 through
                // ImageState.setDragging.
                if (i != 0) {
                    ((FiltersSetupActivity) obj).listView.setLayoutFrozen(false);
                    holder.itemView.setPressed(true);
                } else {
                    AndroidUtilities.cancelRunOnUIThread(runnableTask);
                    AndroidUtilities.runOnUIThread(runnableTask, 320);
                }
                if (holder != null) {
                    View view = holder.itemView;
                    view.setTag(R.id.in_set, i == 2 ? Boolean.TRUE : null);
                    if (view instanceof ImageState) {
                        ((ImageState) view).setDragging(i == 2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
