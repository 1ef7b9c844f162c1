/*
 * A RecyclerListView showing the owner's usernames at adapter positions 1 through the list size,
 * with its adapter, vertical layout, click listener and touch helper attached in the constructor.
 * dispatchDraw fills one background band behind the visible username rows before the children
 * draw. setUsernameActive flips a username's active flag, refreshes its visible row, and moves the
 * entry toward the boundary between active and inactive entries, notifying the adapter of the move
 * and then of every username row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class UsernameListView extends RecyclerListView {

	public final UsernameOwner owner;
	public boolean dirty = false;
	public final Paint paint = new Paint(1);
	public final UsernameAdapter adapter = new UsernameAdapter(this);

	public UsernameListView(UsernameOwner owner, Context context) {
		super(context, null);
		this.owner = owner;
		setAdapter(this.adapter);
		setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));

		setOnItemClickListener(new ItemClickListener4(this));
		final ItemTouchAttacher itemTouchHelper = new ItemTouchAttacher(new ItemCallback(this, (byte) 4));
		itemTouchHelper.attachToRecyclerView(this);
	}

	@Override
	public final void dispatchDraw(Canvas paramCanvas) {

		int l = owner.usernames.size();
		// Starting at the extremes means the band has height only if at least one username row is
		// attached.
		int i = Integer.MAX_VALUE;
		int j = Integer.MIN_VALUE;
		for (int k = 0;k < getChildCount();k++) {
			View view = getChildAt(k);
			if (view != null) {
				int m = getChildAdapterPosition(view);
				if (m >= 1 && m <= l) {
					i = Math.min(view.getTop(), i);
					j = Math.max(view.getBottom(), j);
				}	

			}
		}
		// With no username row on screen, i stays MAX_VALUE and j MIN_VALUE, so no rectangle is
		// drawn.
		if (i < j)
		{
			int mColor = Theme.getColor(Theme.key_listBackground, this.resourcesProvider);

			this.paint.setColor(mColor);
			paramCanvas.drawRect(0.0F, i, getWidth(), j, this.paint);
		}

		super.dispatchDraw(paramCanvas);
	}


	@Override
	public final void onMeasure(int paramInt1, int paramInt2)
	{
		super.onMeasure(paramInt1, -2137483649);
	}

	public final void setUsernameActive(TLRPC.TL_username paramTL_username, boolean paramBoolean1, boolean paramBoolean2)
	{
		ArrayList localArrayList = this.owner.usernames;

		for (int j = 0; j < localArrayList.size(); j++)
		{
			// Matches by reference, not by equals, so only the exact instance held in the list is
			// found.
			if (paramTL_username != localArrayList.get(j)) {
				continue;
			}
			// adapter positions are shifted by one against list indices
			int i = j + 1;

			TLRPC.TL_username local_TL_username = (TLRPC.TL_username)localArrayList.get(j);
			if (local_TL_username == null) {
				return;
			}
			int target = -1;
			// When the flag already has the requested value, target stays -1 and only the row
			// refresh below happens.
			if (local_TL_username.active != paramBoolean1)
			{
				local_TL_username.active = paramBoolean1;

				if (paramBoolean1) {
					// first inactive entry
					int k = -1;
					for (int m = 0; m < localArrayList.size(); m++) {
						if (!((TLRPC.TL_username)localArrayList.get(m)).active) {
							k = m;
							break;
						}
					}
					if (k >= 0) {
						// target is an adapter position, list index max(0, k - 1) plus one; with
						// the flag already set, a list [active, inactive, active] gives k = 1 and
						// target 1.
						target = Math.max(0, k - 1) + 1;
					}
				}
				else
				{
					// last active entry
					int n = -1;
					for (int m = 0; m < localArrayList.size(); m++) {
						if (((TLRPC.TL_username)localArrayList.get(m)).active) {
							n = m;
						}
					}
					if (n >= 0) {
						// Deactivating the first of [active, active, inactive] leaves n = 1, so
						// target = min(2, 2) + 1 = 3, list index 2.
						target = Math.min(localArrayList.size() - 1, n + 1) + 1;
					}
				}
			}
			// Only an attached row at position i is refreshed; a scrolled-off row is left to
			// normal binding.
			for (int k = 0; k < getChildCount(); k++){
				View view = getChildAt(k);

				if (getChildAdapterPosition(view) == i) {

					if (paramBoolean2) {
						AndroidUtilities.shakeView(view);
					}
					if ((view instanceof UsernameStatusView)) {

						UsernameStatusView localStatusView = (UsernameStatusView)view;
						// Loading state is looked up by the username string in the owner's
						// loadingUsernames.
						localStatusView.setLoading(this.owner.loadingUsernames.contains(local_TL_username.username));

						TLRPC.TL_username usr = localStatusView.username;
						if (usr != null) {
							localStatusView.bindUsername(usr, localStatusView.showSeparator, true, localStatusView.dialogId);
						}
					}
					break;
				}
			}

			if ((target >= 0) && (i != target)) {
				int k = target - 1;

				UsernameAdapter localUsernameAdapter = this.adapter;

				ArrayList localArrayList2 = localUsernameAdapter.listView.owner.usernames;

				// Both indices are bounds-checked; k is applied after the removal has already
				// shifted later entries down by one.
				if ((j < localArrayList2.size()) && (k < localArrayList2.size()))
				{
					TLRPC.TL_username localTL_username2 = (TLRPC.TL_username)localArrayList2.remove(j);
					localArrayList2.add(k, localTL_username2);
					localUsernameAdapter.notifyItemMoved(i, target);

					// After the move every username row is notified, so all bound rows rebind
					// against the new order.
					for (int m = 0; m < localArrayList2.size(); m++) {
						localUsernameAdapter.notifyItemChanged(m + 1);
					}
				}
			}
			return;
		}
	}

}
