/*
 * Binds interest-category data onto an InterestCategoryLayout of checkable category views, and
 * hands one instance to register when the class loads. If the incoming list equals the one the
 * layout last built from, binding only updates check states and click handlers on the existing
 * children. Otherwise it drops every child but the first and builds one view per category with its
 * title, an optional emoji icon and its selection state. canCombine counts two items as the same
 * when both their lists and their selected id sets are equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.Components.RecyclerListView;

public final class InterestCategoryAdapter extends ViewFactory {

	public static final int viewType;

	static {
		viewType = 0;
		register(new InterestCategoryAdapter());
	}

	@Override
	public void bindDetails(View view, ItemHolder3 holder, boolean single, BaseSearchFragment item, ChatRecyclerView listView) {
		InterestCategoryLayout adapter = (InterestCategoryLayout) view;
		InterestCategoryData category = (InterestCategoryData) holder.data;

		int spacing = InterestCategoryLayout.SPACING;
		ArrayList current = adapter.categories;
		if (current != null && current.equals(category.categories)) {
			// Same categories: only refresh check states and click handlers.
			// Child 0 is not a category view, so categories start at index 1.
			int index = 0;
			for (Object o : category.categories) {
				CheckBoxView categoryView = (CheckBoxView) adapter.getChildAt(index + 1);
				int id = ((TL_feed.InterestCategory) o).id;
				categoryView.setCheckedAnimated(category.selectedIds.contains(id), true);
				categoryView.setOnClickListener(new CategoryClick(category, id, (byte) 8));
				index++;
			}
			return;
		}

		// A copy is kept so later edits to the bound data's list cannot change what the next bind
		// compares against.
		adapter.categories = new ArrayList<>(category.categories);

		// Removing from the end avoids index shifts; only child 0 survives.
		while (adapter.getChildCount() > 1) {
			adapter.removeViewAt(adapter.getChildCount() - 1);
		}

		for (Object o : category.categories) {
			TL_feed.InterestCategory interest = (TL_feed.InterestCategory) o;
			CheckBoxView categoryView = new CheckBoxView(adapter, adapter.getContext());
			categoryView.setTextSize(13.0f);
			categoryView.setTypeface(AndroidUtilities.getTypeface());
			categoryView.setIncludeFontPadding(false);
			categoryView.setGravity(17);
			categoryView.setText(interest.title);
			categoryView.setPadding(AndroidUtilities.dp(8.0f), 0, AndroidUtilities.dp(11.0f), 0);
			Drawable emoji = null;

			// A custom emoji document id wins over the plain emoji string. Its crossfade drawable
			// takes the layout's corner radius and is kept on the view as its listener.
			if (interest.emoji_document_id != 0L) {
				categoryView.listener = new CrossfadeDrawable(AndroidUtilities.dp(19.0f), categoryView);

				CrossfadeDrawable drawable = categoryView.listener;
				drawable.defaultRadius = adapter.cornerRadius;
				categoryView.listener.setDocumentId(interest.emoji_document_id, false);

				emoji = categoryView.listener;
			} else if (interest.emoji != null) {

				emoji = EmojiStore.getDrawable(interest.emoji);

				// Retries without the U+FE0F variation selector. If there is still no drawable,
				// the emoji is written before the title as text, separated by a space.
				if (emoji == null) {
					emoji = EmojiStore.getDrawable(interest.emoji.replace("\ufe0f", ""));
				}

				if (emoji == null) {
					categoryView.setText(interest.emoji + " " + interest.title);
				}
			}

			if (emoji != null) {
				emoji.setBounds(0, 0, AndroidUtilities.dp(19.0f), AndroidUtilities.dp(19.0f));
				categoryView.setCompoundDrawablesRelative(emoji, null, null, null);
				categoryView.setCompoundDrawablePadding(AndroidUtilities.dp(5.0f));
			}

			// The initial state is set without animation, unlike the refresh path above.
			categoryView.setCheckedAnimated(category.selectedIds.contains(interest.id), false);
			AccessibilityUtils.setup(categoryView);
			categoryView.setContentDescription(interest.title);
			categoryView.setOnClickListener(new CategoryToggle(category, interest, (byte) 16));
			adapter.addView(categoryView);
		}
	}

	@Override
	public boolean canCombine(ItemHolder3 item1, ItemHolder3 item2) {
		InterestCategoryData data1 = (InterestCategoryData) item1.data;
		InterestCategoryData data2 = (InterestCategoryData) item2.data;
		return data1.categories.equals(data2.categories) && data1.selectedIds.equals(data2.selectedIds);
	}

	@Override
	public boolean canReplace(ItemHolder3 item1, ItemHolder3 item2) {
		return true;
	}

	@Override
	public View createView(Context context, RecyclerListView parent, int type2, RenderHost resourcesProvider) {
		return new InterestCategoryLayout(type2, resourcesProvider, context);
	}

	@Override
	public boolean isLeaf() {
		return false;
	}
}
