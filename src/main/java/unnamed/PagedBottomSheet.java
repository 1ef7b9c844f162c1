/*
 * Builds a bottom sheet that hosts a TaggedPager of pages, plus a footer when not in mini mode.
 * The constructor registers for two NotificationCenter list events and fires several
 * AccountInstance preload and request calls, with extra ones outside mini mode. When those events
 * arrive, matching ItemsPage lists reload. The isItemEnabled, isVisibleItem and confirmAction
 * hooks steer handleItemClick and updateActionItems. dismiss unregisters both observers and
 * releases page players before the superclass dismiss.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class PagedBottomSheet extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {
	public boolean expanded;
	public SheetExtra extra;
	public float progress;
	public final touchTracker tracker;
	public final gestureState gestures;
	public footerView footer;
	public statusPanel panel;
	public cellAdapter cells;
	public itemSelector selector;

	public int pendingPage;
	public float translationYLimit;
	public final ArrayList sectionList;
	public final boolean isFullscreen;
	public final boolean isMiniMode;
	public int lastKnownMode;
	public static int defaultPageMode = 1;
	public String subtitle = null;

	public final TaggedPager pagerView;
	/**
	 * Mini mode starts the pager at page 0 and adds no footer; otherwise the pager starts at the
	 * static defaultPageMode.
	 */
	public PagedBottomSheet(RenderHost resourceProvider, Context context, boolean miniMode, boolean isFullscreen) {
		super(1, resourceProvider, context, true);
		pendingPage = -1;
		tracker = new touchTracker();
		gestures = new gestureState();
		translationYLimit = -1;
		sectionList = new ArrayList<>();

		this.isMiniMode = miniMode;
		this.isFullscreen = isFullscreen;
		useCustomContainer = true;
		setSheetColor(Theme.getColor(Theme.keySheetBackground, resourceProvider));
		// Records the theme colour so that onResumeLayout can tell whether the sheet colour still
		// follows the theme.
		lastKnownMode = sheetColor;
		useCustomInsets = true;
		setApplyPadding(false);
		containerView = new SheetContainer(this, context);
		this.pagerView = new TaggedPager((byte) 2, context, this);
		this.pagerView.currentPage = miniMode ? 0 : defaultPageMode;
		pagerView.setAdapter(new PagesAdapter(this, miniMode, context));
		containerView.addView(this.pagerView, LayoutHelper.create(-1, -1, 87));
		new Runnable2(containerView, false, new SheetCallback(this, (byte) 0));
		if(!miniMode) {

			this.footer = new footerView(context);
			this.footer.callback = new SheetCallback(this, (byte) 1);
			// The footer's highlighted page starts in step with the pager's initial page.
			this.footer.selectedPage = this.pagerView.currentPage;
			this.footer.invalidate();
			containerView.addView(this.footer, LayoutHelper.create(-1, -2, 87));
		}
		// Both observers are removed in dismiss; a sheet that is never dismissed stays registered.
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.listLoaded);
		NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.listInvalidated);

		Logger2 logger2 = Logger2.instance;
		if(!miniMode) {
			AccountInstance.getInstance(currentAccount).preload(5);
			AccountInstance.getInstance(currentAccount).refresh();
			AccountInstance.getInstance(currentAccount).requestItems(true, true, false, 0);
		}
		AccountInstance.getInstance(currentAccount).preload(0);
		AccountInstance.getInstance(currentAccount).requestItems(false, true, false, 0);
		AccountInstance.getInstance(currentAccount).requestItems(false, true, false, 2);
		AccountInstance.getInstance(currentAccount).requestItems(false, true, false, 7);
	}

	@Override
	public boolean isScrolledToTop() {
		// The limit is truncated to int before comparing. With the initial limit of -1, a
		// translation of 0 counts as scrolled to top.
		return pagerView.getTranslationY() >= (int) translationYLimit;
	}

	/**
	 * Default hook that enables every item, for subclasses to narrow.
	 */
	public boolean isItemEnabled(Integer n) {
		return true;
	}

	/**
	 * Default hook that hides only item 6, the entry updateActionItems adds or removes.
	 */
	public boolean isVisibleItem(Integer n) {
		return n != 6 ;
	}

	/**
	 * Default hook that confirms without prompting; handleItemClick asks it only for item 1.
	 */
	public boolean confirmAction(Runnable runnable) {
		return true;
	}

	public final void releasePageImages() {
		this.shifted = false;
		// The sheet slides back to zero over 250 ms. Only ItemsPage and MediaPage pages with a
		// player have a handle released; other pages are skipped.
		this.sheetView.animate().translationY(0.0f).setDuration(250L).setInterpolator(Interpolators2.defaultInterpolator).start();
		View[] viewPages;
		for (View view : viewPages = pagerView.getViewPages()) {
			if (view instanceof ItemsPage) {
				ItemsPage itemsPage = (ItemsPage) view;
				PlayerController selectionController = itemsPage.player;
				if (selectionController != null) {
					AndroidUtilities.release(selectionController.handle);
				}
			} else if (view instanceof MediaPage) {
				MediaPage pagedMediaItemsFragment = (MediaPage) view;
				PlayerController selectionController = pagedMediaItemsFragment.player;
				if (selectionController != null) {
					AndroidUtilities.release(selectionController.handle);
				}
			}
		}
	}

	public final void handleItemClick(int n) {
		// The sheet closes only if the item is enabled, item 1 is confirmed, and the selector
		// returns true. The selector must already be set through setItemSelector.
		if (this.isItemEnabled(n) && (n != 1 || this.confirmAction(new StateCallback(this, n, (byte) 4))) && (Boolean) this.selector.transform(n)) {
			this.dismiss();
		}
	}

	public final void updateActionItems() {
		ArrayList arrayList = this.sectionList;
		int size = arrayList.size();
		int index = 0;
		while (index < size) {
			Object object = arrayList.get(index);
			++index;
			ActionsView actionsView = (ActionsView) object;
			int position = 0;
			int existingIndex = -1;
			boolean shouldShow = actionsView.sheet.isVisibleItem(6);
			ArrayList items = actionsView.items;
			// The insert position defaults to the end and moves to the first item of type 1, 2 or
			// 3. For example, types [0, 2, 3] insert at position 1. If there are several type 6
			// entries, existingIndex ends at the last one.
			int insertIndex = items.size();
			while (position < items.size()) {
				byte type = ((ActionItem) items.get(position)).type;
				if (type == 6) {
					existingIndex = position;
				}
				if (insertIndex == items.size() && (type == 1 || type == 2 || type == 3)) {
					insertIndex = position;
				}
				++position;
			}
			boolean isShown = existingIndex >= 0;
			// Views whose item 6 presence already matches the hook are skipped, so they are not
			// laid out again.
			if (shouldShow == isShown) continue;
			if (shouldShow) {
				items.add(insertIndex, new ActionEntry(actionsView, 6, 2131231274, LocaleController.getString(2131742315, null)));
			} else {
				items.remove(existingIndex);
			}
			actionsView.requestLayout();
			actionsView.invalidate();
		}
	}

	public final void setItemSelector(itemSelector function) {
		this.selector = function;
		View[] viewPages;
		for (View view : viewPages = this.pagerView.getViewPages()) {
			if (!(view instanceof ItemsPage)) continue;
			ItemsList list = ((ItemsPage) view).list;
			// Setting a selector also starts a load on each ItemsPage list that has no request
			// pending.
			if (list.currentRequest == null) list.load(null);
		}
	}

	@Override
	public final int getMaxHeight() {
		// Before the container is measured, the display height is used. After that, the result is
		// the space below the pager's top; for example, 2000 minus a pager Y of 300 gives 1700.
		if (this.containerView.getMeasuredHeight() <= 0) {
			return AndroidUtilities.displaySize.y;
		}
		return (int) ((float) this.containerView.getMeasuredHeight() - this.pagerView.getY());
	}

	@Override
	public final void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.listLoaded || id == NotificationCenter.listInvalidated) {
			View[] viewPages;
			for (View view : viewPages = this.pagerView.getViewPages()) {
				if (!(view instanceof ItemsPage)) continue;
				ItemsPage itemsPage = (ItemsPage) view;
				// listInvalidated reloads every ItemsPage. listLoaded reloads page type 0 only for
				// argument 5 and page type 1 only for argument 0, the same values the constructor
				// passes to preload.
				if (id != NotificationCenter.listInvalidated && (itemsPage.pageType != 0 || (Integer) args[0] != 5) && (itemsPage.pageType != 1 || (Integer) args[0] != 0)) continue;
				ItemsList list = itemsPage.list;
				// A list with a request already pending is not asked to load again.
				if (list.currentRequest ==null) list.load(null);

			}
		}
	}

	@Override
	public final void dismiss() {
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.listLoaded);
		NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.listInvalidated);
		this.releasePageImages();
		super.dismiss();
		Logger2 logger2 = Logger2.instance;
	}

	@Override
	public final void onResumeLayout() {
		super.onResumeLayout();
		try {
			// The sheet follows a theme change only when no custom colour is set and the current
			// colour is still the one last taken from the theme. Errors are logged rather than
			// thrown.
			if (customColor < 0 && sheetColor == lastKnownMode) {
				int newWindowBackground = Theme.getColor(Theme.keySheetBackground, resourceProvider);
				if (newWindowBackground != sheetColor) {
					sheetColor = newWindowBackground;
					lastKnownMode = newWindowBackground;
					applySheetColor(newWindowBackground);
				}
			}
		} catch (Exception ex) {
			Logger2.error(ex);
		}
	}
}
