/*
 * View factory for one list row type that shows a paged block. It creates a RequestLayoutView with
 * a themed background. On bind, it points the view at the item's page block and caption, rebuilds
 * its pages and resets the paging position and indicator.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class PageBlockAdapter extends ViewFactory {
	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
		// One instance is registered with ViewFactory when this class is initialized.
		ViewFactory.register(new PageBlockAdapter());
	}

	@Override
	public View createView(Context context, RecyclerListView listView, int viewType, RenderHost host) {
		View view = new RequestLayoutView(context, host);
		view.setBackground(new BackgroundDrawable2(Theme.getColor(Theme.key_background, host)));
		return view;
	}

	@Override
	public boolean canCombine(ItemHolder3 a, ItemHolder3 b) {
		// Two holders match on equal ids alone, for both combine and replace; content is not
		// compared.
		return a.id == b.id;
	}

	@Override
	public boolean canReplace(ItemHolder3 a, ItemHolder3 b) {
		return a.id == b.id;
	}

	@Override
	public void bindDetails(View view, ItemHolder3 holder, boolean payload, BaseSearchFragment fragment, ChatRecyclerView listView) {
		RequestLayoutView layout = (RequestLayoutView) view;
		PageBlockHolder pageBlock = (PageBlockHolder) holder.object;
		CaptionBlock captionBlock = (CaptionBlock) holder.object2;
		ArrayList list = layout.pages;
		layout.blockHolder = pageBlock;
		layout.caption = captionBlock;
		layout.bindBlock(pageBlock);
		// collage and slideshow blocks get no state object here
		if (pageBlock != null && layout.blockHolder != null && ((layout.blockHolder.block instanceof TL_iv.pageBlockCollage) || (layout.blockHolder.block instanceof TL_iv.pageBlockSlideshow)));
		else if (pageBlock != null && pageBlock.state == null) {
			// Other blocks get a new BlockState only when they have none, so existing state
			// survives a rebind.
			pageBlock.state = new BlockState();
		}
		layout.updatePages();
		layout.pageScroller.reset();
		// Clamps the page after updatePages; with 3 pages and currentPage 5, it becomes 2, and
		// with no pages it becomes 0.
		if (layout.currentPage >= list.size())
			layout.currentPage = Math.max(0, list.size() - 1);
		layout.pageOffset = 0;
		// The indicator is set at full when hasMultiplePages is true and at zero otherwise.
		layout.indicatorAnimator.set(true, layout.hasMultiplePages() ? 1.0F : 0.0F);
		layout.updatePosition(false);
		layout.requestLayout();
		layout.invalidate();
	}

	@Override
	public boolean isLeaf() {
		return false;
	}
}
