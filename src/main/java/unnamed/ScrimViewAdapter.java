/*
 * View factory for one item type: it builds AnimatedLayout views and rebinds them from ItemHolder3
 * data. The static block registers an instance as soon as the class loads.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import org.telegram.ui.Components.RecyclerListView;

public final class ScrimViewAdapter extends ViewFactory {
	public static final int viewType = 0;

	static {
		register(new ScrimViewAdapter());
	}

	@Override
	public final boolean canCombine(ItemHolder3 holder, ItemHolder3 newholder) {
		// Content check: same item object, equal items lists (null-safe through Objects.equals)
		// and same state.
		return holder.item == newholder.item && Objects.equals(holder.items, newholder.items) && holder.state == newholder.state;
	}

	@Override
	public final boolean canReplace(ItemHolder3 holder, ItemHolder3 newholder) {
		// Identity check: two holders with the same view type and id count as the same row.
		return holder.viewType == newholder.viewType && holder.id == newholder.id;
	}

	@Override
	public final void bindDetails(View view, ItemHolder3 holder, boolean selected,
								  BaseSearchFragment ownerFragment, ChatRecyclerView ownerList) {
		AnimatedLayout animatedLayout = (AnimatedLayout) view;
		animatedLayout.selected = selected;
		// A list that is not a ScrimHost leaves the layout with no host.
		animatedLayout.setHost(ownerList instanceof ScrimHost ? (ScrimHost) ownerList : null);
		// Expansion and scrim visibility are reset on every bind, because a recycled view may
		// still hold an earlier row's state.
		animatedLayout.setExpanded(false, 0f);
		animatedLayout.setScrimHidden(false);
		animatedLayout.setItems((ContentItem) holder.item, (ArrayList) holder.items);
		animatedLayout.invalidate();
	}

	@Override
	public final View createView(Context context, RecyclerListView viewgroup, int i, RenderHost renderHost) {
		return new AnimatedLayout(i, renderHost, context);
	}
}
