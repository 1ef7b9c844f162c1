/*
 * Forwards list, swipe, timer and dialog events to a ChatInfoFragment, with the type byte deciding
 * what a dialog button does. Swipes pass their direction to onItemClick and timer ticks pass the
 * completion time on, while dragging is refused and move events are ignored.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Callback implementation for ChatInfoFragment.
 */
public final class FragmentCallbacks implements TimedTask,
		ChangeListener,
		SwipeListener,
		ActionTarget {

	public final ChatInfoFragment fragment;
	public final byte type;

	public FragmentCallbacks(final ChatInfoFragment fragment,
			final byte type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(final int position, final View view) {
		if (fragment.getParentActivity() == null) {
			return false;
		}
		// Long presses are ignored when the list shows any other adapter, since the position would
		// then not index listAdapter.
		if (fragment.listView.getAdapter() == fragment.listAdapter) {
			return fragment.handleLongPress(fragment.listAdapter.getItem(position), false, view);
		}
		return false;
	}

	@Override
	public void onMove(final View view, final float primary, final float secondary) {
	}

	@Override
	public boolean canDrag(final View view) {
		return false;
	}

	@Override
	public void onSwipe(final float x, final float y, final int dir, final View view) {
		fragment.onItemClick(dir, view);
	}

	@Override
	public void run(final long completionTime) {
		fragment.onTimerTick(completionTime);
	}

	@Override
	public void onBackPressed(final AlertDialog dialog, final int which) {
		// Type 1 runs onDialogAction; any other type, including 0, finishes the fragment.
		switch (type) {
			case 1: {
				fragment.onDialogAction();
				break;
			}
			default: {
				fragment.finishFragment();
				break;
			}
		}
	}

}
