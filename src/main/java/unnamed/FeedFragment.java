/*
 * Runs a feed screen with three pages of posts, each held in a FeedPage with its items, album
 * groups, seen keys and maps from post key to source and position; createEvent labels the pages
 * "feed", "added" and "search". Static helpers build the string keys that link a post to its
 * page's source, position and expand state, and they scan or trim a page's item list. Instance
 * methods build the page buttons and the tab strip, preload thumbnails just past the visible rows,
 * build events for posts, manage translation languages and decide whether a touch may start
 * swipe-back. appliedVersion and pendingVersion merge repeated refresh requests into one, and
 * pendingThumbs and lastPreloadPositions keep thumbnail preloading from repeating work.
 */
/*
 * Runs a feed screen with three pages in `pages`. Indices 0 and 1 are the feed lists, and index 2
 * is the search results list that setSearchQuery resets and shows in place of the viewPager.
 * Layout values build on each other: getActionBarHeight feeds getHeaderBottom, which subtracts
 * getHeaderOffset, and getFirstVisiblePosition uses that bottom to skip rows still under the
 * header. getBannerType picks the bottom banner, and getBottomPadding adds room for it, for
 * bottomInset and, on the search page, for the keyboard height that onApplyInsets records. Shared
 * flags such as searchMode, expanded and the "news_pinch_done" preference decide when banners,
 * animations and page refreshes run.
 */
/*
 * Runs a three-page feed screen: each page's list, items and loading flags live in `sections`,
 * indexed the same way as the pager position. Page 2 is the search page and depends on
 * `searchQuery`. `updateVisibilityState` is the periodic driver: it reschedules itself through
 * `delayedUpdate`, tracks per-page view time, reports sponsored cells as viewed and toggles each
 * page loader. The other methods keep the floating action button and its counter, the hint and
 * tooltip, trimming of unseen-item keys, message prefetching and the collapse icon in step with
 * that shared state.
 */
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
/*
 * Runs a paged news feed whose three pages each keep their own state in `sections`, and handles
 * taps, long presses, a per-page new-posts pill, a header shadow and visibility reporting. A tap
 * is hit-tested against ad cell geometry or a card's media row. It then opens ad info, the photo
 * viewer, an in-place expansion or a full chat screen. A long press builds either a chat preview
 * with a popup menu over a blurred snapshot, or an options menu anchored on the card. Expansion
 * progress is stored in `expandAnimators` under `pageMessageKey`. `onItemClick` writes it, and
 * `reportVisibleItems` reads it to label a full post as "cut" or "whole".
 */
/*
 * Shows a three-page news feed: a recommended page and a folders page inside a pager, and a search
 * list laid over the pager. Each page keeps its state in one FeedSectionState slot of sections,
 * indexed by the PAGE_ constants. createView builds the view tree once and restores
 * selectedPosition. onInterestCategoriesLoaded and onFeedLoaded fill that state from server
 * responses, then either update the adapter in place or rebuild the page through updatePage.
 * didReceivedNotification keeps the folders page in step with settings, read positions, source
 * changes and new channel messages, and updateScrollTransitions derives the positions of the
 * search field, pager and action bar from pager scroll and animationProgress.
 */
/*
 * Shows a three-section news feed (sections 0, 1 and 2, backed by loaders tagged "feed", "added"
 * and "search"), merges server responses into each section's item list, and keeps the visible row
 * still while rows are inserted above it. Server replies enter through onFeedLoaded and
 * onInterestCategoriesSaved, and both return early once `destroyed` is set. Every message goes
 * through insertMessage, which removes duplicates by dialog and message id and folds album parts
 * into a single row. Source and archive prompts record the user's answer in preferences and in
 * NewsFolderStore, and guard flags make each prompt act only once. onFragmentCreate registers
 * observers and schedules work, and onFragmentDestroy must undo all of it, because async callbacks
 * can still arrive afterwards.
 */
/*
 * Runs a news feed screen with three pages: two tabbed pages and a search page, each backed by one
 * FeedSectionState in sections and indexed by the TAB constants. refreshPage and loadPageIfStale
 * build feed API requests and send them through the connection manager, bound to this fragment's
 * classGuid, and their delegate objects receive the results. updateReadPosition scans the visible
 * rows, persists the newest read position on the storage queue, and then debounces a follow-up
 * runnable. Other entry points handle theme recolouring, transition fades, scroll anchoring,
 * sponsored link clicks, translation bookkeeping and empty-page placeholders.
 */
/*
 * Hosts a paged feed of message lists, with one FeedSectionState per page and a
 * PinnedHeaderRecyclerView for each page built by createPageList. alignPageScroll places a
 * layout's pending rows among a page's messages, using row heights that were measured or averaged,
 * and asks for sponsored messages once nothing is left pending. saveHiddenPage stores which page
 * is hidden, moves the pager off that page, rebuilds the filter panel in place and refreshes pages
 * that are not visible.
 */
package unnamed;
import androidx.core.view.ViewCompat;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BaseFragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import java.util.Collection;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.ActionBar;
import android.os.Build;
import android.text.Spanned;
import android.view.Gravity;
import org.telegram.ui.PhotoViewer;
import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import org.telegram.messenger.ApplicationLoader;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import java.util.WeakHashMap;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.LaunchActivity;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import java.util.AbstractCollection;
import java.util.IdentityHashMap;
import org.telegram.ui.ActionBar.ActionBarLayout;
import android.util.Log;
import java.util.Iterator;
import java.util.Map;
import org.telegram.tgnet.TLMethod;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;

/**
 * Fragment that keeps the per-tab feed state and rebuilds each tab's rows through buildSection;
 * the sections array holds exactly three entries, one for each tab index from 0 to 2.
 */
