/*
 * Pages through resale listings for one or more gifts, 15 per request, under the current currency,
 * sort, query and attribute filters. Each load picks one of two requests: a merged request when
 * there are several gift ids or a text query, or a single-gift request otherwise. Flags come from
 * remote config via the canUse checks. setFilters, setQuery and setSortMode all funnel into
 * reload, which cancels the in-flight request, clears results, loads from the start and tells the
 * callback. The requestId and loading fields keep to one request at a time. Each loader also adds
 * itself to a shared list of weak references, which is pruned as new loaders are created.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stars.StarGift;
import org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique;
import org.telegram.tgnet.tl.TL_stars.getResaleStarGifts;
import org.telegram.tgnet.tl.TL_stars.getResaleStarGiftsMerged;
import org.telegram.tgnet.tl.TL_stars.starGiftAttributeBackdrop;
import org.telegram.tgnet.tl.TL_stars.starGiftAttributeIdBackdrop;
import org.telegram.tgnet.tl.TL_stars.starGiftAttributeIdModel;
import org.telegram.tgnet.tl.TL_stars.starGiftAttributeIdPattern;
import org.telegram.tgnet.tl.TL_stars.starGiftAttributeModel;
import org.telegram.tgnet.tl.TL_stars.starGiftAttributePattern;

public final class ResaleGiftsLoader implements SavedGiftListBase {

    public final int giftCollectionId;
    /**
     * The first id is the slug passed to the constructor; more than one id makes hasQuery true and
     * switches loads to the merged request.
     */
    public final ArrayList giftIds = new ArrayList();

    public final ArrayList gifts = new ArrayList();
    public boolean starsOnly, tonOnly, fragmentOnly, forCraft;
    public String offset, query;
    /**
     * requestId is -1 when no request is in flight; cancelRequest2 relies on that.
     */
    public int count, requestId = -1, loadedPages;
    public SortMode sortMode = SortMode.BY_PRICE;
    public final Acceptor callback;
    public boolean loading, initialLoadDone, forCraftOnly;

    /**
     * All attributes known for the gift; the selected sets hold the ids of the user's choices
     * among them.
     */
    public final ArrayList modelAttributes = new ArrayList();
    public final ArrayList backdropAttributes = new ArrayList();
    public final ArrayList patternAttributes = new ArrayList();

    public final HashSet selectedModels = new HashSet();
    public final HashSet selectedBackdrops = new HashSet();
    public final HashSet selectedPatterns = new HashSet();

    /**
     * Per-attribute counts; only cleared here, in the branch of load that has no usable filter.
     */
    public final HashMap modelCounts = new HashMap();
    public final HashMap backdropCounts = new HashMap();
    public final HashMap patternCounts = new HashMap();

    public boolean noFilters;
    /**
     * Non-zero means a hash is known and is sent with flag 1 on each request.
     */
    public long attributesHash = 0;

    public ResaleGiftsLoader(final int currentAccount, final long slug, final Acceptor onLoaded) {
        // giftCollectionId holds the account number. It selects the ConnectionsManager and
        // MessagesController instance for every request.
        giftCollectionId = currentAccount;
        giftIds.add(slug);
        callback = onLoaded;
        // Needs giftCollectionId assigned first, because the config is read per account.
        refreshFilters();

        // Walks backwards so removing cleared references does not skip entries, then registers
        // this loader.
        for (int a = ResaleGiftsRegistry.activeLoaders.size() - 1; a >= 0; --a) {
            if (((WeakReference) ResaleGiftsRegistry.activeLoaders.get(a)).get() == null) {
                ResaleGiftsRegistry.activeLoaders.remove(a);
            }
        }
        ResaleGiftsRegistry.activeLoaders.add(new WeakReference(this));
    }

    @Override
    public final int getTotalCount() {
        return count;
    }

    @Override
    public final void loadMore() {
        load(false);
    }

    @Override
    public final void notifyUpdate() {
    }

    /**
     * Fragment-only listings are unavailable for craft loads and whenever a query or several gift
     * ids are present. They also need both the fragment resale flag and the wallet flag in remote
     * config.
     */
    public final boolean canUseFragmentFilter() {
        return !forCraft && !forCraftOnly && !hasQuery() && MessagesController.getInstance(giftCollectionId).config.stargiftsFragmentResaleEnabled.value && MessagesController.getInstance(giftCollectionId).config.walletAvailable.value;
    }

    public final boolean canUseStarsFilter() {
        // Stars filtering is allowed unless remote config marks its visibility "hidden".
        return !"hidden".equals(RemoteConfig.sanitizeVisibility(MessagesController.getInstance(giftCollectionId).config.stargiftsStarsResale));
    }

    public final boolean canUseTonFilter() {
        RemoteConfig config = MessagesController.getInstance(giftCollectionId).config;
        // TON filtering needs the wallet to be available as well as a visibility other than
        // "hidden".
        return config.walletAvailable.value && !"hidden".equals(RemoteConfig.sanitizeVisibility(config.stargiftsTonResale));
    }

    /**
     * Cancels the tracked request and clears loading, so the next load call is not blocked by the
     * loading guard.
     */
    public final void cancelRequest2() {
        if (requestId >= 0) {
            ConnectionsManager.getInstance(giftCollectionId).cancelRequest(requestId, true);
            requestId = -1;
        }

        loading = false;
    }

    @Override
    public final int findPosition(int n) {
        return -1;
    }

    @Override
    public final int getLoadedCount() {
        return gifts.size();
    }

    /**
     * Adds one attribute id to the given list for each known attribute whose id is not in the
     * matching selected set. Example: model ids 1, 2, 3 with selectedModels {2} add ids 1 and 3.
     * Models are processed only when the flag is true and some model is selected. Backdrops and
     * patterns are processed whenever their selected set is non-empty.
     */
    public final void fillAttributes(final ArrayList attributeIdArrayList, boolean firstGiftIsSelected) {
        if (firstGiftIsSelected && !selectedModels.isEmpty()) {
            ArrayList selectedModels = this.modelAttributes;
            final HashSet selectedModelSet = this.selectedModels;
            // Here the local named selectedModels is the modelAttributes list, and
            // selectedModelSet is the selected-id set.
            for (int i = 0, s = selectedModels.size(); i < s; i++) {
                final starGiftAttributeModel model = (starGiftAttributeModel) selectedModels.get(i);
                if (!selectedModelSet.contains(model.document.id)) {
                    starGiftAttributeIdModel attr = new starGiftAttributeIdModel();
                    attr.document_id = model.document.id;
                    attributeIdArrayList.add(attr);
                }
            }
        }
        if (!selectedBackdrops.isEmpty()) {
            ArrayList selectedModels = this.backdropAttributes;
            final HashSet selectedModelSet = this.selectedBackdrops;
            for (int i = 0, s = selectedModels.size(); i < s; i++) {
                final starGiftAttributeBackdrop model = (starGiftAttributeBackdrop) selectedModels.get(i);
                if (!selectedModelSet.contains(model.backdrop_id)) {
                    starGiftAttributeIdBackdrop attr = new starGiftAttributeIdBackdrop();
                    attr.backdrop_id = model.backdrop_id;
                    attributeIdArrayList.add(attr);
                }
            }
        }
        if (!selectedPatterns.isEmpty()) {
            ArrayList selectedModels = this.patternAttributes;
            final HashSet selectedModelSet = this.selectedPatterns;
            for (int i = 0, s = selectedModels.size(); i < s; i++) {
                final starGiftAttributePattern model = (starGiftAttributePattern) selectedModels.get(i);
                if (!selectedModelSet.contains(model.document.id)) {
                    starGiftAttributeIdPattern attr = new starGiftAttributeIdPattern();
                    attr.document_id = model.document.id;
                    attributeIdArrayList.add(attr);
                }
            }
        }
    }

    @Override
    public final Object get(int n) {
        return gifts.get(n);
    }

    public final boolean hasQuery() {
        // A query exists when the search text is non-empty or the loader covers more than one gift
        // id.
        return giftIds.size() > 1 || !TextUtils.isEmpty(query);
    }

    @Override
    public final int indexOf(Object o) {
        return gifts.indexOf(o);
    }

    public final boolean isDefaultFilter() {
        // Default means stars-only, with neither TON nor fragment filtering on.
        return starsOnly && !tonOnly && !fragmentOnly;
    }

    public final void load(final boolean clear) {
        // Only one request runs at a time. Without clear, nothing loads once initialLoadDone is
        // set, so loadMore has no effect after that point.
        if (loading) {
            return;
        } else if (!clear && initialLoadDone) {
            return;
        } else if (forCraft || noFilters || (starsOnly && canUseStarsFilter()) || (tonOnly && canUseTonFilter()) || (fragmentOnly && canUseFragmentFilter())) {
            String offset;
            loading = true;
            offset = this.offset;
            if (offset == null) {
                // A null offset means the first page, sent as an empty string.
                offset = "";
            }

            TLObject req;

            // The merged request serves a text query or several gift ids. Craft loads and
            // filter-free loads always use the single-gift request.
            if (hasQuery() && !forCraft && !noFilters) {
                req = new getResaleStarGiftsMerged();
                ((getResaleStarGiftsMerged) req).gift_ids.addAll(giftIds);
                ((getResaleStarGiftsMerged) req).query = this.query;
                ((getResaleStarGiftsMerged) req).offset = offset;
                ((getResaleStarGiftsMerged) req).limit = 15;
                ((getResaleStarGiftsMerged) req).stars_only = starsOnly && canUseStarsFilter();
                ((getResaleStarGiftsMerged) req).ton_only = tonOnly && canUseTonFilter();

                ((getResaleStarGiftsMerged) req).sort_by_num = sortMode == SortMode.BY_NUMBER;
                ((getResaleStarGiftsMerged) req).sort_by_price = sortMode == SortMode.BY_PRICE;

                // Flag 1 carries the attribute hash: the stored one if known, or 0 when no
                // attributes have been loaded yet so the server sends them.
                if (attributesHash != 0) {
                    ((getResaleStarGiftsMerged) req).flags |= 1;
                    ((getResaleStarGiftsMerged) req).attributes_hash = attributesHash;
                } else if (modelAttributes.isEmpty() && backdropAttributes.isEmpty() && patternAttributes.isEmpty()) {
                    ((getResaleStarGiftsMerged) req).flags |= 1;
                    ((getResaleStarGiftsMerged) req).attributes_hash = 0;
                }
                // Model ids are added only when there is at most one gift id, since models belong
                // to a single gift.
                fillAttributes(((getResaleStarGiftsMerged) req).attributes, giftIds.size() <= 1);
            } else {
                req = new getResaleStarGifts();
                ((getResaleStarGifts) req).gift_id = (Long) giftIds.get(0);
                ((getResaleStarGifts) req).offset = offset;
                ((getResaleStarGifts) req).limit = 15;
                ((getResaleStarGifts) req).for_craft = forCraft;
                // Currency flags are sent only for normal filtered loads, and each one only if it
                // is also allowed by config.
                if (!forCraft && !noFilters) {
                    ((getResaleStarGifts) req).stars_only = starsOnly && canUseStarsFilter();
                    ((getResaleStarGifts) req).ton_only = tonOnly && canUseTonFilter();
                    ((getResaleStarGifts) req).fragment_only = this.fragmentOnly && this.canUseFragmentFilter();
                }
                ((getResaleStarGifts) req).sort_by_num = this.sortMode == SortMode.BY_NUMBER;
                ((getResaleStarGifts) req).sort_by_price = this.sortMode == SortMode.BY_PRICE;

                if (attributesHash != 0) {
                    ((getResaleStarGifts) req).flags |= 1;
                    ((getResaleStarGifts) req).attributes_hash = attributesHash;
                } else if (modelAttributes.isEmpty() && backdropAttributes.isEmpty() && patternAttributes.isEmpty()) {
                    ((getResaleStarGifts) req).flags |= 1;
                    ((getResaleStarGifts) req).attributes_hash = 0;
                }

                // Flag 8 marks that an attribute list is included, sent only when the user has
                // selected something.
                if (!selectedModels.isEmpty() || !selectedBackdrops.isEmpty() || !selectedPatterns.isEmpty()) {
                    ((getResaleStarGifts) req).flags |= 8;
                    fillAttributes(((getResaleStarGifts) req).attributes, true);
                }
            }
            // The offset used is handed to the callback along with this loader; the id is kept so
            // cancelRequest2 can cancel it.
            requestId = ConnectionsManager.getInstance(giftCollectionId).sendRequest(req, new ResaleGiftsRequestCallback(this, offset, (byte) 20));
        } else {
            // no usable filter: clear the list, notifying unless it was already loaded and empty
            boolean notify = !(initialLoadDone && gifts.isEmpty() && count == 0);
            // Marks loading as done so later load(false) calls return at once, and resets paging
            // so a later reload starts from the first page.
            initialLoadDone = true;
            offset = null;
            gifts.clear();
            count = 0;
            loadedPages = 0;
            modelCounts.clear();
            backdropCounts.clear();
            patternCounts.clear();

            if (notify && callback != null) {
                AndroidUtilities.runOnUIThread(new DelayedRunnable(this, (byte) 22));
            }
        }
    }

    public final void refreshFilters() {
        RemoteConfig config = MessagesController.getInstance(giftCollectionId).config;
        // Config visibility "default" turns a filter on at start; TON also has to be usable. The
        // fragment filter is on whenever it is allowed.
        starsOnly = "default".equals(RemoteConfig.sanitizeVisibility(config.stargiftsStarsResale));
        tonOnly = "default".equals(RemoteConfig.sanitizeVisibility(config.stargiftsTonResale)) && canUseTonFilter();
        fragmentOnly = canUseFragmentFilter();
        // If nothing ended up on, every allowed currency filter is enabled so the first load has a
        // filter to send.
        if (!starsOnly && !tonOnly && !fragmentOnly) {
            starsOnly = canUseStarsFilter();
            tonOnly = canUseTonFilter();
        }
    }

    public final void reload() {
        // Cancelling first drops any in-flight page so its results cannot land in the cleared
        // list.
        cancelRequest2();
        offset = null;
        gifts.clear();
        // true skips the initialLoadDone guard; the callback is then told with true that the list
        // was reset.
        load(true);

        if (callback != null) {
            callback.accept(true);
        }
    }

    public final void removeGift(final TL_starGiftUnique gift) {
        for (int i = 0; i < gifts.size(); ++i) {
            final StarGift o = (TL_starGiftUnique) gifts.get(i);
            // Matches by identity or equal slug; only the first match is removed.
            if (o == gift || o.slug != null && o.slug.equals(gift.slug)) {
                gifts.remove(i);

                // The total is decremented but never drops below zero; the callback gets false for
                // a single-item change.
                if (count > 0) {
                    count--;
                }

                if (callback != null) {
                    callback.accept(false);
                }
                return;
            }
        }
    }

    public final void resetFilters() {
        // Acts only when a query exists and neither the stars nor the TON filter is both on and
        // allowed. Then it re-enables whichever of the two config allows.
        if (!hasQuery() || (starsOnly && canUseStarsFilter()) || (tonOnly && canUseTonFilter())) {
            return;
        }
        starsOnly = canUseStarsFilter();
        tonOnly = canUseTonFilter();
    }

    public final void setFilters(boolean starsFilter, boolean tonFilter, boolean fragmentFilter) {
        boolean stars = starsFilter && canUseStarsFilter();
        boolean ton = (tonFilter && canUseTonFilter());
        boolean fragment = (fragmentFilter && canUseFragmentFilter());
        // A request that would leave no allowed filter on is ignored; a reload happens only if the
        // effective combination changed.
        if ((stars || ton) || fragment) {
            if (!(starsOnly == stars && this.tonOnly == ton && this.fragmentOnly == fragment)) {
                this.starsOnly = stars;
                this.tonOnly = ton;
                this.fragmentOnly = fragment;
                reload();
            }
        }
    }

    public final void setQuery(String s) {
        // Example: "  ruby " becomes "ruby", and blank input becomes null, so clearing the search
        // matches a null query.
        if (s != null) {
            s = s.trim();
        }
        if (TextUtils.isEmpty(s)) {
            s = null;
        }
        if (TextUtils.equals(query, s)) {
            return;
        }
        query = s;
        // Filters are adjusted before reloading because a query can switch loads to the merged
        // request, which has no fragment filter.
        resetFilters();
        reload();
    }

    public final void setSortMode(final SortMode sortMode) {
        // Choosing the current mode again does not reload.
        if (this.sortMode != sortMode) {
            this.sortMode = sortMode;
            reload();
        }
    }
}
