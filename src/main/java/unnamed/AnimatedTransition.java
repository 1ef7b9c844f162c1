/*
 * Adapts one search-bar listener to four host screens, chosen by kind at construction: 0 for a
 * contact picker, 1 for a sheet with a search list, 2 for a filtered list and 3 for a dialog
 * controller. Each override switches on kind, casts host to the matching type and drives that
 * host's fields directly. For kinds 0, 2 and 3 the animator field holds one search runnable, built
 * once, that text changes cancel and schedule again so that only the last edit runs a search. For
 * kind 1 the field holds the running AnimatorSet, which each new transition cancels before it
 * starts its own.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.RecyclerListView;

public final class AnimatedTransition extends SearchSheetListener {
	/**
	 * Returns true when the lowercased name starts with the filter or passes the
	 * TextSearch.containsAfter checks with a space or a dot separator. Failing those, it repeats
	 * the prefix, " "-prefixed and "."-prefixed tests on AndroidUtilities-normalized text. A null
	 * on either side gives false, and "Alice" with "AL" matches through the lowercase prefix test.
	 */
	public static boolean matchesSearch(String name, String filter) {
		if (name != null && filter != null) {
			String lowerName = name.toLowerCase();
			String lowerFilter = filter.toLowerCase();
			if (!lowerName.startsWith(lowerFilter) && !TextSearch.containsAfter(" ", lowerFilter, lowerName) && !TextSearch.containsAfter(".", lowerFilter, lowerName)) {
				String normalizedName = AndroidUtilities.normalizeSearchText(lowerName);
				String normalizedFilter = AndroidUtilities.normalizeSearchText(lowerFilter);
				return normalizedName.startsWith(normalizedFilter) || normalizedName.contains(" " + normalizedFilter) || normalizedName.contains("." + normalizedFilter);
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	// the pending search runnable, or the running AnimatorSet for kind 1
	public Object animator;
	/**
	 * Cast to the screen type that kind names, so kind and the constructor used must agree.
	 */
	public final Object host;
	public final byte kind;
	/**
	 * Kind 1 leaves animator null until the first transition stores an AnimatorSet in it.
	 */
	public AnimatedTransition(SearchListSheet host) {
		this.kind = 1;

		this.host = host;
	}

	public AnimatedTransition(ContactPickerFragment9 host) {
		this.kind = 0;

		this.host = host;
		// The runnable is created once and then rescheduled on every edit, so cancelRunOnUIThread
		// can find and drop the earlier posting.
		this.animator = new TaskRunnable10(this, (byte) 17);
	}

	public AnimatedTransition(FilteredListFragment host) {
		this.kind = 2;

		this.host = host;
		this.animator = new DeferredTask2(this, (byte) 16);
	}

	public AnimatedTransition(DialogController2 host) {
		this.kind = 3;

		this.host = host;
		this.animator = new DelayedRunnable4(this, (byte) 18);
	}

	private void cancelPending() {
	}

	private void clearPending() {
	}

	private void discardState() {
	}

	@Override
	public boolean onBackPressed() {
		// Kind 3 finishes its fragment itself and returns false. Every other kind defers to the
		// superclass.
		switch (this.kind) {
			case 3: {
				DialogController2 v = (DialogController2) this.host;
				v.finishFragment();
				return false;
			}
			default: {
				return super.onBackPressed();
			}
		}
	}

	@Override
	public void onSearchFieldAttached(EditTextBoldCursor cursor) {
		switch (this.kind) {
			case 3: {
				DialogController2 v = (DialogController2) this.host;
				v.handleSearchField(cursor);
			}
		}
	}

	@Override
	public void onSearchTextChanged(EditTextBoldCursor cursor) {
		switch (this.kind) {
			case 0: {
				ContactPickerFragment9 fragment = (ContactPickerFragment9) this.host;
				// Captured before the query changes, so the list can be scrolled to the top when
				// the text switches between empty and non-empty.
				boolean hadQuery = !TextUtils.isEmpty(fragment.query);
				String text = cursor.getText().toString();
				if (!TextUtils.equals(fragment.query, text)) {
					fragment.query = text;
					// The previous loader is stopped first so its results cannot land after those
					// of the newer query.
					if (fragment.extraResults != null) {
						fragment.extraResults.stop();
					}

					fragment.extraResults = new ItemLoader(text, ContactPickerFragment9.getAccountId(fragment), new TaskRunnable10(fragment, (byte) 16));
					fragment.extraResults.start();
					// Cancel then post again gives a 500 ms debounce: typing "abc" quickly leaves
					// a single run, 500 ms after the "c".
					AndroidUtilities.cancelRunOnUIThread((TaskRunnable10) this.animator);
					AndroidUtilities.runOnUIThread((TaskRunnable10) this.animator, 500L);
				}

				if (fragment.listView != null) {
					fragment.listView.listAdapter.update(true);
					// For example, going from "" to "a" makes hadQuery false and the text
					// non-empty, so the list jumps to position 0. Going from "a" to "ab" leaves
					// the scroll where it is.
					if (hadQuery != !TextUtils.isEmpty(text)) {
						fragment.listView.layoutManager.scrollToPositionWithOffset(0, 0);
					}
				}
				break;
			}
			case 1: {
				String text = cursor.getText().toString();
				SearchResultsAdapter adapter = ((SearchListSheet) this.host).searchAdapter;
				InvalidateCallback searchRunnable = adapter.searchRunnable;
				if (!TextUtils.equals(adapter.lastQuery, text)) {
					// A reqId of -1 means no request is in flight. Otherwise the old request is
					// cancelled, and searchDone and nextOffset are reset so paging starts again
					// for the new text.
					if (adapter.reqId != -1) {
						ConnectionsManager.getInstance(adapter.fragment.currentAccount).cancelRequest(adapter.reqId, true);
						adapter.reqId = -1;
					}

					adapter.searchDone = false;
					adapter.nextOffset = null;
				}

				adapter.lastQuery = text;
				// The runnable is cancelled even when the text is unchanged, and it is posted
				// again only for non-empty text.
				AndroidUtilities.cancelRunOnUIThread(searchRunnable);
				if (TextUtils.isEmpty(text)) {
					// Empty text clears the results at once and schedules nothing. Any other text
					// shows the searching state and runs the search 1500 ms after the last edit.
					adapter.results.clear();
					adapter.setSearching(false);
					adapter.refresh();
				} else {
					adapter.setSearching(true);
					AndroidUtilities.runOnUIThread(searchRunnable, 1500L);
				}

				return;
			}
			case 2: {
				FilteredListFragment fragment = (FilteredListFragment) this.host;
				boolean hadQuery = !TextUtils.isEmpty(fragment.query);
				String text = cursor.getText().toString();
				if (!TextUtils.equals(fragment.query, text)) {
					fragment.query = text;
					// Marks that a search is due until the runnable posted 500 ms later runs.
					fragment.searchPending = true;
					AndroidUtilities.cancelRunOnUIThread((DeferredTask2) this.animator);
					AndroidUtilities.runOnUIThread((DeferredTask2) this.animator, 500L);
					int titleRes;
					// The empty-view title uses one string resource for an empty query and another
					// for a non-empty one.
					if (TextUtils.isEmpty(text)) {
						titleRes = 2131740410;
					} else {
						titleRes = 2131740409;
					}

					fragment.emptyView.titleView.setText(LocaleController.getString(titleRes, null));
				}

				if (fragment.listView != null) {
					fragment.listView.listAdapter.update(true);
					if (hadQuery != !TextUtils.isEmpty(text)) {
						fragment.listView.layoutManager.scrollToPositionWithOffset(0, 0);
					}
				}
				break;
			}
			case 3: {
				DelayedRunnable4 searchRunnable = (DelayedRunnable4) this.animator;
				DialogController2 controller = (DialogController2) this.host;
				// Kind 3 does not compare against the previous query. Empty text resets the
				// results, the cache and the flags at once, while any other text reschedules the
				// search 1200 ms ahead.
				if (cursor.getText().length() == 0) {
					controller.results.clear();
					controller.cachedResults.clear();
					controller.lastQuery = null;
					controller.searchCleared = true;
					controller.searching = false;
					// Here 0, not -1, marks that no request is pending.
					if (controller.reqId != 0) {
						ConnectionsManager.getInstance(DialogController2.getAccountId(controller)).cancelRequest(controller.reqId, true);
						controller.reqId = 0;
					}

					controller.emptyView.titleView.setText(LocaleController.getString(2131746686, null));
					controller.emptyView.showProgress(false, true);
					controller.updateRows();
				} else {
					AndroidUtilities.cancelRunOnUIThread(searchRunnable);
					AndroidUtilities.runOnUIThread(searchRunnable, 1200L);
				}
			}
		}
	}

	@Override
	public void runReverseTransition() {
		switch (this.kind) {
			case 0:
				break;
			case 1: {
				SearchListSheet sheet = (SearchListSheet) this.host;
				RecyclerListView listView = sheet.listView;
				View searchContainer = sheet.searchContainer;
				AccessibleAlertView menu = sheet.actionMenu;
				AnimatorSet running = (AnimatorSet) this.animator;
				// Cancelling the earlier set first keeps two sets from animating the same views'
				// properties at once.
				if (running != null) {
					running.cancel();
				}

				// Fades the menu out to 0.8 scale while the search field, the search container and
				// the empty view are shown. The list fades to transparent and its fast scroller is
				// hidden.
				ArrayList<Animator> animators = new ArrayList<>();
				animators.add(ObjectAnimator.ofFloat(menu, View.SCALE_X, 0.8F));
				animators.add(ObjectAnimator.ofFloat(menu, View.SCALE_Y, 0.8F));
				animators.add(ObjectAnimator.ofFloat(menu, View.ALPHA, 0.0F));
				EditTextBoldCursor searchField = sheet.searchItem.getSearchField();
				if (searchField != null) {
					// The field is made visible before its alpha animation, because fading a
					// hidden view would show nothing.
					searchField.setVisibility(View.VISIBLE);
					searchField.setHandlesColor(-1);
					animators.add(ObjectAnimator.ofFloat(searchField, View.SCALE_X, 1.0F));
					animators.add(ObjectAnimator.ofFloat(searchField, View.SCALE_Y, 1.0F));
					animators.add(ObjectAnimator.ofFloat(searchField, View.ALPHA, 1.0F));
				}

				searchContainer.setVisibility(View.VISIBLE);
				animators.add(ObjectAnimator.ofFloat(listView, View.ALPHA, 0.0F));
				listView.setFastScrollVisible(false);
				animators.add(ObjectAnimator.ofFloat(searchContainer, View.ALPHA, 1.0F));
				sheet.searchEmptyView.setVisibility(View.VISIBLE);
				// A 0-to-1 progress animator runs in the same set, and SearchProgressUpdater mode
				// 0 receives its frames.
				ValueAnimator progress = ValueAnimator.ofFloat(0.0F, 1.0F);
				progress.addUpdateListener(new SearchProgressUpdater(this, (byte) 0));
				animators.add(progress);
				// The new set is stored in animator so that the next transition can cancel it. All
				// parts share one 320 ms duration.
				this.animator = new AnimatorSet();
				((AnimatorSet) this.animator).setDuration(320L);
				((AnimatorSet) this.animator).setInterpolator(Interpolators2.DEFAULT);
				((AnimatorSet) this.animator).playTogether(animators);
				((AnimatorSet) this.animator).addListener(new AnimationEndListener2(this, (byte) 27));
				((AnimatorSet) this.animator).start();
			}
		}
	}

	@Override
	public void runTransition() {
		switch (this.kind) {
			case 0: {
				ContactPickerFragment9 v = (ContactPickerFragment9) this.host;
				// Clearing the query, cancelling the pending runnable and stopping the loader
				// together stop any late search from refilling the list.
				v.query = null;
				AndroidUtilities.cancelRunOnUIThread((TaskRunnable10) this.animator);
				ItemLoader loader = v.extraResults;
				if (loader != null) {
					loader.stop();
					v.extraResults = null;
				}

				ChatRecyclerView listView = v.listView;
				if (listView != null) {
					listView.listAdapter.update(true);
					v.listView.layoutManager.scrollToPositionWithOffset(0, 0);
				}
				break;
			}
			case 1: {
				SearchListSheet sheet = (SearchListSheet) this.host;
				RecyclerListView listView = sheet.listView;
				ActionBarMenu menu = sheet.actionMenu;
				AnimatorSet running = (AnimatorSet) this.animator;
				if (running != null) {
					running.cancel();
				}

				ArrayList<Animator> animators = new ArrayList<>();
				// The reverse of the other transition: the menu returns to full scale and opacity,
				// the search field shrinks and fades out, and the list fades back in with its fast
				// scroller on.
				menu.setVisibility(View.VISIBLE);
				animators.add(ObjectAnimator.ofFloat(menu, View.SCALE_X, 1.0F));
				animators.add(ObjectAnimator.ofFloat(menu, View.SCALE_Y, 1.0F));
				animators.add(ObjectAnimator.ofFloat(menu, View.ALPHA, 1.0F));
				EditTextBoldCursor searchField = sheet.searchItem.getSearchField();
				if (searchField != null) {
					animators.add(ObjectAnimator.ofFloat(searchField, View.SCALE_X, 0.8F));
					animators.add(ObjectAnimator.ofFloat(searchField, View.SCALE_Y, 0.8F));
					animators.add(ObjectAnimator.ofFloat(searchField, View.ALPHA, 0.0F));
				}

				listView.setVisibility(View.VISIBLE);
				animators.add(ObjectAnimator.ofFloat(listView, View.ALPHA, 1.0F));
				listView.setFastScrollVisible(true);
				animators.add(ObjectAnimator.ofFloat(sheet.searchContainer, View.ALPHA, 0.0F));
				ValueAnimator progress = ValueAnimator.ofFloat(0.0F, 1.0F);
				// Progress mode 1 is used here, and CellHolder receives the search field so it can
				// act on it when the set ends.
				progress.addUpdateListener(new SearchProgressUpdater(this, (byte) 1));
				animators.add(progress);
				this.animator = new AnimatorSet();
				((AnimatorSet) this.animator).setDuration(320L);
				((AnimatorSet) this.animator).setInterpolator(Interpolators2.DEFAULT);
				((AnimatorSet) this.animator).playTogether(animators);
				((AnimatorSet) this.animator).addListener(new CellHolder(this, searchField, (byte) 24));
				((AnimatorSet) this.animator).start();
				break;
			}
			case 2: {
				FilteredListFragment fragment = (FilteredListFragment) this.host;
				// Setting searchPending to false and cancelling the runnable keep a queued search
				// from running after the query is cleared.
				fragment.query = null;
				fragment.searchPending = false;
				AndroidUtilities.cancelRunOnUIThread((DeferredTask2) this.animator);
				if (fragment.listView != null) {
					fragment.listView.listAdapter.update(true);
					fragment.listView.layoutManager.scrollToPositionWithOffset(0, 0);
				}

				int titleRes;
				// The query was set to null just above, so this always picks the empty-query
				// title.
				if (TextUtils.isEmpty(fragment.query)) {
					titleRes = 2131740410;
				} else {
					titleRes = 2131740409;
				}

				fragment.emptyView.titleView.setText(LocaleController.getString(titleRes, null));
			}
		}
	}
}