public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ColorKeyProvider, ThemeAware2 {
    /**
     * Fallback used by `reportVisibleItems` when no source is recorded for a message; its origin
     * and rank are copied into a new `FeedSource` together with the display mode.
     */
    /**
     * Its sourceId is null, so assignSource never records it against any message.
     */
    public static final FeedSource EMPTY_SOURCE = new FeedSource(null, 0, null);
    public boolean loadingMore;
    public HashSet pendingKeys;
    public boolean refreshing;
    public boolean firstLoadDone;
    public FeedTransition enterTransition;
    public FeedTransition exitTransition;
    public FeedLoader feedLoader;
    public boolean searchActive;
    public boolean searchLoading;
    public FeedOptionsMenu optionsMenu;
    public ScrollHelper scrollHelper;
    public float expandProgress;
    public GlassDrawableFactory glassFactory;
    public ValueAnimator expandAnimator;
    public int scrollOffset;
    public FeedSearchController searchController;
    public FeedBottomPanel bottomPanel;
    public GlassTint glassTint;
    public Boolean lastExpanded;
    public FeedPagerAdapter pagerAdapter;
    public FeedSelectionController selectionController;
    public boolean selectionMode;
    public boolean alwaysSwipeBack;
    public boolean viewsCreated;
    /**
     * Together with pendingVersion this is a version pair: onPendingUpdate refreshes only when the
     * two differ, then copies pendingVersion here.
     */
    public int appliedVersion;
    public int pendingVersion;
    public boolean paused;
    public FragmentRunnable pendingRunnable;
    public FeedSelectionHost selectionHost;
    public boolean needsReload;
    public boolean resumedOnce;
    public boolean scrolling;
    public String pendingQuery;
    public boolean searchFocused;
    public int bottomInset;
    public boolean tabsHidden;
    public FeedViewPager viewPager;
    public boolean tabsAnimating;
    public FeedTabsView tabsView;
    public byte hintMode;
    /**
     * Indices 0 and 1 are feed pages and 2 is the search page; several methods accept only 0 and 1
     * and return early or do nothing for 2.
     */
    /**
     * One entry per page; createEvent treats index 0 as the feed, 1 as added posts and 2 as
     * search, and pageHolders, pageRequests and lastPreloadPositions use the same three indices.
     */
    public final FeedPage[] pages = {new FeedPage(), new FeedPage(), new FeedPage()};
    public final ArrayList pendingMessages = new ArrayList<>();
    public final HashSet viewedKeys = new HashSet<>();
    public final HashSet reportedKeys = new HashSet<>();
    public int tabMode = FeedDefaults.TAB_MODE;
    /**
     * An empty query means no search: refreshPage returns early for the search page while it is
     * empty.
     */
    public String searchQuery = "";
    public boolean newsExpanded;
    /**
     * Used for any post with no entry in expandStates, so every post starts collapsed or expanded
     * according to the saved "news_expanded" flag.
     */
    public final ExpandState defaultExpandState;
    /**
     * Keyed by expandStateKey, so the same post on two pages keeps a separate expand state for
     * each page.
     */
    public final HashMap expandStates;
    public final HashMap pendingReads;
    public final FeedPageHolder[] pageHolders;
    public final FeedPageRequest[] pageRequests;
    public final FragmentRunnable updateRunnable;
    public final FeedEventLogger eventLogger;
    /**
     * The last nonzero value of `getVisibleState`, kept so the badge still shows the same set
     * while the button fades out.
     */
    public int selectedPage;
    public final HashSet hiddenKeys;
    public final HashSet mutedKeys;
    public int requestGeneration;
    public final FeedTranslator translator;
    public final HashSet visibleKeys;
    public final FeedScrollState[] scrollStates;
    public final FeedSeenTracker seenTracker;
    public final ThrottledTask saveTask;
    public int highlightPosition;
    public int restoredPosition;
    /**
     * Keyed by attachment file name, so a thumbnail that is already loading is not requested
     * again; each value records the post, size and page that asked for it.
     */
    public final HashMap pendingThumbs;
    /**
     * Last visible position already handled for each of the three pages; the starting value of -1
     * makes the first call for each page always run.
     */
    public final int[] lastPreloadPositions;
    public FeedFragment() {
        super(null);
        // Both progress fields of the shared default state come from this flag, 1 when expanded
        // and 0 when collapsed.
        newsExpanded = AppPreferences.getGlobalPreferences().getBoolean("news_expanded", false);
        float progress = newsExpanded ? 1.0F : 0.0F;
        defaultExpandState = new ExpandState(this, progress, progress);
        expandStates = new HashMap<>();
        pendingReads = new HashMap<>();
        pageHolders = new FeedPageHolder[3];
        pageRequests = new FeedPageRequest[3];
        updateRunnable = new FragmentRunnable(this, (byte) 9);
        String sessionKey = FeedSession.getKey(currentAccount);
        eventLogger = new FeedEventLogger(new SimpleFactory((byte) 9), new SessionKeySupplier(sessionKey, (byte) 0));
        // -1 means no page has been selected yet.
        selectedPage = -1;
        hiddenKeys = new HashSet<>();
        mutedKeys = new HashSet<>();
        requestGeneration = 1;
        translator = new FeedTranslator(currentAccount, new FragmentCallback(this, (byte) 6));
        visibleKeys = new HashSet<>();
        scrollStates = new FeedScrollState[2];
        seenTracker = new FeedSeenTracker();
        saveTask = new ThrottledTask(new FragmentRunnable(this, (byte) 18));
        highlightPosition = -1;
        restoredPosition = -1;
        pendingThumbs = new HashMap<>();
        lastPreloadPositions = new int[]{-1, -1, -1};
    }
    public static String expandStateKey(int page, MessageObject item) {
        // Joins page, dialog id and message id with underscores, for example page 0, dialog -100,
        // id 42 gives "0_-100_42".
        return page + "_" + MessageObject.getDialogId(item.messageOwner) + "_" + item.getId();
    }
    // Grouped messages share one key per album
    public static String messageKey(TLRPC.Message message) {
        // Dialog id, a colon, then either "g" plus the album id or the plain message id: dialog
        // -100 with id 42 gives "-100:42", and the same message in album 7 gives "-100:g7", so
        // every message of an album maps to the same key.
        return new StringBuilder().append(MessageObject.getDialogId(message)).append(":")
                .append(message.grouped_id != 0L ? (Object) ("g" + message.grouped_id)
                : (Object) Integer.valueOf(message.id)).toString();
    }
    /**
     * Linear scan that stops at the first interest-category item; an empty page gives false.
     */
    public static boolean hasInterestCategories(FeedPage page) {
        ArrayList items = page.items;
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            if (item instanceof TL_feed.TL_feedItemInterestCategories) {
                return true;
            }
        }
        return false;
    }
    /**
     * True as soon as any item is a MessageObject, so pages that hold only non-post items count as
     * empty.
     */
    public static boolean hasMessages(FeedPage page) {
        ArrayList items = page.items;
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            if (item instanceof MessageObject) {
                return true;
            }
        }
        return false;
    }
    // A negative progress means the view's own current progress
    public static float getItemHeight(View view, float progress) {
        // Posts and groups are measured from their collapsed and expanded heights instead of their
        // current layout; any other view falls back to getHeight().
        int height;
        if (view instanceof FeedPostView) {
            FeedPostView postView = (FeedPostView) view;
            float value = progress < 0.0F ? postView.getProgress() : progress;
            int collapsedHeight = postView.collapsedHeight;
            int expandedHeight = postView.expandedHeight;
            // Progress is clamped to 0..1 before interpolating: collapsed 100, expanded 300 and
            // progress 0.5 give 200, while progress 1.7 gives 300.
            height = AndroidUtilities.lerp(Math.max(0.0F, Math.min(1.0F, value)), collapsedHeight, expandedHeight);
        } else {
            if (view instanceof FeedGroupView) {
                FeedGroupView groupView = (FeedGroupView) view;
                float value = progress < 0.0F ? groupView.getProgress() : progress;
                int collapsedHeight = groupView.collapsedLayout.height;
                int expandedHeight = groupView.expandedLayout.height;
                float interpolated = AndroidUtilities.lerp(Math.max(0.0F, Math.min(1.0F, value)), collapsedHeight, expandedHeight);
                // A group also shrinks by its collapse fraction, so the 200 above with
                // collapseFraction 0.25 becomes 150, and this branch keeps the fractional value.
                return (1.0F - groupView.collapseFraction) * interpolated;
            }
            height = view.getHeight();
        }
        return height;
    }
    /**
     * Orders by date, then by id: a null other always counts as older, a later date wins, and on
     * equal dates the larger id wins (date 100 id 5 beats date 100 id 3); equal positions are not
     * newer.
     */
    public static boolean isNewer(TL_feed.FeedPosition position, TL_feed.FeedPosition other) {
        if (other != null) {
            int date = position.date;
            int otherDate = other.date;
            if (date <= otherDate && (date != otherDate || position.id <= other.id)) {
                return false;
            }
        }
        return true;
    }
    // Keeps at most 300 posts in a page, dropping the rest and their seen keys
    public static void trimPage(FeedPage page) {
        int index = 0;
        int messageCount = 0;
        while (true) {
            // Re-read on every pass, so the lists used are always the page's current ones.
            ArrayList items = page.items;
            HashSet seenKeys = page.seenKeys;
            if (index >= items.size()) {
                return;
            }
            // messageCount keeps growing past 300, so every post after the 300th is removed while
            // non-post items stay in place.
            if (items.get(index) instanceof MessageObject && ++messageCount > 300) {
                int previous = index - 1;
                // The album entry is removed along with the post, and seen keys are dropped for
                // each message of the album or for the single message.
                MessageObject item = (MessageObject) items.remove(index);
                ArrayList group = (ArrayList) page.groupedMessages.remove(item);
                if (group != null) {
                    int size = group.size();
                    int groupIndex = 0;
                    while (groupIndex < size) {
                        Object object = group.get(groupIndex);
                        groupIndex++;
                        MessageObject groupItem = (MessageObject) object;
                        if (groupItem != null && groupItem.messageOwner != null) {
                            seenKeys.remove(MessageObject.getDialogId(groupItem.messageOwner) + ":" + groupItem.messageOwner.id);
                        }
                    }
                } else if (item.messageOwner != null) {
                    seenKeys.remove(MessageObject.getDialogId(item.messageOwner) + ":" + item.messageOwner.id);
                }
                // Stepping back one cancels the index++ below, so the item that moved into the
                // removed slot is checked next.
                index = previous;
            }
            index++;
        }
    }
    public static void fillLanguageOptions(LanguageMenu menu, int account, HashSet selectedLanguages) {
        ArrayList options = menu.items;
        // The target language is always first in the list and always marked as selected.
        String targetLanguage = FeedTranslator.getTargetLanguage(account);
        ArrayList languages = new ArrayList<>();
        languages.add(targetLanguage);
        String currentLanguage = FeedTranslator.getTargetLanguage(account);
        ArrayList related = new ArrayList<>();
        ArrayList entries = LanguageStore.getRelatedLanguages(currentLanguage);
        int size = entries.size();
        int index = 0;
        int entryIndex = 0;
        while (entryIndex < size) {
            Object entry = entries.get(entryIndex);
            entryIndex++;
            String code = FeedTranslator.normalizeLanguage(((LocaleEntry) entry).code);
            // Related languages are normalized, with empty codes, the current language and
            // duplicates left out.
            if (!code.isEmpty() && !code.equals(currentLanguage) && !related.contains(code)) {
                related.add(code);
            }
        }
        String language = Locale.getDefault().getLanguage();
        String deviceLanguage;
        if (TextUtils.isEmpty(language)) {
            // A device locale with no language falls back to "en".
            deviceLanguage = "en";
        } else {
            deviceLanguage = language.toLowerCase();
        }
        if (!deviceLanguage.equals(currentLanguage) && !related.contains(deviceLanguage)) {
            // The device language goes before the related ones, so the order becomes target,
            // device, related, then user-chosen: target "en", related "de", "fr", device "es" and
            // chosen {"it"} give en, es, de, fr, it.
            related.add(0, deviceLanguage);
        }
        int relatedSize = related.size();
        int relatedIndex = 0;
        while (relatedIndex < relatedSize) {
            Object object = related.get(relatedIndex);
            relatedIndex++;
            String code = (String) object;
            if (!languages.contains(code)) {
                languages.add(code);
            }
        }
        // Languages the user chose earlier are appended if no rule above already added them, so
        // they always stay in the menu.
        for (String code : (HashSet<String>) selectedLanguages) {
            if (!languages.contains(code)) {
                languages.add(code);
            }
        }
        int languageCount = languages.size();
        while (index < languageCount) {
            Object object = languages.get(index);
            index++;
            String code = (String) object;
            String name = TranslateUtils.capitalizeFirst(TranslateUtils.getLanguageName(code, null, null, true));
            if (name == null) {
                // A code with no known name is shown as the code itself.
                name = code;
            }
            options.add(new LanguageOption(name, code, null));
            // Only the target language and languages already chosen start checked in the menu.
            if (!code.equals(targetLanguage) && !selectedLanguages.contains(code)) {
                continue;
            }
            menu.selected.add(code);
        }
        // The trailing object replacement character reserves the spot where the icon span below is
        // drawn.
        String moreText = Strings.getString(2131746750, null).concat(" \ufffc");
        SpannableStringBuilder builder = new SpannableStringBuilder(moreText);
        IconSpan span = new IconSpan(2131232819, 2);
        span.setSize(AndroidUtilities.dp(12.0F));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the icon covers exactly the last
        // character and does not spread to text inserted at either end.
        builder.setSpan(span, builder.length() - 1, builder.length(), 33);
        options.add(new LanguageOption(builder, "more", null));
    }
    public static void animateVisibility(ViewGroup group, boolean visible) {
        // Cancelling first stops an earlier fade from finishing after this one starts, and a
        // hide's end action does not run once cancelled.
        group.animate().cancel();
        if (visible) {
            // The group is made visible before fading in so the alpha change can be seen; when
            // hiding, visibility changes only in the end action, after the fade.
            group.setVisibility(0);
        }
        group.animate().alpha(visible ? 1.0F : 0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(220L).setInterpolator(Interpolators2.EASE_OUT)
                .withEndAction(visible ? null : new ViewAction(group, (byte) 23)).start();
    }
    public static void assignSource(FeedPage page, List messages, FeedSource source) {
        HashMap sourcesByKey = page.sourcesByKey;
        // Nothing is recorded for a source without an id, such as EMPTY_SOURCE.
        if (source.sourceId != null) {
            for (TLRPC.Message message : (List<TLRPC.Message>) messages) {
                // The first source recorded for a key wins, and because album messages share a
                // key, the whole album gets the source of whichever message was seen first.
                if (message != null && message.peer_id != null && !sourcesByKey.containsKey(messageKey(message))) {
                    sourcesByKey.put(messageKey(message), source);
                }
            }
        }
    }
    // First message with text, else the first one
    public static TLRPC.Message findTextMessage(ArrayList messages) {
        // Null or empty input gives null; if no message has text the first element is returned
        // even when it is null.
        if (messages != null && !messages.isEmpty()) {
            int size = messages.size();
            int index = 0;
            while (index < size) {
                Object object = messages.get(index);
                index++;
                TLRPC.Message message = (TLRPC.Message) object;
                if (message != null && !TextUtils.isEmpty(message.message)) {
                    return message;
                }
            }
            return (TLRPC.Message) messages.get(0);
        }
        return null;
    }
    public final void createPageButton(Context context, int page) {
        FeedPage feedPage = pages[page];
        FrameLayout container = new FrameLayout(context);
        container.setClipChildren(false);
        container.setClipToPadding(false);
        FeedPageButton button = new FeedPageButton(context);
        GlassDrawableFactory factory = glassFactory;
        // The glass factory and its tint are made once, on the first page button, and reused by
        // every later button.
        if (factory == null) {
            GlassTint tint = new GlassTint();
            glassTint = tint;
            tint.setColor(getThemedColor(FeedTheme.key_glassBackground));
            factory = glassFactory = new GlassDrawableFactory(tint, tint, tint);
        }
        ThemeResources resourceProvider = this.resourceProvider;
        int backgroundKey = FeedTheme.key_glassBackground;
        GlassDrawable background = factory.create(button, new ThemedColorProvider(backgroundKey, resourceProvider), false);
        background.setInset(AndroidUtilities.dp(8.0F));
        background.setRadius(AndroidUtilities.dp(22.0F));
        button.setBackground(background);
        button.setPadding(AndroidUtilities.dp(11.0F), AndroidUtilities.dp(11.0F), AndroidUtilities.dp(11.0F), AndroidUtilities.dp(11.0F));
        PressScale.attach(button, 0.02F, 1.2F);
        int textKey = FeedTheme.key_feedButtonText;
        int textColor = getThemedColor(textKey);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(0);
        content.setGravity(16);
        content.setPadding(AndroidUtilities.dp(14.0F), 0, AndroidUtilities.dp(16.0F), 0);
        content.setDuplicateParentStateEnabled(true);
        int radius = AndroidUtilities.dp(19.0F);
        int backgroundColor = getThemedColor(FeedTheme.key_feedButtonBackground);
        // The pressed and focused colors are the button text color at 18% alpha, so the pressed
        // state follows the theme.
        int pressedColor = FeedTheme.applyAlpha(0.18F, getThemedColor(textKey));
        content.setBackground(FeedTheme.createRoundRectSelector(radius, radius, radius, radius, backgroundColor, pressedColor, pressedColor));
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(2131232816);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        iconView.setColorFilter(new PorterDuffColorFilter(textColor, mode));
        content.addView(iconView, LayoutHelper.createLinear(16, 16, 16));
        TextView textView = new TextView(context);
        textView.setTextSize(14.0F);
        textView.setTypeface(AndroidUtilities.getBoldTypeface());
        textView.setSingleLine(true);
        textView.setTextColor(textColor);
        textView.setText(Strings.getString(2131746785, null));
        content.addView(textView, LayoutHelper.createLinear(-2, -2, 16, 5, 0, 0, 0));
        button.addView(content, LayoutHelper.createFrame(-2, -1, 17));
        // The listener carries the page index, so each page's button reports which page it belongs
        // to.
        button.setOnClickListener(new IndexedClickListener(this, page, (byte) 15));
        // The button starts hidden and fully transparent, with buttonVisible set to FALSE, so
        // later code can fade it in.
        button.setVisibility(4);
        button.setAlpha(0.0F);
        container.addView(button, LayoutHelper.createFrame(-2, -1, 17));
        // The button's views are stored on the page so later code can show, hide or restyle them
        // without searching the view tree.
        feedPage.buttonContainer = container;
        feedPage.button = button;
        feedPage.buttonContent = content;
        feedPage.buttonIcon = iconView;
        feedPage.buttonText = textView;
        feedPage.buttonVisible = Boolean.FALSE;
    }
    public final FeedTabsView createTabsView(Context context) {
        FeedTabsView tabs = new FeedTabsView(context, resourceProvider);
        GlassDrawableFactory factory = getBaseSimpleGlass().factory;
        GlassDrawable background = factory.create(tabs, null, false);
        background.setStyle(getGlassStyle(true));
        background.setRadius(AndroidUtilities.dp(18.0F));
        background.setInset(AndroidUtilities.dp(6.666F));
        tabs.setBlurredBackground(background);
        tabs.setPadding(0, AndroidUtilities.dp(7.0F), 0, AndroidUtilities.dp(7.0F));
        tabs.setDelegate(new TabsDelegate(this, (byte) 4));
        // A hidden tab index of 0 or 1 leaves that tab out; any other value, such as the negative
        // value isSwipeBackEnabled checks for, shows both tabs.
        int hiddenTab = FeedTabSettings.getHiddenTab();
        if (hiddenTab != 0) {
            tabs.addTab(0, 0, Strings.getString(2131746794, null));
        }
        if (hiddenTab != 1) {
            tabs.addTab(1, 1, Strings.getString(2131754269, null));
        }
        // With no item animator, adding or changing tabs takes effect at once instead of
        // animating.
        tabs.listView.setItemAnimator(null);
        tabs.indicator.update();
        ViewPagerLayout viewPager = this.viewPager;
        // Before the pager exists the strip selects position 0.
        tabs.setSelection(1.0F, viewPager != null ? viewPager.getCurrentPosition() : 0);
        return tabs;
    }
    // Loads thumbnails for up to 6 posts after the last visible one
    public final void preloadThumbnails(int page) {
        // Runs only when the fragment is not paused, the page index is 0..2, the page has a list
        // and adapter, and it holds items.
        if (!paused && page >= 0) {
            FeedPage[] pages = this.pages;
            if (page < pages.length) {
                FeedPage feedPage = pages[page];
                FeedListView listView = feedPage.listView;
                ArrayList items = feedPage.items;
                if (listView != null) {
                    FeedListAdapter adapter = listView.adapter;
                    if (adapter != null && !items.isEmpty()) {
                        int lastVisible = listView.layoutManager.findLastVisibleItemPosition();
                        if (lastVisible >= 0) {
                            int[] lastPositions = lastPreloadPositions;
                            // Skips the work when the last visible row has not moved since the
                            // previous call for this page.
                            if (lastVisible != lastPositions[page]) {
                                lastPositions[page] = lastVisible;
                                int start;
                                while (true) {
                                    // Walks back from the last visible row to the nearest row
                                    // holding a post, then finds that post in the page's items by
                                    // identity; preloading starts just after it.
                                    if (lastVisible >= 0) {
                                        FeedListItem listItem = adapter.getItem(lastVisible);
                                        if (listItem == null) {
                                            lastVisible--;
                                            continue;
                                        }
                                        Object object = listItem.object;
                                        if (!(object instanceof MessageObject)) {
                                            lastVisible--;
                                            continue;
                                        }
                                        int index = 0;
                                        while (true) {
                                            if (index >= items.size()) {
                                                index = -1;
                                                break;
                                            }
                                            if (items.get(index) == object) {
                                                break;
                                            }
                                            index++;
                                        }
                                        if (index >= 0) {
                                            start = index + 1;
                                            break;
                                        }
                                    }
                                    // Reached when no post row is found at or above the last
                                    // visible row, or when the found post is no longer in items,
                                    // so preloading starts from the top.
                                    start = 0;
                                    break;
                                }
                                FileLoader fileLoader = getFileLoader();
                                int preloaded = 0;
                                // At most 6 posts past the starting point are handled, and
                                // non-post items do not count toward the six.
                                for (; start < items.size() && preloaded < 6; start++) {
                                    Object object = items.get(start);
                                    if (object instanceof MessageObject) {
                                        preloaded++;
                                        MessageObject item = (MessageObject) object;
                                        ArrayList group = (ArrayList) feedPage.groupedMessages.get(item);
                                        List messages = group;
                                        ExpandState state = (ExpandState) expandStates.get(expandStateKey(page, item));
                                        if (state == null) {
                                            state = defaultExpandState;
                                        }
                                        boolean expanded;
                                        // Any expand progress above zero counts as expanded, so a
                                        // post in the middle of expanding is preloaded at full
                                        // photo size instead of the 72dp thumbnail size.
                                        if (state.progress > 0.0F) {
                                            expanded = true;
                                        } else {
                                            expanded = false;
                                        }
                                        // A post that is not an album is handled as an album of
                                        // one.
                                        if (messages == null || group.isEmpty()) {
                                            messages = Collections.singletonList(item);
                                        }
                                        int loaded = 0;
                                        for (MessageObject message : (List<MessageObject>) messages) {
                                            // At most three thumbnails are requested for each
                                            // album; messages with no usable photo or document
                                            // thumbnail do not count toward the three.
                                            if (loaded < 3) {
                                                int thumbSize = FeedPostView.THUMB_SIZE;
                                                int size;
                                                if (expanded) {
                                                    size = AndroidUtilities.getPhotoSize(false);
                                                } else {
                                                    size = AndroidUtilities.dp(72.0F);
                                                }
                                                boolean collapsed = !expanded;
                                                TLRPC.Photo photo = FeedPostView.getPhoto(message);
                                                ThumbRequest request;
                                                if (photo != null) {
                                                    TLRPC.PhotoSize photoSize = FileLoader.getClosestPhotoSize(photo.sizes, size, collapsed, null, true);
                                                    if (photoSize != null && photoSize.location != null) {
                                                        request = new ThumbRequest(MediaLocation.getForPhoto(photoSize, photo), photoSize);
                                                    } else {
                                                        request = null;
                                                    }
                                                } else {
                                                    TLRPC.Document document = message.getDocument();
                                                    if (document != null) {
                                                        TLRPC.PhotoSize photoSize = FileLoader.getClosestPhotoSize(document.thumbs, size, collapsed, null,
                                                                true);
                                                        if (photoSize != null && photoSize.location != null) {
                                                            request = new ThumbRequest(MediaLocation.getForDocument(photoSize, document), photoSize);
                                                        } else {
                                                            request = null;
                                                        }
                                                    } else {
                                                        request = null;
                                                    }
                                                }
                                                if (request == null) {
                                                    continue;
                                                }
                                                TLRPC.PhotoSize photoSize = request.size;
                                                // The count goes up even when the file already
                                                // exists or is already pending, so cached images
                                                // still use up one of the three slots.
                                                loaded++;
                                                String fileName = FileLoader.getAttachFileName(photoSize, null);
                                                if (!TextUtils.isEmpty(fileName)) {
                                                    HashMap thumbs = pendingThumbs;
                                                    if (!thumbs.containsKey(fileName)) {
                                                        // A download starts only when no request for this
                                                        // file name is pending and the file is not already
                                                        // on disk, and the request is recorded in
                                                        // pendingThumbs before the download starts.
                                                        if (!FileLoader.getPathToAttach(photoSize, "jpg", true, true).exists()) {
                                                            thumbs.put(fileName, new PendingThumb(item, photoSize, page));
                                                            fileLoader.loadFile(request.location, message, "jpg", 0, 1);
                                                        }
                                                    }
                                                }
                                                continue;
                                            }
                                            break;
                                        }
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    @Override
    public final void onPendingUpdate() {
        int pendingVersion = this.pendingVersion;
        // Repeated calls with no new version do nothing, so many queued updates cause one refresh.
        if (appliedVersion == pendingVersion) {
            return;
        }
        appliedVersion = pendingVersion;
        refreshPages(false);
    }
    public final void addLanguage(String language) {
        HashSet languages = FeedLanguageSettings.getLanguages(currentAccount);
        if (languages == null) {
            // With no saved languages a new set is started, so the first language added is still
            // stored.
            languages = new HashSet<>();
        }
        // Settings are written and reloaded only when the language is new; the feed reloads and
        // the bulletin shows either way.
        if (languages.add(language)) {
            FeedLanguageSettings.setLanguages(currentAccount, languages);
            FeedLanguageSettings.reload(currentAccount, null);
        }
        reloadFeed();
        boolean[] flags = new boolean[1];
        // getLanguageName fills flags[0], which picks which of the two message strings is shown.
        String languageName = TranslateUtils.getLanguageName(language, flags, null, true);
        SpannableStringBuilder text = TranslateUtils.toSpannable(AndroidUtilities.replaceTags(Strings.formatString(flags[0] ? 2131754263 : 2131754262, null, null, languageName)));
        Bulletins.of(this).createWithButton(2131820713, text, Strings.getString(2131743515, null), new FragmentRunnable(this, (byte) 14)).show();
    }
    public final void attachOpenEvent(PostViewer viewer, int page, MessageObject item) {
        FeedEvent event = createEvent(page, item, "open_post", null);
        FeedSource source = event.source;
        // Reading time is tracked only for posts with a known source; the open event itself is
        // always attached.
        if (source != null) {
            int[] positions = {event.position};
            long groupedId = item.messageOwner.grouped_id;
            // elapsedRealtime is a steady clock that ignores wall-clock changes, so the reading
            // time measured from it stays correct if the user changes the time.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ReadTracker tracker = new ReadTracker();
            tracker.source = source;
            tracker.positions = positions;
            // The album id is kept so the tracker can tie the reading time to the whole album.
            tracker.groupedId = groupedId;
            tracker.startTime = elapsedRealtime;
            viewer.readTracker = tracker;
        }
        viewer.openEvent = event;
    }
    // Language of a feed post that can be translated, or null
    public final String getTranslatableLanguage(int page, MessageObject item) {
        // Only posts on page 0 can be translated, and only while translation is enabled for the
        // account.
        if (page == 0 && item != null && FeedTranslator.isEnabled(currentAccount)) {
            TLRPC.Message message = item.messageOwner;
            FeedTranslator translator = this.translator;
            // A language state of 0 ends the check early and gives null.
            if (translator.getLanguageState(message) == 0) {
                return null;
            }
            String language = translator.getDetectedLanguage(item.messageOwner);
            // The detected language must be known, not "?", and have a display name; otherwise
            // null is returned.
            if (language != null && !"?".equals(language) && TranslateUtils.getLanguageName(language, null, null, false) != null) {
                return language;
            }
        }
        return null;
    }
    public final PopupMenuItem addMenuItem(ActionBarPopupWindow.ActionBarPopupWindowLayout layout, boolean top, boolean bottom, int icon, String text,
            Runnable action) {
        Activity parentActivity = getParentActivity();
        ThemeResources resourceProvider = this.resourceProvider;
        // Top and bottom are passed through to the item; the listener wraps the action so clicks
        // go through this fragment.
        PopupMenuItem item = new PopupMenuItem(0, resourceProvider, parentActivity, top, bottom);
        item.setTextAndIcon(text, icon, null);
        item.setMinimumWidth(160);
        item.setOnClickListener(new RunnableClickListener(this, action, (byte) 19));
        layout.addView(item);
        return item;
    }
    public final FeedEvent createEvent(int page, MessageObject item, String action, String extra) {
        // The dialog id is negated to look up the chat; the access hash is sent only for a loaded
        // chat that is not a min object, and 0 otherwise.
        TLRPC.Chat chat = getMessagesController().getChat(-MessageObject.getDialogId(item.messageOwner));
        FeedPage[] pages;
        Integer position;
        // Position comes from the page's position map under messageKey and falls back to the
        // message id; the source may be null when the page has none for this key, and a random
        // long is added to each event.
        return new FeedEvent(MessageObject.getDialogId(item.messageOwner), chat != null && !chat.min ? chat.access_hash : 0L,
                (position = (Integer) (pages = this.pages)[page].positionsByKey.get(messageKey(item.messageOwner))) != null ? position.intValue() : item.getId(), action, extra,
                page == 2 ? "search" : page == 1 ? "added" : "feed", (FeedSource) pages[page].sourcesByKey.get(messageKey(item.messageOwner)), FeedSession.getId(currentAccount),
                Utilities.random.nextLong());
    }
    @Override
    public final boolean isSwipeBackEnabled(MotionEvent event, boolean forward) {
        // Swipe-back is refused while the page can still scroll in that direction, while
        // interaction is locked, or for multi-touch gestures.
        if (!canScrollPage(forward) && !isInteractionLocked() && event.getPointerCount() <= 1) {
            if (!alwaysSwipeBack) {
                ViewPagerLayout viewPager = this.viewPager;
                // Without a pager or action bar, or while the pager is moving, the gesture is left
                // to the pager.
                if (viewPager == null || simpleActionBar == null || viewPager.isScrolling()) {
                    return false;
                }
                // A negative hidden tab means both tabs are shown, so the pager may also want
                // horizontal swipes; with one tab hidden, swipe-back is always allowed.
                if (FeedTabSettings.getHiddenTab() < 0) {
                    int[] location = new int[2];
                    simpleActionBar.getLocationOnScreen(location);
                    float rawY = event.getRawY();
                    int top = location[1];
                    // Touches below the action bar go to the pager unless it is on its edge page
                    if (!(rawY < simpleActionBar.getHeight() + top)) {
                        if (FeedTheme.swipeBothWays) {
                            int currentPosition = this.viewPager.getCurrentPosition();
                            // When swipes go both ways, a forward swipe goes to the pager on
                            // position 0 and a backward swipe goes to it on position 1, so
                            // swipe-back starts only on the edge page in that direction.
                            if (forward ? currentPosition < 1 : currentPosition > 0) {
                                return false;
                            }
                        } else if (!forward && this.viewPager.getCurrentPosition() > 0) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }
    public boolean sourcesLoaded;
    public boolean hintAvailable;
    public boolean hintDismissed;
    public FeedHelper primaryHelper;
    public FeedHelper secondaryHelper;
    public boolean pinchHintShown;
    public boolean pinchHintExpanded;
    public float searchProgress;
    public ValueAnimator searchAnimator;
    public boolean searchMode;
    public boolean searchResultsVisible;
    public boolean forceApplyBanner;
    public int keyboardHeight;
    public boolean sponsoredDisabled;
    public FeedRunnable searchRunnable;
    public boolean opened;
    public boolean started;
    public String lastQuery;
    public boolean scrollPending;
    public FeedPager viewPager2;
    /**
     * Read only by getBannerType, where the source-changes banner needs this to be 0.
     */
    public byte sourcesState;
    /**
     * getBannerType offers the apply banner on page 0 only when this list is non-empty and
     * selectedIds is non-empty and differs from initialIds.
     */
    public final ArrayList pendingChanges = new ArrayList<>();
    /**
     * The badge counts one of these three sets, chosen by `selectedPage`: 2 picks `archivedIds`, 3
     * picks `folderIds`, anything else picks `selectedIds`.
     */
	/**
	 * The user's current choice of interest categories, while interestCategoryIds holds the set
	 * last loaded from the server; a save request is sent only when the two differ.
	 */
    public final HashSet selectedIds = new HashSet<>();
    public final HashSet initialIds = new HashSet<>();
    public boolean expanded;
    public final ExpandProgress expandProgress2;
    /**
     * Every value here is animated to the same target as expandProgress whenever setExpanded
     * changes state.
     */
    public final HashMap cardExpandProgress;
    /**
     * One slot per page. scrollToTop clears its slot, and setExpanded either refills every slot or
     * deactivates what is in it.
     */
    public final ScrollAnchor[] anchors;
    public final ViewTracker viewTracker;
    public final HashSet selectedSources;
    public final HashSet savedSources;
    public final SourcesAdapter sourcesAdapter;
    public final HashSet hiddenIds;
    public final SponsoredState[] sponsoredStates;
    public final SourcesController sourcesController;
    public final EmptyStateController emptyStateController;
    public int pendingScrollPosition;
    public int lastFirstVisible;
    /**
     * cancelFileLoads writes -1 into the slot of the page it cleans.
     */
    /**
     * Refilled with -1 by setExpanded each time the expanded state flips.
     */
    public final int[] pageOffsets;
    /**
     * Builds a horizontal row of two equal buttons; i is the top corner radius in dp. The first
     * button rounds only its top-left corner and the second only its top-right, so together the
     * row reads as one card with rounded top edges. Each button's listener gets its index flag and
     * both runnables.
     */
    public final LinearLayout createButtonsLayout(int i, Runnable runnable, Runnable runnable2) {
        LinearLayout linearLayout = new LinearLayout(getParentActivity());
        linearLayout.setOrientation(0);
        linearLayout.setMinimumWidth(AndroidUtilities.dp(220.0f));
        linearLayout.setMinimumHeight(AndroidUtilities.dp(64.0f));
        int themedColor = getThemedColor(Theme.key_feedbackIcon);
        int themedColor2 = getThemedColor(Theme.key_feedbackText);
        int themedColor3 = getThemedColor(Theme.key_listSelector);
        for (int i2 = 0; i2 < 2; i2++) {
            final boolean z = i2 == 0;
            LinearLayout linearLayout2 = new LinearLayout(getParentActivity());
            linearLayout2.setOrientation(1);
            linearLayout2.setGravity(17);
            ImageView imageView = new ImageView(getParentActivity());
            imageView.setImageResource(z ? 2131232661 : 2131232660);
            imageView.setColorFilter(new PorterDuffColorFilter(themedColor, PorterDuff.Mode.SRC_IN));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout2.addView(imageView, LayoutHelper.createLinear(30, 30, 1));
            TextView textView = new TextView(getParentActivity());
            textView.setText(LocaleController.getString(z ? 2131746792 : 2131746783, null));
            textView.setTextSize(12.0f);
            textView.setTextColor(themedColor2);
            textView.setSingleLine(true);
            linearLayout2.addView(textView, LayoutHelper.createLinearMargins(-2, -2, 1, 0, 3, 0, 0));
            // Corner radii are given in GradientDrawable's pairs order: top-left, top-right,
            // bottom-right, bottom-left. For example, i = 12 rounds only the first pair or only
            // the second pair by 12dp.
            float fN = AndroidUtilities.dp(i);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The drawable only serves as the ripple mask, so its opaque color matters only for
            // the shape it covers.
            gradientDrawable.setColor(-1);
            if (z) {
                gradientDrawable.setCornerRadii(new float[]{fN, fN, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
            } else {
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, fN, fN, 0.0f, 0.0f, 0.0f, 0.0f});
            }
            linearLayout2.setBackground(new RippleDrawable(ColorStateList.valueOf(themedColor3), null, gradientDrawable));
            linearLayout2.setOnClickListener(new FeedbackClickListener(z, runnable, runnable2, (byte) 2));
            // Zero width with weight 1 splits the row's width evenly between the two buttons.
            linearLayout.addView(linearLayout2, LayoutHelper.createWeighted(1.0f, 0, -1));
        }
        return linearLayout;
    }
    /**
     * Flushes the view tracker before queuing the event. The event is posted to the stats queue
     * only when it reports it should be sent and the account has a session id; otherwise it is
     * dropped without notice.
     */
    public final void postAdInfoAction(FeedEvent event) {
        viewTracker.flush();
        String sessionId = FeedStats.getSessionId(currentAccount);
        if (event.shouldSend() && sessionId != null) {
            FeedStats.statsQueue.postRunnable(new FeedStatsTask(sessionId, event, (byte) 0));
        }
    }
    /**
     * Returns the smallest adapter position among children whose bottom reaches more than 1dp past
     * the header bottom, or -1 when the list is missing, empty or every row is hidden. Example:
     * header bottom 200px and 1dp = 3px, so a child ending at 203 is skipped and one ending at 204
     * counts.
     */
    public final int getFirstVisiblePosition(int i) {
        FeedPage page = pages[i];
        ViewGroup listView = page.listView;
        int position = -1;
        if (listView != null && listView.getChildCount() != 0) {
            int top = Math.round(getHeaderBottom(i));
            for (int i2 = 0; i2 < page.listView.getChildCount(); i2++) {
                View child = page.listView.getChildAt(i2);
                int adapterPosition = page.listView.getChildAdapterPosition(child);
                // Children with a negative adapter position, such as views not bound to an item,
                // are ignored.
                if (adapterPosition >= 0 && child.getBottom() > AndroidUtilities.dp(1.0F) + top
                        && (position < 0 || adapterPosition < position)) {
                    position = adapterPosition;
                }
            }
        }
        return position;
    }
    /**
     * Sends at most one request per sponsored state. It requires a state, sponsored loading not
     * disabled, and a state that is neither loading nor loaded and still has no messages.
     */
    public final void loadSponsoredMessages(int i) {
        SponsoredState state = getSponsoredState(i);
        if (state != null && !sponsoredDisabled) {
            int classGuid = this.classGuid;
            SponsoredLoadedCallback callback = new SponsoredLoadedCallback(this, i, (byte) 1);
            if (!state.loading && !state.loaded && state.messages.isEmpty()) {
                // Set before sending, so a second call made while the request is in flight passes
                // the guard and returns.
                state.loading = true;
                TL_feed.TL_feed_getSponsoredMessages request = new TL_feed.TL_feed_getSponsoredMessages();
                request.for_you = state.forYou;
                ConnectionsManager instance = ConnectionsManager.getInstance(state.account);
                int requestId = instance.sendRequestTyped(request, new SponsoredResponseParser((byte) 0),
                        new SponsoredRequestCallback(state, callback, (byte) 3));
                // Binding to the fragment guid ties the request to this fragment; a zero guid
                // leaves it unbound.
                if (classGuid != 0) {
                    instance.bindRequestToGuid(requestId, classGuid);
                }
            }
        }
    }
    /**
     * Runs once per account. After the preference is stored, later calls return at once. It notes
     * whether the layout was more than half expanded at that moment and refreshes the two feed
     * pages so they can react to pinchHintShown.
     */
    public final void onPinchDone() {
        if (MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_pinch_done", false)) {
            return;
        }
        UiHelper.putBoolean(MessagesController.getInstance(currentAccount).mainPreferences, "news_pinch_done", true);
        pinchHintShown = true;
        pinchHintExpanded = expandProgress2.value > 0.5F;
        FeedPage[] pages = this.pages;
        updatePage(pages[0]);
        updatePage(pages[1]);
    }
    /**
     * Caches only feed pages 0 and 1. It writes the stored messages of the listed posts, together
     * with the page's top and bottom positions, on the storage queue instead of the calling
     * thread.
     */
    public final void saveFeedToCache(int i) {
        if (i != 0 && i != 1) {
            return;
        }
        FeedPage page = pages[i];
        MessagesStorage messagesStorage = getMessagesStorage();
        ArrayList list = new ArrayList<>();
        ArrayList items = page.items;
        int size = items.size();
        int count = 0;
        int i2 = 0;
        while (i2 < size) {
            Object item = items.get(i2);
            i2++;
            // Non-message entries are skipped before counting, so they never use up the 300-post
            // limit, and a whole group counts as a single post.
            if (!(item instanceof FeedMessage)) {
                continue;
            }
            // only the first 300 posts are cached
            if (++count > 300) {
                break;
            }
            FeedMessage message = (FeedMessage) item;
            // A message keyed to a non-empty group adds every member's stored message in place of
            // its own. Example: items [header, A with a group of 3, B] give count 2 and four
            // stored messages. Null members and null owners are skipped.
            ArrayList group = (ArrayList) page.groups.get(message);
            if (group != null && !group.isEmpty()) {
                int groupSize = group.size();
                int i3 = 0;
                while (i3 < groupSize) {
                    Object groupItem = group.get(i3);
                    i3++;
                    FeedMessage groupMessage = (FeedMessage) groupItem;
                    if (groupMessage != null) {
                        TLRPC.Message owner = groupMessage.messageOwner;
                        if (owner != null) {
                            list.add(owner);
                        }
                    }
                }
                continue;
            }
            TLRPC.Message owner = message.messageOwner;
            if (owner != null) {
                list.add(owner);
            }
        }
        TL_feed.FeedPosition position = page.topPosition;
        TL_feed.FeedPosition position1 = page.bottomPosition;
        // A fresh list is handed to the storage task, so later changes to the local list cannot
        // reach it.
        ArrayList messages = new ArrayList<>(list);
        messagesStorage.storageQueue.post(new SaveFeedTask(messagesStorage, i, messages, position, position1, (byte) 23));
    }
    // 0: no banner, 1: apply selected changes, 2: apply source changes, 3: hint
    public final int getBannerType() {
        // Search mode always yields 0, and a missing pager counts as page 0. On page 0,
        // forceApplyBanner gives 1 at once; otherwise the selection test comes first and the
        // undismissed hint only after it. Page 1 gives 2 only when sourcesState is 0, sources are
        // loaded, getSourcesMode() is 2 and the selected sources differ from the saved ones.
        if (!searchMode) {
            BasePager pager = this.viewPager2;
            int currentPosition;
            if (pager != null) {
                currentPosition = pager.getCurrentPosition();
            } else {
                currentPosition = 0;
            }
            if (currentPosition == 0) {
                if (!forceApplyBanner) {
                    if (isPageReady(pages[0]) && !pendingChanges.isEmpty()) {
                        HashSet selected = selectedIds;
                        if (!selected.isEmpty() && !selected.equals(initialIds)) {
                            return 1;
                        }
                    }
                    if (hintAvailable && !hintDismissed) {
                        return 3;
                    }
                    return 0;
                }
                return 1;
            }
            if (currentPosition == 1 && sourcesState == 0 && sourcesLoaded && getSourcesMode() == 2
                    && !selectedSources.equals(savedSources)) {
                return 2;
            }
        }
        return 0;
    }
    /**
     * Indexes outside pages are ignored, and so is a page with no list.
     */
    public final void scrollToTop(int i) {
        if (i >= 0) {
            FeedPage[] pages = this.pages;
            if (i < pages.length) {
                FeedPage page = pages[i];
                RecyclerListView listView = page.listView;
                if (listView != null) {
                    // Near the top, with the first visible position at 0 or 1, a plain smooth
                    // scroll is enough. Farther down, the saved anchor is cleared and the page's
                    // AnimatedScroller runs the scroll.
                    if (listView.layoutManager.getFirstVisiblePosition() < 2) {
                        page.listView.smoothScrollToPosition(0);
                        return;
                    }
                    anchors[i] = null;
                    AnimatedScroller scroller = page.scroller;
                    // The scroller is created on first use and cached in the page, so its
                    // callbacks are attached only once per page.
                    if (scroller == null) {
                        RecyclerListView pageList;
                        scroller = new AnimatedScroller(pageList = page.listView, pageList.layoutManager);
                        page.scroller = scroller;
                        scroller.animationCallback = new ScrollAnimationCallback(this);
                        scroller.scrollListener = new ScrollFinishedAction(this, (byte) 1);
                    }
                    scroller.setScrollDirection(1);
                    page.scroller.scrollToPosition(0, 0, false, false);
                }
            }
        }
    }
    @Override
    public final void onApplyInsets(WindowInsetsState insets) {
        // Takes the bottom of the type 8 insets as keyboardHeight. Only a change refreshes the
        // banner, without animation, which lets getBottomPadding lift the search list above it.
        int bottom = insets.impl.getInsets(8).bottom;
        if (keyboardHeight == bottom) {
            return;
        }
        keyboardHeight = bottom;
        updateBanner(false);
    }
    public final void showShareDialog(int i, FeedMessage message, ArrayList list) {
        // Channel dialog ids are negative, so negating the dialog id gives the chat id.
        TLRPC.Chat chat = getMessagesController().getChat(-FeedMessage.getDialogId(message.messageOwner));
        String link;
        if (TextUtils.isEmpty(ChatObject.getPublicUsername(chat, false))) {
            link = null;
        } else {
            String username = ChatObject.getPublicUsername(getMessagesController().getChat(-FeedMessage.getDialogId(message.messageOwner)), false);
            String prefix = StringHelper.join(new StringBuilder("https://"), getMessagesController().linkPrefix, "/");
            // The c/<chat id> form is reachable only if the second username lookup comes back
            // empty after the first one did not.
            link = !TextUtils.isEmpty(username) ? StringBuilders.builder(prefix, username, "/").append(message.getId()).toString()
                    : StringHelper.builder(prefix, "c/").append(-FeedMessage.getDialogId(message.messageOwner)).append("/").append(message.getId()).toString();
        }
        ShareAlert shareAlert = new ShareAlert(getParentActivity(), list, null, ChatObject.isChannel(chat), link, false, resourceProvider);
        shareAlert.delegate = new ShareDelegate(this, i, message, (byte) 12);
        showDialog(shareAlert);
    }
    /**
     * Does nothing when the query is unchanged. Otherwise it cancels any pending delayed search
     * and resets the search page: items, ids, groups, paging offset and load flags are cleared,
     * and its running load is cancelled.
     */
    public final void setSearchQuery(String searchQuery) {
        if (!searchQuery.equals(this.searchQuery)) {
            this.searchQuery = searchQuery;
            FeedPage[] pages = this.pages;
            FeedPage page = pages[2];
            FeedRunnable searchRunnable = this.searchRunnable;
            if (searchRunnable != null) {
                AndroidUtilities.cancelRunOnUIThread(searchRunnable);
            }
            this.searchRunnable = null;
            page.items.clear();
            page.itemIds.clear();
            page.groups.clear();
            page.loadedIds.clear();
            cancelLoading(2);
            page.pendingIds.clear();
            page.nextOffset = null;
            page.loading = false;
            page.endReached = false;
            page.loadingMore = false;
            page.loadFailed = false;
            updatePage(page);
            // Results show only in search mode with a non-empty query. When visibility flips, the
            // pager and the results list swap and a 240ms animator drives the transition; showing
            // results also jumps the list back to its first row.
            boolean z = searchMode && !TextUtils.isEmpty(this.searchQuery);
            if (searchResultsVisible != z) {
                searchResultsVisible = z;
                RecyclerView listView = pages[2].listView;
                setViewVisible(viewPager2, !z);
                setViewVisible(listView, z);
                if (z) {
                    listView.scrollToPosition(0);
                }
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(240L);
                animator.addUpdateListener(new AnimatorUpdater(this, (byte) 1));
                animator.start();
            }
            // Only a non-empty query schedules a new search, so clearing the text leaves the
            // search page empty.
            if (!TextUtils.isEmpty(searchQuery)) {
                // search starts after a short pause in typing
                AndroidUtilities.runOnUIThread(this.searchRunnable = new FeedRunnable(this, (byte) 1), 500L);
            }
        }
    }
    /**
     * Without a ActionBar this is the plain action bar height. With one, it adds the status
     * bar when the bar occupies it, plus the bar's extra height.
     */
    public final int getActionBarHeight() {
        ActionBar simpleActionBar = this.simpleActionBar;
        if (simpleActionBar == null) {
            return ActionBar.getCurrentActionBarHeight();
        }
        int statusBar = simpleActionBar.getOccupyStatusBar() ? AndroidUtilities.statusBarHeight : 0;
        int height = ActionBar.getCurrentActionBarHeight() + statusBar;
        return this.simpleActionBar.getExtraHeight() + height;
    }
    /**
     * Gives how far the header has scrolled away, from 0 to 48dp. It returns 0 for the search page
     * or an empty list, and the full 48dp once the first item has left the top. Example: padding
     * top 300 and first child y 280 give 20px.
     */
    public final float getHeaderOffset(int i) {
        int maxOffset = AndroidUtilities.dp(48.0F);
        if (i >= 0 && i < 2) {
            FeedListView listView = pages[i].listView;
            if (listView != null && listView.getChildCount() != 0) {
                if (listView.layoutManager.getFirstVisiblePosition() <= 0) {
                    View view = listView.layoutManager.getViewAt(0);
                    // A sticky header that is not translated counts as fully scrolled and falls
                    // through to the 48dp result.
                    if (view != null && (!listView.stickyHeader || view.getTranslationY() != 0.0F)) {
                        return Math.max(0.0F, Math.min(maxOffset, listView.getPaddingTop() - view.getY()));
                    }
                }
                return maxOffset;
            }
        }
        return 0.0F;
    }
    @Override
    public final void onInsetsAnimationEnd() {}
    /**
     * The base is 72dp, plus 60dp while any banner is shown, plus bottomInset. Example at density
     * 2 with a banner and an inset of 40px: 132dp = 264px, total 304px. On the search page a 600px
     * keyboard would win instead.
     */
    public final int getBottomPadding(int i) {
        int inset = bottomInset;
        int height;
        if (getBannerType() != 0) {
            height = 60;
        } else {
            height = 0;
        }
        height += 72;
        int padding = AndroidUtilities.dp(height) + inset;
        if (i == 2) {
            return Math.max(padding, keyboardHeight);
        }
        return padding;
    }
    /**
     * Logs a like or dislike stats event first. A like only shows a bulletin. A dislike also hides
     * the channel, and it drops the post and its group from the page, refreshing only if the post
     * was actually in the list.
     */
    public final void ratePost(int i, FeedMessage message, boolean like) {
        postAdInfoAction(createPostEvent(i, message, like ? "feed.likePost" : "feed.dislikePost", null));
        if (like) {
            UiHelper.showBulletin(null, 2131746791, BulletinTarget.of(this), 2131820718, 36);
            return;
        }
        ChannelFeedback.hideChannel(currentAccount, -FeedMessage.getDialogId(message.messageOwner), new ChannelHiddenCallback(this, (byte) 4), true);
        FeedPage page = pages[i];
        if (page.items.remove(message)) {
            page.groups.remove(message);
            updatePage(page);
        }
        UiHelper.showBulletin(null, 2131746782, BulletinTarget.of(this), 2131820717, 36);
    }
    /**
     * Computed as action bar height minus 9dp plus 48dp minus 4dp minus the header offset, never
     * less than the action bar height. Example with 1dp = 1px and bar 80: offset 0 gives 115,
     * while offset 48 gives 67, clamped to 80.
     */
    public final float getHeaderBottom(int i) {
        float offset = getHeaderOffset(i);
        int top = getActionBarHeight() - AndroidUtilities.dp(9.0F);
        float bottom = AndroidUtilities.dp(48.0F) + top - AndroidUtilities.dp(4.0F) - offset;
        return Math.max(getActionBarHeight(), bottom);
    }
    /**
     * Does nothing if the state is unchanged. Otherwise it resets page offsets, lays out again and
     * stores the choice in global settings before animating.
     */
    public final void setExpanded(boolean expanded, boolean resetAnchors) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            Arrays.fill(pageOffsets, -1);
            updateLayout(true);
            MessagesController.getGlobalMainSettings().edit().putBoolean("news_expanded", expanded).apply();
            // A haptic failure is swallowed so it cannot stop the toggle.
            try {
                View fragmentView = this.fragmentView;
                if (fragmentView != null) {
                    fragmentView.performHapticFeedback(3, 2);
                }
            } catch (Exception e1) {}
            FeedPage[] pages = this.pages;
            for (int i1 = 0; i1 < pages.length; i1++) {
                ScrollAnchor[] anchors = this.anchors;
                // When anchors are not reset, each page's current position is captured so it can
                // be kept through the layout change; otherwise any existing anchor is only
                // deactivated.
                if (!resetAnchors) {
                    anchors[i1] = captureAnchor(i1);
                } else {
                    ScrollAnchor anchor = anchors[i1];
                    if (anchor != null) {
                        anchor.active = false;
                    }
                }
            }
            float progress;
            if (expanded) {
                progress = 1.0F;
            } else {
                progress = 0.0F;
            }
            for (ExpandProgress cardProgress : (Collection<ExpandProgress>) cardExpandProgress.values()) {
                cardProgress.animateTo(progress);
            }
            expandProgress2.animateTo(progress);
            // Feed pages are refreshed only while the pinch hint is neither completed nor already
            // shown this session.
            if (!MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_pinch_done", false) && !pinchHintShown) {
                for (int i = 0; i < 2; i++) {
                    updatePage(pages[i]);
                }
            }
        }
    }
    /**
     * Centers a 48dp button vertically in the action bar, below the status bar when the bar
     * occupies it. Example: a 56dp bar gives (56 - 48) / 2 = 4dp plus the status bar height.
     */
    public final int getHeaderButtonTop() {
        ActionBar simpleActionBar = this.simpleActionBar;
        int statusBar = simpleActionBar != null && simpleActionBar.getOccupyStatusBar() ? AndroidUtilities.statusBarHeight : 0;
        return (ActionBar.getCurrentActionBarHeight() - AndroidUtilities.dp(48.0F)) / 2 + statusBar;
    }
    /**
     * Applies to every MainTabsFragment in the parent stack, not just the first one found.
     */
    public final void setBottomTabsVisible(boolean visible) {
        if (getParentLayout() != null) {
            for (BaseFragment fragment : (List<BaseFragment>) getParentLayout().getFragmentStack()) {
                if (fragment instanceof MainTabsFragment) {
                    ((MainTabsFragment) fragment).bottomTabs.setVisible(visible, true);
                }
            }
        }
    }
    /**
     * Leaving search clears the query first, which hides results and cancels pending searches.
     */
    public final void setSearchMode(boolean searchMode) {
        if (this.searchMode == searchMode) {
            return;
        }
        this.searchMode = searchMode;
        if (!searchMode) {
            setSearchQuery("");
        }
        // Cancelling the running animator and starting from the current searchProgress lets a
        // quick toggle reverse from where it is instead of jumping.
        ValueAnimator animator = searchAnimator;
        if (animator != null) {
            animator.cancel();
        }
        (searchAnimator = ValueAnimator.ofFloat(searchProgress, searchMode ? 1.0F : 0.0F)).addUpdateListener(new AnimatorUpdater(this, (byte) 0));
        searchAnimator.setDuration(350L);
        searchAnimator.setInterpolator(Interpolators2.standard);
        searchAnimator.start();
        // Padding and banner are refreshed after the mode changes because getBannerType returns 0
        // during search and the padding depends on it.
        updatePagePadding(0, true);
        updatePagePadding(1, true);
        updateBanner(true);
    }
    /**
     * Builds a two-level menu. A submenu lists the ad's link and its info entries, and the main
     * menu holds the entry that opens it, two fixed actions and an optional report action. The
     * menu shows over a scaled-down preview of the ad view, and the code works out the scale so
     * the preview and menu fit between the action bar and the bottom area.
     */
    public final void showAdOptions(SponsoredAdView adView) {
        SponsoredAd ad = adView.getAd();
        if (ad != null) {
            TLRPC.TL_sponsoredMessage message = ad.message;
            String url = ad.url;
            if (this.fragmentView != null) {
                ItemOptions options = ItemOptions.create(this, adView);
                ItemOptions swipeback = options.makeSwipeback();
                ActionItemCell firstItem = null;
                swipeback.add(2131232289, LocaleController.getString(2131753576, null), new OptionsBackAction(options, (byte) 0), false);
                swipeback.addGap();
                if (!TextUtils.isEmpty(url)) {
                    String displayUrl = "";
                    if (url != null) {
                        // The host is rebuilt in ASCII form for display. If parsing fails, the raw
                        // URL is kept, and in both cases a leading http or https scheme is removed
                        // regardless of case.
                        try {
                            Uri uri = Uri.parse(url);
                            if (uri.getHost() != null) {
                                url = UriHelper.rebuild(uri, null, null, UriHelper.toAsciiHost(uri.getHost()), null);
                            }
                        } catch (Exception e1) {}
                        displayUrl = url.replaceFirst("(?i)^https?://", "");
                    }
                    swipeback.add(2131232509, displayUrl, new AdOptionAction(this, options, ad, (byte) 0), false);
                    View view = swipeback.getLastItem();
                    if (view instanceof ActionItemCell) {
                        ActionItemCell cell = (ActionItemCell) view;
                        // Keeps the link on one line, at most 260dp wide, with an ellipsis at the
                        // end.
                        cell.setMultiline(false);
                        TextView textView = cell.getTextView();
                        textView.setMaxWidth(AndroidUtilities.dp(260.0F));
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    if (view != null) {
                        view.setOnLongClickListener(new AdLongClickListener(this, ad, (byte) 7));
                    }
                }
                String additionalInfo = ad.additionalInfo;
                if (additionalInfo != null) {
                    swipeback.add(2131232324, additionalInfo, new AdInfoAction(this, ad, (byte) 0), false);
                }
                String sponsorInfo = ad.sponsorInfo;
                if (sponsorInfo != null) {
                    swipeback.add(2131232486, sponsorInfo, new AdInfoAction(this, ad, (byte) 1), false);
                }
                options.add(2131232324, LocaleController.getString(2131743069, null), new SwipebackOpenAction(options, swipeback, (byte) 6), false);
                options.addGap();
                options.add(2131232357, LocaleController.getString(2131751274, null), new AdInfoAction(this, ad, (byte) 2), false);
                String text = LocaleController.getString(2131754939, null);
                // The main menu has four rows when reporting is allowed and three otherwise, and
                // this count feeds the height estimate below.
                int itemCount = 4;
                options.add(2131232486, text, new FeedRunnable(this, (byte) 4), false);
                if (message.can_report) {
                    options.add(2131232300, LocaleController.getString(2131744382, null), new AdOptionAction(this, options, ad, (byte) 1), false);
                }
                ViewGroup layout = swipeback.layout;
                if (layout != null) {
                    ActionItemCell lastItem = null;
                    // Finds the first and last ActionItemCell in the submenu and rounds them by
                    // 12. A lone cell gets both ends rounded.
                    for (int i1 = 0; i1 < layout.getChildCount(); i1++) {
                        if (layout.getChildAt(i1) instanceof ActionItemCell) {
                            if (firstItem == null) {
                                firstItem = (ActionItemCell) layout.getChildAt(i1);
                            }
                            lastItem = (ActionItemCell) layout.getChildAt(i1);
                        }
                    }
                    if (firstItem != null) {
                        firstItem.setCorners(12, true, firstItem == lastItem);
                    }
                    if (lastItem != null && lastItem != firstItem) {
                        lastItem.setCorners(12, false, true);
                    }
                }
                // The menu space is estimated as 48dp per row, plus 8dp of padding and a 16dp
                // margin. Example with four rows at 1dp = 1px: 192 + 8 + 16 = 216.
                int menuHeight = AndroidUtilities.dp(48.0F) * (!message.can_report ? 3 : itemCount);
                int paddedMenuHeight = AndroidUtilities.dp(8.0F) + menuHeight;
                int menuSpace = AndroidUtilities.dp(16.0F) + paddedMenuHeight;
                int[] location = new int[2];
                this.fragmentView.getLocationInWindow(location);
                int viewTop = location[1];
                int top = getActionBarHeight() + viewTop;
                // Space left below the fragment view in the root view, plus bottomInset. 72dp is
                // then added on top of that to keep the bottom area clear.
                int belowView = this.fragmentView.getRootView().getHeight() - location[1] - this.fragmentView.getHeight() + bottomInset;
                int bottom = AndroidUtilities.dp(72.0F) + belowView;
                int available = this.fragmentView.getRootView().getHeight() - top - bottom;
                int width = adView.getWidth();
                int height = adView.getHeight();
                float scaledWidth = width - AndroidUtilities.dp(16.0F);
                float fullWidth = width;
                // The scale is fitted from the space left after the menu and a 16dp margin, the
                // ad's height, the ad width after a 16dp inset relative to its full width, and
                // 0.3.
                float scale = MathHelper.fitScale(available - menuSpace - AndroidUtilities.dp(16.0F), height, scaledWidth / fullWidth, 0.3F);
                // Dividing by the scale makes the preview's corners look like 22dp once the
                // preview is shrunk.
                float radius = AndroidUtilities.dp(22.0F) / scale;
                try {
                    View fragmentView = this.fragmentView;
                    if (fragmentView != null) {
                        fragmentView.performHapticFeedback(3, 2);
                    }
                } catch (Exception e1) {}
                options.setBackground(new AdPreviewBackground(radius, scale, getThemedColor(Theme.key_dialogBackground)));
                options.blurBackground = true;
                options.dimBehind = true;
                options.dimAlpha = 0.5F;
                options.cornerRadius = (int) radius;
                options.horizontalOffset = 0;
                options.drawScrim = true;
                options.animateScrim = true;
                options.scaleScrim = true;
                options.scrimScale = scale;
                options.keepScrimScale = true;
                options.minTop = top;
                options.minBottom = bottom;
                options.fixedPosition = true;
                options.hideAnchor = true;
                options.gravity = 3;
                // Shifts right by half the width lost to scaling so the preview stays centered.
                // Example: scale 0.8 and width 1000 give 100px.
                options.translate((1.0F - scale) * fullWidth / 2.0F, 0.0F);
                options.show();
            }
        }
    }
    /**
     * Compact shimmers use thinner strokes and tighter spacing, 1.75dp and 0.6dp against 2.667dp
     * and 0.85dp. Both kinds use the same fixed colors and a 0.4dp inset on each axis.
     */
    public final ShimmerDrawable createShimmer(boolean compact) {
        ShimmerDrawable shimmer = new ShimmerDrawable(resourceProvider);
        shimmer.colorProvider = new ShimmerColorProvider((byte) 0);
        shimmer.setBackgroundColors(285212672, 117440511);
        shimmer.setLineColors(536870912, 301989887);
        shimmer.setAccentColors(536870912, 83886079);
        float strokeWidth = AndroidUtilities.dpf(compact ? 1.75F : 2.667F);
        float strokeSpacing = AndroidUtilities.dpf(compact ? 0.6F : 0.85F);
        shimmer.strokeWidth = strokeWidth;
        shimmer.strokeSpacing = strokeSpacing;
        float insetX = AndroidUtilities.dpf(0.4F);
        float insetY = AndroidUtilities.dpf(0.4F);
        shimmer.insetX = insetX;
        shimmer.insetY = insetY;
        return shimmer;
    }
    /**
     * Values `getNextStep` can return. 0 means no hint is due.
     */
    private static final byte ARCHIVE_HINT_STEPS = 1;
    private static final byte ARCHIVE_HINT_FOLDERS = 2;
    private static final String PREF_ARCHIVE_HINT_ANSWERED = "news_src_archive_answered";
    /**
     * One state per tab index; each holds that tab's items, cached views, measured item heights
     * and loading flags.
     */
    /**
     * One state per page, indexed 0 to 2. The new-posts button and header shadow only act on pages
     * 0 and 1, while `reportVisibleItems` indexes directly, so its page must lie in 0..2.
     */
    /**
     * One state per section: index 0 takes For You pages, index 1 takes page-1 feed messages and
     * source changes, and index 2 gets search-query highlighting in insertMessage.
     */
    /**
     * Length must stay 3 to match TAB_FOR_YOU, TAB_UPDATES and TAB_SEARCH, which every method here
     * uses directly as array indexes.
     */
    /**
     * Indexed by page number; alignPageScroll and createPageList both read sections[i] for the
     * page index they are given.
     */
    /**
     * Fixed at three pages. Page 1 is the list that `collectActiveIds` and `revealPage` work on,
     * and page 2 is the one used in archive mode and for search.
     */
    public final FeedSectionState[] sections = {
            new FeedSectionState(), new FeedSectionState(), new FeedSectionState()
    };
    public PagerContainer pager;
    /**
     * Its progress drives the header clamping in updateHeaderPosition, and its animator is
     * cancelled on destroy.
     */
    public final AnimationState currentFilter;
    /**
     * Empty slots until onFragmentCreate fills all three; onFragmentDestroy deactivates and
     * releases them.
     */
    public final StateAnimator[] feedLoaders;
    /**
     * buildSection reads and trims this object's pending translation messages, groups, keys,
     * length counter and flush task.
     */
    public final NewsMessageHelper adsLoader;
    public final ViewTimeTracker fileCache;
    public final HashMap pendingLoads;
    /**
     * Each value's file location is cancelled on the file loader in onFragmentDestroy before the
     * map is cleared.
     */
    public final HashMap cellCache;
    public final HashMap folderProgress;
    /**
     * Snapshot of the folder choices taken at the moment the folder prompt is first seeded.
     */
    public final HashSet archivedIds = new HashSet<>();
    /**
     * Working set of toggled sources; the pinned source is always removed or ignored, so it never
     * enters through the methods shown.
     */
    public final HashSet folderIds;
    public final HashSet interestCategoryIds = new HashSet<>();
    public ActionButton fab;
    public ButtonCounterView badgeView;
    public ActionBarIconView actionButton;
    public AnimatedIconDrawable iconOff;
    public AnimatedIconDrawable hiddenTab;
    /**
     * Stays null until the first `updateFooter`, so that first call always counts as a change.
     */
    public Boolean expandedFlag;
    public TooltipView filterCallback;
    /**
     * Filled lazily by getTabContent, so entries stay null until their tab is first requested.
     */
    public final PageLayout[] sponsoredStates3;
    public final DelayedRunnable delayedUpdate;
    public final NewsModeController refreshHelper;
    public HeaderView callbacks;
    /**
     * Any nonzero value adds a close action to the sources prompt card.
     */
	/**
	 * Zero means the source selection can still be saved from the action button;
	 * onActionButtonClick sets it to 2 after saving, and later clicks in that state do nothing.
	 */
    /**
     * Any non-zero value makes setArchiveState a no-op; setArchiveState sets it to 1 unless
     * getNextStep() returns 2.
     */
    /**
     * When nonzero, `getNextStep` returns this value without reading preferences.
     */
    public byte archiveHintMode;
    public HintView hintView;
    public boolean loading;
    public boolean inSelectionMode;
    /**
     * Read only once, when lastBottom is still unset: it picks which message index the pinch hint
     * is placed before.
     */
    public boolean collapsed;
    public boolean destroyed;
    public boolean dataChanged;
    public boolean archiveMode;
    /**
     * Holds whether this fragment was the current tab at the previous `updateVisibilityState` run;
     * that run compares it with the new value to detect transitions.
     */
    public boolean hasSearchFocus;
    /**
     * When non-null on tab 1, messages whose key is in this set are dropped, and the per-message
     * mute lookup is skipped entirely.
     */
    /**
     * Stays null until the first setArchiveState call, which fills it once from collectActiveIds;
     * later calls keep that first snapshot.
     */
    public HashSet hiddenMessageKeys;
    /**
     * Shows a self-hiding two-line tooltip whose arrow points at the action bar back button. It
     * does nothing after destroy, when the root is not a FrameLayout, or when the button is not
     * visible and attached, because its position can't be measured then.
     */
    public final void showTooltip() {
        if (destroyed || !(fragmentView instanceof FrameLayout)) return;
        View back = simpleActionBar != null ? simpleActionBar.getBackButton() : null;
        if (back == null || back.getVisibility() != View.VISIBLE || !back.isAttachedToWindow()) return;
        // Any tooltip already shown is hidden first, so only one is ever on screen.
        if (filterCallback != null) filterCallback.hide(true);
        final TooltipView tt = new TooltipView(getParentActivity(), 1);
        tt.setMultiline(true);
        tt.duration = 3500L;
        tt.dismissOnTouch = true;
        tt.autoHide = true;
        tt.setCornerRadius(12f);
        tt.setTextPadding(11f, 7.15f, 11f, 6.85f);
        tt.setTextSize(14f);
        tt.arrowWidth = AndroidUtilities.dpf(16f);
        tt.arrowHeight = AndroidUtilities.dpf(7f);
        tt.arrowMargin = AndroidUtilities.dpf(6f);
        tt.arrowRadius = AndroidUtilities.dpf(2.5f);
        tt.shadowRadius = AndroidUtilities.dpf(4f);
        filterCallback = tt;
        int btnLeft = back.getLeft();
        // The left padding lines the tooltip's content up with the back button's left edge,
        // measured in the fragment's coordinates.
        tt.setPadding(Math.round(btnLeft + simpleActionBar.getLeft()), 0, AndroidUtilities.dp(8f), 0);
        // The blur source is the list of the current pager page, or page 0 when there is no pager.
        int tabForArrow = pager != null ? pager.getCurrentPosition() : 0;
        FeedSectionState section = sections[tabForArrow];
        // Newer platforms blur the list behind the tooltip, older ones get a plain color.
        if (Build.VERSION.SDK_INT >= 31 && section.listView != null) {
            tt.blurSource = section.listView;
            tt.invalidate();
        } else {
            tt.setColor(getBaseSimpleGlass().color);
        }
        // The first string is set in bold over its whole length, then the second string follows on
        // a new line in normal weight.
        SpannableStringBuilder txt = new SpannableStringBuilder(LocaleController.getString(2131746767, null));
        txt.setSpan(new FontSpan(AndroidUtilities.getBoldTypeface()), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.append('\n').append(LocaleController.getString(2131746766, null));
        tt.setText(txt);
        tt.dismissListener = new TooltipDismissListener(this, tt, (byte) 1);
        ((FrameLayout) fragmentView).addView(tt, LayoutHelper.createFrame(-1, 150, Gravity.TOP | Gravity.FILL_HORIZONTAL));
        // Both positions are taken in window coordinates so that offsets of any parents cancel
        // out. For example, a button at window x 40 inside a container at x 0, 48 px wide with
        // scale 1, gives cx = 40 + 24 = 64.
        int[] btnLoc = new int[2];
        int[] containerLoc = new int[2];
        back.getLocationInWindow(btnLoc);
        fragmentView.getLocationInWindow(containerLoc);
        float cx = btnLoc[0] - containerLoc[0] + back.getWidth() * back.getScaleX() / 2f;
        float cy = btnLoc[1] - containerLoc[1] + back.getHeight();
        // The arrow offset is measured from the tooltip's left padding, so that padding is
        // subtracted from the button centre.
        tt.setArrowPosition(0, cx - tt.getPaddingLeft());
        // Places the tooltip just under the button's bottom edge: 1.67dp up, then 4dp down.
        tt.setTranslationY((cy - AndroidUtilities.dpf(1.67f)) + AndroidUtilities.dp(4f));
        tt.show();
    }
    /**
     * Order matters: the archive hint is offered before the folders hint. Each is offered only
     * while its preference flag is unset and there is something to show (archived sources, or at
     * least one folder). Preferences are read on every call.
     */
    public final int getNextStep() {
        if (archiveHintMode != 0) return archiveHintMode;
        boolean archiveDone = MessagesController.getInstance(currentAccount).preferences.getBoolean(PREF_ARCHIVE_HINT_ANSWERED, false);
        if (!archiveDone && NewsFolderStore.getArchivedCount(currentAccount) > 0) return ARCHIVE_HINT_STEPS;
        boolean foldersDone = MessagesController.getInstance(currentAccount).preferences.getBoolean("news_src_folders_answered", false);
        if (!foldersDone && !NewsFolderStore.getFolders(currentAccount).isEmpty()) return ARCHIVE_HINT_FOLDERS;
        return 0;
    }
    /**
     * Acts only when the hint is visible, so repeated calls don't make other fragments visible
     * again.
     */
    public final void hideHint() {
        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
            hintView.setBackground(null);
            setOtherFragmentsVisible(true);
        }
    }
    /**
     * Walks page 1's items and collects the dialog ids of message items that `NewsFolderStore`
     * reports as active. `seen` makes sure each id is checked only once. The result is empty when
     * page 1 has no message items.
     */
    public final HashSet collectActiveIds() {
        HashSet ids = new HashSet<>();
        HashSet seen = new HashSet<>();
        ArrayList list = sections[1].items;
        for (Object item : list) {
            if (!(item instanceof MessageObject)) continue;
            long id = MessageObject.getDialogId(((MessageObject) item).message);
            if (seen.add(id) && NewsFolderStore.isActive(currentAccount, id)) ids.add(id);
        }
        return ids;
    }
    @Override
    public final View getContentView() {
        return fragmentView;
    }
    /**
     * True only when the page has settled with an empty item list. Pages 0 and 1 also need
     * `initialized` and must not be refreshing. The search page needs a non-empty query instead.
     * Every page also needs `endReached` or no `loadingMore`. For example, page 0 that is
     * initialized, empty and not refreshing, but has `loadingMore` true and `endReached` false,
     * gives false.
     */
    public final boolean isPageReady(int pos) {
        if (pos == 2 && TextUtils.isEmpty(searchQuery)) return false;
        FeedSectionState s = sections[pos];
        return (pos == 2 || s.initialized)
                && s.items.isEmpty()
                && (pos == 2 || !s.refreshing)
                && (s.endReached || !s.loadingMore);
    }
    public final void updateVisibilityState() {
        MainTabsFragment tabs = null;
        if (getParentLayout() != null) {
            // If the stack holds several MainTabsFragments, the last one found decides visibility.
            for (BaseFragment f : (List<BaseFragment>) getParentLayout().getFragmentStack()) {
                if (f instanceof MainTabsFragment) tabs = (MainTabsFragment) f;
            }
        }
        boolean visible = tabs != null && tabs.getCurrentFragment() == this;
        boolean active = NewsSourceUtils.isTabsVisible(tabs) && !NewsSourceUtils.isBlocked(this);
        boolean search = visible && active;
        boolean keyboard = PhotoViewer.hasInstance() && PhotoViewer.getInstance().isVisible();
        boolean selection = NewsSourceUtils.isInSelection(this);
        refreshHelper.update(active, search, keyboard, selection);
        // Transitions: `onHidden` fires only when going from visible to hidden, and the `seen`
        // flags of the page layouts reset only when going from hidden to visible.
        if (!visible && hasSearchFocus) refreshHelper.onHidden();
        if (visible && !hasSearchFocus) {
            for (PageLayout s : sponsoredStates3) if (s != null) s.seen = false;
        }
        hasSearchFocus = visible;
        ViewTimeTracker vt = fileCache;
        vt.account = currentAccount;
        long currentTime = SystemClock.elapsedRealtime();
        boolean shouldTrack = visible && !org.telegram.messenger.a.y;
        // Tracking starts fresh each time it turns on, so per-page times, seen items and seen ads
        // from an earlier session are discarded.
        if (shouldTrack) {
            if (!vt.tracking) {
                vt.tracking = true;
                vt.startTime = currentTime;
                for (int t = 0; t < 3; t++) {
                    vt.visibleTimes[t] = 0;
                    vt.seenItems[t].clear();
                }
                vt.seenAds.clear();
            }
        } else if (vt.tracking) {
            vt.stop();
        }
        // The interval since the previous run is capped at 1000 ms, so a long pause adds at most
        // one second. A gap of 5000 ms adds 1000, and a gap of 120 ms adds 120.
        vt.frameDelta = vt.tracking ? Math.min(currentTime - vt.lastUpdateTime, 1000L) : 0;
        vt.lastUpdateTime = currentTime;
        boolean needsFastUpdate = false;
        for (int i = 0; i < feedLoaders.length; i++) {
            // A page counts as active only when the whole fragment is active and that page's list
            // is visible. Any such page makes the next run come sooner.
            boolean isActive = active && NewsSourceUtils.isListVisible(sections[i].listView);
            needsFastUpdate |= isActive;
            // The tracker arrays have three slots, so only indices 0 to 2 are recorded.
            if (i >= 0 && i < 3) {
                vt.pageVisible[i] = isActive;
                if (vt.tracking && isActive) vt.visibleTimes[i] += vt.frameDelta;
            }
            if (isActive) {
                PageLayout cache = getTabContent(i);
                PinnedHeaderRecyclerView feed = sections[i].listView;
                if (cache != null && feed != null) {
                    int top = feed.getPaddingTop();
                    int bottom = feed.getHeight() - feed.getPaddingBottom();
                    for (int c = 0; c < feed.getChildCount(); c++) {
                        View child = feed.getChildAt(c);
                        if (!(child instanceof OverlayCell) || child.getHeight() <= 0 || ((OverlayCell) child).hidden)
                            continue;
                        // A sponsored cell counts as seen once at least half of it is on screen.
                        int intersection = Math.min(bottom, child.getBottom()) - Math.max(top, child.getTop());
                        // Doubling the intersection avoids a division. A 200 px cell with 100 px
                        // on screen gives 200 >= 200 and counts, while 99 px gives 198 and
                        // doesn't.
                        if (intersection << 1 >= child.getHeight()) {
                            PendingRow nativeAd = ((OverlayCell) child).getAd();
                            if (vt.tracking && nativeAd != null) vt.seenAds.add(nativeAd);
                        }
                        if (intersection << 1 >= child.getHeight()) {
                            PendingRow nativeAd2 = ((OverlayCell) child).getAd();
                            // The `viewed` flag makes the view request go out at most once per ad
                            // object. The null callback means the response is ignored.
                            if (nativeAd2 != null && !nativeAd2.viewed) {
                                nativeAd2.viewed = true;
                                TLRPC.TL_messages_viewSponsoredMessage req = new TLRPC.TL_messages_viewSponsoredMessage();
                                req.random_id = nativeAd2.sponsoredMessage.random_id;
                                ConnectionsManager.getInstance(cache.currentAccount).sendRequest(req, null);
                            }
                        }
                    }
                }
            }
            // Every page is updated on each run, and its loader is switched on or off to match its
            // activity.
            updatePageState(i);
            feedLoaders[i].state.setActive(isActive);
            feedLoaders[i].state.update();
        }
        // Reschedules itself: after 100 ms while any page is active or search is on, otherwise
        // after 400 ms.
        AndroidUtilities.runOnUIThread(delayedUpdate, needsFastUpdate || search ? 100 : 400);
    }
    /**
     * True while any reveal animation is still running: the global filter, a per-item state in
     * `pendingLoads`, or a per-folder state in `folderProgress`.
     */
    public final boolean hasPendingLoads() {
        if (currentFilter.isRunning()) return true;
        for (Object s : pendingLoads.values())
            if (((AnimationState) s).isRunning()) return true;
        for (Object s : folderProgress.values())
            if (((AnimationState) s).isRunning()) return true;
        return false;
    }
    /**
     * Shrinks a page's set of new-item keys down to those still above the first fully visible row.
     * It applies only to pages 0 and 1, only when that page is the current one, and not during
     * selection mode.
     */
    public final void trimStaleIds(int pageIndex) {
        if (destroyed || inSelectionMode) return;
        if (pageIndex != 0 && pageIndex != 1) return;
        if (pager != null && pager.getCurrentPosition() != pageIndex) return;
        FeedSectionState page = sections[pageIndex];
        HashSet targetIds = page.newItemKeys;
        if (targetIds.isEmpty()) return;
        if (page.listView == null || page.listView.getChildCount() == 0) return;

        PinnedHeaderRecyclerView feed = page.listView;
        // The top edge comes from the tab offset, not the list padding. Both edges allow a 1dp
        // tolerance so rounding does not exclude a row that fits.
        int padTop = Math.round(getTabOffset(pageIndex));
        int padBottom = feed.getHeight() - feed.getPaddingBottom();
        // The list is back at its top: nothing is left above.
        View first = feed.layoutManager.m(0);
        // The list is back at its top, or can't scroll up: nothing is left above, so every key is
        // cleared.
        if (first != null && first.getTop() >= padTop - AndroidUtilities.dp(1.0f)) {
            targetIds.clear();
            return;
        }
        if (!feed.canScrollVertically(-1)) {
            targetIds.clear();
            return;
        }
        // Takes the smallest adapter position among children that fit fully between the edges. It
        // does not rely on child order.
        int firstVis = -1;
        for (int c = 0; c < feed.getChildCount(); c++) {
            View child = feed.getChildAt(c);
            int adapterPosition = feed.getChildAdapterPosition(child);
            if (adapterPosition >= 0
                    && child.getTop() >= padTop - AndroidUtilities.dp(1.0f)
                    && child.getBottom() <= padBottom + AndroidUtilities.dp(1.0f)
                    && (firstVis < 0 || adapterPosition < firstVis)) {
                firstVis = adapterPosition;
            }
        }
        // With no fully visible row the set is left as it is, because the boundary is unknown.
        if (firstVis < 0) return;
        HashSet aboveIds = new HashSet<>();
        for (int pos = 0; pos < firstVis; pos++) {
            ItemView v = feed.adapter.getItem(pos);
            if (v != null && v.data instanceof MessageObject) {
                String trimKey = messageKey(((MessageObject) v.data).message);
                if (targetIds.contains(trimKey)) aboveIds.add(trimKey);
            }
        }
        // Keys at or below the boundary, or not found above it, are dropped. For example, with
        // targets {a, b, c}, a at position 2, b at position 7 and the first visible row at 5, the
        // result is {a}.
        targetIds.retainAll(aboveIds);
    }
    /**
     * Works only on page 0 and only when the helper is enabled for the account. Messages in the
     * range from `K0()` to `M0()` are queued with mode 1 and no duplicate check. Then up to 12
     * message rows after that range are queued with mode 0, skipping keys already loading or
     * loaded.
     */
    public final void prefetchSponsored(int pageIndex) {
        if (pageIndex != 0 || !NewsMessageHelper.isEnabled(currentAccount)) return;
        FeedSectionState page = sections[pageIndex];
        if (page.listView == null || page.listView.adapter == null) return;
        int firstCompleted = page.listView.layoutManager.K0();
        int lastCompleted = page.listView.layoutManager.M0();
        // A negative first position means nothing is laid out yet.
        if (firstCompleted < 0) return;
        int count = page.listView.adapter.rows.size();
        for (int pos = firstCompleted; pos <= lastCompleted && pos < count; pos++) {
            ItemView v = page.listView.adapter.getItem(pos);
            if (v != null && v.data instanceof MessageObject) {
                TLRPC.Message sporMessage = ((MessageObject) v.data).message;
                int account = adsLoader.account;
                if (NewsMessageHelper.isSupported(sporMessage) && NewsMessageHelper.isEnabled(account) && !adsLoader.paused) {
                    RequestQueue.getInstance(account).enqueue(new MessageLoadTask(adsLoader, sporMessage, (byte) 1));
                }
            }
        }
        // Preload up to 12 messages below the visible range.
        int prefetched = 0;
        for (int pos = lastCompleted + 1; pos < count && prefetched < 12; pos++) {
            ItemView v = page.listView.adapter.getItem(pos);
            if (v != null && v.data instanceof MessageObject) {
                TLRPC.Message nearMessage = ((MessageObject) v.data).message;
                int account = adsLoader.account;
                if (NewsMessageHelper.isSupported(nearMessage) && NewsMessageHelper.isEnabled(account) && !adsLoader.paused) {
                    String key = NewsMessageHelper.getKey(nearMessage);
                    if (!adsLoader.loadingKeys.containsKey(key) && !adsLoader.loadedKeys.containsKey(key)) {
                        RequestQueue.getInstance(account).enqueue(new MessageLoadTask(adsLoader, nearMessage, (byte) 0));
                    }
                }
                // The counter counts every message row, including unsupported ones, so the
                // look-ahead covers 12 message rows rather than 12 requests. Non-message rows are
                // not counted.
                prefetched++;
            }
        }
    }
    /**
     * True if any page's list reports that it is scrolling.
     */
    public final boolean isAnyPageScrolling() {
        for (FeedSectionState s : sections) {
            if (s.listView != null && s.listView.scrolling) return true;
        }
        return false;
    }
    /**
     * Uses the item's own animation state when there is one, otherwise the global filter. The item
     * counts as revealed past the midpoint: 0.6 gives true and exactly 0.5 gives false.
     */
    public final boolean isRevealed(int pageIndex, MessageObject item) {
        AnimationState state = (AnimationState) pendingLoads.get(cacheKey(pageIndex, item));
        return (state != null ? state.progress : currentFilter.progress) > 0.5f;
    }
    /**
     * Refreshes the adapter, then finds the page's index by identity. A page that is not in
     * `sections` gets no scroll task. Posting to the list runs the task after the pending layout
     * pass.
     */
    public final void refreshPage(FeedSectionState page) {
        if (page.listView != null) page.listView.adapter.refresh(true);
        if (page.listView == null || !NewsMessageHelper.isEnabled(currentAccount)) return;
        int pageIndex = -1;
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] == page) {
                pageIndex = i;
                break;
            }
        }
        if (pageIndex >= 0) page.listView.post(new ScrollRunnable(this, pageIndex, (byte) 0));
    }
    /**
     * Answers only when `forward` equals `LocaleController.isRTL`, so in left-to-right layouts
     * only `forward == false` can return true. In archive mode it checks page 2's list, otherwise
     * the current pager page, and gives false when there is no pager.
     */
    public final boolean isScrollAtEnd(boolean forward) {
        if (LocaleController.isRTL != forward) return false;
        PinnedHeaderRecyclerView f = archiveMode ? sections[2].listView :
                pager == null ? null : sections[pager.getCurrentPosition()].listView;
        return ViewUtils.isPresent(f) && f.scrolledToEnd;
    }
    /**
     * The button is shown while `getVisibleState` is nonzero. It animates only on a real change;
     * otherwise it snaps to the target pose when its visibility does not match or when animation
     * is off. Every page's bottom padding is then matched to `getPreferredHeight`.
     */
    public final void updateFooter(boolean animate) {
        boolean visible = getVisibleState() != 0;
        if (fab != null) {
            boolean changed = expandedFlag == null || expandedFlag != visible;
            if (changed || (!animate && fab.getVisibility() != (visible ? View.VISIBLE : View.GONE))) {
                expandedFlag = visible;
                // Cancelling first stops a running show or hide from carrying on against the new
                // target.
                fab.animate().cancel();
                if (animate && changed) {
                    if (visible) {
                        // The start pose is set only when the button is not visible, so a partly
                        // hidden button grows from where it is.
                        if (fab.getVisibility() != View.VISIBLE) {
                            fab.setAlpha(0f);
                            fab.setScaleX(0.7f);
                            fab.setScaleY(0.7f);
                            fab.setTranslationY(AndroidUtilities.dp(10f));
                        }
                        fab.setVisibility(View.VISIBLE);
                        fab.animate().alpha(1f).scaleX(1f).scaleY(1f)
                                .translationY(0)
                                .setDuration(320)
                                .setInterpolator(Interpolators2.EASE_OUT)
                                .withEndAction(null)
                                .start();
                    } else {
                        fab.animate().alpha(0f).scaleX(0.7f).scaleY(0.7f)
                                .translationY(AndroidUtilities.dp(10f))
                                .setDuration(320)
                                .setInterpolator(Interpolators2.EASE_OUT)
                                .withEndAction(new DelayedRunnable(this, (byte) 19))
                                .start();
                    }
                } else {
                    fab.setAlpha(visible ? 1f : 0f);
                    fab.setScaleX(visible ? 1f : 0.7f);
                    fab.setScaleY(visible ? 1f : 0.7f);
                    fab.setTranslationY(visible ? 0 : AndroidUtilities.dp(10f));
                    fab.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
            // Tapping is disabled while loading, even when the button is shown.
            fab.setEnabled(visible && !loading);
            badgeView.setLoading(loading);
            int tabDisplay = getVisibleState();
            // `selectedPage` keeps its last nonzero value, so when the state drops to 0 the badge
            // keeps the set it showed before.
            if (tabDisplay != 0) selectedPage = tabDisplay;
            int displayId = selectedPage;
            HashSet count = displayId == 2 ? archivedIds : displayId == 3 ? folderIds : selectedIds;
            String label = LocaleController.getString(
                    displayId == 2 || displayId == 3
                            ? 2131746754
                            : 2131746778, null);
            badgeView.setText(label, animate, true);
            badgeView.setCount(count.size(), animate);
            // Content description is the label, a comma, then the count, for example "label, 3".
            fab.setContentDescription(new StringBuilder(label).append(", ").append(count.size()).toString());
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) fab.getLayoutParams();
            // The button sits 72dp above whatever bottom inset was last stored.
            fl.bottomMargin = bottomInset + AndroidUtilities.dp(72.0f);
            fab.setLayoutParams(fl);
        }
        for (int i = 0; i < sections.length; i++) {
            FeedSectionState feedState = sections[i];
            if (feedState.listView == null) continue;
            int targetPadding = getPreferredHeight(i);
            // The padding is changed, and the empty view laid out again, only when the value
            // differs, which avoids extra layout passes.
            if (feedState.listView.getPaddingBottom() != targetPadding) {
                feedState.listView.setPadding(0, feedState.listView.getPaddingTop(), 0, targetPadding);
                if (feedState.emptyView != null) feedState.emptyView.requestLayout();
            }
        }
    }
    /**
     * Clears `hiddenMessageKeys` for any list, but only page 1's list is refreshed, scrolled to
     * its top and animated in: it slides up from 12dp to 0 and its alpha goes to 1 over 320 ms.
     */
    public final void revealPage(PinnedHeaderRecyclerView feed) {
        hiddenMessageKeys = null;
        if (sections[1].listView != feed) return;
        feed.adapter.refresh(false);
        feed.scrollToPosition(0);
        feed.setTranslationY(AndroidUtilities.dp(12f));
        feed.animate().alpha(1f).translationY(0).setDuration(320)
                .setInterpolator(Interpolators2.EASE_OUT).withEndAction(null).start();
        glassEngine.update();
    }
    /**
     * Sets the collapse button's description and icon from `collapsed`. Both drawables are created
     * once, on the first call that finds an icon view, and reused after that.
     */
    public final void updateIcon(boolean animated) {
        if (actionButton == null) return;
        actionButton.setContentDescription(LocaleController.getString(
                collapsed ? 2131746798 : 2131746795, null));
        ImageView iv = actionButton.getIconView();
        if (iv == null) return;
        if (iconOff == null) {
            iconOff = new AnimatedIconDrawable(2131820699,
                    AndroidUtilities.dp(24f), AndroidUtilities.dp(24f));
            iconOff.setParentView(iv);
            iconOff.setLoop(true);
            iconOff.autoStart = true;
            iconOff.setRepeatCount(0);
            hiddenTab = new AnimatedIconDrawable(2131820696,
                    AndroidUtilities.dp(24f), AndroidUtilities.dp(24f));
            hiddenTab.setParentView(iv);
            hiddenTab.setLoop(true);
            hiddenTab.autoStart = true;
            hiddenTab.setRepeatCount(0);
        }
        AnimatedIconDrawable icon = collapsed ?
                hiddenTab : iconOff;
        // Before API 26 the animator check does not exist, so animation is allowed there. Both
        // start frames are reset so either icon plays from its beginning.
        if (animated && (Build.VERSION.SDK_INT < 26 || ValueAnimator.areAnimatorsEnabled())) {
            iconOff.setStartFrame(0);
            hiddenTab.setStartFrame(0);
            iv.setImageDrawable(icon);
            icon.start();
        } else {
            // Without animation, jump straight to the last frame.
            icon.stop();
            icon.setCurrentFrame(icon.metadata[0] - 1, false, false);
            iv.setImageDrawable(icon);
        }
    }
    /**
     * Set the first time the folder prompt is built, so later rebuilds keep the user's in-progress
     * folder selection instead of reseeding it from saved preferences.
     */
    public boolean foldersLoaded;
    public boolean isLoading;
    /**
     * Set by answerSourcesPrompt; once true, both answerSourcesPrompt and resetSelectedSources
     * return immediately, so the sources prompt can be answered only once.
     */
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
    public DelayedRunnable actionCallbacks;
    /**
     * Used only when pendingItems is empty: each non-message feed entry then becomes a plain text
     * row instead of an archive row.
     */
    public boolean interestsFailed;
    /**
     * Copied into the archive row whenever a non-message entry appears in the feed.
     */
    public final ArrayList pendingItems = new ArrayList<>();
    public final AnimationState animationState;
    /**
     * Working set of folder ids the user has ticked in the folder prompt; the selected options are
     * rendered from it on every rebuild.
     */
    public final HashSet archivedFolderIds;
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
    public int lastBottom = -1;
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
                            if (MessagesController.get(this.currentAccount).preferences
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
                if (MessagesController.get(this.currentAccount).preferences.getBoolean("news_pinch_done", false)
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
                if (MessagesController.get(this.currentAccount).preferences.getBoolean("news_tr_answered", false)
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
                if (o instanceof MessageObject) {
                    MessageObject item = (MessageObject) o;
                    // On tab 0 the negated message key is compared against the hidden dialog ids;
                    // a match drops the message before it is counted.
                    if (hiddenKeys != null && hiddenKeys.contains(-MessageObject.keyOf(item.message))) {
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
                            if (hidden.contains(MessageObject.keyOf(message))) {
                                continue;
                            }
                        } else {
                            Boolean muted = (Boolean) mutedCache.get(MessageObject.keyOf(message));
                            if (muted == null) {
                                Long key = MessageObject.keyOf(item.message);
                                muted = NewsFolderStore.isMuted(this.currentAccount, MessageObject.keyOf(item.message));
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
                    row.dialogId = MessageObject.keyOf(item.message);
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
                    || BuildVars.isDevBuild()) && AdManager.adsEnabled && !AdManager.isAdFree())) {
                int hasRows = content != null && (!content.banners.isEmpty() || !content.rows.isEmpty()) ? 1 : 0;
                // Non-premium users always qualify; premium users qualify only when the page has
                // banners or rows and showWithContent is set.
                if (!UserConfig.getInstance(UserConfig.selectedAccount).isPremium()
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
                            } else if (data instanceof MessageObject) {
                                messageCount += 1L;
                                MessageObject item = (MessageObject) data;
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
                                                        FileLog.e(e);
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
                                        if (nextData instanceof MessageObject) {
                                            MessageObject nextItem = (MessageObject) nextData;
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
                                if (((ItemView) o).data instanceof MessageObject) {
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
                                    titleView.setTypeface(AndroidUtilities.getBoldTypeface());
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
                                    group.addView(titleView, LayoutHelper.createLinear(-1, -2));
                                    group.addView(subtitleView,
                                            LayoutHelper.createLinear(0.0F, 8.0F, 0.0F, 0.0F, -1, -2));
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
                    if (data instanceof MessageObject) {
                        validObjects.add(NewsMessageHelper.idOf(((MessageObject) data).message));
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
                        AndroidUtilities.cancelRunOnUIThread(task);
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
    public boolean previewOpen;
    public boolean tabsCollapsed;
    public TabsView tabsView5;
    public BlurOverlayView previewBlur;
    public FeedHeaderView headerView;
    public boolean newPostsHidden;
    public boolean attached;
    public int bottomPadding;
    public FeedPageAdapter activeAdapter;
    public boolean visible;
    public FeedPager pager5;
    public boolean initialized;
    public final ProgressAnimator idleAnimator;
    /**
     * Keyed by `pageMessageKey`; a long press is ignored while the card's animator is running, and
     * `idleAnimator` stands in when a card has none.
     */
    public final HashMap cardAnimators;
    /**
     * Per-card expansion progress, created lazily on the first expand tap; a value of 1 means
     * fully expanded, which turns a "cut" card into "whole" in `reportVisibleItems`.
     */
    public final HashMap expandAnimators;
    /**
     * Indexed by page; each `reportVisibleItems` call hands the matching tracker's reporter the
     * full list of visible items.
     */
    public final VisibilityTracker[] visibilityTrackers;
    public final FeedPageAdapter pageAdapter;
    public final ViewTimer viewTimer;
    public int currentPage;
    public final AdsLoader adsLoader5;
    /**
     * Collects keys of reported items per page, but only while enabled and while that page is
     * marked active.
     */
    public final SeenTracker seenTracker5;
    public final ScrollController scrollController;
    public final HashMap sourceCache;
    /**
     * Works out a label for pages 0 and 1, where null text means hide. Pose and visibility are
     * only touched when the shown state differs from `newPostsButtonShown`; a null there on the
     * first call forces the initial state to be applied.
     */
    public final void updateNewPostsButton(int page, boolean animated) {
        boolean show = true;
        if (page == 0 || page == 1) {
            FeedSectionState section = sections[page];
            NewPostsButton button = section.newPostsButton;
            HashSet unreadKeys = section.unreadKeys;
            if (button != null) {
                // The global flag suppresses the button on both pages regardless of unread state.
                boolean hidden = this.newPostsHidden;
                int visibleState = 0;
                String text;
                if (!hidden) {
                    // Page 0 shows a fixed label without a count as soon as one listed message is
                    // unread. Page 1 shows the fixed label when `hasNewPosts` is set, and
                    // otherwise a counted label.
                    if (page == 0) {
                        if (!unreadKeys.isEmpty() && section.listView != null) {
                            int count = getItemCount(0);
                            if (count > 0) {
                                int unread = 0;
                                for (int position = 0; position < count; position++) {
                                    ListItem item = section.listView.adapter.getItem(position);
                                    if (item != null) {
                                        Object object = item.object;
                                        // Only message items whose key is in `unreadKeys` count;
                                        // for example, 5 listed items with 2 of their keys in the
                                        // set give unread = 2, which still yields the same fixed
                                        // label.
                                        if (object instanceof FeedMessage && unreadKeys.contains(messageKey(((FeedMessage) object).messageOwner))) {
                                            unread++;
                                        }
                                    }
                                }
                                if (unread > 0) {
                                    text = Strings.getString(2131746785, null);
                                } else {
                                    text = null;
                                }
                            } else {
                                text = null;
                            }
                        } else {
                            text = null;
                        }
                    } else if (section.hasNewPosts) {
                        text = Strings.getString(2131746785, null);
                    } else if (section.listView != null) {
                        int count = getItemCount(1);
                        if (count > 0) {
                            int unread = 0;
                            for (int position = 0; position < count; position++) {
                                ListItem item = section.listView.adapter.getItem(position);
                                if (item != null) {
                                    Object object = item.object;
                                    if (object instanceof FeedMessage) {
                                        TLRPC.Message message = ((FeedMessage) object).messageOwner;
                                        // With a known last-seen position, unreadness is decided
                                        // only by `isNewerPosition` on date and id, and
                                        // `unreadKeys` is ignored; without one, it falls back to
                                        // key membership.
                                        if (section.lastSeenPosition != null) {
                                            TL_feed.FeedPosition position1 = new TL_feed.FeedPosition();
                                            position1.date = message.date;
                                            position1.id = message.id;
                                            if (!isNewerPosition(position1, section.lastSeenPosition)) {
                                                continue;
                                            }
                                        } else if (!unreadKeys.contains(messageKey(message))) {
                                            continue;
                                        }
                                        unread++;
                                    }
                                }
                            }
                            if (unread > 0) {
                                // The count is formatted into the label, so 3 newer messages
                                // produce the counted string with 3.
                                text = Strings.format(2131746784, null, null, unread);
                            } else {
                                text = null;
                            }
                        } else {
                            text = null;
                        }
                    } else {
                        text = null;
                    }
                } else {
                    text = null;
                }
                if (text == null) {
                    show = false;
                }
                if (show) {
                    TextView textView = section.newPostsText;
                    // Text is replaced only when it changed. If the button is in the middle of
                    // layout, a follow-up action is posted to it instead of running during the
                    // current pass.
                    if (textView != null && !TextUtils.equals(textView.getText(), text)) {
                        section.newPostsText.setText(text);
                        View buttonView = section.newPostsButton;
                        if (buttonView.isInLayout()) {
                            buttonView.post(new DispatchRunnable(buttonView, (byte) 22));
                        }
                    }
                    // The content description is refreshed every time the button is shown, even
                    // when the text is unchanged.
                    section.newPostsButton.setContentDescription(text);
                }
                Boolean shown = section.newPostsButtonShown;
                if (shown == null || shown.booleanValue() != show) {
                    section.newPostsButtonShown = show;
                    // Any running show or hide animation is cancelled first so two animations
                    // never fight over the same properties.
                    section.newPostsButton.animate().cancel();
                    View buttonView = section.newPostsButton;
                    float hiddenOffset = 0.0F;
                    float fullScale = 1.0F;
                    if (animated) {
                        if (show) {
                            // A button that isn't visible starts from the hidden pose (alpha 0,
                            // scale 0.7, 10dp up) so it animates in. One that is still visible,
                            // for example mid-fade-out, animates from its current values.
                            if (buttonView.getVisibility() != 0) {
                                section.newPostsButton.setAlpha(0.0F);
                                section.newPostsButton.setScaleX(0.7F);
                                section.newPostsButton.setScaleY(0.7F);
                                section.newPostsButton.setTranslationY(-AndroidUtilities.dp(10.0F));
                            }
                            section.newPostsButton.setVisibility(0);
                            section.newPostsButton.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).translationY(0.0F).setDuration(320L)
                                    .setInterpolator(Interpolators2.EASE_OUT).withEndAction(null).start();
                            // Returning here skips the immediate-apply branch below.
                            return;
                        }
                        // The hide animation moves to the same hidden pose but leaves visibility
                        // alone; any change after it finishes belongs to the end action posted
                        // with the section.
                        buttonView.animate().alpha(0.0F).scaleX(0.7F).scaleY(0.7F).translationY(-AndroidUtilities.dp(10.0F)).setDuration(320L)
                                .setInterpolator(Interpolators2.EASE_OUT).withEndAction(new DispatchRunnable(section, (byte) 24)).start();
                        return;
                    }
                    // Without animation the final pose is applied at once. Hiding uses INVISIBLE
                    // (4), which keeps layout space, while `visibleState` 0 is VISIBLE, and
                    // `hiddenOffset` and `fullScale` hold the shown values.
                    buttonView.setAlpha(show ? 1.0F : 0.0F);
                    section.newPostsButton.setScaleX(show ? 1.0F : 0.7F);
                    section.newPostsButton.setScaleY(!show ? 0.7F : fullScale);
                    section.newPostsButton.setTranslationY(!show ? -AndroidUtilities.dp(10.0F) : hiddenOffset);
                    section.newPostsButton.setVisibility(!show ? 4 : visibleState);
                    return;
                }
            }
        }
    }
    /**
     * `x` and `y` are unboxed for ad cells and message cards, so they must be non-null whenever
     * the view is one of those.
     */
    public final void onItemClick(int page, FeedSectionState section, ListItem item, View view, Float x, Float y) {
        boolean isAd = view instanceof AdCell;
        // 0: nothing specific, 1: header, 2: info area, 10+: button index
        int hitArea = 0;
        if (isAd) {
            AdCell adCell = (AdCell) view;
            float touchX = x;
            float touchY = y;
            float progress = adCell.progress;
            AdLayoutState fromLayout = adCell.fromLayout;
            float fromX = fromLayout.x;
            AdLayoutState toLayout = adCell.toLayout;
            // The header position is interpolated between the two layouts by `progress`; for
            // example, `fromX` 10, `toX` 30 and `progress` 0.5 give 20.
            float headerX = AndroidUtilities.lerp(fromX, toLayout.x, progress);
            float headerY = AndroidUtilities.lerp(fromLayout.y, toLayout.y, progress);
            RectF rect = adCell.tmpRect;
            // The header hit box extends 8dp past the header's width on each side and 16dp above
            // and below `headerY`.
            rect.set(headerX - AndroidUtilities.dp(8.0F), headerY - AndroidUtilities.dp(16.0F), headerX + adCell.headerWidth + AndroidUtilities.dp(8.0F), headerY + AndroidUtilities.dp(16.0F));
            if (rect.contains(touchX, touchY)) {
                hitArea = 1;
            } else if (progress > 0.5F && adCell.config.type != 4) {
                adCell.getInfoRect(rect, progress);
                // A hit on the info rect, or on the media rect when the ad has media and type 3,
                // counts as the info area. Otherwise each button rect is interpolated and tested,
                // and the first hit wins, so the second button gives 11.
                if (!rect.contains(touchX, touchY)
                        && (!adCell.hasMedia() || adCell.config.type != 3 || !adCell.mediaRect.contains(touchX, touchY))) {
                    int index = 0;
                    while (true) {
                        RectF[] toButtons = toLayout.buttonRects;
                        // The loop is bounded by the target layout's button count, so
                        // `fromLayout.buttonRects` must have at least as many entries.
                        if (index >= toButtons.length) {
                            break;
                        }
                        AdCell.lerpRect(progress, rect, fromLayout.buttonRects[index], toButtons[index]);
                        if (rect.contains(touchX, touchY)) {
                            hitArea = index + 10;
                            break;
                        }
                        index++;
                    }
                } else {
                    hitArea = 2;
                }
            }
            // Button hits (10 and up) and misses both fall through to opening the ad itself; if
            // `getAd` returns null, the tap does nothing.
            if (hitArea == 1) {
                openAdInfo(adCell);
                return;
            }
            if (hitArea == 2) {
                AdInfoSheet.show(getParentActivity(), this, resourceProvider, null);
                return;
            }
            FeedAd ad = adCell.getAd();
            if (ad != null) {
                openAd(ad);
                return;
            }
        } else {
            Object object = item.object;
            boolean isMessage = object instanceof FeedMessage;
            int mediaIndex = -1;
            if (isMessage) {
                FeedMessage feedMessage = (FeedMessage) object;
                MessageCardView card;
                if (view instanceof MessageCardView) {
                    card = (MessageCardView) view;
                } else {
                    card = null;
                }
                if (card != null) {
                    float touchX = x;
                    float touchY = y;
                    View mediaRow = card.mediaRow;
                    // The media row is only hit-tested once the card has fully appeared, the row
                    // is VISIBLE and the touch lies between the row's top and bottom.
                    if (!(card.appearProgress < 1.0F) && mediaRow.getVisibility() == 0 && !(touchY < mediaRow.getTop())
                            && !(touchY > mediaRow.getBottom())) {
                        // Converts the touch into row content coordinates; a touch at 100 with
                        // scrollX 50 and padding 12 gives 138, matched inclusively against each
                        // offset plus its width. `mediaWidths` must run parallel to
                        // `mediaOffsets`.
                        float rowX = touchX + mediaRow.getScrollX() - MessageCardView.getMediaRowPadding();
                        int index = 0;
                        while (true) {
                            int[] offsets = card.mediaOffsets;
                            if (index >= offsets.length) {
                                break;
                            }
                            int offset = offsets[index];
                            if (rowX >= offset && rowX <= offset + card.mediaWidths[index]) {
                                mediaIndex = index;
                                break;
                            }
                            index++;
                        }
                    }
                }
                // A non-negative index can only come from the hit test above, so `card` is
                // non-null here.
                if (mediaIndex >= 0) {
                    ArrayList list = new ArrayList<>(card.getMedia());
                    if (mediaIndex < list.size() && getParentActivity() != null) {
                        String mediaKind = FeedMedia.getKind((FeedMessage) list.get(mediaIndex));
                        FeedMessage message = card.getMessage();
                        FeedEvent event;
                        // An analytics event is built only when the media kind is known, and it is
                        // sent only if `openPhoto` reports success.
                        if (mediaKind != null) {
                            event = createEvent(page, message, "open_media", mediaKind);
                        } else {
                            event = null;
                        }
                        FeedMessage first = (FeedMessage) list.get(0);
                        PhotoViewer.getInstance().setParentActivity(null, this, null);
                        // The dialog id for the viewer is taken from the first media message of
                        // the group.
                        if (PhotoViewer.getInstance().openPhoto(list, mediaIndex, FeedMessage.getDialogId(first.messageOwner), 0L, 0L, new FeedPhotoProvider(this, page, message))
                                && event != null) {
                            sendEvent(event, true, null);
                            return;
                        }
                    }
                } else {
                    // The labeled block lets the on-screen check abandon expansion and fall
                    // through to opening the chat.
                    expand: {
                        // Expansion requires that the card has appeared past halfway, is
                        // collapsible, is taller than its collapsed height and isn't fully
                        // expanded yet.
                        if (card != null && card.appearProgress > 0.5F && card.collapsible && card.fullHeight > card.collapsedHeight && card.expandProgress < 1.0F) {
                            if (card.getParent() instanceof View) {
                                View parent = (View) card.getParent();
                                float cardY = card.getY();
                                // The "show more" bottom is converted into the parent's
                                // coordinates and must lie inside the parent's padded viewport, or
                                // the tap opens the chat instead.
                                float showMoreBottom = card.getShowMoreBottom() + cardY;
                                // only expand when the "show more" area is on screen
                                if (!(showMoreBottom <= parent.getHeight() - parent.getPaddingBottom())
                                        || !(showMoreBottom >= parent.getPaddingTop())) {
                                    break expand;
                                }
                            }
                            String key = pageMessageKey(page, feedMessage);
                            HashMap animators = this.expandAnimators;
                            ProgressAnimator animator = (ProgressAnimator) animators.get(key);
                            // The expand event is logged when no animator exists yet or the stored
                            // one hasn't reached 1.
                            if (animator == null || animator.value < 1.0F) {
                                logEvent(createEvent(page, feedMessage, "expand", null));
                            }
                            if (animator == null) {
                                // Created at 0 and stored, so later taps and `reportVisibleItems`
                                // read the same progress.
                                animator = new ProgressAnimator(this, 0.0F, 0.0F);
                                animators.put(key, animator);
                            }
                            animator.animateTo(1.0F);
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    long dialogId = FeedMessage.getDialogId(feedMessage.messageOwner);
                    // The id's sign picks the key and its absolute value is stored; for example,
                    // -100 puts 100 under "chat_id".
                    bundle.putLong(dialogId < 0L ? "chat_id" : "user_id", Math.abs(dialogId));
                    bundle.putInt("message_id", feedMessage.getId());
                    bundle.putBoolean("from_news", true);
                    // The chat opens only when `checkCanOpenChat` allows it. The message is marked
                    // opened and the view timer stopped before the screen is presented.
                    if (getMessagesController().checkCanOpenChat(bundle, this, null, null)) {
                        markOpened(page, feedMessage);
                        ChatScreen chat = new ChatScreen(bundle);
                        chat.highlightMessage = feedMessage;
                        viewTimer.stop();
                        prepareChatScreen(chat, page, feedMessage);
                        presentFragment(chat);
                        return;
                    }
                }
            } else {
                // Non-message rows act by id: -1 loads more using the section's `loadingOlder`
                // flag, -2 retries, and any other id does nothing.
                int itemId = item.id;
                if (itemId == -1) {
                    loadMore(page, section.loadingOlder);
                    return;
                }
                if (itemId == -2) {
                    retryLoading();
                }
            }
        }
    }
    /**
     * Places the shadow 4dp above the header's bottom edge so it overlaps that edge; only pages 0
     * and 1 have one.
     */
    public final void updateHeaderShadow(int page) {
        if (page == 0 || page == 1) {
            View shadow = sections[page].headerShadow;
            if (shadow != null) {
                shadow.setTranslationY(getHeaderBottom(page) - AndroidUtilities.dp(4.0F));
                return;
            }
        }
    }
    /**
     * Returns FALSE only for non-message items or non-card views. Every other path returns TRUE
     * and locks the parent list's scrolling, even when a running animation, landscape orientation
     * or a refused chat means no menu appears.
     */
    public final Boolean onItemLongClick(int page, ListItem item, View view) {
        if (view instanceof AdCell) {
            openAdInfo((AdCell) view);
        } else {
            Object object = item.object;
            if (!(object instanceof FeedMessage) || !(view instanceof MessageCardView)) {
                return Boolean.FALSE;
            }
            View cardView = (MessageCardView) view;
            FeedMessage feedMessage = (FeedMessage) object;
            ArrayList list = (ArrayList) item.groupedMessages;
            ProgressAnimator animator = (ProgressAnimator) cardAnimators.get(pageMessageKey(page, feedMessage));
            if (!(animator == null ? idleAnimator : animator).isRunning() && this.fragmentView != null) {
                boolean withFeedback;
                // The feedback row is added on every page except 1.
                if (page != 1) {
                    withFeedback = true;
                } else {
                    withFeedback = false;
                }
                // Ungrouped messages are wrapped in a one-element list so the menu action always
                // receives a list.
                if (list == null || list.isEmpty()) {
                    List single = Collections.singletonList(feedMessage);
                    list = new ArrayList<>(single);
                }
                // Posts that aren't shown in full get a chat preview with a popup menu; full posts
                // get an options menu anchored on the card.
                if (!isFullPost(page, feedMessage)) {
                    if (getParentActivity() != null) {
                        Point displaySize = AndroidUtilities.displaySize;
                        // chat preview is only shown in portrait
                        if (displaySize.x <= displaySize.y) {
                            Bundle bundle = new Bundle();
                            // The negated dialog id is stored as `chat_id`, so a dialog id of -100
                            // puts 100.
                            bundle.putLong("chat_id", -FeedMessage.getDialogId(feedMessage.messageOwner));
                            bundle.putInt("message_id", feedMessage.getId());
                            if (getMessagesController().checkCanOpenChat(bundle, this, null, null)) {
                                Activity parentActivity = getParentActivity();
                                ColorProvider resourceProvider = this.resourceProvider;
                                ActionBarPopupWindow.ActionBarPopupWindowLayout layout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(2131232963,
                                        2, resourceProvider, parentActivity);
                                if (withFeedback) {
                                    layout.addView(createFeedbackRow(12, new FeedbackAction(this, page, feedMessage, (byte) 0), new FeedbackAction(this, page, feedMessage, (byte) 1)),
                                            LayoutHelper.createLinear(-1, 64));
                                    Activity gapActivity = getParentActivity();
                                    ColorProvider gapProvider = this.resourceProvider;
                                    layout.addView(new MenuGap(gapActivity, gapProvider), LayoutHelper.createLinear(-1, 8));
                                }
                                String sourceName = getSourceName(page, feedMessage);
                                if (sourceName != null) {
                                    // `first` marks the topmost menu item, which is only the case
                                    // when no feedback row precedes it.
                                    boolean first = !withFeedback;
                                    boolean[] alternate = new boolean[1];
                                    // `formatSourceName` fills `alternate[0]`, which chooses
                                    // between the two format strings.
                                    String formattedName = ContactsController.formatSourceName(sourceName, alternate, null, true);
                                    addMenuItem(layout, first, false, 2131232300,
                                            Strings.format(alternate[0] ? 2131750718 : 2131750717, null, null, formattedName),
                                            new SourceAction(this, sourceName, (byte) 1)).setMultiline(false);
                                }
                                // The message item is first only when neither a feedback row nor a
                                // source item sits above it.
                                boolean first = !withFeedback && sourceName == null;
                                addMenuItem(layout, first, true, 2131232711, Strings.getString(2131743477, null),
                                        new MessageMenuAction(this, page, feedMessage, list, (byte) 1));
                                // Haptic feedback is best effort, and any exception it throws is
                                // ignored.
                                try {
                                    View fragmentView = this.fragmentView;
                                    if (fragmentView != null) {
                                        fragmentView.performHapticFeedback(3, 2);
                                    }
                                } catch (Exception ignored) {}
                                View fragmentView = this.fragmentView;
                                // The blur needs a laid-out fragment; with zero width no snapshot
                                // is taken and the preview opens without it.
                                if (fragmentView != null && fragmentView.getWidth() != 0) {
                                    // The overlay is created once and reused. It is dimmed with
                                    // the theme background at alpha 100 of 255, hidden from
                                    // accessibility, and handles its own clicks.
                                    if (previewBlur == null) {
                                        Activity blurActivity = getParentActivity();
                                        BlurOverlayView overlay = previewBlur = new BlurOverlayView((byte) 23, blurActivity, this);
                                        int dimColor = ColorUtils2.withAlpha(getThemedColor(ThemeColors.windowBackground), 100);
                                        overlay.setForeground(new ColorDrawable(dimColor));
                                        previewBlur.setImportantForAccessibility(2);
                                        previewBlur.setOnClickListener(new FragmentClickListener(this, (byte) 1));
                                        ((FrameLayout) this.fragmentView).addView(previewBlur, LayoutHelper.createFrame(-1.0F, -1));
                                    }
                                    // draw the fragment at 1/9 scale and blur it behind the preview
                                    int width = (int) (this.fragmentView.getMeasuredWidth() / 9.0F);
                                    int height = (int) (this.fragmentView.getMeasuredHeight() / 9.0F);
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    bitmap.eraseColor(getThemedColor(ThemeColors.windowBackground));
                                    Canvas canvas = new Canvas(bitmap);
                                    canvas.scale(0.11111111F, 0.11111111F);
                                    // The overlay is hidden while drawing so the snapshot doesn't
                                    // capture its previous blurred image.
                                    previewBlur.setVisibility(8);
                                    this.fragmentView.draw(canvas);
                                    Utilities.stackBlurBitmap(bitmap, Math.max(9, Math.max(width, height) / 180));
                                    View blurView = previewBlur;
                                    Resources resources = getParentActivity().getResources();
                                    blurView.setBackground(new BitmapDrawable(resources, bitmap));
                                    // It starts transparent and is brought above the list before
                                    // `updatePreviewBlur` applies its state.
                                    previewBlur.setAlpha(0.0F);
                                    previewBlur.setVisibility(0);
                                    previewBlur.bringToFront();
                                    updatePreviewBlur(false);
                                }
                                markOpened(page, feedMessage);
                                ChatScreen chat = new ChatScreen(bundle);
                                if (presentFragmentAsPreviewWithMenu(chat, layout)) {
                                    chat.openedAsPreview = true;
                                } else {
                                    // If the fragment can't be shown as a preview, the blur is
                                    // hidden again; the message was already marked opened above.
                                    hidePreviewBlur();
                                }
                            }
                        }
                    }
                } else {
                    OptionsMenu options = OptionsMenu.makeOptions(this, cardView);
                    if (withFeedback) {
                        // The options path mirrors the preview menu: optional feedback row,
                        // optional source item, then the message item.
                        options.addView(createFeedbackRow(22, new OptionsFeedbackAction(this, options, page, feedMessage, (byte) 0), new OptionsFeedbackAction(this, options, page, feedMessage, (byte) 1)));
                        options.addGap();
                    }
                    String sourceName = getSourceName(page, feedMessage);
                    if (sourceName != null) {
                        boolean[] alternate = new boolean[1];
                        String formattedName = ContactsController.formatSourceName(sourceName, alternate, null, true);
                        options.add(2131232300, Strings.format(alternate[0] ? 2131750718 : 2131750717, null, null, formattedName),
                                new SourceAction(this, sourceName, (byte) 0), false);
                        options.singleLine();
                    }
                    options.add(2131232711, Strings.getString(2131743477, null), new MessageMenuAction(this, page, feedMessage, list, (byte) 0), false);
                    int[] location = new int[2];
                    this.fragmentView.getLocationInWindow(location);
                    int windowY = location[1];
                    // The menu is kept between the fragment's window top plus the top inset and a
                    // bottom bound derived from the space below it.
                    int topBound = getTopInset() + windowY;
                    // Space below the fragment within the root view plus `bottomInset`; a root of
                    // 2000, window y 100, height 1800 and inset 50 give 150, then 72dp is added.
                    int bottomOffset = this.fragmentView.getRootView().getHeight() - location[1] - this.fragmentView.getHeight() + bottomInset;
                    int bottomBound = AndroidUtilities.dp(72.0F) + bottomOffset;
                    int width = cardView.getWidth();
                    // Shrinks the card by 16dp in total. A width of 1000 with dp(16)=48 gives
                    // 0.952, and dividing the corner radius by it keeps the visible corner at 22dp
                    // after scaling.
                    float scale = (float) (width - AndroidUtilities.dp(16.0F)) / width;
                    float radius = AndroidUtilities.dp(22.0F) / scale;
                    int themedColor = getThemedColor(ThemeColors.windowBackground);
                    options.setScrimDrawer(new ScaledScrimDrawer(radius, scale, themedColor));
                    options.cornerRadius = AndroidUtilities.dp(22.0F);
                    options.blur = true;
                    options.dim = true;
                    options.dimAmount = 0.5F;
                    options.offsetY = (int) radius;
                    options.offsetX = 0;
                    options.animateScale = true;
                    options.animateAlpha = true;
                    options.keepInside = true;
                    options.viewScale = scale;
                    options.drawScaled = true;
                    options.hideView = true;
                    options.topBound = topBound;
                    options.bottomBound = bottomBound;
                    options.swipeToDismiss = true;
                    options.allowCenter = true;
                    options.show();
                }
            }
        }
        // Locks the parent list's scrolling and stops any fling. It also asks its parent not to
        // intercept touches, so dragging inside the menu doesn't scroll or page the feed.
        if (view.getParent() instanceof FeedListView) {
            FeedListView parent = (FeedListView) view.getParent();
            parent.longPressActive = true;
            parent.scrollAllowed = false;
            parent.stopScroll();
            if (parent.getParent() != null) {
                parent.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return Boolean.TRUE;
    }
    /**
     * Gathers the cards that are at least half opaque, with positions and viewport, and sends them
     * to the page's tracker; a null list view gives an empty list.
     */
    public final void reportVisibleItems(int page) {
        FeedSectionState section = sections[page];
        ArrayList list = new ArrayList<>();
        FeedListView listView = section.listView;
        for (int index = 0; listView != null && index < listView.getChildCount(); index++) {
            View childAt = listView.getChildAt(index);
            if (childAt instanceof MessageCardView) {
                MessageCardView card = (MessageCardView) childAt;
                if (card.getMessage() != null && !(childAt.getAlpha() < 0.5F)) {
                    FeedMessage message = card.getMessage();
                    float translationY = listView.getTranslationY();
                    // The list's translation is added so a card's top and bottom are measured in
                    // the same space as a shifted list.
                    float top = childAt.getY() + translationY;
                    FeedSource source = (FeedSource) section.sources.get(messageKey(message.messageOwner));
                    long dialogId = FeedMessage.getDialogId(message.messageOwner);
                    Integer feedId = (Integer) section.feedIds.get(messageKey(message.messageOwner));
                    // A recorded feed id replaces the message id in the report.
                    int messageId = feedId != null ? feedId.intValue() : message.getId();
                    long grouped_id = message.messageOwner.grouped_id;
                    float bottom = top + childAt.getHeight();
                    float viewportTop = listView.getPaddingTop();
                    // The viewport bottom uses the larger of the list's padding and the fragment's
                    // `bottomPadding`.
                    float viewportBottom = listView.getHeight() - Math.max(listView.getPaddingBottom(), bottomPadding);
                    if (source == null) {
                        source = EMPTY_SOURCE;
                    }
                    FeedMessage cardMessage = card.getMessage();
                    String mode;
                    // Non-full posts report "card". Full posts report "cut" while collapsible,
                    // taller than collapsed and not fully expanded in `expandAnimators`, and
                    // "whole" otherwise.
                    if (!isFullPost(page, cardMessage)) {
                        mode = "card";
                    } else {
                        ProgressAnimator animator = (ProgressAnimator) expandAnimators.get(pageMessageKey(page, cardMessage));
                        mode = card.collapsible && card.fullHeight > card.collapsedHeight && (animator == null || animator.value < 1.0F) ? "cut" : "whole";
                    }
                    VisibleItem visibleItem = VisibleItems.create(dialogId, messageId, grouped_id, top, bottom, viewportTop, viewportBottom, new FeedSource(source.origin, source.rank, mode));
                    // `create` may return null; such a card is neither reported nor recorded as
                    // seen.
                    if (visibleItem != null) {
                        list.add(visibleItem);
                        String key = messageKey(message.messageOwner);
                        SeenTracker tracker = seenTracker5;
                        // The page bounds are checked again here before indexing the tracker's
                        // per-page arrays.
                        if (tracker.enabled && page >= 0 && page < 3 && tracker.pageActive[page]) {
                            tracker.pageKeys[page].add(key);
                        }
                    }
                }
            }
        }
        // The reporter is called even with an empty list, so a page with no visible cards still
        // gets a report.
        visibilityTrackers[page].reporter.report(list);
    }
    @Override
    public final boolean clipsScrimUnderOccluders() {
        return true;
    }
	/**
	 * Page indexes serve both as pager positions and as indexes into sections; the search page
	 * lives outside the pager.
	 */
	private static final int PAGE_RECOMMENDED = 0;
	private static final int PAGE_FOLDERS = 1;
	private static final int PAGE_SEARCH = 2;
	/**
	 * Snapshot of collectSelectedIds, taken once on the first save of the source selection and
	 * never replaced afterwards.
	 */
	public HashSet savedSelection;
	public SearchFieldView searchView;
	public boolean initialLayoutDone;
	public float animationProgress;
	public GlassFactory glassBackground;
	public CounterButton counterButton;
	public GlassColorSource glassBackground2;
	public Boolean footerShown;
	public TopPanelView topPanel;
	public ActionBarMenu viewModeItem;
	public FeedActions pendingSearchAction;
	public ActionBarMenu badgeView6;
	public boolean interestsLoading;
	public boolean categoriesHidden;
	public boolean pagingLocked;
	public int selectedPosition;
	public boolean isFirstLoad;
	public boolean pageChangedByUser;
	public boolean compactMode;
	public final HashMap itemCache;
	public final TabInfo[] tabs;
	public final ImpressionTracker[] trackers;
	public final ImpressionReporter impressionReporter;
	public final HashSet selectedSourceIds;
	public int pageOffset;
	public final PageCache[] pageCaches;
	public final FeedLayoutHelper layoutHelper;
	/**
	 * Holds the archived-source count last seen by the newsSourcesChanged handler; the folders
	 * page is rebuilt only when that count changes.
	 */
	public int scrollPosition;
	public int lastRequestId;
	@Override
	public final View createView(Context context) {
		// Search state is cleared every time the view is built, so a rebuilt view never opens with
		// an old query.
		isSearchVisible = false;
		hasSearchFocus = false;
		searchQuery = "";
		this.simpleActionBar.setActionBarMenuOnItemClick(new ActionBarHandlers(this, (byte) 15));
		// The menu item's icon depends on compactMode, and the whole menu is kept in badgeView so
		// updateScrollTransitions can fade it.
		viewModeItem = (badgeView6 = this.simpleActionBar.createMenu()).addItem(1, compactMode ? 2131232820 : 2131232822);
		updateMenuItems(false);
		this.simpleActionBar.setBackButtonImage(2131232821);
		this.simpleActionBar.setBackButtonContentDescription(LocaleController.getString(2131746777, null));
		RootLayouts rootLayout = new RootLayouts((byte) 5, context, this);
		InsetsHandler insetsHandler = new InsetsHandler(this);
		WeakHashMap animators = ViewCompatState.animators;
		ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsHandler);
		int backgroundKey = ThemeColors.key_background;
		BackgroundHelper.apply(backgroundKey, getResourceProvider(), rootLayout);
		fragmentView = rootLayout;
		LaunchActivity launchActivity = LaunchActivity.instance;
		if (launchActivity != null) {
			launchActivity.fragmentRegistry.fragments.add(this);
		}
		(this.pager5 = new FeedPager((byte) 4, context, this)).setAllowDisallowInterceptTouch(false);
		this.pager5.setAdapter(new PagerAdapters((byte) 3, context, this));
		rootLayout.addView(this.pager5, LayoutHelper.createFrame(-1, -1, 119));
		FeedSectionState[] sections = this.sections;
		// The search list is not a pager page: it is added straight to the root layout and starts
		// fully transparent and GONE (8) until search opens.
		sections[PAGE_SEARCH].listView = createPageList(context, PAGE_SEARCH);
		sections[PAGE_SEARCH].listView.setAlpha(0.0F);
		sections[PAGE_SEARCH].listView.setVisibility(8);
		rootLayout.addView(sections[PAGE_SEARCH].listView, LayoutHelper.createFrame(-1.0F, -1));
		SimpleGlass baseSimpleGlass = getBaseSimpleGlass();
		FeedPager pager5 = this.pager5;
		ActionBar simpleActionBar = this.simpleActionBar;
		RenderHost resourceProvider = this.resourceProvider;
		baseSimpleGlass.rootView = rootLayout;
		baseSimpleGlass.scrollView = pager5;
		baseSimpleGlass.scrollTracker.attach(pager5);
		baseSimpleGlass.setup(rootLayout, simpleActionBar, resourceProvider);
		this.simpleActionBar.setButtonsGlassColorProvider(getGlassColorProvider(false));
		getBaseSimpleGlass().contentCallback = new GlassCallbacks(this, rootLayout, (byte) 7);
		// The scroll tracker stays attached to the pager, but the glass scrollView reference is
		// set to null once setup has run.
		getBaseSimpleGlass().scrollView = null;
		(topPanel = new TopPanelView(this, context)).setImportantForAccessibility(2);
		// Adding the panel at the action bar's index places it before the bar, so the bar draws
		// over it.
		rootLayout.addView(topPanel, rootLayout.indexOfChild(this.simpleActionBar), LayoutHelper.createFrame(-1, 0, 48));
		SearchFieldView searchField = new SearchFieldView(context, this.resourceProvider, (byte) 1);
		searchField.setPadding(AndroidUtilities.dp(4.0F), AndroidUtilities.dp(4.0F), AndroidUtilities.dp(4.0F), AndroidUtilities.dp(4.0F));
		searchField.setPivotX(0.0F);
		searchField.setPivotY(0.0F);
		String hint = LocaleController.getString(2131743922, null);
		SearchEditText editText = searchField.editText;
		editText.setHint(hint);
		editText.setContentDescription(LocaleController.getString(2131743922, null));
		GlassDrawable searchBackground = getBaseSimpleGlass().glassFactory.create(searchField, null, false);
		searchBackground.setColorProvider(getGlassColorProvider(false));
		searchField.setupBlurredBackground(searchBackground);
		searchField.setBlurredBackgroundVisibility(0.0F);
		editText.setOnFocusChangeListener(new FocusHandlers(this, (byte) 15));
		searchField.setCloseButtonOnClickListener(new FeedActions(this, (byte) 0));
		searchField.setCloseButtonHideDuration(80L);
		editText.addTextChangedListener(new TextWatchers(this, (byte) 6));
		searchView = searchField;
		// Inserted before topPanel, so the search field draws beneath both the panel and the
		// action bar.
		rootLayout.addView(searchField, rootLayout.indexOfChild(topPanel), LayoutHelper.createFrameWithMargins(-1, 48.0F, 48, 7.0F, 0.0F, 7.0F, 0.0F));
		this.simpleActionBar.setBackground(null);
		HeaderView headerView = callbacks = createHeaderView(context);
		this.simpleActionBar.addView(headerView, LayoutHelper.createFrame(-2, -2, 1));
		// The glass factory and its colour source are built only on the first call and then
		// reused; one GlassColorSource fills all three constructor slots.
		GlassFactory factory = glassBackground;
		if (factory == null) {
			GlassColorSource colorSource = new GlassColorSource();
			glassBackground2 = colorSource;
			colorSource.setColor(getThemedColor(backgroundKey));
			factory = glassBackground = new GlassFactory(colorSource, colorSource, colorSource);
		}
		GlassDrawable buttonBackground = factory.create(fab = new ActionButton(context), new ThemedGlassColor(backgroundKey, this.resourceProvider), false);
		buttonBackground.setInset(AndroidUtilities.dp(8.0F));
		buttonBackground.setCornerRadius(AndroidUtilities.dp(22.0F));
		fab.setBackground(buttonBackground);
		PressEffects.apply(fab, 0.02F, 1.2F);
		(counterButton = new CounterButton(this.resourceProvider, context, true)).setUseWrapContent(true);
		counterButton.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), 0);
		counterButton.setRoundRadius(19);
		counterButton.setText(LocaleController.getString(2131746778, null), false, true);
		counterButton.setShowZero(true);
		counterButton.setStateListAnimator(null);
		fab.addView(counterButton, LayoutHelper.createFrame(-2, -1, 17));
		fab.setOnClickListener(new ClickHandlers(this, (byte) 0));
		rootLayout.addView(fab, LayoutHelper.createFrame(-2, 60, 81));
		// Set to null so the next updateFooter call has no earlier footer state to compare
		// against.
		footerShown = null;
		updateFooter(false);
		updateLayout();
		setBulletinDelegate(new BulletinDelegates(this, (byte) 13));
		// Restores the saved page; isFirstLoad is true only for the duration of this programmatic
		// setPosition call.
		int currentPosition = this.pager5.getCurrentPosition();
		int position = this.selectedPosition;
		if (currentPosition != position) {
			isFirstLoad = true;
			this.pager5.setPosition(position);
			isFirstLoad = false;
		}
		return rootLayout;
	}
	public final void onActionButtonClick() {
		// State 2 saves the news-source selection, state 3 closes search, and every other state
		// submits the interest categories.
		int state = getVisibleState();
		if (state == 2) {
			if (archiveHintMode == 0) {
				if (savedSelection == null) {
					savedSelection = collectSelectedIds();
				}
				// Collects the ids of all sources that currently exist for this account.
				HashSet sourceIds = new HashSet<>();
				ArrayList sources = NewsFolderStore.getSources(currentAccount);
				int size = sources.size();
				int index = 0;
				while (index < size) {
					Object source = sources.get(index);
					index++;
					sourceIds.add(((NewsSource) source).id);
				}
				// keep only the checked sources that still exist
				HashSet keptIds = new HashSet<>(selectedSourceIds);
				// For example, checked ids {1, 5} against existing sources {1, 2} leave {1}, so a
				// source that has disappeared is not saved.
				keptIds.retainAll(sourceIds);
				NewsFolderStore.saveSelection(currentAccount, sourceIds, keptIds);
				archiveHintMode = 2;
				updatePage(sections[PAGE_FOLDERS]);
				updateFooter(true);
				NewsFolderStore.reload(currentAccount, new FeedCallbacks(this, (byte) 1));
				return;
			}
		} else {
			if (state == 3) {
				closeSearch(true);
				return;
			}
			if (!loading) {
				HashSet selected = selectedIds;
				// The loading flag prevents a second request while one is in flight, and nothing
				// is sent for an empty selection or one equal to the saved set.
				if (!selected.isEmpty() && !selected.equals(interestCategoryIds)) {
					loading = true;
					updateFooter(true);
					TL_feed.TL_feed_setInterestCategories request = new TL_feed.TL_feed_setInterestCategories();
					request.category_ids.addAll(selected);
					int requestId = getConnectionsManager()
						.sendRequest(request, new RequestCallbacks(this, request, (byte) 4));
					// Ties the request to this fragment's classGuid.
					getConnectionsManager().bindRequestToGuid(requestId, classGuid);
				}
			}
		}
	}
	public final void updateScrollTransitions() {
		if (searchView != null && pager5 != null) {
			int currentPosition = pager5.getCurrentPosition();
			float positionAnimated = pager5.getPositionAnimated();
			// progress is the fraction of the swipe toward the neighbouring page; with current
			// page 1 and animated position 0.25, progress is 0.75 and the neighbour is page 0, so
			// the inset is mostly page 0's header offset.
			float progress = Math.abs(positionAnimated - currentPosition);
			int neighborPosition = positionAnimated > currentPosition ?
				currentPosition + 1 : currentPosition - 1;
			float currentInset = AndroidUtilities.lerp(
				getHeaderOffset(currentPosition),
				getHeaderOffset(neighborPosition),
				progress
			);
			float headerHeight = AndroidUtilities.dp(48.0F);
			// At animationProgress 0 the field sits just under the action bar, raised by the page
			// inset; at 1 it sits at getTopOffset.
			float collapsedY = getActionBarTotalHeight() - AndroidUtilities.dp(9.0F) - currentInset;
			float expandedY = getTopOffset();
			searchView.setTranslationY(
				AndroidUtilities.lerp(collapsedY, expandedY, animationProgress));
			// The pager moves by the same distance the search field travels, so content stays
			// below the field.
			pager5.setTranslationY((expandedY - collapsedY) * animationProgress);
			// With no search animation the field fades as the header collapses: an inset of 24dp
			// against 48dp gives alpha 0.5, and full progress always gives 1.
			float alpha = AndroidUtilities.lerp(
				1.0F - currentInset / headerHeight,
				1.0F,
				animationProgress
			);
			searchView.setAlpha(alpha);
			searchView.setVisibility(alpha > 0.0F ? View.VISIBLE : View.INVISIBLE);
			searchView.setBlurredBackgroundVisibility(animationProgress);
			searchView.setTranslationZ(
				animationProgress > 0.0F ? AndroidUtilities.dp(1.0F) : 0.0F);
			// Header, menu and back button fade out exactly as the search field fades in.
			float actionBarAlpha = 1.0F - animationProgress;
			HeaderView callbacks = this.callbacks;
			if (callbacks != null) {
				callbacks.setAlpha(actionBarAlpha);
			}
			if (badgeView6 != null) {
				badgeView6.setAlpha(actionBarAlpha);
				badgeView6.setVisibility(
					actionBarAlpha > 0.0F ? View.VISIBLE : View.INVISIBLE);
				if (simpleActionBar != null) {
					simpleActionBar.setMenuPillAlpha(actionBarAlpha);
				}
			}
			View backButton = simpleActionBar != null ?
				simpleActionBar.getBackButton() : null;
			if (backButton != null) {
				backButton.setAlpha(actionBarAlpha);
				backButton.setVisibility(
					actionBarAlpha > 0.0F ? View.VISIBLE : View.INVISIBLE);
				simpleActionBar.invalidate();
			}
			// Both pager pages are updated after every change in position.
			setPageScrollState(0);
			setPageScrollState(PAGE_FOLDERS);
		}
	}
	@Override
	public final void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.feedReloadRequested) {
			refreshPage(PAGE_FOLDERS, true);
			return;
		}
		if (id == NotificationCenter.feedSettingsUpdated) {
			updatePage(sections[PAGE_RECOMMENDED]);
			updatePage(sections[PAGE_FOLDERS]);
			refreshVisibleItems();
			// Maps the stored folder flag to a page index, 1 for folders and 0 for recommended.
			int selected = NewsFolderStore.getInstance(currentAccount).foldersSelected ? 1 : 0;
			// The page is switched only when the user has not changed it, paging is not locked,
			// the target differs from ForcedPage and from the current selection.
			if (selected != ForcedPage.get() && !pageChangedByUser && !pagingLocked &&
				selected != selectedPosition) {
				selectedPosition = selected;
				PagerView pager5 = this.pager5;
				if (pager5 != null &&
					pager5.getCurrentPosition() != selected) {
					isFirstLoad = true;
					this.pager5.setPosition(selected);
					isFirstLoad = false;
					return;
				}
			}
		} else if (id == NotificationCenter.feedReadUpdated) {
			TL_update.TL_updateReadFeed update =
				(TL_update.TL_updateReadFeed) args[0];
			// Only updates with filter_id 0 affect the folders page.
			if (update.filter_id == 0) {
				TL_feed.FeedPosition maxPosition = update.max_position;
				if (maxPosition != null) {
					FeedSectionState m = sections[PAGE_FOLDERS];
					// The stored read position moves only when isOlderPosition(update, stored) is
					// true; the new range is then persisted on the storage queue before the page
					// state is refreshed.
					if (isOlderPosition(maxPosition, m.readMaxPosition)) {
						m.readMaxPosition = update.max_position;
						MessagesStorage messagesStorage = getMessagesStorage();
						TL_feed.FeedPosition minPosition = m.minPosition;
						TL_feed.FeedPosition readMaxPosition = m.readMaxPosition;
						messagesStorage.storageQueue.postRunnable(
							new StorageTasks(messagesStorage, minPosition, readMaxPosition, (byte) 8));
						setPageLoadedState(PAGE_FOLDERS, true);
						return;
					}
				}
			}
		} else if (id == NotificationCenter.newsSourcesChanged) {
			// Source changes update the archive count only while the archive question stays
			// unanswered in account preferences.
			if (!MessagesController.getInstance(currentAccount).preferences
				.getBoolean(
					"news_src_archive_answered",
					false)) {
				int count = NewsFolderStore.getArchivedCount(currentAccount);
				if (count != scrollPosition) {
					scrollPosition = count;
					updatePage(sections[PAGE_FOLDERS]);
				}
				loadArchiveMessages();
				return;
			}
		} else if (id == 1) {
			// A negative dialog id denotes a chat whose id is its negation, and only broadcast
			// channels, not megagroups, feed the folders page.
			long did = (Long) args[0];
			if (!(Boolean) args[2] &&
				((Integer) args[3]).intValue() == 0 &&
				did < 0L) {
				TLRPC.Chat chat =
					getMessagesController().getChat(-did);
				if (ChatObject.isChannel(chat) &&
					!ChatObject.isMegagroup(chat)) {
					FeedSectionState m = sections[PAGE_FOLDERS];
					boolean loaded = m.loaded;
					ArrayList items = m.items;
					// Skips pages not yet loaded, and pages whose request is in flight while they
					// also need a reload.
					if (loaded && (!m.requestInProgress || !m.needsReload)) {
						ArrayList messages =
							(ArrayList) args[1];
						boolean empty = items.isEmpty();
						ViewGroup listView;
						int scrollPos;
						int scrollOffset;
						// Records the first visible row and its pixel offset below the list
						// padding, so the view can stay still when rows are inserted above it.
						if (!empty &&
							(listView = m.listView) != null &&
							listView.getChildCount() > 0) {
							scrollPos = m.listView.layoutManager.findFirstVisiblePosition();
							View view;
							if (scrollPos >= 0) {
								view = m.listView.layoutManager.findViewAt(scrollPos);
							} else {
								view = null;
							}
							if (view != null) {
								scrollOffset = view.getTop() - m.listView.getPaddingTop();
							} else {
								scrollOffset = 0;
							}
						} else {
							scrollPos = -1;
							scrollOffset = 0;
						}
						int previousSize = items.size();
						int messageCount = messages.size();
						int addedCount = 0;
						int i = 0;
						while (i < messageCount) {
							Object item = messages.get(i);
							i++;
							TLRPC.Message message = ((MessageObject) item).messageOwner;
							// Service messages and messages without a positive id are skipped; the
							// counter grows only when addMessageToSection accepts the message.
							if (message != null &&
								message.id > 0 &&
								!(message
									instanceof TLRPC.TL_messageService) &&
								addMessageToSection(
									m, message, 0)) {
								addedCount++;
								// Unread keys are recorded only when the page already showed items
								// and no read position is known yet.
								if (!empty &&
									m.readMaxPosition == null) {
									m.unreadKeys.add(messageKey(message));
								}
							}
						}
						if (addedCount > 0) {
							// Counts the rows that actually landed in items, which is what the
							// scroll correction has to skip over.
							int insertedCount =
								items.size() - previousSize;
							FeedListView list;
							if (!empty &&
								insertedCount > 0 &&
								(list = m.listView) != null) {
								list.adapter.update(false);
								// keep the first visible item in place after the insertion
								if (scrollPos >= 0) {
									// With first visible row 3 and two rows inserted, the list
									// scrolls to row 5 at the same offset, keeping the same
									// message on screen.
									m.listView.layoutManager
										.scrollToPositionWithOffset(
											scrollPos +
											insertedCount,
											scrollOffset
										);
								}
								updateScrollTransitions();
								setPageLoadedState(
									PAGE_FOLDERS,
									true
								);
							} else {
								// An empty page or one without a list view is rebuilt through
								// updatePage instead.
								updatePage(m);
							}
							// Trimming runs before stored messages are loaded again for the
							// folders page.
							trimMessages(m);
							loadStoredMessages(PAGE_FOLDERS);
						}
					}
				}
			}
		}
	}
	public final void onInterestCategoriesLoaded(TLObject response) {
		// Responses that arrive after the fragment is destroyed are ignored.
		if (destroyed) {
			return;
		}
		interestsLoading = false;
		// Any other response type, including a missing one, marks the categories as failed and
		// redraws the recommended page.
		if (!(response instanceof
			TL_feed.TL_interestCategories)) {
			interestsFailed = true;
			updatePage(sections[PAGE_RECOMMENDED]);
			return;
		}
		TL_feed.TL_interestCategories result =
			(TL_feed.TL_interestCategories) response;
		int currentAccount = this.currentAccount;
		NewsFolderStore store =
			NewsFolderStore.getInstance(currentAccount);
		// The categories are cached in the account's folder store and saved.
		store.categoriesLoaded = true;
		store.categories = result;
		store.save(currentAccount);
		pendingItems.clear();
		pendingItems.addAll(result.categories);
		// The server's selection replaces the local one only when the user has not edited it and
		// no save is in flight; otherwise their edits are kept.
		if (!loading && selectedIds.equals(
			interestCategoryIds)) {
			selectedIds.clear();
			selectedIds.addAll(result.selected);
			interestCategoryIds.clear();
			interestCategoryIds.addAll(result.selected);
		}
		updateFooter(false);
		updatePage(sections[PAGE_RECOMMENDED]);
	}
	public final void onFeedLoaded(TLObject response, FeedSectionState m, int page, String query, boolean reset, TLRPC.TL_error error) {
		if (!destroyed) {
			if (response instanceof TL_feed.FeedMessages) {
				// Feed messages are stored before any state checks, so a result that is later
				// discarded is still kept.
				NewsFolderStore.storeMessages(currentAccount, NewsFolderStore.toMessageList((TL_feed.FeedMessages) response));
			}
			m.requestInProgress = false;
			ArrayList items = m.items;
			// A reload requested during the request wins: this result is dropped and the page is
			// requested again.
			if (m.reloadPending) {
				m.reloadPending = false;
				refreshPage(page, true);
				return;
			}
			// a search answer for a query that is no longer current
			if (page == PAGE_SEARCH && !query.equals(searchQuery)) {
				// A search result for an old query triggers a fresh request when a non-empty query
				// is current and no search action is pending; otherwise the page is only redrawn.
				if (!TextUtils.isEmpty(searchQuery) && pendingSearchAction == null) {
					refreshPage(page, true);
					return;
				}
				updatePage(m);
				return;
			}
			// Is 0 only for a follow-up page on an already loaded section; a reset or first load
			// gives 1 and, unless it failed, an in-place adapter update.
			int refreshInPlace = !reset && m.loaded ? 0 : 1;
			m.loaded = true;
			m.needsReload = false;
			Long recommendationId = null;
			String errorText = null;
			// Only a real feed response clears old content on reset; a not-modified or failed
			// reply keeps what is shown.
			if (reset && (response instanceof TL_feed.ForYouFeed || response instanceof TL_feed.TL_feedMessages)) {
				items.clear();
				m.messageIds.clear();
				m.groupIds.clear();
				m.peerIds.clear();
				m.itemKeys.clear();
				m.pendingItem = null;
				// The seed is 0, 1 or 2 and is picked again on every reset.
				m.rotationSeed = Utilities.random.nextInt(3);
				m.minPosition = null;
				m.endReached = false;
				m.sources.clear();
				PageCache cache = getPageCache(page);
				if (cache != null) {
					cache.items.clear();
				}
			}
			int added;
			int received;
			if (response instanceof TL_feed.ForYouFeed) {
				TL_feed.ForYouFeed feed = (TL_feed.ForYouFeed) response;
				// The recommendation id is read only when bit 0 of flags is set; impressions are
				// numbered from 1 in feed order.
				if ((feed.flags & 1) != 0) {
					recommendationId = feed.recommendation_id;
				}
				putUsersAndChats(feed.users, feed.chats);
				received = feed.items.size();
				ArrayList<TL_feed.FeedItem> feedItems = feed.items;
				int count = feedItems.size();
				int position = 0;
				added = 0;
				int index = 0;
				while (index < count) {
					Object o = feedItems.get(index);
					index++;
					TL_feed.FeedItem item = (TL_feed.FeedItem) o;
					if (item instanceof TL_feed.TL_feedItemMessage) {
						TL_feed.TL_feedItemMessage message = (TL_feed.TL_feedItemMessage) item;
						trackItems(m, Collections.singletonList(message.message), new ItemImpression(recommendationId, ++position, "preview"));
						if (addMessageToSection(m, message.message, -1)) {
							added++;
						}
					} else if (item instanceof TL_feed.TL_feedItemMessageGroup) {
						// Only the group's main message counts toward added; the other group
						// members are stored alongside it without being counted.
						ArrayList<TLRPC.Message> messages = ((TL_feed.TL_feedItemMessageGroup) item).messages;
						if (messages != null) {
							trackItems(m, messages, new ItemImpression(recommendationId, ++position, "preview"));
						}
						TLRPC.Message message = getGroupMainMessage(messages);
						if (addMessageToSection(m, message, -1)) {
							added++;
						}
						if (messages != null) {
							int groupSize = messages.size();
							int groupIndex = 0;
							while (groupIndex < groupSize) {
								Object groupItem = messages.get(groupIndex);
								groupIndex++;
								TLRPC.Message groupMessage = (TLRPC.Message) groupItem;
								if (groupMessage != message) {
									addMessageToSection(m, groupMessage, -1);
								}
							}
						}
					} else if (item instanceof TL_feed.TL_feedItemInterestCategories && page == 0 && !this.categoriesHidden && !hasCategoriesItem(m)) {
						items.add(item);
					}
				}
			} else if (response instanceof TL_feed.TL_feedMessages) {
				TL_feed.TL_feedMessages messages = (TL_feed.TL_feedMessages) response;
				putUsersAndChats(messages.users, messages.chats);
				TL_feed.FeedPosition readMaxPosition = messages.read_max_position;
				if (readMaxPosition != null && isOlderPosition(readMaxPosition, m.readMaxPosition)) {
					m.readMaxPosition = messages.read_max_position;
				}
				received = messages.messages.size();
				ArrayList<TLRPC.Message> messageList = messages.messages;
				int count = messageList.size();
				int index = 0;
				added = 0;
				while (index < count) {
					Object o = messageList.get(index);
					index++;
					if (addMessageToSection(m, (TLRPC.Message) o, -1)) {
						added++;
					}
				}
				// The min position is the cursor for the next page; without one it is built from
				// the last message's date, peer and id.
				TL_feed.FeedPosition minPosition = messages.min_position;
				if (minPosition != null) {
					m.minPosition = minPosition;
				} else if (!messages.messages.isEmpty()) {
					// no position from the server: continue from the last message
					TLRPC.Message message = (TLRPC.Message) ListUtils.getFromEnd(1, messages.messages);
					TL_feed.FeedPosition position = new TL_feed.FeedPosition();
					m.minPosition = position;
					position.date = message.date;
					position.peer = message.peer_id;
					position.id = message.id;
				}
			} else {
				// A not-modified reply is not a failure; m.errorText is the server's text, or null
				// when no error object came.
				if (!(response instanceof TL_feed.TL_feedMessagesNotModified)) {
					m.failed = true;
					m.errorText = error != null ? error.text : errorText;
				}
				received = 0;
				added = 0;
			}
			if (!m.failed) {
				// Search always ends after one page; the recommended page ends when nothing
				// arrives; folders end when fewer than 30 arrive or none are new, so 30 received
				// with 0 added still ends it.
				m.endReached = page == PAGE_SEARCH || (page == 0 ? received == 0 : received < 30 || added == 0);
				if (page == 0 || page == 1) {
					loadStoredMessages(page);
				}
			}
			int inPlace = refreshInPlace & (!m.failed && m.listView != null ? 1 : 0);
			if (inPlace != 0) {
				m.listView.adapter.update(false);
			} else {
				updatePage(m);
			}
			// After a successful reset the list returns to the top.
			if (reset && !m.failed) {
				RecyclerView listView = m.listView;
				if (listView != null) {
					listView.scrollToPosition(0);
				}
			}
			if (inPlace != 0) {
				View listView = m.listView;
				if (listView != null) {
					listView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListeners(listView, (byte) 8));
					listView.invalidate();
				}
			}
			if (reset) {
				PullToRefreshLayout refreshLayout = m.refreshLayout;
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(false);
				}
			}
			if (page == 1) {
				View listView = m.listView;
				if (listView != null) {
					listView.post(new PageTasks(this, m, (byte) 0));
				}
			}
			if (page == 0) {
				// On a reset of the recommended page with no categories item, the selection
				// returns to the saved server set.
				if (reset && !loading && !hasCategoriesItem(m)) {
					HashSet selected = selectedIds;
					selected.clear();
					selected.addAll(interestCategoryIds);
				}
				updateFooter(true);
			}
			// Only pager pages report the loaded state; the search page does not.
			if (page == 0 || page == 1) {
				setPageLoadedState(page, true);
			}
			if (reset) {
				onPageRefreshed(page);
			}
			View listView = m.listView;
			if (listView != null) {
				listView.post(new PageIndexTasks(this, page, (byte) 2));
			}
		}
	}
    public TooltipView tooltipView;
    public EmptyView emptyView;
    public FeedRunnable actionCallbacks7;
    public FragmentHost fragmentHost;
    /**
     * Per-tab header placement data read by updateHeaderPosition; a null entry means that tab has
     * no pinned header.
     */
    public final PinnedHeaderState[] anchors7;
    public final FeedRunnable delayedUpdate7;
    public final RefreshTracker refreshHelper7;
    public final MediaCache fileCache7;
    public final NativeAdPool headerAnimator7;
    /**
     * Merges a response into a section: page 0 accepts only a ForYouFeed and page 1 only feed
     * messages, and any other pairing is ignored apart from the message caching at the top. When
     * the list shows and new rows land above the first visible row, the list is scrolled by the
     * number of inserted rows so the content does not jump.
     */
    public final void onFeedLoaded(TLObject response, FeedSectionState section, int page) {
        if (!destroyed) {
            if (response instanceof TL_feed.FeedMessages) {
                NewsFolderStore.cacheMessages(currentAccount, NewsFolderStore.extractMessages((TL_feed.FeedMessages) response));
            }
            // The loading flag is cleared for every response, even one that ends up not being
            // merged.
            section.loading = false;
            AbstractCollection pendingKeys = section.pendingKeys;
            ArrayList items = section.items;
            // A section is left untouched only when it is both exhausted and frozen.
            if (!section.exhausted || !section.frozen) {
                boolean listShown = isListShown(section);
                Long recommendationId = null;
                int firstPosition;
                int firstOffset;
                // Remember the first visible row so it stays in place after rows are inserted above it.
                if (listShown) {
                    // When the list is shown but has no children, position 0 is used; when it is
                    // not shown, -1 turns off the scroll restore below.
                    ViewGroup listView = section.listView;
                    if (listView != null) {
                        if (listView.getChildCount() > 0) {
                            firstPosition = section.listView.layoutManager.findFirstVisibleItemPosition();
                            View view;
                            if (firstPosition >= 0) {
                                view = section.listView.layoutManager.findViewByPosition(firstPosition);
                            } else {
                                view = null;
                            }
                            if (view != null) {
                                firstOffset = view.getTop() - section.listView.getPaddingTop();
                            } else {
                                firstOffset = 0;
                            }
                        } else {
                            firstPosition = 0;
                            firstOffset = 0;
                        }
                    } else {
                        firstPosition = -1;
                        firstOffset = 0;
                    }
                } else {
                    firstPosition = -1;
                    firstOffset = 0;
                }
                // recommendationId stays null unless bit 1 of the flags is set, and each
                // FeedSource then gets a 1-based rank in response order.
                if (page == 0 && response instanceof TL_feed.ForYouFeed) {
                    TL_feed.ForYouFeed feed = (TL_feed.ForYouFeed) response;
                    if ((feed.flags & 1) != 0) {
                        recommendationId = feed.recommendation_id;
                    }
                    putUsersAndChats(feed.users, feed.chats);
                    ArrayList keys = new ArrayList<>();
                    ArrayList<TL_feed.FeedItem> feedItems = feed.items;
                    int size = feedItems.size();
                    // Counts rows actually added and doubles as the insert index, so new rows keep
                    // the server's order at the top: the first goes to 0, the next to 1, and so
                    // on.
                    int inserted = 0;
                    int rank = 0;
                    int index = 0;
                    while (index < size) {
                        Object o = feedItems.get(index);
                        index++;
                        TL_feed.FeedItem item = (TL_feed.FeedItem) o;
                        if (item instanceof TL_feed.TL_feedItemMessage) {
                            TLRPC.Message message = ((TL_feed.TL_feedItemMessage) item).message;
                            trackMessages(section, Collections.singletonList(message), new FeedSource(recommendationId, ++rank, "preview"));
                            int sizeBefore = items.size();
                            // insertMessage also returns true when it merges an album part into an
                            // existing row, so only a growth in items.size() counts as an inserted
                            // row.
                            if (insertMessage(section, message, inserted)) {
                                if (items.size() > sizeBefore) {
                                    inserted++;
                                }
                                keys.add(peerKey(message));
                            }
                        } else if (item instanceof TL_feed.TL_feedItemMessageGroup) {
                            ArrayList<TLRPC.Message> messages = ((TL_feed.TL_feedItemMessageGroup) item).messages;
                            if (messages != null) {
                                trackMessages(section, messages, new FeedSource(recommendationId, ++rank, "preview"));
                            }
                            // The group's main message goes in first so it creates or claims the
                            // row; the remaining members are then inserted and fold into that
                            // row's album.
                            TLRPC.Message message = mainMessageOf(messages);
                            int sizeBefore = items.size();
                            if (insertMessage(section, message, inserted)) {
                                if (items.size() > sizeBefore) {
                                    inserted++;
                                }
                                if (message != null) {
                                    keys.add(peerKey(message));
                                }
                            }
                            if (messages != null) {
                                int groupSize = messages.size();
                                int groupIndex = 0;
                                while (groupIndex < groupSize) {
                                    Object groupEntry = messages.get(groupIndex);
                                    groupIndex++;
                                    TLRPC.Message groupMessage = (TLRPC.Message) groupEntry;
                                    // The main message is skipped by reference; inserting it again
                                    // would fail anyway because its key is already in messageKeys.
                                    if (groupMessage != message) {
                                        insertMessage(section, groupMessage, inserted);
                                    }
                                }
                            }
                        }
                    }
                    if (inserted > 0) {
                        if (listShown) {
                            // pendingKeys gets the new peers only while the list is visible.
                            pendingKeys.addAll(keys);
                        }
                        updateSectionRows(section);
                        onPageUpdated(0);
                        FeedRecyclerBase listView = section.listView;
                        if (listView != null) {
                            listView.pullToRefresh.setRefreshing(false);
                            if (listShown && firstPosition >= 0) {
                                // Example: first visible row 4, 20px below the padding, with 3
                                // rows inserted on top: the list scrolls to position 7 with offset
                                // 20, so the same row stays in place.
                                section.listView.layoutManager.scrollToPositionWithOffset(firstPosition + inserted, firstOffset);
                            }
                            // The early return skips the page-1 branch; when listView is null the
                            // method simply falls through to the end.
                            section.listView.post(new FeedRunnable(this, (byte) 5));
                            return;
                        }
                    }
                } else if (page == 1 && response instanceof TL_feed.TL_feedMessages) {
                    TL_feed.TL_feedMessages feedMessages = (TL_feed.TL_feedMessages) response;
                    putUsersAndChats(feedMessages.users, feedMessages.chats);
                    TL_feed.FeedPosition readMaxPosition = feedMessages.read_max_position;
                    // readMaxPosition only moves forward, since an older or equal position from
                    // the server is ignored.
                    if (readMaxPosition != null && isNewerPosition(readMaxPosition, section.readMaxPosition)) {
                        section.readMaxPosition = feedMessages.read_max_position;
                    }
                    ArrayList<TLRPC.Message> received = feedMessages.messages;
                    int size = received.size();
                    int index = 0;
                    int alreadyLoaded;
                    // Check whether the response reaches messages that are already in the list.
                    while (true) {
                        // alreadyLoaded stays 0 only if no received message matches a
                        // "dialogId:id" key already in the section.
                        if (index >= size) {
                            alreadyLoaded = 0;
                            break;
                        }
                        Object o = received.get(index);
                        index++;
                        TLRPC.Message message = (TLRPC.Message) o;
                        if (message != null && message.peer_id != null
                                && section.messageKeys.contains(MessageObject.getDialogId(message) + ":" + message.id)) {
                            alreadyLoaded = 1;
                            break;
                        }
                    }
                    // A full response of 30 or more messages that matches none of the loaded rows
                    // is not merged; the section is marked for reset and page 1 is reloaded.
                    if (listShown && alreadyLoaded == 0 && feedMessages.messages.size() >= 30) {
                        section.needsReset = true;
                        loadPage(1, true);
                        return;
                    }
                    ArrayList keys = new ArrayList<>();
                    ArrayList<TLRPC.Message> toInsert = feedMessages.messages;
                    int insertCount = toInsert.size();
                    int inserted = 0;
                    int insertIndex = 0;
                    while (insertIndex < insertCount) {
                        Object o = toInsert.get(insertIndex);
                        insertIndex++;
                        TLRPC.Message message = (TLRPC.Message) o;
                        int sizeBefore = items.size();
                        if (insertMessage(section, message, inserted)) {
                            if (items.size() > sizeBefore) {
                                inserted++;
                            }
                            keys.add(peerKey(message));
                        }
                    }
                    if (inserted > 0) {
                        // New keys go into pendingKeys only while the section has no read position
                        // yet.
                        if (listShown && section.readMaxPosition == null) {
                            pendingKeys.addAll(keys);
                        }
                        updateSectionRows(section);
                        onPageUpdated(1);
                        FeedRecyclerBase listView = section.listView;
                        if (listView != null) {
                            listView.pullToRefresh.setRefreshing(false);
                            if (listShown && firstPosition >= 0) {
                                section.listView.layoutManager.scrollToPositionWithOffset(firstPosition + inserted, firstOffset);
                            }
                            section.listView.post(new FeedRunnable(this, (byte) 6));
                            return;
                        }
                        return;
                    }
                    // Reached when nothing new was inserted, for example when every message was a
                    // duplicate, and it requests page 1 again.
                    loadPage(1, true);
                    return;
                }
            }
        }
    }
    @Override
    public final GlassTheme getGlassTheme() {
        return getBaseSimpleGlass().getTheme();
    }
    /**
     * Returns null for an out-of-range index; otherwise it creates the page on first use, and only
     * position 0 gets true as its second argument.
     */
    public final PageLayout getTabContent(int position) {
        if (position < 0 || position >= sponsoredStates3.length) return null;
        if (sponsoredStates3[position] == null) {
            sponsoredStates3[position] = new PageLayout(currentAccount, position == 0);
        }
        return sponsoredStates3[position];
    }
    public final FeedAdapter createFeedAdapter(Context context, boolean isMain) {
        // The adapter's flag is the inverse of isMain.
        return new FeedAdapter(resourceProvider, context, !isMain);
    }
    /**
     * Handles the reply to saving interest categories: only TL_boolTrue counts as success; any
     * other reply, null included, shows the failure message. The footer is refreshed in both
     * cases.
     */
    public final void onInterestCategoriesSaved(TLObject response, TL_feed.TL_feed_setInterestCategories request) {
        if (destroyed) return;
        loading = false;
        if (response instanceof TLRPC.TL_boolTrue) {
            // The local set is replaced rather than merged, so it mirrors exactly the ids that
            // were sent.
            interestCategoryIds.clear();
            interestCategoryIds.addAll(request.category_ids);
            int currentAccount = this.currentAccount;
            ArrayList categoryIds = request.category_ids;
            TL_feed.TL_interestCategories categories = NewsFolderStore.getInterestCategories(currentAccount);
            // The cached selection is updated and saved only when categories are already cached.
            if (categories != null) {
                categories.selected = new ArrayList<>(categoryIds);
                NewsFolderStore.getInstance(currentAccount).saveInterests(currentAccount);
            }
            dataChanged = true;
            FeedSectionState forYou = sections[0];
            // The loop runs backwards so a removal does not shift the indices still to be checked;
            // this drops every interest-category prompt from the For You items.
            for (int i = forYou.items.size() - 1; i >= 0; --i) {
                if (forYou.items.get(i) instanceof TL_feed.TL_feedItemInterestCategories) {
                    forYou.items.remove(i);
                }
            }
            refreshPage(sections[0]);
            Snackbar banner = SnackbarBuilder.of(this).createSimple(R.raw.modern_tick, 36, Strings.getString(R.string.NewsInterestToastSubsection, null));
            SnackbarLayout modern = banner.layout;
            // Marked persistent, with the standard style applied, before the icon animation starts
            // and before it is shown.
            banner.persistent = true;
            SnackbarLayout.applyStyle(modern);
            modern.startIconAnimation();
            if (modern instanceof IconSnackbarLayout) {
                int accent = getThemedColor(ThemeColors.snackbarIconKey);
                ImageView icon = ((IconSnackbarLayout) modern).imageView;
                float r = Color.red(accent);
                float g = Color.green(accent);
                float b = Color.blue(accent);
                // Tints the icon with the accent color, using its brightness as alpha.
                icon.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0, 0, 0, 0, r,
                        0, 0, 0, 0, g,
                        0, 0, 0, 0, b,
                        0.33333334f, 0.33333334f, 0.33333334f, 0, 0
                }));
            }
            banner.show();
        } else {
            FormatMerger.showError(null, R.string.NewsInterestToastSubsectionFailed, SnackbarBuilder.of(this), null);
        }
        updateFooter(true);
    }
    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }
    /**
     * Adds a message to a section and returns true if it created a row or joined an album. It
     * returns false for a null message, a TL_messageEmpty, a message without a peer, or a
     * "dialogId:id" key that is already present. A negative index appends; otherwise the row is
     * inserted at that index.
     */
    public final boolean insertMessage(FeedSectionState section, TLRPC.Message message, int index) {
        int position = 0;
        if (message != null && !(message instanceof TLRPC.TL_messageEmpty) && message.peer_id != null) {
            String key = MessageObject.getDialogId(message) + ":" + message.id;
            HashSet keys = section.messageKeys;
            ArrayList items = section.items;
            // HashSet.add returns false for a duplicate key, so a message that was already seen
            // changes nothing.
            if (keys.add(key)) {
                MessageObject item = new MessageObject(currentAccount, message, false, false);
                if (section == this.sections[2]) {
                    item.highlightQuery(searchQuery, true);
                }
                HashMap minIds = section.minIdsByPeer;
                String groupKey = peerKey(message);
                int id = message.id;
                Integer existing = (Integer) minIds.get(groupKey);
                // Keeps the lowest message id seen for each peer key; for example, ids 50 and then
                // 42 leave 42.
                if (existing == null || id < existing.intValue()) {
                    minIds.put(groupKey, id);
                }
                // Albums are shown as one row; the part with a caption becomes the row's item.
                if (message.grouped_id != 0L) {
                    // The search for a matching album is a linear scan from the first row, so its
                    // cost grows with the section size.
                    long dialogId = MessageObject.getDialogId(item.messageOwner);
                    long groupedId = item.messageOwner.grouped_id;
                    while (true) {
                        IdentityHashMap groups = section.groups;
                        if (position >= items.size()) {
                            break;
                        }
                        Object o = items.get(position);
                        if (o instanceof MessageObject) {
                            MessageObject other = (MessageObject) o;
                            TLRPC.Message otherMessage = other.messageOwner;
                            // Rows belong to the same album only when both grouped_id and dialog
                            // id match.
                            if (otherMessage.grouped_id == groupedId && MessageObject.getDialogId(otherMessage) == dialogId) {
                                // A row with no group entry yet starts a new list that contains
                                // the row itself.
                                ArrayList group = (ArrayList) groups.get(other);
                                if (group == null) {
                                    group = ListUtils.listOf(other);
                                }
                                group.add(item);
                                // The group is kept sorted after every addition, whatever order
                                // the parts arrive in.
                                Collections.sort(group, new ItemComparator((byte) 9));
                                // A captioned part replaces an uncaptioned row in place and takes
                                // over the group entry; otherwise the existing row stays and keeps
                                // its group.
                                if (TextUtils.isEmpty(other.messageOwner.message) && !TextUtils.isEmpty(item.messageOwner.message)) {
                                    groups.remove(other);
                                    items.set(position, item);
                                } else {
                                    item = other;
                                }
                                // The identity map is keyed by the object that is now the row, so
                                // lookups must use that exact object.
                                groups.put(item, group);
                                return true;
                            }
                        }
                        position++;
                    }
                }
                if (index < 0) {
                    items.add(item);
                    return true;
                }
                items.add(index, item);
                return true;
            }
        }
        return false;
    }
    public final void openSettings() {
        FeedSettingsSheet.show(getParentActivity(), this, resourceProvider, null);
    }
    /**
     * Reports a sponsored message: the sheet is dismissed first, then the report request carries
     * the message's random id and an empty option. SponsoredReportHandler receives the reply along
     * with the options callback, the snackbar builder and the callback to run once reporting
     * finishes.
     */
    public final void reportSponsoredMessage(ListSettings view, PendingRow item) {
        view.dismiss();
        if (getParentActivity() == null) return;
        int currentAccount = this.currentAccount;
        Activity parentActivity = getParentActivity();
        TLRPC.TL_sponsoredMessage spon = item.sponsoredMessage;
        SnackbarBuilder banner = SnackbarBuilder.of(this);
        ColorProvider resourceProvider = this.resourceProvider;
        FeedRunnable onReported = new FeedRunnable(this, (byte) 7);
        SponsoredReportCallback onOptions = new SponsoredReportCallback(this, item, (byte) 3);
        int reportMode = SponsoredMessages.reportMode;
        if (parentActivity != null) {
            TLRPC.TL_messages_reportSponsoredMessage request = new TLRPC.TL_messages_reportSponsoredMessage();
            byte[] randomId = request.random_id = spon.random_id;
            request.option = new byte[0];
            ConnectionsManager.getInstance(currentAccount)
                    .sendRequest(request,
                    new SponsoredReportHandler(parentActivity, resourceProvider, 0L, randomId, onOptions, banner, onReported, currentAccount));
        }
    }
    /**
     * Records the user's archive choice: only the first call acts while archiveHintMode is 0. The
     * answered flag is written only if it is not set yet, the choice is saved in the store, and
     * then section 1 is refreshed and sources are reloaded with a delayed callback.
     */
    public final void setArchiveState(boolean archive) {
        if (archiveHintMode != 0) return;
        if (hiddenMessageKeys == null) hiddenMessageKeys = collectActiveIds();
        int currentAccount = this.currentAccount;
        NewsFolderStore[] stores = NewsFolderStore.instances;
        if (!MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_src_archive_answered", false)) {
            PrefsUtils.putBoolean(MessagesController.getInstance(currentAccount).mainPreferences, "news_src_archive_answered", true);
        }
        NewsFolderStore store = NewsFolderStore.getInstance(currentAccount);
        store.archiveAccepted = archive;
        store.saveSettings(currentAccount);
        if (getNextStep() != 2) archiveHintMode = 1;
        foldersLoaded = false;
        refreshPage(sections[1]);
        NewsFolderStore.loadSources(this.currentAccount,
                new DelayedRunnable(this, (byte) 1));
    }
    /**
     * Rebuilds folderIds from the saved selection, or from the defaults when none is saved,
     * without the pinned source. It then refreshes the For You section and the footer.
     */
    public final void resetSelectedSources() {
        if (archiveCommitted) return;
        isLoading = true;
        folderIds.clear();
        HashSet active = NewsFolderStore.getSelectedSources(currentAccount);
        folderIds.addAll(active == null ? NewsFolderStore.getDefaultSources(currentAccount) : active);
        folderIds.remove(NewsMessageHelper.getPinnedSource(currentAccount));
        refreshPage(sections[0]);
        updateFooter(true);
    }
    /**
     * Saves the selection only when it was accepted, but records the answer either way. A yes
     * applies the sources asynchronously, while a no schedules a FeedRunnable after 420 ms.
     */
    public final void answerSourcesPrompt(boolean accepted) {
        if (archiveCommitted) return;
        if (accepted) {
            NewsFolderStore.setSelectedSources(this.currentAccount, folderIds);
        }
        int currentAccount = this.currentAccount;
        NewsFolderStore[] stores = NewsFolderStore.instances;
        if (!MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_tr_answered", false)) {
            PrefsUtils.putBoolean(MessagesController.getInstance(currentAccount).mainPreferences, "news_tr_answered", true);
        }
        NewsFolderStore store = NewsFolderStore.getInstance(currentAccount);
        store.sourcesAccepted = accepted;
        store.saveSettings(currentAccount);
        archiveCommitted = true;
        refreshPage(sections[0]);
        updateFooter(true);
        if (accepted) {
            NewsFolderStore.applySources(this.currentAccount, new DelayedRunnable(this, (byte) 0));
        } else {
            UiThread.runDelayed(new FeedRunnable(this, (byte) 3), 420L);
        }
        refreshVisibleItems();
    }
    /**
     * The pinned source can't be toggled, and "more" opens a picker with a copy of folderIds, so
     * the picker can't change the live set directly. Any other key is toggled: remove returns
     * false when the key is absent, and the key is then added.
     */
    public final void onSourceClicked(String folderKey) {
        if (folderKey.equals(NewsMessageHelper.getPinnedSource(currentAccount))) return;
        if ("more".equals(folderKey)) {
            ListLayout.show(this, SourcesBar.moreButton,
                    NewsMessageHelper.getPinnedSource(currentAccount), new HashSet<>(folderIds),
                    null, new DelayedRunnable(this, (byte) 7));
            return;
        }
        if (!folderIds.remove(folderKey)) folderIds.add(folderKey);
        refreshPage(sections[0]);
        updateFooter(true);
    }
    /**
     * Moves a tab's pinned header by scrolling its layout manager. It returns early when the tab
     * has no anchor or list, or when the header row is not laid out.
     */
    public final void updateHeaderPosition(int tab) {
        PinnedHeaderState info = anchors7[tab];
        NewsRecycler rv = sections[tab].listView;
        if (info == null || rv == null) return;

        View header = rv.layoutManager.findViewByPosition(info.adapterPosition);
        if (header == null) return;

        float y;
        float p = currentFilter.progress;

        if (!info.followsScroll) {
            // Centre the header on its anchor; the rounding offset is computed once.
            if (!info.offsetReady) {
                float footerH = measureViewHeight(header, currentFilter.expandedProgress);
                float centeredTarget = info.anchorY + info.anchorOffset - footerH / 2f;
                info.roundingOffset = Math.round(centeredTarget) - centeredTarget;
                info.offsetReady = true;
            }

            float footerH = measureViewHeight(header, -1f);
            y = info.anchorY + info.anchorOffset - footerH / 2f + info.roundingOffset;
        } else {
            // The scroll-following position is the base y lifted by scrollFactor times the header
            // height.
            float hiddenY = info.baseY;
            float footerH = measureViewHeight(header, -1f);
            float scrollY = hiddenY - info.scrollFactor * footerH;
            float separator = footerH + scrollY;

            // t maps progress from expandThreshold..1 onto 0..1, and a threshold of 1 or more pins
            // t at 0. Example: threshold 0.5 and progress 0.75 give t = 0.5.
            float t = info.expandThreshold >= 1f ? 0f : Math.max(0f, Math.min(1f, (p - info.expandThreshold) / (1f - info.expandThreshold)));

            // Clamp between bounds interpolated from the collapsed to the expanded state.
            float dyBase = info.expandedMinY - Math.max(0f, info.expandedMinY - info.collapsedMinY) * (1f - t);
            float dySep = info.expandedMaxY + Math.max(0f, info.collapsedMaxY - info.expandedMaxY) * (1f - t);
            // The bottom edge is clamped first and the top last, so when the bounds conflict the
            // top bound wins.
            if (separator > dySep) {
                scrollY = dySep - footerH;
            }
            if (scrollY < dyBase) {
                scrollY = dyBase;
            }
            y = scrollY;
        }

        info.currentY = y;
        info.positioned = true;
        // currentY stores the unrounded value, while the scroll uses the rounded value minus the
        // list's top padding.
        rv.layoutManager.scrollToPositionWithOffset(info.adapterPosition, Math.round(y) - rv.getPaddingTop());
    }
    public final void clearGlassEngine() {
        glassEngine.clear();
    }
    /**
     * Refreshes every ExpandableCell currently attached in any section, then prefetches sponsored
     * content for position 0.
     */
    public final void refreshVisibleItems() {
        for (FeedSectionState state : sections) {
            if (state.listView == null) continue;
            for (int i = 0; i < state.listView.getChildCount(); ++i) {
                View child = state.listView.getChildAt(i);
                if (child instanceof ExpandableCell) {
                    ((ExpandableCell) child).refresh(true);
                }
            }
        }
        prefetchSponsored(0);
    }
    /**
     * Loads 100 more entries of dialog list 1 for the archive prompt. It does nothing once the
     * prompt is answered, while that list is loading, when it already holds 1000 dialogs, or when
     * both end-reached flags are set.
     */
    public final void loadArchiveMessages() {
        if (destroyed || MessagesController.getInstance(currentAccount).mainPreferences.getBoolean("news_src_archive_answered", false)) return;
        MessagesController mc = getMessagesController();
        if (mc.loadingDialogs.get(1)) return;
        if (mc.getDialogs(1).size() >= 1000) return;
        boolean endReached = mc.dialogsEndReached.get(1);
        boolean loadFromBeginning = !endReached;
        if (!endReached || !mc.serverDialogsEndReached.get(1)) {
            mc.loadDialogs(1, -1, 100, loadFromBeginning, null);
        }
    }
    @Override
    public final boolean onBackPressed(boolean fully) {
        if (inSelectionMode) {
            if (fully) clearSearch();
            return false;
        }
        return super.onBackPressed(fully);
    }
    @Override
    public final void onBecomeFullyHidden() {
        super.onBecomeFullyHidden();
        // The hint is kept while the action bar layout is in a transition.
        if (parentLayout == null || !((ActionBarLayout) parentLayout).isTransitioning()) hideHint();
    }
    @Override
    public final boolean onFragmentCreate() {
        // Every observer registered here is removed in onFragmentDestroy, and the two lists must
        // stay in step.
        if (!super.onFragmentCreate()) return false;
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_PAGE_TRANSFORMED);
        getNotificationCenter().addObserver(this, 1);
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_PAGE_SELECTED);
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_STATE_EMPTY);
        getNotificationCenter().addObserver(this, NotificationHub.EVENT_STATE_CONTENT);
        loadArchiveMessages();
        selectedPosition = NewsFolderStore.getInstance(currentAccount).startOnAdded ? 1 : 0;
        // When the preferred start tab is locked, the other of tabs 0 and 1 is chosen instead.
        if (selectedPosition == FeedTabs.lockedTab()) selectedPosition = 1 - selectedPosition;
        int account = currentAccount;
        ConnectionsManager.getInstance(account).sendRequest(
                new TL_feed.TL_feed_getSettings(),
                new FeedSettingsHandler(account, (byte) 4));
        for (int i = 0; i < feedLoaders.length; ++i) {
            // Loader tags follow the section index: 2 is "search", 1 is "added", and everything
            // else is "feed".
            feedLoaders[i] = new StateAnimator(currentAccount,
                    i == 2 ? "search" : (i == 1 ? "added" : "feed"));
        }
        // The update runs after 100 ms and is cancelled in onFragmentDestroy if it has not run
        // yet.
        UiThread.runDelayed(delayedUpdate7, 100L);
        String name = FeedLog.pendingUpload(currentAccount);
        if (name != null) FeedLog.queue.postRunnable(new FeedLogTask(name, (byte) 2));
        return true;
    }
    @Override
    public final void onFragmentDestroy() {
        // Unfinished file loads for cached cells are cancelled before the cache is dropped.
        for (MediaRequest capture : (Collection<MediaRequest>) cellCache.values()) getFileLoader().cancelLoadFile(capture.location);
        cellCache.clear();
        hideHint();
        // Set before the cleanup below, so any async reply that arrives afterwards is dropped by
        // the destroyed checks.
        destroyed = true;
        UiThread.cancel(delayedUpdate7);
        fileCache7.release();
        headerAnimator7.destroyed = true;
        // Every queued native ad is destroyed and each queue is emptied, so none outlives the
        // fragment.
        for (ArrayList<NativeAd> bucket : headerAnimator7.adQueues) {
            for (NativeAd ad : bucket) ad.destroy();
            bucket.clear();
        }
        // Only the bits in keepMask survive, and apply() then commits the reduced state.
        refreshHelper7.state &= refreshHelper7.keepMask;
        refreshHelper7.apply();
        for (StateAnimator tracker : feedLoaders) {
            tracker.handler.setActive(false);
            tracker.release();
        }
        if (currentFilter.animator != null) currentFilter.animator.cancel();
        for (AnimationState s : (Collection<AnimationState>) pendingLoads.values()) {
            if (s.animator != null) s.animator.cancel();
        }
        for (AnimationState s : (Collection<AnimationState>) folderProgress.values()) {
            if (s.animator != null) s.animator.cancel();
        }
        LaunchActivity activity = LaunchActivity.instance;
        if (activity != null) activity.listenerRegistry.listeners.remove(this);
        if (actionCallbacks7 != null) UiThread.cancel(actionCallbacks7);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_PAGE_TRANSFORMED);
        getNotificationCenter().removeObserver(this, 1);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_PAGE_SELECTED);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_STATE_EMPTY);
        getNotificationCenter().removeObserver(this, NotificationHub.EVENT_STATE_CONTENT);
        setBulletinDelegate(null);
        super.onFragmentDestroy();
        for (FeedSectionState state : sections) {
            // A pending section task is taken off the queue and run right away, so its work
            // happens exactly once, now, instead of after teardown.
            if (state.pendingTask != null) {
                UiThread.cancel(state.pendingTask);
                state.pendingTask.run();
            }
            // The view references are cleared after super.onFragmentDestroy so the section states
            // no longer hold onto the views.
            state.listView = null;
            state.adapter = null;
            state.layoutManager = null;
            state.itemDecoration = null;
            state.headerView = null;
            state.footerView = null;
            state.progressView = null;
            state.emptyView = null;
            state.itemAnimator = null;
            state.tooltipView = null;
            state.imagePreloader = null;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The same transition check as onBecomeFullyHidden.
        if (parentLayout == null || !((ActionBarLayout) parentLayout).isTransitioning()) hideHint();
        refreshVisibleCells();
        // With search focus, only the pager's current page is reloaded, and only if it is stale.
        if (hasSearchFocus) {
            PagerView currentPager = this.pager;
            if (currentPager != null) loadPageIfStale(currentPager.getCurrentPosition());
        }
    }
    private static final int TAB_FOR_YOU = 0;
    private static final int TAB_UPDATES = 1;
    private static final int TAB_SEARCH = 2;
    /**
     * Value is 600,000 ms, ten minutes. loadPageIfStale uses it as the freshness window for the
     * For You page.
     */
    private static final long DESTROY_DELAY_MS = 600_000L;
    /**
     * Delay for the read-position runnable. Each new read position cancels and reposts it, so a
     * burst of scroll updates ends in one run 500 ms after the last.
     */
    private static final long BATCH_DELAY_MS = 500L;
    public UnifiedSearchView searchView8;
    public boolean isCloseEnabled;
    public GlassBackground glassBackground8;
    public boolean reloadedDuplicates;
    public PagerView pager8;
    /**
     * Holds the CellState.version seen at the last refreshVisibleCells pass, so that method can
     * tell whether cell layouts must be rebuilt.
     */
    public int initialTab = CellState.version;
    public int lastVisiblePage;
    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }
    @Override
    public final void onThemeColorsChanged() {
        super.onThemeColorsChanged();
        try
        {
            if (this.glassBackground8 != null) {
                this.glassBackground8.setColor(this.getThemedColor(Theme.key_windowBackgroundWhite));
            }
            if (this.searchView8 != null) {
                this.searchView8.updateColors();
            }
            getThemedColor(Theme.key_windowBackgroundWhiteGrayIcon);
            // Only the first two sections are recoloured here, which are the two tabs. The search
            // section gets no tab styling in this loop.
            for (int i = 0; i < 2; i++) {
                FeedSectionState m = this.sections[i];
                int textColor = getThemedColor(Theme.key_windowBackgroundWhiteGrayText);
                if (m.tabText != null) {
                    m.tabText.setTextColor(textColor);
                }
                if (m.tabIcon != null) {
                    m.tabIcon.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                }
                View background = m.tabBackground;
                if (background != null) {
                    int radius = AndroidUtilities.dp(19.0f);
                    int fill = getThemedColor(Theme.key_color_profile_actionIcon);
                    // The pressed colour is the gray text colour at 18% of its alpha, over a fill
                    // that uses the action icon colour.
                    int stroke = Theme.multAlpha(0.18f, getThemedColor(Theme.key_windowBackgroundWhiteGrayText));
                    background.setBackground(Theme.createRoundRectSelector(radius, radius, radius, radius, fill, stroke, stroke));
                }
            }
        } catch(Exception e) {
            FileLog.logException(e);
        }
    }
    @Override
    public final void onTransitionAnimationProgress(boolean isOpen, float progress) {
        super.onTransitionAnimationProgress(isOpen, progress);
        if (this.hintView != null && this.hintView.getVisibility() == View.VISIBLE) {
            // The hint fades out while the screen opens and in while it closes. For example,
            // progress 0.25 gives alpha 0.75 when opening and 0.25 when closing.
            this.hintView.setAlpha(isOpen ? (1f - progress) : progress);
        }
    }
    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        if (isOpen) {
            hideHint();
        }
    }
    @Override
    public final void onPullToRefresh() {
        // The search page wins while search is active; otherwise the pager's page is used. With no
        // pager, page is -1 and nothing happens.
        int page = this.searchActive ? TAB_SEARCH : (this.pager8 != null ? this.pager8.getCurrentPosition() : -1);
        if (page >= 0 && this.sections[page].listView != null) {
            // If the Updates page has unseen posts, selectPage runs a forced reload instead of
            // only scrolling to the top.
            if (page == TAB_UPDATES && this.sections[TAB_UPDATES].hasNewPosts) {
                selectPage(TAB_UPDATES);
            } else {
                smoothScrollToTop(page);
            }
        }
    }
    public final void loadInterestCategories() {
        // A second call while a request is in flight, or after destroy, returns without sending
        // anything.
        if (this.interestsLoading || this.destroyed) return;
        this.interestsLoading = true;
        this.interestsFailed = false;
        TL_feed.TL_feed_getInterestCategories request = new TL_feed.TL_feed_getInterestCategories();
        // The byte argument selects which handling the shared delegate class applies to the
        // response.
        int requestId = this.getConnectionsManager().sendRequest(request, new FeedRequestDelegate(this, (byte) 0));
        this.getConnectionsManager().bindRequestToGuid(requestId, classGuid);
    }
    public final void logImpression(FeedCell cell, boolean isChannel, String logInfo) {
        // The impression is reported together with whether a media viewer is currently covering
        // the feed.
        boolean mediaViewerOpen = PhotoViewer.hasInstance() && PhotoViewer.getInstance().isVisible();
        this.refreshHelper.onCellShown(cell, isChannel, mediaViewerOpen);
        NewsSourceUtils.trackImpression(this.currentAccount, cell, logInfo);
    }
    public final void refreshPage(int pageIndex, boolean force) {
        final FeedSectionState m = this.sections[pageIndex];
        // A page that FeedSettings reports as disabled is never loaded.
        if (this.destroyed || pageIndex == FeedSettings.getDisabledPage()) return;
        // A load is already running: remember a forced refresh for later
        if (m.loading) {
            // The flags are ORed, so a forced request arriving during a plain load is remembered,
            // and a later plain request cannot clear it.
            m.refreshPending |= force;
            return;
        }
        // Paging stops once the end is reached, but a forced refresh always goes ahead.
        if (!force && m.endReached) return;
        // The search page needs a non-empty query. A non-forced search load also needs
        // actionCallbacks to be null and the page to have loaded once, so a first call with
        // force=false and query "x" returns here.
        if (pageIndex == TAB_SEARCH && (TextUtils.isEmpty(this.searchQuery) || !force && (this.actionCallbacks != null || !m.hasLoaded))) {
            return;
        }
        // The query is captured at send time so the delegate receives the text that was actually
        // requested, even if searchQuery changes meanwhile.
        final String query = this.searchQuery;
        m.isRefreshing = force;
        // Both flags follow force, so the response handling knows whether this load replaces the
        // list or appends to it.
        m.clearOnLoad = force;
        if (force) {
            // Forced refresh: drop what was loaded before
            m.loadedIds.clear();
            m.hasNewPosts = false;
            if (pageIndex == TAB_FOR_YOU || pageIndex == TAB_UPDATES) {
                // Setting the load time here also pushes back the next staleness check in
                // loadPageIfStale.
                m.lastLoadTime = System.currentTimeMillis();
                setPageLoading(pageIndex, true);
            }
        } else if (!m.hasLoaded && (pageIndex == TAB_FOR_YOU || pageIndex == TAB_UPDATES)) {
            // First load starts the refresh timer
            m.lastLoadTime = System.currentTimeMillis();
        }
        if (force && m.refreshLayout != null) {
            m.refreshLayout.setRefreshing(true);
        }
        // loading is set before updatePageState so the page shows its loading state and later
        // calls take the refreshPending branch.
        m.loading = true;
        m.loadFailed = false;
        m.lastError = null;

        this.updatePageState(m);
        if (force) {
            // Sponsored messages are reloaded only on a forced refresh, not while paging.
            this.loadSponsoredMessages(pageIndex);
        }
        final TLMethod request;
        // Search reuses the For You request, adding the query field.
        if (pageIndex == TAB_FOR_YOU || pageIndex == TAB_SEARCH) {
            TL_feed.TL_feed_getForYou r = new TL_feed.TL_feed_getForYou();
            r.limit = 30;
            if (pageIndex == TAB_SEARCH) r.query = query;
            // refresh=true only for a forced refresh on the default page
            r.refresh = pageIndex == TAB_FOR_YOU && force && m.serverRefresh;
            m.serverRefresh = false;
            request = r;
        } else {
            TL_feed.TL_feed_getFeed r = new TL_feed.TL_feed_getFeed();
            r.limit = 30;
            // A forced Updates load starts from the top with a null offset. Paging continues from
            // the stored offsetPosition.
            r.offset_position = force ? null : m.offsetPosition;
            request = r;
        }
        // The delegate gets the page state, index, captured query and force flag, so it can match
        // the response to the load that started it.
        int sendRequest = this.getConnectionsManager().sendRequest(request, new FeedPageRequestDelegate(this, m, pageIndex, query, force));
        this.getConnectionsManager().bindRequestToGuid(sendRequest, this.classGuid);
    }
    @Override
    public final GlassTarget getGlassTarget() {
        return getBaseSimpleGlass().getTarget();
    }
    public final void putUsersAndChats(ArrayList users, ArrayList chats) {
        // Users and chats are cached in memory first, then written to local storage in one call.
        getMessagesController().putUsers(users, false);
        getMessagesController().putChats(chats, false);
        getMessagesStorage().putUsersAndChats(users, chats, true, true);
    }
    // Stores the newest visible message as the read position of the page
    public final void updateReadPosition(FeedSectionState m) {
        if (!this.destroyed) {
            PinnedHeaderRecyclerView listView = m.listView;
            if (listView != null) {
                int first = listView.layoutManager.K0();
                int last = m.listView.layoutManager.M0();
                if (first >= 0) {
                    TLRPC.Message newest = null;
                    // Picks the newest message by date, using id to break ties. For dates 100, 105
                    // and 105 with ids 7, 3 and 9, the result is date 105, id 9.
                    for (int i = first; i <= last; i++) {
                        ListItem item = m.listView.adapter.getItem(i);
                        if (item != null && item.object instanceof MessageObject) {
                            TLRPC.Message message = ((MessageObject) item.object).messageOwner;
                            if (newest == null || message.date > newest.date
                                    || message.date == newest.date && message.id > newest.id) {
                                newest = message;
                            }
                        }
                    }
                    if (newest != null) {
                        // The position combines date, peer and id, so the same ordering can be
                        // compared later and stored.
                        TL_feed.FeedPosition position = new TL_feed.FeedPosition();
                        position.date = newest.date;
                        position.peer = newest.peer_id;
                        position.id = newest.id;
                        // The stored read position changes only when isOlderPosition returns true
                        // for the new position against the current one.
                        if (isOlderPosition(position, m.readPosition)) {
                            m.readPosition = position;
                            MessagesStorage messagesStorage = getMessagesStorage();
                            TL_feed.FeedPosition offsetPosition = m.offsetPosition;
                            TL_feed.FeedPosition readPosition = m.readPosition;
                            // Persistence runs on the storage queue, off the UI thread, and saves
                            // the offset and read positions together.
                            messagesStorage.storageQueue.postRunnable(new StorageTask(messagesStorage, offsetPosition, readPosition, (byte) 8));
                            setPageLoading(1, true);
                            // Any pending runnable is cancelled before a new one is posted, so
                            // only the last position in a burst triggers the delayed work.
                            if (m.readPositionRunnable != null) {
                                AndroidUtilities.cancelRunOnUIThread(m.readPositionRunnable);
                            }
                            AndroidUtilities.runOnUIThread(m.readPositionRunnable = new FeedSectionRunnable(this, m, (byte) 1), BATCH_DELAY_MS);
                        }
                    }
                }
            }
        }
    }
    public final void cancelFileLoads(int index) {
        this.pageOffsets[index] = -1;
        FeedSectionState m = this.sections[index];
        // Cancel file loads for messages no longer in the page
        for (Iterator it = this.cellCache.entrySet().iterator(); it.hasNext();) {
            PendingRow pendingRow = (PendingRow) ((Map.Entry) it.next()).getValue();
            if (pendingRow.page == index) {
                ArrayList messages = m.messages;
                MessageObject message = pendingRow.message;
                int found = -1;
                for (int i = 0; i < messages.size(); i++) {
                    // The match uses reference identity: an equal but different MessageObject
                    // instance does not count as still present.
                    if (messages.get(i) == message) {
                        found = i;
                        break;
                    }
                }
                // Not in the page, cancel file load if pending
                if (found < 0) {
                    // The file load is cancelled and the cache entry dropped only for rows of this
                    // page whose message has left the page's list.
                    this.getFileLoader().cancelLoadFile(pendingRow.location);
                    it.remove();
                }
            }
        }
    }
    // Reloads a page if it is stale
    public final void loadPageIfStale(final int pageIndex) {
        // Only the two tab pages are checked for freshness; the search page is ignored.
        if (this.destroyed || (pageIndex != TAB_FOR_YOU && pageIndex != TAB_UPDATES)) return;
        FeedSectionState m = this.sections[pageIndex];
        // Page not shown yet
        if (!m.isShown) {
            m.needsUpdateCheck = true; // Reload on next tab view
            return;
        }
        if (!hasMessages(m)) { // Empty feed doesn't need to reload
            m.needsUpdateCheck = false;
            m.lastLoadTime = System.currentTimeMillis();
            return;
        }
        // Skip if a request is already running
        if (m.loading || m.checkingUpdates) { m.needsUpdateCheck = false; return; }
        final long now = System.currentTimeMillis();
        // Only For You: skip if under timeout
        if (pageIndex == TAB_FOR_YOU && m.lastLoadTime != 0 && now >= m.lastLoadTime && now - m.lastLoadTime < DESTROY_DELAY_MS) {
            m.needsUpdateCheck = false;
            return;
        }
        m.needsUpdateCheck = false;
        // The timestamp is updated before the disabled-page test, so a disabled page also restarts
        // its window.
        m.lastLoadTime = now;
        if (pageIndex == FeedSettings.getDisabledPage()) return;
        // checkingUpdates is kept apart from loading. refreshPage looks only at loading, so a user
        // refresh is not blocked by a background check.
        m.checkingUpdates = true;
        final TLMethod request;
        if (pageIndex == TAB_FOR_YOU) {
            TL_feed.TL_feed_getForYou r = new TL_feed.TL_feed_getForYou();
            r.limit = 30;
            request = r;
        } else {
            TL_feed.TL_feed_getFeed r = new TL_feed.TL_feed_getFeed();
            r.limit = 30;
            // An update check always asks for the newest items, never from the paging offset.
            r.offset_position = null;
            request = r;
        }
        // The byte argument tells the shared delegate class to treat the response as an update
        // check.
        int sendRequest = this.getConnectionsManager().sendRequest(request, new FeedSectionRequestDelegate(this, m, pageIndex, (byte) 14));
        this.getConnectionsManager().bindRequestToGuid(sendRequest, this.classGuid);
    }
    // Finds the item at the vertical center of the list to keep the scroll position
    public final PinnedHeaderState findScrollAnchor(int index) {
        PinnedHeaderRecyclerView listView = this.sections[index].listView;
        // Returns null when the list is empty or cannot scroll up, meaning it is at the top and
        // needs no anchor.
        if (listView != null && listView.getChildCount() != 0 && listView.canScrollVertically(-1)) {
            // The centre line ignores top padding but removes bottom padding. Height 1000 with
            // paddingBottom 200 gives 400.
            float centerY = (listView.getHeight() - listView.getPaddingBottom()) / 2.0F;
            for (int i = 0; i < listView.getChildCount(); i++) {
                View child = listView.getChildAt(i);
                // Picks the first child whose vertical span includes the centre line; touching
                // edges count.
                if (!(child.getTop() > centerY) && !(child.getBottom() < centerY)) {
                    int position = listView.getChildAdapterPosition(child);
                    if (position != -1) {
                        PinnedHeaderState anchor = new PinnedHeaderState();
                        anchor.position = position;
                        anchor.centerY = centerY;
                        int top = child.getTop();
                        // Offset is the child's centre minus the centre line. A child from 350 to
                        // 550 against centre 400 gives 450 - 400 = 50.
                        anchor.offset = (child.getBottom() + top) / 2.0F - centerY;
                        return anchor;
                    }
                }
            }
        }
        return null;
    }
    public final void refreshAllPages() {
        if (!this.destroyed) {
            this.recycleChildViews();
            // Nothing past the visibility pass runs while the filter animation is active.
            if (!this.currentFilter.isRunning()) {
                boolean keyset = false;
                Iterator udpateHeaderPosition = this.pendingLoads.values().iterator();

                while (udpateHeaderPosition.hasNext()) {
                    AnimationState m = (AnimationState) udpateHeaderPosition.next();
                    // A running pending animation blocks the refresh. Finished ones whose progress
                    // equals the current filter's are discarded.
                    if (m.isRunning()) {
                        keyset = true;
                    } else if (m.progress == this.currentFilter.progress) {
                        udpateHeaderPosition.remove();
                    }
                }
                Iterator folderIterator = this.folderProgress.values().iterator();

                while (folderIterator.hasNext()) {
                    AnimationState m = (AnimationState) folderIterator.next();
                    // Running folder animations also block the refresh, but none are removed.
                    keyset |= m.isRunning();
                }

                // Returning here leaves anchors and pinned headers untouched until a later call
                // finds every animation stopped.
                if (keyset) {
                    return;
                }

                // Saved scroll anchors are cleared before each page is realigned.
                Arrays.fill(this.anchors7, null);
                FeedSectionState[] filtersRunning = this.sections;

                int i;
                for (i = 0; i < filtersRunning.length; ++i) {
                    FeedSectionState m = filtersRunning[i];
                    // Only lists currently attached get their pinned header updated.
                    if (SettingBuilders.isAttached(m.listView)) {
                        m.listView.updatePinnedHeader();
                    }
                }

                for (i = 0; i < this.sections.length; ++i) {
                    // Every page, attached or not, gets photo loading and scroll alignment.
                    this.loadVisiblePhotos(i);
                    this.alignPageScroll(i);
                }
            }
        }
    }
    public final void onTranslationOpened(int page, MessageObject cg) {
        NewsMessageHelper adsLoader = this.adsLoader;
        // Acts only for page 0, and only when adsLoader reports translation state 2 for the
        // message.
        if (page == 0 && cg != null && adsLoader.getTranslationState(cg.messageOwner) == 2) {
            String str2 = adsLoader.getDetectedLanguage(cg.messageOwner);
            // A null language, or the value "?", ends the method before any logging or caching.
            if (str2 != null && !"?".equals(str2)) {
                LanguageRepository languageRepository = this.getMessagesController().languageRepository;
                String str = NewsMessageHelper.getTargetLanguage(this.currentAccount);
                StringBuilder builder = new StringBuilder("opened ");
                // The message is identified in the log as dialogId_messageId, followed by the
                // detected source language.
                StringUtils.append(builder, cg == null ? null : MessageObject.getDialogId(cg.messageOwner) + "_" + cg.getId(), " ", str2, ">");
                Log.d(
                        "NEWSTR",
                        builder
                                .append(str)
                                .append(" text=")
                                .append(cg != null && cg.messageOwner.translatedText != null)
                                .append(" tlang=")
                                .append(cg != null ? cg.messageOwner.translatedToLanguage : null)
                                .append(" edit=")
                                .append(cg == null ? 0 : cg.messageOwner.edit_date)
                                .toString()
                );
                // Source and target languages must both be non-empty and different.
                if (cg != null && cg.messageOwner != null && !TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str) && !str2.equals(str)) {
                    TLRPC.Message m = cg.messageOwner;
                    TLRPC.TL_textWithEntities textWithEntities = m.translatedText;
                    // The cache is filled only when translated text exists and was produced for
                    // the current target language.
                    if (textWithEntities != null && !TextUtils.isEmpty(textWithEntities.text) && str.equals(m.translatedToLanguage)) {
                        long n = MessageObject.getDialogId(cg.messageOwner);
                        TranslationEntry tr = new TranslationEntry();
                        tr.editDate = m.edit_date;
                        tr.fromLanguage = str2;
                        tr.toLanguage = str;
                        tr.text = m.translatedText;
                        // Writes to translationCache are synchronized on the cache object itself.
                        synchronized (languageRepository.translationCache) {
                            // The cache key is the dialog id and message id joined by an
                            // underscore, the same form used in the log line above.
                            languageRepository.translationCache.put(n + "_" + m.id, tr);
                        }
                        Log.d(
                                "NEWSTR",
                                new StringBuilder()
                                        .append("premium=")
                                        .append(languageRepository.getUserConfig().isPremium())
                                        .append(" chatTr=")
                                        .append(languageRepository.isChatTranslateEnabled())
                                        .append(" avail=")
                                        .append(languageRepository.canTranslateDialog(n))
                                        .append(" hasSetting=")
                                        .append(languageRepository.dialogSettings.indexOfKey(n))
                                        .append(" hidden=")
                                        .append(languageRepository.isDialogHidden(n))
                                        .append(" restricted=")
                                        .append(languageRepository.isLanguageRestricted(str2))
                                        .append(" chatTo=")
                                        .append(languageRepository.getDialogTranslateTo(n))
                                        .toString()
                        );
                        // Translation is turned on for the whole dialog only for premium users
                        // with chat translation enabled. The dialog must also be translatable, not
                        // hidden, not language-restricted and have no existing setting, since
                        // indexOfKey < 0 means no entry.
                        if (languageRepository.getUserConfig().isPremium()
                                && languageRepository.isChatTranslateEnabled()
                                && languageRepository.canTranslateDialog(n)
                                && languageRepository.dialogSettings.indexOfKey(n) < 0
                                && !languageRepository.isDialogHidden(n)
                                && !languageRepository.isLanguageRestricted(str2)) {
                            // The dialog maps are updated together under the repository lock, so
                            // other code locking on it never sees a partial update.
                            synchronized (languageRepository) {
                                languageRepository.translatingDialogs.add(n);
                                languageRepository.dialogLanguages.put(n, str2);
                                // The target language is written only when it differs from what
                                // the dialog already uses.
                                if (!str.equals(languageRepository.getDialogTranslateTo(n))) {
                                    languageRepository.dialogTranslateTo.put(n, str);
                                }

                                languageRepository.dialogSettings.put(n, Boolean.TRUE);
                            }

                            // Settings are saved after the lock is released.
                            languageRepository.saveSettings();
                            ArrayList list = (ArrayList) languageRepository.messagesController.dialogMessages.get(n);
                            if (list != null) {
                                for (Object object: list) {
                                    MessageObject message = (MessageObject) object;
                                    if (message != null
                                            && languageRepository.shouldTranslate(message.messageOwner)
                                            && message.updateTranslation(false)) {
                                        NotificationCenter.getInstance(languageRepository.currentAccount).postNotificationName(2, 0);
                                    }
                                }
                            }

                            // A final notification carries the dialog id and TRUE once the dialog
                            // setting has been stored.
                            NotificationCenter.getInstance(languageRepository.currentAccount).postNotificationName(134, n, Boolean.TRUE);
                        }
                    }
                }
            }
        }
    }
    public final void recycleChildViews() {
        for (int i = 0; i < this.sections.length; i++) {
            ViewGroup recycler = this.sections[i].listView;
            if (recycler != null) {
                for (int j = 0; j < recycler.getChildCount(); j++) {
                    View child = recycler.getChildAt(j);
                    // Visible cells of the two known types recheck their visibility. Other
                    // children are left alone, and each attached list then updates its header
                    // position.
                    if (child instanceof ExpandableCell) {
                        ((ExpandableCell) child).checkVisibility();
                    } else if (child instanceof OverlayCell) {
                        ((OverlayCell) child).updateVisibility();
                    }
                }
                this.updateHeaderPosition(i);
            }
        }
    }
    @Override
    public final void onPageShown() {
        // Cells are refreshed first, then the current pager page gets its staleness check.
        refreshVisibleCells();
        if (this.pager8 != null) {
            loadPageIfStale(this.pager8.getCurrentPosition());
        }
    }
    public final void refreshVisibleCells() {
        // Does nothing unless CellState.version changed since the last pass, so repeated calls are
        // cheap.
        if (this.initialTab != CellState.version) {
            this.initialTab = CellState.version;

            for (FeedSectionState feedSection : this.sections) {
                RecyclerView listView = feedSection.listView;
                if (listView != null) {
                    listView.getRecycledViewPool().a();
                    for (int sectionIndex = 0; sectionIndex < feedSection.listView.getChildCount(); ++sectionIndex) {
                        View childAt = feedSection.listView.getChildAt(sectionIndex);
                        if (childAt instanceof ExpandableCell) {
                            ExpandableCell expandableCell = (ExpandableCell) childAt;
                            // Only cells laid out under an older version are rebuilt.
                            if (expandableCell.layoutVersion != CellState.version) {
                                if (expandableCell.messageObject != null) {
                                    // A cell with a message is re-bound to the same message and
                                    // group, which rebuilds its layout. A cell without one
                                    // rebuilds its layout directly.
                                    expandableCell.setMessageObject(expandableCell.messageObject, expandableCell.currentGroup);
                                    continue;
                                }
                                expandableCell.rebuildLayout();
                            }
                        }
                    }
                }
            }
        }
    }
    public final void selectPage(int index) {
        if (index != TAB_FOR_YOU && index != TAB_UPDATES) {
            return;
        }
        FeedSectionState m = this.sections[index];
        // Selecting Updates with new posts starts a forced reload, so the scroll-to-top path is
        // skipped.
        if (index == TAB_UPDATES && m.hasNewPosts) {
            m.hasNewPosts = false;
            setPageLoading(TAB_UPDATES, true);
            refreshPage(TAB_UPDATES, true);
            return;
        }
        // Otherwise the loaded ids are cleared and the list scrolls to the top without a new
        // request.
        m.loadedIds.clear();
        setPageLoading(index, true);
        smoothScrollToTop(index);
    }
    public final void clearSearch() {
        View view = this.searchView8;
        // Acts only when a search view exists and selection mode is on; otherwise the search state
        // is kept.
        if (view != null && this.inSelectionMode) {
            view.post(new ViewTask(view, (byte) 21));
            this.searchView8.editText.getText().clear();
            AndroidUtilities.hideKeyboard(this.searchView8.editText);
            this.searchView8.editText.clearFocus();
            this.searchView8.setCloseButtonVisible(false);
            this.setPanelOpen(false);
        }
    }
    public final void openSponsoredLink(SponsoredEntry entry) {
        if (!TextUtils.isEmpty(entry.url) && this.getParentActivity() != null) {
            PageLayout m = null;
            int p = this.sponsoredStates3.length;

            for (int i = 0; i < p; ++i) {
                PageLayout pageLayout = this.sponsoredStates3[i];
                // Finds the page state holding this ad in its loaded or visible list, so the click
                // is reported on that state's account.
                if (pageLayout != null && (pageLayout.loadedAds.contains(entry) || pageLayout.visibleAds.contains(entry))) {
                    m = pageLayout;
                    break;
                }
            }

            if (m != null) {
                TLRPC.TL_messages_clickSponsoredMessage req = new TLRPC.TL_messages_clickSponsoredMessage();
                req.random_id = entry.message.random_id;
                req.media = false;
                // The click is reported only when an owning page was found, with no callback. The
                // URL opens in either case.
                ConnectionsManager.getInstance(m.account).sendRequest(req, null);
            }

            // The in-app browser choice comes from the account's browser configuration.
            Browser.openUrl(this.getParentActivity(), Uri.parse(entry.url), true, false, false, null, null, false, this.getMessagesController().appConfig.browserConfig.inAppBrowser, false, false);
        }
    }
    public final void showErrorDialog(String error) {
        // The bulletin always shows one fixed localized string, not the error text; the error only
        // decides whether it is shown.
        if (AndroidUtilities.shouldShowError(error)) {
            BulletinFactory.of(this).createErrorBulletin(LocaleController.getString(2131741952, null)).show();
        }
    }
    public final FrameLayout createEmptyView(Context context, int page) {
        FrameLayout layout = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F), AndroidUtilities.dp(24.0F));
        // The content is centred in the frame, full width (-1) and wrapping its height (-2).
        layout.addView(content, LayoutHelper.createFrame(-1, -2, Gravity.CENTER));
        BackupImageView imageView = new BackupImageView(context);
        content.addView(imageView, LayoutHelper.createLinear(130, 130, Gravity.CENTER_HORIZONTAL));
        MediaDataController.getInstance(currentAccount).setPlaceholderImage(imageView, "UtyaDuck", "\ud83d\ude0e", "130_130");
        TextView title = new TextView(context);
        // Page 1 and page 2 get their own title, and any other page falls back to the third
        // string. The subtitle below follows the same choice.
        title.setText(LocaleController.getString(page == 1 ? 2131746800 : page == 2 ? 2131746801 : 2131746802, null));
        title.setTextSize(20.0F);
        title.setTypeface(AndroidUtilities.getBoldTypeface());
        ThemeUtils3.setTextColor(title, Theme.key_chats_name, getResourceProvider());
        title.setGravity(Gravity.CENTER);
        TextView subtitle = ViewHelper.addAndCreateTextView(content, title, LayoutHelper.createLinearMargins(0.0F, 16.0F, 0.0F, 0.0F, -1, -2), context);
        subtitle.setText(LocaleController.getString(page == 1 ? 2131746803 : page == 2 ? 2131746804 : 2131746805, null));
        subtitle.setTextSize(14.0F);
        ThemeUtils3.setTextColor(subtitle, Theme.key_windowBackgroundWhiteGrayText2, getResourceProvider());
        subtitle.setGravity(Gravity.CENTER);
        content.addView(subtitle, LayoutHelper.createLinearMargins(0.0F, 8.0F, 0.0F, 0.0F, -1, -2));
        return layout;
    }
    public ThemeDelegate theme;
    public final void alignPageScroll(int i) {
        PageLayout layout = getTabContent(i);
        FeedSectionState section = sections[i];
        // Rows are placed only when the page is laid out, idle and current; a stale loaded
        // section, a busy one or any pending load leaves the work for a later call.
        if (layout == null || destroyed || section.recycler == null || !section.visible || section.loaded && section.stale || section.busy || hasPendingLoads())
            return;

        PinnedHeaderRecyclerView rv = section.recycler;
        HashMap heights = section.heights;
        int height = rv.getHeight();
        if (height <= 0)
            return;

        // Pending rows are anchored to messages below the viewport.
        // Measured heights are used where known; unseen rows use the average height.
        HashMap measured = new HashMap<>();
        // Heights of on-screen cells are recorded into section.heights, so later passes can still
        // size those rows after they scroll away.
        for (int child = 0; child < rv.getChildCount(); child++) {
            View view = rv.getChildAt(child);
            if (view instanceof ExpandableCell && ((ExpandableCell) view).getMessage() != null) {
                String key = messageKey(((ExpandableCell) view).getMessage().message);
                measured.put(key, view);
                heights.put(key, view.getHeight());
            }
        }

        ArrayList slots = new ArrayList<>();
        ArrayList pending = layout.pendingRows, placed = layout.placedRows;
        for (Object item : section.messages) {
            if (item instanceof MessageObject)
                slots.add(messageKey(((MessageObject) item).message));
        }
        if (slots.isEmpty())
            return;

        int reference = -1;
        // reference is the last slot currently on screen, and slots after it count as below the
        // viewport; it stays -1 when no message cell is visible.
        for (int index = slots.size() - 1; index >= 0 && reference < 0; index--) {
            if (measured.containsKey(slots.get(index)))
                reference = index;
        }
        float average = 0f;
        for (Integer sample : (Collection<Integer>) heights.values())
            average += sample;
        // With no recorded heights, each row is guessed at a quarter of the list height, for
        // example 250 for a 1000-pixel list.
        average = heights.isEmpty() ? height / 4f : average / heights.size();

        boolean aligned = false;
        while (!pending.isEmpty()) {
            PendingRow next = placed.isEmpty() ? null : (PendingRow) ListUtils.fromEnd(1, placed);
            int current = next == null ? -1 : slots.indexOf(next.anchorKey);
            if (next != null && current < 0)
                break;

            // The conditional is parenthesised, so with nothing placed current is -1 and an
            // initialOffset of 3 gives target 2; after a row at slot 5, a followingOffset of 4
            // gives target 9.
            int target = (next == null ? layout.initialOffset : layout.followingOffset) + current;
            boolean trailing = next != null && section.trailingFixed;
            float offset = 0f;
            int move = -1;
            // When trailingFixed is set, rows after the first never anchor to the last slot.
            int end = trailing ? slots.size() - 1 : slots.size();
            for (int scan = current + 1; scan < end; scan++) {
                View sized = (View) measured.get(slots.get(scan));
                boolean unloaded = sized == null && scan > reference;
                // Only the first row may anchor beyond the last visible slot using estimated
                // heights; later rows stop scanning there.
                if (unloaded && next != null)
                    break;
                Integer sampled = sized != null ? sized.getHeight() : (Integer) heights.get(slots.get(scan));
                offset += sampled != null ? sampled : average;
                // A slot qualifies when it is at or past target and, for rows after the first, at
                // least twice the list height has been accumulated (2000 for a 1000-pixel list).
                // It must also reach the bottom edge: either an on-screen cell whose bottom is at
                // or below the list height, or an unseen slot below the viewport.
                if (scan >= target && (next == null || !(offset < height << 1)) && (sized != null ? sized.getBottom() >= height : unloaded)) {
                    move = scan;
                    break;
                }
            }
            // With trailingFixed set, the first row always lands somewhere, clamped to the last
            // slot.
            if (move < 0 && next == null && section.trailingFixed)
                move = Math.min(target, slots.size() - 1);
            if (move < 0)
                break;
            // Pending rows are consumed from the front in order, and the last placed row becomes
            // the anchor for the next scan.
            PendingRow row = (PendingRow) pending.remove(0);
            row.anchorKey = (String) slots.get(move);
            placed.add(row);
            aligned = true;
        }
        if (aligned)
            notifyPageRowsChanged(section);
        PendingRow top = placed.isEmpty() ? null : (PendingRow) ListUtils.fromEnd(1, placed);
        // Sponsored messages are requested only when nothing is pending and either no row was
        // placed, or the newest anchor is not below the viewport and trailingFixed is off.
        if (pending.isEmpty() && (top == null || slots.indexOf(top.anchorKey) <= reference && !section.trailingFixed))
            loadSponsoredMessages(i);
    }
    public final PinnedHeaderRecyclerView createPageList(Context context, int i) {
        FeedSectionState section = sections[i];
        PinnedHeaderRecyclerView list = new PinnedHeaderRecyclerView(this, context, i,
                new PageBindListener(this, i, section, context, (byte) 7), new PageHeightListener(this, i, section, (byte) 12),
                new PageScrollSource(this, i, (byte) 20));
        // Content draws under the padding, which reserves room for the action bar at the top and
        // the page's preferred height at the bottom.
        list.setClipToPadding(false);
        list.setPadding(0, getActionBarTotalHeight(), 0, getPreferredHeight(i));
        list.addOnScrollListener(new PageScrollListener(this, i, list, section));
        glassEngine.attach(list);
        return list;
    }
    // A negative page means no page is hidden; pages not yet shown are then refreshed.
    public final void saveHiddenPage(int page) {
        ApplicationLoader.applicationContext.getSharedPreferences("plusnews", 0).edit().putInt("hiddenPage", page).apply();
        // Only pages 0 and 1 are handled here, so hiding the page being shown switches the pager
        // to the other one.
        if (page >= 0 && pager != null && pager.getCurrentPosition() == page)
            pager.setPosition(1 - page);
        if (callbacks != null && callbacks.getParent() instanceof ViewGroup && getParentActivity() != null) {
            ViewGroup parent = (ViewGroup) callbacks.getParent();
            int position = parent.indexOfChild(callbacks);
            ViewGroup.LayoutParams params = callbacks.getLayoutParams();
            // The panel is replaced at the same child index with the same layout params, which
            // keeps sibling order and sizing; its tab indicator is then restored to the pager's
            // current position.
            parent.removeView(callbacks);
            parent.addView(callbacks = createFilterPanel(getParentActivity()), position, params);
            if (pager != null) callbacks.setTabPosition(1f, pager.getCurrentPosition());
        }
        if (page < 0)
            for (int i = 0; i < 2; i++)
                if (!sections[i].visible) refreshPage(i, true);
    }
}
