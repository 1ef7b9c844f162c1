/*
 * Builds the ordered list of feed rows for one tab: message rows, optional prompt cards, inline
 * hint rows tied to messages, native ad rows spaced by measured height, and a loading or empty
 * state. buildSection appends ItemView objects to a list the caller supplies. The later passes (ad
 * placement, empty state, tail marking) read the rows already appended, so the order of the steps
 * matters. Fields such as archivedIds, selectedLanguages, lastBottom and foldersLoaded persist
 * across rebuilds and decide which prompt step is shown and where a hint lands. For tab 0 the
 * method then trims the translation queue of NewsMessageHelper so that only messages still listed
 * keep pending work.
 */
package unnamed;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Fragment that keeps the per-tab feed state and rebuilds each tab's rows through buildSection;
 * the sections array holds exactly three entries, one for each tab index from 0 to 2.
 */
public final class FeedFragment extends BaseFragment
        implements FragmentViewProvider, ChatPageHost, ThemeAware {

    /**
     * Set the first time the folder prompt is built, so later rebuilds keep the user's in-progress
     * folder selection instead of reseeding it from saved preferences.
     */
    public boolean foldersLoaded;
    /**
     * When non-null on tab 1, messages whose key is in this set are dropped, and the per-message
     * mute lookup is skipped entirely.
     */
    public HashSet hiddenMessageKeys;
    public boolean isLoading;
    /**
     * When true, the translation prompt is shown even if it was already answered or the user is
     * not premium, and the prompt gets a close action.
     */
    public boolean archiveCommitted;
    /**
     * While true, the pinch hint is shown even after the gesture is done, takes its expanded state
     * from isFirstLayout and gets a close action.
     */
    public boolean isSearchVisible;
    public boolean isFirstLayout;
    public boolean dataChanged;
    public DelayedRunnable actionCallbacks;
    /**
     * Used only when pendingItems is empty: each non-message feed entry then becomes a plain text
     * row instead of an archive row.
     */
    public boolean interestsFailed;
    public boolean loading;
    public HeaderView callbacks;
    /**
     * Any nonzero value adds a close action to the sources prompt card.
     */
    public byte archiveHintMode;
    /**
     * One state per tab index; each holds that tab's items, cached views, measured item heights
     * and loading flags.
     */
    public final FeedSectionState[] sections = {
            new FeedSectionState(), new FeedSectionState(), new FeedSectionState()
    };
    /**
     * Copied into the archive row whenever a non-message entry appears in the feed.
     */
    public final ArrayList pendingItems = new ArrayList<>();
    public final HashSet selectedIds = new HashSet<>();
    public final HashSet interestCategoryIds = new HashSet<>();
    public String searchQuery = "";
    /**
     * Read only once, when lastBottom is still unset: it picks which message index the pinch hint
     * is placed before.
     */
    public boolean collapsed;
    public final AnimationState animationState;
    /**
     * Working set of folder ids the user has ticked in the folder prompt; the selected options are
     * rendered from it on every rebuild.
     */
    public final HashSet archivedFolderIds;
    /**
     * Snapshot of the folder choices taken at the moment the folder prompt is first seeded.
     */
    public final HashSet archivedIds;
    /**
     * buildSection reads and trims this object's pending translation messages, groups, keys,
     * length counter and flush task.
     */
    public final NewsMessageHelper adsLoader;
    public final HashSet selectedLanguages;
    /**
     * buildSection uses this object's cached native ads per tab, hidden ads, per-tab loading
     * flags, failure count and disabled flag.
     */
    public final ScrollHelper headerAnimator;
    /**
     * Message index before which the pinch hint is inserted. A negative value means unset; once
     * set to 1 or 2 it keeps the hint at the same spot across rebuilds.
     */
    public int lastBottom;
    public final int[] pageOffsets;

    /**
     * Appends the rows for tab tabIndex to out. Message rows and prompts come first. Ads are then
     * inserted by index into out, and the empty-state and tail rows are added last. Callers should
     * pass an empty list, because the empty-state logic treats any existing row as content.
     */
    public final void buildSection(int tabIndex, FeedSectionState section, Context ctx,
                                   ArrayList out) {
        // Tab 2 with an empty searchQuery yields no rows at all, not even an empty state.
        if (tabIndex != 2 || !TextUtils.isEmpty(searchQuery)) {
            TabContent content = getTabContent(tabIndex);
            boolean hasPage = content != null;
            // Maps a hint row's anchorKey to the row so it can be placed right after the message
            // whose messageKey matches. Hidden rows are left out, and when two rows share an
            // anchor, the last one wins.
            HashMap cache = new HashMap<>();
            if (content != null) {
                for (Object o : content.rows) {
                    PendingRow r = (PendingRow) o;
                    if (!r.hidden) {
                        String anchor = r.anchorKey;
                        if (anchor != null) {
                            cache.put(anchor, r);
                        }
                    }
                }
            }
            // A single style object is shared by every hint row built in this pass.
            RowStyle style = new RowStyle();
            style.attached = hasPage;
            style.color = ColorPalette.colors[0];
            style.divider = false;
            style.padding = 4;
            // Gates all three prompt cards. It is true only when the section has items and the
            // page is not ready, so no prompt is built while the loading placeholder shows.
            boolean fetching = hasItems(section) && !isPageReady(tabIndex);

            // Sources prompt: archive question or folder choice, depending on the current step
            FeedSection premiumSection;
            if (tabIndex == 1 && fetching) {
                HashSet listed = archivedIds;
                HashSet folderChoices = archivedFolderIds;
                // A step of 0 means no sources prompt, 1 means the archive question, and any other
                // value means the folder list.
                int step = getNextStep();
                if (step == 0) {
                    premiumSection = null;
                } else {
                    if (step == 1) {
                        premiumSection = new FeedSection("news_sources", "archive");
                        ArrayList buttons = premiumSection.buttons;
                        // Clamped to at least 1, so a count of 0 still formats as the plural for
                        // 1.
                        int archivedCount = Math.max(1, NewsFolderStore.archivedCount(this.currentAccount));
                        premiumSection.text = LocaleController.formatPluralString(archivedCount, "NewsSourcesArchive",
                                archivedCount);
                        String enableText = LocaleController.getString(2131746752, null);
                        DelayedRunnable onEnable = new DelayedRunnable(this, (byte) 15);
                        buttons.add(new FeedButton(onEnable, enableText, true));
                        String cancelText = LocaleController.getString(2131746753, null);
                        DelayedRunnable onCancel = new DelayedRunnable(this, (byte) 16);
                        buttons.add(new FeedButton(onCancel, cancelText, false));
                    } else {
                        premiumSection = new FeedSection("news_sources", "folders");
                        premiumSection.text = LocaleController.getString(2131746755, null);
                        ArrayList folders = NewsFolderStore.folders(this.currentAccount);
                        // The seed happens once. If the folders question was answered before, the
                        // saved folder ids become the initial choice, and archivedIds records that
                        // same starting set.
                        if (!foldersLoaded) {
                            foldersLoaded = true;
                            folderChoices.clear();
                            if (AccountController2.get(this.currentAccount).preferences
                                    .getBoolean("news_src_folders_answered", false)) {
                                HashSet saved = NewsFolderStore.store(this.currentAccount).folderIds;
                                folderChoices.addAll(new HashSet<>(saved));
                            }
                            listed.clear();
                            listed.addAll(folderChoices);
                        }
                        for (Object o : folders) {
                            FolderInfo folder = (FolderInfo) o;
                            ArrayList options = premiumSection.options;
                            String folderId = String.valueOf(folder.id);
                            String title = folder.title;
                            options.add(new SourceOption(title, folderId, null));
                            // Membership is tested with the raw folder id, while the option and
                            // the selected entry use its string form.
                            if (folderChoices.contains(folder.id)) {
                                premiumSection.selected.add(String.valueOf(folder.id));
                            }
                        }
                        // The select callback receives the toggled options; the working set itself
                        // lives in archivedFolderIds.
                        premiumSection.onSelect = new SectionCallback(this, (byte) 5);
                    }
                    if (archiveHintMode != 0) {
                        premiumSection.onClose = new DelayedRunnable(this, (byte) 17);
                    }
                }
            } else {
                premiumSection = null;
            }
            if (premiumSection != null) {
                out.add(SectionItemFactory.create(premiumSection));
            }

            // Pinch hint: hidden once the gesture is done, unless forced while searching
            FeedSection sectionAlt;
            // The pinch hint is only offered on tabs other than 2, and only while fetching; once
            // news_pinch_done is stored, it reappears only while the search is visible.
            if (fetching && tabIndex != 2) {
                if (AccountController2.get(this.currentAccount).preferences.getBoolean("news_pinch_done", false)
                        && !isSearchVisible) {
                    sectionAlt = null;
                } else {
                    boolean expanded;
                    // expanded picks both the text and the icon direction (reversed is its
                    // negation). For example, an animation progress of 0.6 counts as expanded and
                    // 0.5 does not.
                    if (isSearchVisible) {
                        expanded = isFirstLayout;
                    } else if (animationState.progress > 0.5F) {
                        expanded = true;
                    } else {
                        expanded = false;
                    }
                    sectionAlt = new FeedSection("news_pinch", "hint");
                    sectionAlt.text = LocaleController.getString(expanded ? 2131746781 : 2131746780, null);
                    sectionAlt.iconName = "pinch";
                    sectionAlt.reversed = !expanded;
                    sectionAlt.iconAction = new PinchHintAction(this, expanded);
                    sectionAlt.onAction = new DelayedRunnable(this, (byte) 8);
                    if (isSearchVisible) {
                        sectionAlt.onClose = new DelayedRunnable(this, (byte) 10);
                    }
                }
            } else {
                sectionAlt = null;
            }
            // The hint position is fixed the first time a hint is built. With collapsed it goes
            // before message index 1, otherwise before index 2, so it needs at least 2 or 3 listed
            // messages to appear.
            if (sectionAlt != null && lastBottom < 0) {
                lastBottom = collapsed ? 1 : 2;
            }

            // Only tab 1 filters muted messages; this map memoizes isMuted per message key for the
            // length of one pass.
            HashMap mutedCache;
            if (tabIndex == 1) {
                mutedCache = new HashMap<>();
            } else {
                mutedCache = null;
            }
            HashSet hiddenKeys;
            // On tab 0, hidden dialogs are copied into a set for constant-time lookups inside the
            // message loop.
            if (tabIndex == 0) {
                int currentAccount = this.currentAccount;
                ArrayList hiddenDialogs = NewsFolderStore.store(currentAccount).hiddenDialogs;
                ArrayList copy = new ArrayList<>(hiddenDialogs);
                hiddenKeys = new HashSet<>(copy);
            } else {
                hiddenKeys = null;
            }

            // Translation prompt: either the yes/no question or the language list
            FeedSection premiumSection2;
            if (tabIndex == 0 && fetching) {
                // The card is hidden when it was answered or the user is not premium, but only
                // while archiveCommitted is false; a committed archive always shows it.
                if (AccountController2.get(this.currentAccount).preferences.getBoolean("news_tr_answered", false)
                        && !archiveCommitted
                        || !archiveCommitted && !getUserConfig().isPremium()) {
                    premiumSection2 = null;
                } else {
                    // isLoading switches the card from the yes/later question to the language
                    // multi-select list.
                    String step = !isLoading ? "ask" : "languages";
                    premiumSection2 = new FeedSection("news_translate", step);
                    ArrayList buttons = premiumSection2.buttons;
                    if (!isLoading) {
                        // The question names the current translation language, using its display
                        // name when one resolves and the raw language code otherwise.
                        String lang = NewsMessageHelper.getLanguage(this.currentAccount);
                        String name = TextTransliterator.toDisplayName(
                                TextTransliterator.resolveLanguage(lang, null, null, true));
                        premiumSection2.text = LocaleController.formatString(2131746748, null, null,
                                name != null ? name : lang);
                        String yesText = LocaleController.getString(2131746745, null);
                        DelayedRunnable onYes = new DelayedRunnable(this, (byte) 11);
                        buttons.add(new FeedButton(onYes, yesText, true));
                        String laterText = LocaleController.getString(2131746749, null);
                        DelayedRunnable onLater = new DelayedRunnable(this, (byte) 12);
                        buttons.add(new FeedButton(onLater, laterText, false));
                    } else {
                        premiumSection2.text = LocaleController.getString(2131746746, null);
                        fillLanguageOptions(premiumSection2, this.currentAccount, selectedLanguages);
                        premiumSection2.onSelect = new SectionCallback(this, (byte) 3);
                    }
                    if (archiveCommitted) {
                        premiumSection2.onClose = new DelayedRunnable(this, (byte) 13);
                    }
                }
            } else {
                premiumSection2 = null;
            }

            // Walks the feed in order. Message entries become message rows plus an optional
            // anchored hint row; every other entry becomes either one archive row or one text row.
            ArrayList feed = section.items;
            int messageIndex = 0;
            for (Object o : feed) {
                if (o instanceof MessageItem) {
                    MessageItem item = (MessageItem) o;
                    // On tab 0 the negated message key is compared against the hidden dialog ids;
                    // a match drops the message before it is counted.
                    if (hiddenKeys != null && hiddenKeys.contains(-MessageItem.keyOf(item.message))) {
                        continue;
                    }
                    // messageIndex counts only messages already emitted, so the hint lands just
                    // before the matching message, and it is cleared so it is added at most once.
                    if (sectionAlt != null && messageIndex == lastBottom) {
                        out.add(SectionItemFactory.create(sectionAlt));
                        sectionAlt = null;
                    }
                    // The translation card goes before the fourth listed message; with fewer than
                    // four visible messages it is never added.
                    if (premiumSection2 != null && messageIndex == 3) {
                        out.add(SectionItemFactory.create(premiumSection2));
                        premiumSection2 = null;
                    }
                    // On tab 1, a message is dropped when its key is in hiddenMessageKeys, or,
                    // when that set is null, when the store reports it muted.
                    if (mutedCache != null) {
                        HashSet hidden = hiddenMessageKeys;
                        TLRPC.Message message = item.message;
                        if (hidden != null) {
                            if (hidden.contains(MessageItem.keyOf(message))) {
                                continue;
                            }
                        } else {
                            Boolean muted = (Boolean) mutedCache.get(MessageItem.keyOf(message));
                            if (muted == null) {
                                Long key = MessageItem.keyOf(item.message);
                                muted = NewsFolderStore.isMuted(this.currentAccount, MessageItem.keyOf(item.message));
                                mutedCache.put(key, muted);
                            }
                            if (muted) {
                                continue;
                            }
                        }
                    }
                    // The grouped messages are copied so the row does not share the section's
                    // list.
                    ArrayList grouped = (ArrayList) section.groupedMessages.get(item);
                    int messageRowType = MessageRow.viewType;
                    ItemView row = ItemView.create(MessageRow.class);
                    row.data = item;
                    row.extra = grouped == null ? null : new ArrayList<>(grouped);
                    // The row id comes from the item's display count rather than from a position.
                    row.id = item.getDisplayCount();
                    row.dialogId = MessageItem.keyOf(item.message);
                    out.add(row);
                    messageIndex++;
                    PendingRow found;
                    // A hint row is looked up only when content exists and some anchor was cached;
                    // a match is placed directly after its message.
                    if (hasPage && !cache.isEmpty()) {
                        found = (PendingRow) cache.get(messageKey(item.message));
                    } else {
                        found = null;
                    }
                    if (found != null) {
                        int hintRowType = HintRow.viewType;
                        ItemView hint = ItemView.create(HintRow.class);
                        hint.data = found;
                        hint.extra = style;
                        // Hint ids are negative and offset by 1000; for example, a found id of 5
                        // gives -1005, which keeps them apart from positive message ids.
                        hint.id = (int) -(found.id + 1000L);
                        out.add(hint);
                    }
                } else if (!this.pendingItems.isEmpty()) {
                    ArrayList selectionChunks = NewsFolderStore.copyOf(this.pendingItems);
                    HashSet selected = selectedIds;
                    SectionCallback answerCallback = new SectionCallback(this, (byte) 2);
                    int archiveRowType = ArchiveRow.viewType;
                    ItemView archive = ItemView.create(ArchiveRow.class);
                    archive.data = new ArchivedSourcesData(selectionChunks, selected, answerCallback);
                    out.add(archive);
                } else if (this.interestsFailed) {
                    // Reached only when pendingItems is empty; a non-message entry then shows the
                    // failure text, and without interestsFailed it adds nothing.
                    out.add(ItemView.createText(-2, LocaleController.getString(2131744168, null)));
                }
            }

            ScrollHelper ads = headerAnimator;
            View listView = section.listView;
            int height;
            if (listView != null) {
                height = listView.getHeight();
            } else {
                height = 0;
            }
            // Ads are placed only on tabs 0 and 1, only in beta or dev builds, and only when ads
            // are enabled, the user is not ad-free and the helper is not disabled.
            if (!ads.disabled && tabIndex >= 0 && (tabIndex < 2
                    && (ApplicationLoader.applicationContext.getPackageName().endsWith(".beta")
                    || BuildConfig.isDevBuild()) && AdManager.adsEnabled && !AdManager.isAdFree())) {
                int hasRows = content != null && (!content.banners.isEmpty() || !content.rows.isEmpty()) ? 1 : 0;
                // Non-premium users always qualify; premium users qualify only when the page has
                // banners or rows and showWithContent is set.
                if (!AccountConfig.getInstance(AccountConfig.selectedAccount).isPremium()
                        || hasRows != 0 && AdManager.showWithContent) {
                    long adsPerRow = AdManager.adsPerRow;
                    long limit;
                    // The cap scales with the content rows; for example, 3 rows at 2 ads per row
                    // allow 6 ads. With content null and a positive rate the cap is 0 and no ads
                    // are placed. A rate of 0 or less means no cap.
                    if (adsPerRow > 0L) {
                        limit = (content != null ? content.rows.size() : 0) * adsPerRow;
                    } else {
                        limit = Long.MAX_VALUE;
                    }
                    if (limit > 0L) {
                        // Insert cached native ads once enough message height has passed since the last break
                        ArrayList loadedAds = ads.loadedAds[tabIndex];
                        // Falls back to the screen height before the list is laid out. With a
                        // height of 1000, an unmeasured message counts as 250 and the gap
                        // threshold is 2000, so about 8 unmeasured messages.
                        float viewport = height <= 0 ? AndroidUtilities.screenSize.y : height;
                        float defaultHeight = viewport / 4.0F;
                        float threshold = viewport * 2.0F;
                        long minSpacing = AdManager.minSpacing;
                        long pageSpacing;
                        if (content != null) {
                            pageSpacing = content.adSpacing;
                        } else {
                            pageSpacing = 0L;
                        }
                        // Spacing is at least 1 message, and no smaller than either the global or
                        // the per-page minimum.
                        long spacing = Math.max(1L, Math.max(minSpacing, pageSpacing));
                        long nextAt = Math.max(1L, AdManager.firstAdPosition);
                        long messageCount = 0L;
                        // Distance starts at the threshold, so the first ad waits only for the
                        // message count to reach firstAdPosition.
                        float distance = threshold;
                        int adIndex = 0;
                        scan:
                        for (int index = 0; index < out.size(); index++) {
                            Object data = ((ItemView) out.get(index)).data;
                            // A hint row resets the height gap and pushes the next ad at least
                            // spacing messages past the current count.
                            if (data instanceof PendingRow) {
                                nextAt = Math.max(nextAt, messageCount + spacing);
                                distance = 0.0F;
                            } else if (data instanceof MessageItem) {
                                messageCount += 1L;
                                MessageItem item = (MessageItem) data;
                                Integer measured = (Integer) section.itemHeights.get(messageKey(item.message));
                                distance += measured != null && measured.intValue() > 0 ? measured.intValue() : defaultHeight;
                                // The cap is checked after the message is counted, so scanning
                                // stops once as many ads as the cap allows have been placed or
                                // skipped.
                                if (adIndex >= limit) {
                                    break;
                                }
                                // An ad slot opens only when both the message count and the
                                // accumulated height since the last break have reached their
                                // limits.
                                if (messageCount >= nextAt && !(distance < threshold)) {
                                    int insertAt = index + 1;
                                    int next = insertAt;
                                    float ahead = 0.0F;
                                    // Looks ahead from the insertion point. If a hint row appears
                                    // before threshold height of messages has been passed, no ad
                                    // is placed here and scanning goes on. Reaching the end of the
                                    // list, or passing the threshold, allows placement.
                                    while (true) {
                                        if (next >= out.size() || !(ahead < threshold)) {
                                            // No cached ad exists for this slot. At most one load
                                            // is started per tab, and only while there have been
                                            // fewer than 3 failures. Scanning then stops for the
                                            // whole list, so later slots wait for the next
                                            // rebuild.
                                            if (adIndex >= loadedAds.size()) {
                                                boolean[] requested = ads.loadingTabs;
                                                if (!requested[tabIndex] && ads.failureCount < 3) {
                                                    requested[tabIndex] = true;
                                                    String adUnitId;
                                                    if (ApplicationLoader.applicationContext.getPackageName().endsWith(".beta")) {
                                                        adUnitId = "ca-app-pub-3940256099942544/2247696110";
                                                    } else {
                                                        adUnitId = AdManager.nativeAdUnitId;
                                                        if (adUnitId == null) {
                                                            adUnitId = "ca-app-pub-0000000000000000/0000000000";
                                                        }
                                                    }
                                                    Context appContext = ApplicationLoader.applicationContext;
                                                    // The success and failure listeners are both bound
                                                    // to this ScrollHelper and the current tab index.
                                                    NativeAdLoaderBuilder builder = new NativeAdLoaderBuilder(appContext, adUnitId);
                                                    builder.withAdListener(new RunnableAction(ads, tabIndex, (byte) 23));
                                                    builder.withFailureListener(new NativeAdFailureListener(ads, tabIndex));
                                                    try {
                                                        if (false) {
                                                            throw (RemoteException) null;
                                                        }
                                                        builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1,
                                                                false, 2, null, true, 1, 0, false, 1 - 1));
                                                    } catch (RemoteException e) {
                                                        AdLog.error("Failed to specify native ad options", e);
                                                    }
                                                    NativeAdLoader loader = builder.build();
                                                    // When ad personalization is not allowed, the
                                                    // request carries the npa extra. If the check
                                                    // throws, the error is reported and the request goes
                                                    // out without it.
                                                    Bundle extras = new Bundle();
                                                    try {
                                                        if (!AdIdProvider.getInstance(ApplicationLoader.applicationContext)
                                                                .isAdPersonalizationAllowed()) {
                                                            extras.putString("npa", "1");
                                                        }
                                                    } catch (Exception e) {
                                                        ErrorLog.report(e);
                                                    }
                                                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder((byte) 1)
                                                            .g(extras);
                                                    loader.loadAd(new AdRequest(adRequestBuilder));
                                                }
                                                break scan;
                                            }
                                            // A hidden ad still uses up its adIndex and the
                                            // spacing but gets no row, so the ids of later ads
                                            // stay stable.
                                            if (!ads.hiddenAds.contains(loadedAds.get(adIndex))) {
                                                NativeAd ad = (NativeAd) loadedAds.get(adIndex);
                                                int adRowType = NativeAdRow.viewType;
                                                ItemView adRow = ItemView.create(NativeAdRow.class);
                                                adRow.data = ad;
                                                adRow.extra = ads;
                                                // Ad ids are negative and grouped by tab; for
                                                // example, tab 1 with adIndex 2 gives -6002.
                                                adRow.id = -(tabIndex * 1000 + adIndex + 5000);
                                                out.add(insertAt, adRow);
                                                // Moves the scan index onto the inserted ad row, so
                                                // the loop continues with the message after it.
                                                index = insertAt;
                                            }
                                            adIndex++;
                                            // The next ad becomes eligible spacing messages after
                                            // the current count, and the height gap starts again
                                            // from zero.
                                            nextAt = messageCount + spacing;
                                            distance = 0.0F;
                                            break;
                                        }
                                        Object nextData = ((ItemView) out.get(next)).data;
                                        if (nextData instanceof PendingRow) {
                                            break;
                                        }
                                        if (nextData instanceof MessageItem) {
                                            MessageItem nextItem = (MessageItem) nextData;
                                            Integer nextMeasured = (Integer) section.itemHeights.get(messageKey(nextItem.message));
                                            ahead = (nextMeasured != null && nextMeasured.intValue() > 0
                                                    ? nextMeasured.intValue() : defaultHeight) + ahead;
                                        }
                                        next++;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Empty state
            emptyState:
            {
                // While the page is not ready, only a loading placeholder is added. Its view is
                // created once per section and then reused.
                if (isPageReady(tabIndex)) {
                    if (section.loadingCell == null) {
                        ThemeResources resourceProvider = this.resourceProvider;
                        (section.loadingCell = new LoadingCellView(ctx, resourceProvider)).setViewType(39);
                        section.loadingCell.setIsSingleCell(false);
                    }
                    LoadingCellView loadingCell = section.loadingCell;
                    ItemView placeholder = new ItemView(-3);
                    placeholder.view = loadingCell;
                    placeholder.offset = 0;
                    placeholder.mode = 0;
                    out.add(placeholder);
                } else if (tabIndex != 2 && (section.endReached || !section.hasMore) || !section.loading && section.loaded) {
                    // The unavailable view is built once. Its first child is expected to be a
                    // layout whose child 1 holds the title and child 2 the reason.
                    if (section.unavailable) {
                        FrameLayout unavailableView = section.unavailableView;
                        if (unavailableView == null) {
                            String reason = section.unavailableReason;
                            unavailableView = createEmptyView(ctx, 0);
                            ViewGroup container = (LinearLayout) unavailableView.getChildAt(0);
                            ((TextView) container.getChildAt(1)).setText(LocaleController.getString(2131746787, null));
                            if (reason != null) {
                                ((TextView) container.getChildAt(2)).setText(
                                        LocaleController.formatString(2131746786, null, null, reason));
                            }
                            section.unavailableView = unavailableView;
                        }
                        out.add(ItemView.createView(unavailableView, -2));
                    } else {
                        // On tab 1 during fetching, a finished load with no message rows shows the
                        // section's empty view and skips the generic empty-state handling.
                        if (tabIndex == 1 && fetching && !section.loading && section.loaded) {
                            boolean hasMessage = false;
                            for (Object o : out) {
                                if (((ItemView) o).data instanceof MessageItem) {
                                    hasMessage = true;
                                    break;
                                }
                            }
                            if (!hasMessage) {
                                ViewGroup emptyView = section.emptyView;
                                if (emptyView == null) {
                                    emptyView = createEmptyView(ctx, section.emptyViewType);
                                    section.emptyView = emptyView;
                                }
                                out.add(ItemView.createView(emptyView, -2));
                                break emptyState;
                            }
                        }
                        // After loading, the empty view is shown either as the whole content when
                        // nothing was added, or as a footer when showEmptyFooter is set outside
                        // tab 2.
                        if (!section.loading && section.loaded && (out.isEmpty() || section.showEmptyFooter && tabIndex != 2)) {
                            if (section.emptyView == null) {
                                ViewGroup group;
                                // Tab 2 gets its own layout: a looping 130 by 130 animation above
                                // a centered title and subtitle; other tabs use the shared empty
                                // view.
                                if (tabIndex == 2) {
                                    AnimatedImageView image = new AnimatedImageView(ctx);
                                    image.setAnimation(2131820926, 130, 130, null);
                                    image.play();
                                    TextView titleView = new TextView(ctx);
                                    titleView.setText(LocaleController.getString(2131743886, null));
                                    titleView.setTextSize(20.0F);
                                    titleView.setTypeface(AndroidUtilities.boldTypeface());
                                    ThemeColors.applyTextColor(titleView, ThemeKeys.titleTextColor, getResourceProvider());
                                    titleView.setGravity(17);
                                    TextView subtitleView = new TextView(ctx);
                                    subtitleView.setText(LocaleController.getString(2131743893, null));
                                    subtitleView.setTextSize(14.0F);
                                    ThemeColors.applyTextColor(subtitleView, ThemeKeys.subtitleTextColor, getResourceProvider());
                                    subtitleView.setGravity(17);
                                    EmptyStateLayout layout = new EmptyStateLayout(ctx, titleView, subtitleView, image);
                                    group = layout;
                                    layout.setOrientation(1);
                                    layout.setGravity(17);
                                    group.setPadding(AndroidUtilities.dp(24.0F), AndroidUtilities.dp(12.0F),
                                            AndroidUtilities.dp(24.0F), AndroidUtilities.dp(12.0F));
                                    group.addView(image, LayoutHelper.linearWithGravity(130, 130, 1, 0, 0, 0, 16));
                                    group.addView(titleView, LayoutHelper.linear(-1, -2));
                                    group.addView(subtitleView,
                                            LayoutHelper.linearWithMargins(0.0F, 8.0F, 0.0F, 0.0F, -1, -2));
                                } else {
                                    group = createEmptyView(ctx, section.emptyViewType);
                                }
                                section.emptyView = group;
                            }
                            // An empty list gets a full placeholder in mode 1; otherwise the
                            // current last row is marked as the end before the footer is appended.
                            if (out.isEmpty()) {
                                ViewGroup emptyView = section.emptyView;
                                ItemView placeholder = new ItemView(-3);
                                placeholder.view = emptyView;
                                placeholder.offset = 0;
                                placeholder.mode = 1;
                                out.add(placeholder);
                            } else {
                                ((ItemView) ListUtils.getFromEnd(1, out)).isLast = true;
                                out.add(ItemView.createView(section.emptyView, -2));
                            }
                        }
                    }
                } else {
                    out.add(ItemView.createSpace(-10, 39));
                }
            }

            // Mark the tail of the section so it carries the rounded bottom
            if (!out.isEmpty()) {
                ((ItemView) ListUtils.getFromEnd(1, out)).isLast = true;
            }

            // Only tab 0 prunes translation work. It collects the ids of every message row that
            // survived this pass.
            if (tabIndex == 0) {
                HashSet validObjects = new HashSet<>();
                for (Object o : out) {
                    Object data = ((ItemView) o).data;
                    if (data instanceof MessageItem) {
                        validObjects.add(NewsMessageHelper.idOf(((MessageItem) data).message));
                    }
                }

                // Drop pending translations for messages that are no longer listed
                NewsMessageHelper store = adsLoader;
                HashSet translatedKeys = store.translatedKeys;
                ArrayList groups = store.pendingGroups;
                int account = store.account;
                String lang = NewsMessageHelper.getLanguage(account);
                ArrayList messages = store.pendingMessages;
                // Iterates backwards so removal by index does not skip entries. pendingLength
                // drops by each removed message's text length, with null text counting as 0.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    TLRPC.Message orig = (TLRPC.Message) messages.get(i);
                    if (!validObjects.contains(NewsMessageHelper.idOf(orig))) {
                        messages.remove(i);
                        translatedKeys.remove(NewsMessageHelper.keyFor(orig, lang));
                        int pendingLength = store.pendingLength;
                        String text = orig.message;
                        store.pendingLength = pendingLength - (text == null ? 0 : text.length());
                    }
                }
                // With nothing left pending, the length counter is reset and any scheduled flush
                // is cancelled and cleared.
                if (messages.isEmpty()) {
                    store.pendingLength = 0;
                    ScheduledTask task = store.flushTask;
                    if (task != null) {
                        AndroidUtilities.cancelRunnable(task);
                        store.flushTask = null;
                    }
                }

                // Groups are also walked backwards because groups with nothing left pending are
                // removed in place.
                for (int g = groups.size() - 1; g >= 0; g--) {
                    NewsGroup group = (NewsGroup) groups.get(g);
                    int gi = 0;
                    HashSet pending;
                    // Evict cache entries for messages no longer visible
                    while (true) {
                        ArrayList groupMessages = group.messages;
                        pending = group.pendingKeys;
                        if (gi >= groupMessages.size()) {
                            break;
                        }
                        String entityID = group.keys[gi];
                        // A key is evicted only if it is still pending and its message at the same
                        // position is no longer listed.
                        if (pending.contains(entityID)
                                && !validObjects.contains(NewsMessageHelper.idOf((TLRPC.Message) group.messages.get(gi)))) {
                            pending.remove(entityID);
                            translatedKeys.remove(entityID);
                        }
                        gi++;
                    }
                    // Cancel the in-flight request once every message in the group is off-page.
                    if (pending.isEmpty()) {
                        // The group is marked cancelled before removal and its network request is
                        // cancelled; a group with no messages is removed the same way.
                        group.cancelled = true;
                        groups.remove(g);
                        ConnectionsManager.getInstance(account).cancelRequest(group.requestId, true);
                    }
                }
            }
        }
    }
}
