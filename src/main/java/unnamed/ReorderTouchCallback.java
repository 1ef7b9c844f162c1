/*
 * Drives drag-to-reorder for a RecyclerView whose adapter is a ReorderAdapter, on behalf of an
 * ActionBarSheet. getMovementFlags allows dragging and stores the page list of the sheet's first
 * container. onMove rewrites the id order in the adapter's PlayerControls on every step. When the
 * drag ends, onSelectedChanged compares that order with the snapshot taken at the first move and
 * saves it only if it differs. The stored page list field links these calls: onSelectedChanged
 * acts on the list captured in getMovementFlags, not on its own argument.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import org.telegram.messenger.Utilities;

public final class ReorderTouchCallback extends ItemTouchCallback {

	public PageList recyclerView;
	public final ActionBarSheet fragment;

	public ReorderTouchCallback(ActionBarSheet fragment) {
		super((byte) 0);
		this.fragment = fragment;
	}

	@Override
	public final void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
		// Clears the pressed state that onSelectedChanged set when the drag began.
		super.clearView(recyclerView, viewHolder);
		viewHolder.itemView.setPressed(false);
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
		final RecyclerView.Adapter adapter = recyclerView.getAdapter();
		final ReorderAdapter reorderAdapter = (adapter instanceof ReorderAdapter) ? (ReorderAdapter) adapter : null;
		// Dragging is allowed only in reordering mode or with an active selection, and only for
		// rows the adapter says can move.
		if (!isItemViewSwipeEnabled() || reorderAdapter == null || !reorderAdapter.canReorder(viewHolder.getAdapterPosition())) return makeMovementFlags(0, 0);
		final ListContainerLayout listContainerLayout = fragment.containers[0];
		// Kept in a field because onSelectedChanged later uses it to restore the item animator and
		// hide the selector.
		this.recyclerView = (listContainerLayout != null) ? listContainerLayout.pageList : null;
		if (this.recyclerView != null) {
			this.recyclerView.setItemAnimator(listContainerLayout.listener);
		}
		// Drag in every direction, no swipe.
		return makeMovementFlags(15, 0);
	}

	@Override
	public final boolean isItemViewSwipeEnabled() {
		final ActionBarSheet fragment = this.fragment;
		if (!fragment.reordering) return fragment.selectionState != null && fragment.selectionState.active;
		return true;
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder viewHolder2) {
		final RecyclerView.Adapter adapter = recyclerView.getAdapter();
		final ReorderAdapter reorderAdapter = (adapter instanceof ReorderAdapter) ? (ReorderAdapter) adapter : null;
		// Both the dragged row and the target row must be movable; otherwise the move is refused.
		if (reorderAdapter == null || !reorderAdapter.canReorder(viewHolder.getAdapterPosition()) || !reorderAdapter.canReorder(viewHolder2.getAdapterPosition()))
			return false;

		final int fromPosition = viewHolder.getAdapterPosition();
		final int toPosition = viewHolder2.getAdapterPosition();
		final ArrayList initialOrder = reorderAdapter.initialOrder;

		if (!reorderAdapter.reorderDisabled) {
			final PlayerControls controls = reorderAdapter.controls;
			// Both positions must fall inside controls.items before they are used as list indexes.
			if (controls != null && fromPosition >= 0 && fromPosition < controls.items.size() && toPosition >= 0 && toPosition < reorderAdapter.controls.items.size()) {
				ArrayList list = null;
				// Bot preview media, and lists with listType above 0, take their order from item
				// ids; other lists start from a copy of pinnedIds.
				if (reorderAdapter.controls instanceof BotPreviewMedias || reorderAdapter.listType > 0) {
					list = new ArrayList<Object>();
					for (int k = 0; k < reorderAdapter.controls.items.size(); ++k) {
						list.add(((MediaItem) reorderAdapter.controls.items.get(k)).getId());
					}
				} else {
					list = new ArrayList<Object>(reorderAdapter.controls.pinnedIds);
				}

				// Only the first move of a drag records initialOrder, so onSelectedChanged can
				// later compare it with the final order.
				if (!reorderAdapter.reorderStarted) {
					initialOrder.clear();
					initialOrder.addAll(list);
					reorderAdapter.reorderStarted = true;
				}

				final MediaItem movedItem = (MediaItem) reorderAdapter.controls.items.get(fromPosition);
				final MediaItem targetItem = (MediaItem) reorderAdapter.controls.items.get(toPosition);
				// Boxing to Integer selects remove(Object), which removes the moved id by value
				// rather than by index.
				list.remove(Integer.valueOf(movedItem.getId()));
				// Reinserts the id at toPosition, bounded by list.size() and 0. For example, with
				// 5 ids, removing one leaves 4, and toPosition 4 appends it at the end.
				list.add(Utilities.clamp(toPosition, list.size(), 0), movedItem.getId());
				// Passing false applies the new order without the final save, which happens only
				// when the drag ends.
				reorderAdapter.controls.applyOrder(list, false);
				reorderAdapter.notifyItemMoved(fromPosition, toPosition);
			}
		}
		// Returns true even when reordering is disabled or a position is out of range.
		return true;
	}

	@Override
	public final void onSelectedChanged(ViewHolder viewHolder, int actionState) {
		if (this.recyclerView != null && viewHolder != null) {
			this.recyclerView.hideSelector(false);
		}
		// Action state 0 is the idle state, reached when the drag or swipe ends.
		if (actionState == 0) {
			if (this.recyclerView != null && this.recyclerView.getAdapter() instanceof ReorderAdapter) {
				final ReorderAdapter reorderAdapter = (ReorderAdapter) this.recyclerView.getAdapter();
				final ArrayList initialOrder = reorderAdapter.initialOrder;
				saveOrder:
				{
					if (reorderAdapter.reorderDisabled) {
						break saveOrder;
					}
					final PlayerControls controls = reorderAdapter.controls;
					if (controls == null || !reorderAdapter.reorderStarted) {
						break saveOrder;
					}
					ArrayList currentOrder;
					if (controls instanceof BotPreviewMedias || reorderAdapter.listType > 0) {
						currentOrder = new ArrayList<Object>();
						for (int i = 0; i < reorderAdapter.controls.items.size(); ++i) {
							currentOrder.add(((MediaItem) reorderAdapter.controls.items.get(i)).getId());
						}
					} else {
						currentOrder = reorderAdapter.controls.pinnedIds;
					}
					int changed = 0;
					// The loop body runs once and exits through break.
					while (true) {
						final int size = initialOrder.size();
						final int changedValue = 1;
						if (size != currentOrder.size()) {
							changed = changedValue;
						}
						if (changed == 0) {
							// The element comparison runs only when the sizes match, so
							// currentOrder.get(j) stays in range.
							for (int j = 0; j < initialOrder.size(); ++j) {
								if (!Objects.equals(initialOrder.get(j), currentOrder.get(j))) {
									changed = changedValue;
									break;
								}
							}
						}
						if (changed != 0) {
							// Passing true saves the new order; an unchanged order is not written
							// again.
							reorderAdapter.controls.applyOrder(currentOrder, true);
						}
						break;
					}
					// Resets the flag so the next drag takes a fresh snapshot in onMove.
					reorderAdapter.reorderStarted = false;
				}
			}
			if (this.recyclerView != null) {
				// Removes the animator that getMovementFlags installed for the drag.
				this.recyclerView.setItemAnimator(null);
			}
		} else {
			if (this.recyclerView != null) {
				this.recyclerView.cancelClickRunnables(false);
			}
			if (viewHolder != null) {
				viewHolder.itemView.setPressed(true);
			}
		}
	}

	@Override
	public final void onDragStarted(ViewHolder viewHolder) {
	}
}
