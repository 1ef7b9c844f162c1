/*
 * Drives an ActionBarSheet's search field. Opening sets searchOpened and hides the header menu,
 * clear button and tabs while shrinking the creator button. Each text change records the query on
 * the chat fragment and sends it to the search list of the selected tab. Closing reverses these
 * steps, clears the filter and every search list and resets the chat fragment's search state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class SearchSheetCallback extends TextListener {

	public final ActionBarSheet sheet;



	public SearchSheetCallback (ActionBarSheet sheet) {
		this.sheet = sheet;
	}



	@Override
	public final void alignToParentEnd () {
		ActionBarMenu menuContainer = sheet.searchMenu;
		View parent = (View) menuContainer.getParent();
		// Shifts the menu by the gap between its right edge and the parent's width, so it sits
		// flush with the parent's end.
		int rightAmplitude = parent.getMeasuredWidth() - menuContainer.getRight();
		menuContainer.setTranslationX(rightAmplitude);
	}

	@Override
	public final void onCloseFinished () {
		ActionBarSheet sheet = this.sheet;
		ReactionStyle r = sheet.reactionStyle;
		ImageView clearButton = sheet.clearButton;
		sheet.searchOpened = false;
		sheet.searchFilter = null;

		ActionBarMenu menu = sheet.headerMenu;
		if (menu != null) {
			menu.setVisibility(View.VISIBLE);
		}

		// The clear button comes back only when the sheet's open progress is above one half.
		if (clearButton != null && sheet.getOpenProgress(0) > 0.5f) {
			clearButton.setVisibility(View.VISIBLE);
		}



		if (r != null) {
			r.listView.forAllChild(new ViewConsumer((byte) 2));
			r.lastUpdate = 0;
			r.setShown(false);
		}

		if (sheet.chatDelegate != null) {
			ChatFragment3 f = sheet.chatDelegate.fragment;
			if (f.searchOverlay != null) {
				f.searchOverlay.hide();
			}
			f.isSearching = false;
			f.searchItemVisible = false;
			f.updateSearchButtons(false);
			f.updateBottomOverlay();

		}
		sheet.hasSearchQuery = false;
		ActionBarSheet.setTabsVisibility(sheet, 0);
		// Each list is reset with a null query; the posts list takes its filter and text as two
		// separate arguments.
		sheet.messagesSearchList.search(null, true);
		sheet.downloadsSearchList.search(null, true);
		sheet.mediaSearchList.search(null, true);
		sheet.filteredSearchList.search(null, true);

		if (sheet.postsSearchList != null) {
			sheet.postsSearchList.search(null, null);
		}

		sheet.setSearchMode(false);

		View creatorButton = sheet.creatorButton;
		if (creatorButton != null) {
			creatorButton
				.animate()
				.scaleX(1.0f)
				.scaleY(1.0f)
				.alpha(1.0f)
				.setDuration(320)
				.setInterpolator(Interpolators2.easeOut)
				.start()
			;
		}

		// skipNextUpdate suppresses a single content refresh and is cleared once used.
		if (!sheet.skipNextUpdate) {
			sheet.updateContent(false);
		} else {
			sheet.skipNextUpdate = false;
		}
	}

	@Override
	public final void onOpenStart () {
		ActionBarSheet sheet = this.sheet;
		sheet.searchOpened = true;

		if (sheet.reactionStyle != null) {
			// The reaction style is shown only on tabs 11 or 12, and only when it has items.
			boolean v = (sheet.getSelectedTab() == 11 || sheet.getSelectedTab() == 12) && sheet.reactionStyle.hasItems();
			sheet.reactionStyle.setShown(v);
		}
		if (sheet.clearButton != null) {
			sheet.clearButton.setVisibility(View.GONE);
		}

		ActionBarMenu menu = sheet.headerMenu;
		if (menu != null) {
			menu.setVisibility(View.GONE);
		}

		ActionBarSheet.setTabsVisibility(sheet, View.GONE);

		sheet.setSearchMode(true);

		View creatorButton = sheet.creatorButton;
		if (creatorButton != null) {
			creatorButton.animate()
				.scaleX(0.6f)
				.scaleY(0.6f)
				.alpha(0.0f)
				.setDuration(320)
				.setInterpolator(Interpolators2.easeOut)
				.start()
			;
		}
	}

	@Override
	public final void onFocusGained (EditTextBoldCursor editText) {
		if (sheet.chatDelegate != null) {
			sheet.chatDelegate.fragment.onSearchFocused();
		}
	}

	@Override
	public final void onTextChanged (EditTextBoldCursor editText) {
		String text = editText.getText().toString();
		ActionBarSheet sheet = this.sheet;

		if (sheet.chatDelegate != null) {
			ChatFragment3 chatFragment = sheet.chatDelegate.fragment;
			if (chatFragment.searchMenu != null) {
				chatFragment.searchQuery = text;
				chatFragment.searchMenu.setSearchText(text, false);
			}
			// Empty text with no filter ends chat search in the same way closing does.
			if (TextUtils.isEmpty(text) && sheet.searchFilter == null) {
				if (chatFragment.searchOverlay != null) {
					chatFragment.searchOverlay.hide();
				}
				chatFragment.isSearching = false;
				chatFragment.searchItemVisible = false;
				chatFragment.updateSearchButtons(false);
				chatFragment.updateBottomOverlay();
			}
		}

		ActionBarSheet.setTabsVisibility(sheet, View.GONE);
		// A query counts as present when there is any text or a filter.
		sheet.hasSearchQuery = text.length() != 0 || sheet.searchFilter != null;
		sheet.post(new DispatchTask6(this, (byte) 13));

		// The first page's selected type picks the list: 1 messages, 3 downloads, 4 media, 7
		// filtered, 11 posts; any other type searches nothing.
		int tabId = sheet.viewPages[0].selectedType;
		if (tabId == 1) {
			if (sheet.messagesSearchList != null) {
				sheet.messagesSearchList.search(text, true);
			}
		} else if (tabId == 3) {
			if (sheet.downloadsSearchList != null) {
				sheet.downloadsSearchList.search(text, true);
			}
		} else if (tabId == 4) {
			if (sheet.mediaSearchList != null) {
				sheet.mediaSearchList.search(text, true);
			}
		} else if (tabId == 7) {
			if (sheet.filteredSearchList != null) {
				sheet.filteredSearchList.search(text, true);
			}
		} else if (tabId == 11) {
			if (sheet.postsSearchList != null) {
				sheet.postsSearchList.search(sheet.searchFilter, text);
			}
		}
	}

}
