/*
 * Filters resale-gift items against the first query string and adds one view holder per match to
 * the output list. The kind byte picks the item type: 0 for backdrops, 1 for models, 2 for gifts,
 * and any other value for patterns. Each kind checks ids against its own set on the owner's
 * giftsLoader. A name matches when the query is empty, when the lowercased name starts with the
 * query or its transliteration, when StringFormat.containsWordPrefix matches, or when the name
 * contains a space followed by the transliteration. When nothing matches, a single not-found text
 * cell is added instead.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftSearchConsumer implements BiConsumerCallback {

	public final ResaleGiftsRegistry owner;
	public final String[] queries;
	public final ArrayList items;
	public final byte kind;

	public StarGiftSearchConsumer(ResaleGiftsRegistry givenOwner, String[] givenQueries, ArrayList givenItems, byte kind) {
		this.kind = kind;
		owner = givenOwner;
		queries = givenQueries;
		items = givenItems;
	}

	@Override
	public final void accept(Object object, Object object1) {
		switch (kind) {
			case 0: {
				ArrayList selectedBackdrops = (ArrayList) object;
				SearchResultFactory factory = (SearchResultFactory) object1;
				ResaleGiftsRegistry registry = owner;
				registry.getClass();
				// Only queries[0] is read, and it is read at call time, so the value current when
				// the callback runs is the one used.
				String lowerCase = queries[0].toLowerCase();
				String transliterate = AndroidUtilities.transliterate(lowerCase);
				ResaleGiftsLoader loader = registry.giftsLoader;
				// True when no backdrops are selected in the loader. With a non-empty query this
				// turns every highlight off.
				boolean noneSelected = loader.backdropIds.isEmpty();
				int index = 0;
				int size = items.size();
				while (index < size) {
					TL_stars.starGiftAttributeBackdrop backdrop = (TL_stars.starGiftAttributeBackdrop) items.get(index);
					boolean held = loader.backdropIds.contains(backdrop.backdrop_id);
					boolean highlighted = !held;
					// Items failing all four name tests are skipped. An empty query keeps every
					// item.
					if (!TextUtils.isEmpty(lowerCase) && !backdrop.name.toLowerCase().startsWith(lowerCase) && !backdrop.name.toLowerCase().startsWith(transliterate) && !StringFormat.containsWordPrefix(" ", lowerCase, backdrop.name.toLowerCase()) && !backdrop.name.toLowerCase().contains(" ".concat(transliterate))) {
						index++;
						continue;
					}
					Integer count = (Integer) loader.backdropCounts.get(backdrop.backdrop_id);
					// A backdrop with no count entry shows 0.
					int itemCount = count == null ? 0 : count;
					int viewType = BackdropSearchItem.VIEW_TYPE;
					ItemHolder3 holder = ItemHolder3.obtain(BackdropSearchItem.class);
					holder.data = backdrop;
					holder.query = lowerCase;
					holder.count = itemCount;
					// With an empty query, unselected items are highlighted. With a query, they
					// are highlighted only if some selection exists. With no selection, every
					// match is unhighlighted; with selection {A}, B is highlighted and A is not.
					if (!TextUtils.isEmpty(lowerCase)) {
						highlighted = !noneSelected && !held;
					}
					holder.setHighlighted(highlighted);
					selectedBackdrops.add(holder);
					index++;
				}
				// The not-found cell keeps the list non-empty.
				if (selectedBackdrops.isEmpty()) {
					selectedBackdrops.add(TextCellFactory.withText(LocaleController.getString(2131749152, null)));
				}
				return;
			}
			case 1: {
				ArrayList selectedItems = (ArrayList) object;
				SearchResultFactory factory = (SearchResultFactory) object1;
				ResaleGiftsRegistry registry = owner;
				registry.getClass();
				String lowerCase = queries[0].toLowerCase();
				String transliterate = AndroidUtilities.transliterate(lowerCase);
				ResaleGiftsLoader loader = registry.giftsLoader;
				boolean noneSelected = loader.modelIds.isEmpty();
				int i = 0;
				int size = items.size();
				while (i < size) {
					TL_stars.starGiftAttributeModel model = (TL_stars.starGiftAttributeModel) items.get(i);
					// Models are matched to the selection and to counts by their document id
					// rather than by a model id.
					boolean contains = loader.modelIds.contains(model.document.id);
					boolean highlighted = !contains;
					if (!TextUtils.isEmpty(lowerCase) && !model.name.toLowerCase().startsWith(lowerCase) && !model.name.toLowerCase().startsWith(transliterate) && !StringFormat.containsWordPrefix(" ", lowerCase, model.name.toLowerCase()) && !model.name.toLowerCase().contains(" ".concat(transliterate))) {
						i++;
						continue;
					}
					Integer count = (Integer) loader.modelCounts.get(model.document.id);
					int intValue = count == null ? 0 : count;
					int viewType = ModelSearchItem.VIEW_TYPE;
					ItemHolder3 holder = ItemHolder3.obtain(ModelSearchItem.class);
					holder.data = model;
					holder.query = lowerCase;
					holder.count = intValue;
					if (!TextUtils.isEmpty(lowerCase)) {
						// Same rule as for backdrops: with a query and no selected models, nothing
						// is highlighted.
						highlighted = !noneSelected && !contains;
					}
					holder.setHighlighted(highlighted);
					selectedItems.add(holder);
					i++;
				}
				if (selectedItems.isEmpty()) {
					selectedItems.add(TextCellFactory.withText(LocaleController.getString(2131749146, null)));
				}
				return;
			}
			case 2: {
				ArrayList selectedItems = (ArrayList) object;
				SearchResultFactory factory = (SearchResultFactory) object1;
				ResaleGiftsRegistry registry = owner;
				registry.getClass();
				String lowerCase = queries[0].toLowerCase();
				String transliterate = AndroidUtilities.transliterate(lowerCase);
				int i = 0;
				int size = items.size();
				while (i < size) {
					TL_stars.StarGift gift = (TL_stars.StarGift) items.get(i);
					// A null title is treated as an empty string.
					String title = gift.title == null ? "" : gift.title.toLowerCase();
					// Gifts use the same four tests in positive form and carry no count.
					if (TextUtils.isEmpty(lowerCase) || title.startsWith(lowerCase) || title.startsWith(transliterate) || StringFormat.containsWordPrefix(" ", lowerCase, title) || title.contains(" ".concat(transliterate))) {
						int viewType = GiftSearchItem.VIEW_TYPE;
						ItemHolder3 holder = ItemHolder3.obtain(GiftSearchItem.class);
						holder.data = gift;
						holder.query = lowerCase;
						ResaleGiftsLoader loader = registry.giftsLoader;
						long id = gift.id;
						// Here highlighting marks gifts that are in giftIds, the reverse of the
						// attribute kinds, and the query does not affect it.
						holder.setHighlighted(loader.giftIds.contains(id));
						selectedItems.add(holder);
					}
					i++;
				}
				if (selectedItems.isEmpty()) {
					selectedItems.add(TextCellFactory.withText(LocaleController.getString(R.string.NoGiftsFound, null)));
				}
				return;
			}
			default: {
				ArrayList selectedAttributes = (ArrayList) object;
				SearchResultFactory factory = (SearchResultFactory) object1;
				ResaleGiftsRegistry registry = owner;
				registry.getClass();
				String lowerCase = queries[0].toLowerCase();
				String transliterate = AndroidUtilities.transliterate(lowerCase);
				ResaleGiftsLoader loader = registry.giftsLoader;
				// Patterns follow the backdrop and model rules, keyed by document id against
				// patternIds and patternCounts.
				boolean noneSelected = loader.patternIds.isEmpty();
				int i = 0;
				int size = items.size();
				while (i < size) {
					TL_stars.starGiftAttributePattern pattern = (TL_stars.starGiftAttributePattern) items.get(i);
					boolean contains = loader.patternIds.contains(pattern.document.id);
					boolean highlighted = !contains;
					if (!TextUtils.isEmpty(lowerCase) && !pattern.name.toLowerCase().startsWith(lowerCase) && !pattern.name.toLowerCase().startsWith(transliterate) && !StringFormat.containsWordPrefix(" ", lowerCase, pattern.name.toLowerCase()) && !pattern.name.toLowerCase().contains(" ".concat(transliterate))) {
						i++;
						continue;
					}
					Integer count = (Integer) loader.patternCounts.get(pattern.document.id);
					int intValue = count == null ? 0 : count;
					int viewType = StarGiftAttributeBinder.viewType;
					ItemHolder3 holder = ItemHolder3.obtain(StarGiftAttributeBinder.class);
					holder.data = pattern;
					holder.query = lowerCase;
					holder.count = intValue;
					if (!TextUtils.isEmpty(lowerCase)) {
						highlighted = !noneSelected && !contains;
					}
					holder.setHighlighted(highlighted);
					selectedAttributes.add(holder);
					i++;
				}
				if (selectedAttributes.isEmpty()) {
					selectedAttributes.add(TextCellFactory.withText(LocaleController.getString(R.string.NoExtraFound, null)));
				}
				return;
			}
		}
	}
}
