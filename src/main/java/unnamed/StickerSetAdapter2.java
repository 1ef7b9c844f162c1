/*
 * Lays out sticker positions for a RecyclerListView grid from featuredSets, an optional block of
 * recentDocuments and installedSets. Each position is bound to a sticker cell, a set header, a
 * covered-set row, a spacer, the footer or the empty view. rebuildRows must run after those lists
 * change, because it refills the position maps that getItemViewType and onBindViewHolder read,
 * padding each section to whole rows. Covered-set rows share the coveredSets slot array and the
 * pendingSets and removedSetIds maps with the caller: addCoveredSet fills a slot and marks the set
 * pending, and bindCoveredSet reconciles them on each bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerSetAdapter2 extends RecyclerListView.SelectionAdapter {
	/**
	 * Taken once from UserConfig.selectedAccount, so every lookup uses the account that was
	 * selected when the adapter was built.
	 */
	public final int currentAccount;
	public final Context context;
	/**
	 * Keyed by set id. addCoveredSet adds entries, and bindCoveredSet removes one when its pack
	 * view is already selected. The caller's map is stored as it is.
	 */
	public final LongSparseArray pendingSets;
	/**
	 * Keyed by set id. bindCoveredSet drops an entry once its pack view is not selected.
	 */
	public final LongSparseArray removedSetIds;
	public final RenderHost theme;
	public final AdapterSwitcher spanProvider;

	/**
	 * Fixed-size slot array shared with the caller and changed in place. Slots holding installed,
	 * non-archived sets are set to null, and addCoveredSet fills the first null slot.
	 */
	public final TLRPC.StickerSetCovered[] coveredSets;
	/**
	 * Maps a grid row to the set that owns it. Rows of the recent block map to the Integer count
	 * of recent stickers instead.
	 */
	public final SparseArray rowToItem;
	/**
	 * Maps a position to what it shows: a Document, a set header object or a StickerSetCovered.
	 * Padding positions have no entry.
	 */
	public final SparseArray itemsByPosition;
	/**
	 * Maps a sticker position to its set. Recent stickers get an entry only when their set is
	 * found.
	 */
	public final SparseArray setsByPosition;
	public final SparseIntArray rowByPosition;
	/**
	 * Holds a title at the first position of each recent group whose title differs from the one
	 * before.
	 */
	public final SparseArray titlesByPosition;
	/**
	 * Number of positions before the footer, with each section padded to whole rows.
	 */
	public int stickerCount;

	public final ArrayList installedSets;
	public final ArrayList featuredSets;
	/**
	 * During a search, the headers of sets in this map show the plain title with a short-name
	 * highlight instead of the indexed bind.
	 */
	public final HashMap visibleSets;
	/**
	 * Supplies the index for the header bind used outside that search case. A header without an
	 * entry skips the title bind.
	 */
	public final HashMap setIndexes;
	/**
	 * Maps each recent document list to its section title.
	 */
	public final HashMap sectionTitles;
	/**
	 * List of document lists, which the recent block places back to back.
	 */
	public final ArrayList recentDocuments;
	/**
	 * Covers only positions of the installedSets section, mapped to their StickerSetCovered.
	 */
	public final SparseArray coverSetsByPosition;

	/**
	 * Null or empty means no search. Its length is used as the highlight length.
	 */
	public String searchQuery;
	public final StickerSetAdapterListener listener;
	public boolean hasSearch;
	/**
	 * emptyImage and emptyText are replaced each time an empty view is created, so they refer to
	 * the newest one.
	 */
	public ImageView emptyImage;
	public TextView emptyText;
	public int lastHeight;
	public int minHeight;

	public int maxWidth;

	public StickerSetAdapter2(
			Context context,
			AdapterSwitcher spanProvider,
			TLRPC.StickerSetCovered[] sets,
			LongSparseArray pendingSets,
			LongSparseArray removedSetIds,
			RenderHost theme) {
		currentAccount = UserConfig.selectedAccount;

		rowToItem = new SparseArray();
		itemsByPosition = new SparseArray();
		setsByPosition = new SparseArray();
		rowByPosition = new SparseIntArray();
		titlesByPosition = new SparseArray();

		installedSets = new ArrayList();
		featuredSets = new ArrayList();
		visibleSets = new HashMap();
		setIndexes = new HashMap();
		sectionTitles = new HashMap();
		recentDocuments = new ArrayList();
		coverSetsByPosition = new SparseArray();

		listener = new StickerSetAdapterListener(this);

		this.context = context;
		this.spanProvider = spanProvider;
		coveredSets = sets;
		this.pendingSets = pendingSets;
		this.removedSetIds = removedSetIds;
		this.theme = theme;
	}

	/**
	 * Binds a covered-set row; the position must hold a StickerSetCovered. It walks the slots,
	 * clearing any whose set is now installed and not archived, until it finds this set.
	 * isArchived becomes true only when a remaining slot holds this set, and in that case the
	 * pending flag is never shown.
	 */
	public final void bindCoveredSet(StickerPackView pack, int position, boolean animate) {
		var account = currentAccount;
		var acctInst = AccountInstance.getInstance(account);
		var ids = acctInst.idLists[0];
		var setCovered = (TLRPC.StickerSetCovered) itemsByPosition.get(position);
		// A null id list counts as not installed.
		var isInstalled = ids != null && ids.contains(setCovered.set.id);
		var isArchived = false;

		int q = 0;

		while (true) {
			if (q >= coveredSets.length) {
				break;
			}

			if (coveredSets[q] != null) {
				var x = AccountInstance.getInstance(account).getStickerSet(coveredSets[q].set.id);

				// Slots are cleared along the way, so each bind also frees room for later
				// addCoveredSet calls. The walk stops at this set's slot and does not check the
				// slots after it.
				if (x != null && !x.set.archived) {
					coveredSets[q] = null;
				} else if (coveredSets[q].set.id == setCovered.set.id) {
					isArchived = true;
					break;
				}
			}

			++q;
		}

		int indexOfIgnoreCase = -1;
		// A title match takes priority and is highlighted from its index for the query length; for
		// example, query "cat" in "Big Cats" gives start 4 and length 3.
		if (!TextUtils.isEmpty(searchQuery)) {
			indexOfIgnoreCase = AndroidUtilities.indexOfIgnoreCase(setCovered.set.title, searchQuery);
		}


		if (indexOfIgnoreCase >= 0) {
			pack.bind(setCovered, isInstalled, animate, indexOfIgnoreCase, searchQuery.length(), isArchived);
		} else {
			pack.bind(setCovered, isInstalled, animate, 0, 0, isArchived);
			// Without a title match, the short name is highlighted only when it starts with the
			// query, that is at index 0.
			if (!TextUtils.isEmpty(searchQuery)) {
				indexOfIgnoreCase = AndroidUtilities.indexOfIgnoreCase(setCovered.set.short_name, searchQuery);
				if (indexOfIgnoreCase == 0) {
					int length = searchQuery.length();
					String shortName = setCovered.set.short_name;
					pack.highlightName(length, shortName);
				}
			}
		}


		if (isInstalled) {
			acctInst.removeFromInstalled(setCovered.set.id);
		}

		// Brings the pending and removed maps in line with the view's selected state before the
		// flags are set.
		var isPending = pendingSets.indexOfKey(setCovered.set.id) >= 0;
		var isRemoved = removedSetIds.indexOfKey(setCovered.set.id) >= 0;

		if (isPending && pack.selected) {
			pendingSets.remove(setCovered.set.id);
			isPending = false;
		} else if (isRemoved && !pack.selected) {
			removedSetIds.remove(setCovered.set.id);
		}

		pack.setFlags(!isArchived && isPending, animate);

		acctInst.refreshCovered(setCovered);

		// Only the first position has no divider.
		pack.setNeedDivider(position > 0);
	}

	/**
	 * Frees at most one slot held by an installed, non-archived set, then puts coveredSet into the
	 * first free slot. If the set is found in a slot before that point, the method returns with
	 * nothing changed. When no slot is free, the pack is flagged instead. In every other case the
	 * set is recorded in pendingSets. The pack's settings callback is then told whether the set
	 * was added, or, without a pack, the matching row is refreshed.
	 */
	public final void addCoveredSet(TLRPC.StickerSetCovered coveredSet, StickerPackView pack) {
		boolean added = false;

		int a = 0;

		while (true) {
			if (a >= coveredSets.length) {
				break;
			}

			if (coveredSets[a] != null) {
				var x = AccountInstance.getInstance(currentAccount).getStickerSet(coveredSets[a].set.id);

				// frees one slot taken by a set that is installed and not archived
				if (x != null && !x.set.archived) {
					coveredSets[a] = null;
					break;
				}
				if (coveredSets[a].set.id == coveredSet.set.id) {
					return;
				}
			}

			++a;
		}

		for (a = 0; a < coveredSets.length; ++a) {
			if (coveredSets[a] == null) {
				coveredSets[a] = coveredSet;
				added = true;
				break;
			}
		}

		// With a null pack and no free slot, only the pendingSets entry and the row refresh below
		// take effect.
		if (!added && pack != null) {
			pack.setFlags(true, true);
		}

		pendingSets.put(coveredSet.set.id, coveredSet);

		if (pack != null) {
			var setCovered = pack.getStickerSet();
			spanProvider.settings.onCoveredAdded(setCovered, added);
		} else {
			var countSizeByPosition = coverSetsByPosition.size();

			for (a = 0; a < countSizeByPosition; a++) {
				TLRPC.StickerSetCovered set = (TLRPC.StickerSetCovered) coverSetsByPosition.get(a);

				if (set != null && set.set.id == coveredSet.set.id) {
					// Payload 0 makes onBindViewHolder rebind the covered row with
					// animation instead of a full rebind.
					notifyItemChanged(a, 0);
					return;
				}
			}
		}

	}

	@Override
	public final boolean isEnabled(RecyclerView.ViewHolder holder) {
		// No row reports itself as enabled to the list's selection handling; the covered-set add
		// button has its own click listener.
		return false;
	}

	@Override
	public final int getItemCount() {
		// One extra position after the stickers is the footer. With no stickers, that single
		// position is the empty-state view.
		return Math.max(1, stickerCount + 1);
	}

	@Override
	public final int getItemViewType(int position) {
		// Type 5 is used only for the single position of an empty list, and the last position is
		// the footer (4). Otherwise the type is 0 for a Document, 3 for a StickerSetCovered, 2 for
		// any other item (a set header) and 1 for a padding slot with no item.
		if (position == 0 && stickerCount == 0) {
			return 5;
		} else if (position == getItemCount() - 1) {
			return 4;
		}

		var item = itemsByPosition.get(position);
		if (item != null) {
			return item instanceof TLRPC.Document ? 0 : (item instanceof TLRPC.StickerSetCovered ? 3 : 2);
		} else {
			return 1;
		}
	}

	@Override
	public final void rebuildRows() {
		rowToItem.clear();
		setsByPosition.clear();
		rowByPosition.clear();
		itemsByPosition.clear();
		coverSetsByPosition.clear();
		titlesByPosition.clear();
		stickerCount = 0;

		var n = installedSets.size();
		var v = featuredSets.size();
		var hasRecent = !recentDocuments.isEmpty();

		var currRow = 0;
		int setRows, o, p, spanCount;
		// o runs over v featured sets, then one step for the recent block when there is one, then
		// n installed sets.
		for (o = 0; o < (n + v + (hasRecent ? 1 : 0)); o++) {
			TLObject item;
			ArrayList<TLRPC.Document> items;
			if (o < v) {
				var set = (TLRPC.TL_messages_stickerSet) featuredSets.get(o);
				item = set;
				items = set.documents;
			} else if (o - v < (hasRecent ? 1 : 0)) {
				// recent stickers form one block, grouped under section titles
				String lastTitle = "";

				var i = 0;

				var n2 = recentDocuments.size();

				for (p = 0; p < n2; p++) {
					var nItems = (ArrayList) recentDocuments.get(p);
					String title = (String) sectionTitles.get(nItems);
					if (title != null && !lastTitle.equals(title)) {
						titlesByPosition.put(stickerCount + i, title);
						lastTitle = title;
					}

					var n3 = nItems.size();

					for (int z = 0; z < n3; ++i, z++) {
						var it = stickerCount + i;
						var r = i / spanProvider.getSpanCount() + currRow;
						var document = (TLRPC.Document) nItems.get(z);

						itemsByPosition.put(it, document);

						var acctInst = AccountInstance.getInstance(currentAccount);

						var x = acctInst.getStickerSet(AccountInstance.getStickerSetId(document));

						if (x != null) {
							setsByPosition.put(it, x);
						}

						rowByPosition.put(it, r);
					}
				}

				// Example with span 5 and groups of 3 and 4: i is 7 and dRows is 2, so the last
				// three positions of the block are padding, stickerCount grows by 10 and currRow
				// by 2.
				var dRows = (int) Math.ceil((float) i / spanProvider.getSpanCount());

				for (p = 0; p < dRows; p++) {
					rowToItem.put(currRow + p, i);
				}

				stickerCount += spanProvider.getSpanCount() * dRows;
				currRow += dRows;
				continue;
			} else {
				var covered = (TLRPC.StickerSetCovered) installedSets.get(o - v - (hasRecent ? 1 : 0));
				item = covered;
				items = covered.covers;
			}

			// A set with no stickers gets no header and no rows.
			if (items.isEmpty()) {
				continue;
			}

			// Example with span 5 and 7 stickers: setRows is 2. The header takes one position and
			// one row, the stickers fill the next 7 positions over two rows, and 3 positions pad
			// the last row. stickerCount grows by 11 and currRow by 3.
			setRows = (int) Math.ceil((float) items.size() / spanProvider.getSpanCount());

			itemsByPosition.put(stickerCount, item);

			// Only the installedSets section is recorded as covered sets.
			if (o >= v && item instanceof TLRPC.StickerSetCovered) {
				coverSetsByPosition.put(stickerCount, (TLRPC.StickerSetCovered) item);
			}

			rowByPosition.put(stickerCount, currRow);

			spanCount = 0;

			var size = items.size();

			while (spanCount < size) {
				int spren = spanCount + 1;

				var it = stickerCount + spren;

				var p1 = spanCount / spanProvider.getSpanCount();

				itemsByPosition.put(it, items.get(spanCount));

				setsByPosition.put(it, item);
				rowByPosition.put(it, p1 + (currRow + 1));

				if (o >= v && item instanceof TLRPC.StickerSetCovered) {
					coverSetsByPosition.put(it, (TLRPC.StickerSetCovered) item);
				}

				spanCount = spren;
			}

			for (p = 0; p < setRows + 1; ++p) {
				rowToItem.put(currRow + p, item);
			}

			stickerCount += 1 + spanProvider.getSpanCount() * setRows;
			currRow += setRows + 1;
		}

		super.rebuildRows();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		var view = holder.itemView;

		var itemsByPos = itemsByPosition;

		// Types 4 and 5 need no binding, because their views are complete when created.
		switch (holder.getItemViewType()) {
			case 0 -> {
				var item = (TLRPC.Document) itemsByPos.get(position);
				var stickerPack = (StickerCellView) view;
				stickerPack.bind(item, null, setsByPosition.get(position), (String) titlesByPosition.get(position), false, false);
			}
			case 1 -> ((SpacerView) view).setHeight(0);
			case 2 -> {
				var pack = (StickerSetRowView) view;
				var item = itemsByPos.get(position);

				if (item instanceof TLRPC.TL_messages_stickerSet) {
					var set = (TLRPC.TL_messages_stickerSet) item;
					// In a search, a header whose set is in visibleSets shows its plain title with
					// the short name highlighted for the query length. Any other header binds its
					// title with its setIndexes entry and clears the highlight.
					if (!TextUtils.isEmpty(searchQuery) && visibleSets.containsKey(set)) {
						if (set.set != null) {
							pack.setTitle(0, set.set.title);
						}

						pack.setHighlight(searchQuery.length(), set.set.short_name);
					} else {
						var index = (Integer) setIndexes.get(set);
						if (set.set != null && index != null) {
							pack.bind(set.set.title, 0, null, index, !TextUtils.isEmpty(searchQuery) ? searchQuery.length() : 0);
						}

						pack.setHighlight(0, null);
					}
				}
			}
			case 3 -> {
				var pack = (StickerPackView) view;
				// Bound without animation here; the payload overload below animates instead.
				bindCoveredSet(pack, position, false);
			}
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		// contains(0) matches the Integer 0 boxed by notifyItemChanged(a, 0). Any other payload,
		// or any other view type, gets a full bind.
		if (payloads.contains(0) && holder.getItemViewType() == 3) {
			var pack = (StickerPackView) holder.itemView;
			bindCoveredSet(pack, position, true);
		} else {
			onBindViewHolder(holder, position);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;

		switch (viewType) {
			case 0 -> {
				StickerCellView cell = new StickerCell(context, false, theme, (byte) 2);

				cell.getImageView().setMode(3);
				view = cell;
			}
			case 1 -> view = new SpacerView(context);
			case 2 -> view = new StickerSetRowView(context, false, true, theme, false);
			case 3 -> {
				var pack = new StickerPackView(17, theme, context, true, true);
				// The clicked view's parent must be the StickerPackView. Tapping adds that pack's
				// set through addCoveredSet.
				pack.setAddOnClickListener(c -> {
					var cell = (StickerPackView) c.getParent();
					addCoveredSet(cell.getStickerSet(), cell);
				});
				view = pack;
			}
			// The footer is an empty View.
			case 4 -> view = new View(context);
			case 5 -> {
				var linearLayout = new LinearLayout(context);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setGravity(Gravity.CENTER);

				emptyImage = new ImageView(context);
				emptyImage.setScaleType(ImageView.ScaleType.CENTER);
				emptyImage.setImageResource(R.drawable.large_no_results);
				ThemeUtils3.applyTint(emptyImage, Theme.colorKey, theme, PorterDuff.Mode.MULTIPLY);

				linearLayout.addView(emptyImage, LayoutHelper.createFrame(-2, -2));

				var space = new Space(context);

				linearLayout.addView(space, LayoutHelper.createFrame(-1, 15));

				emptyText = new TextView(context);
				emptyText.setText(LocaleController.getString(2131746664, null));
				emptyText.setTextSize(1, 16);
				ThemeUtils3.applyTextColor(emptyText, Theme.colorKey, theme);

				linearLayout.addView(emptyText, LayoutHelper.createFrame(-2, -2));

				// The empty view is at least 112dp tall and fills its parent.
				linearLayout.setMinimumHeight(AndroidUtilities.dp(112));

				linearLayout.setLayoutParams(LayoutHelper.createFrame(-1.0F, -1));

				view = linearLayout;
			}
		}

		return new RecyclerListView.Holder(view);
	}
}
