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
package unnamed;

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

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {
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
     * One entry per page; createEvent treats index 0 as the feed, 1 as added posts and 2 as
     * search, and pageHolders, pageRequests and lastPreloadPositions use the same three indices.
     */
    public final FeedPage[] pages = {new FeedPage(), new FeedPage(), new FeedPage()};
    public final ArrayList pendingMessages = new ArrayList<>();
    public final HashSet viewedKeys = new HashSet<>();
    public final HashSet reportedKeys = new HashSet<>();
    public int tabMode = FeedDefaults.TAB_MODE;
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

    public static String expandStateKey(int page, MessageItem item) {
        // Joins page, dialog id and message id with underscores, for example page 0, dialog -100,
        // id 42 gives "0_-100_42".
        return page + "_" + MessageItem.getDialogId(item.messageOwner) + "_" + item.getId();
    }

    // Grouped messages share one key per album
    public static String messageKey(TLRPC.Message message) {
        // Dialog id, a colon, then either "g" plus the album id or the plain message id: dialog
        // -100 with id 42 gives "-100:42", and the same message in album 7 gives "-100:g7", so
        // every message of an album maps to the same key.
        return new StringBuilder().append(MessageItem.getDialogId(message)).append(":")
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
     * True as soon as any item is a MessageItem, so pages that hold only non-post items count as
     * empty.
     */
    public static boolean hasMessages(FeedPage page) {
        ArrayList items = page.items;
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            if (item instanceof MessageItem) {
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
            height = UiUtils.lerp(Math.max(0.0F, Math.min(1.0F, value)), collapsedHeight, expandedHeight);
        } else {
            if (view instanceof FeedGroupView) {
                FeedGroupView groupView = (FeedGroupView) view;
                float value = progress < 0.0F ? groupView.getProgress() : progress;
                int collapsedHeight = groupView.collapsedLayout.height;
                int expandedHeight = groupView.expandedLayout.height;
                float interpolated = UiUtils.lerp(Math.max(0.0F, Math.min(1.0F, value)), collapsedHeight, expandedHeight);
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
            if (items.get(index) instanceof MessageItem && ++messageCount > 300) {
                int previous = index - 1;
                // The album entry is removed along with the post, and seen keys are dropped for
                // each message of the album or for the single message.
                MessageItem item = (MessageItem) items.remove(index);
                ArrayList group = (ArrayList) page.groupedMessages.remove(item);
                if (group != null) {
                    int size = group.size();
                    int groupIndex = 0;
                    while (groupIndex < size) {
                        Object object = group.get(groupIndex);
                        groupIndex++;
                        MessageItem groupItem = (MessageItem) object;
                        if (groupItem != null && groupItem.messageOwner != null) {
                            seenKeys.remove(MessageItem.getDialogId(groupItem.messageOwner) + ":" + groupItem.messageOwner.id);
                        }
                    }
                } else if (item.messageOwner != null) {
                    seenKeys.remove(MessageItem.getDialogId(item.messageOwner) + ":" + item.messageOwner.id);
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
        span.setSize(UiUtils.dp(12.0F));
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
        group.animate().alpha(visible ? 1.0F : 0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(220L).setInterpolator(Easings.EASE_OUT)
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
        background.setInset(UiUtils.dp(8.0F));
        background.setRadius(UiUtils.dp(22.0F));
        button.setBackground(background);
        button.setPadding(UiUtils.dp(11.0F), UiUtils.dp(11.0F), UiUtils.dp(11.0F), UiUtils.dp(11.0F));
        PressScale.attach(button, 0.02F, 1.2F);
        int textKey = FeedTheme.key_feedButtonText;
        int textColor = getThemedColor(textKey);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(0);
        content.setGravity(16);
        content.setPadding(UiUtils.dp(14.0F), 0, UiUtils.dp(16.0F), 0);
        content.setDuplicateParentStateEnabled(true);
        int radius = UiUtils.dp(19.0F);
        int backgroundColor = getThemedColor(FeedTheme.key_feedButtonBackground);
        // The pressed and focused colors are the button text color at 18% alpha, so the pressed
        // state follows the theme.
        int pressedColor = FeedTheme.applyAlpha(0.18F, getThemedColor(textKey));
        content.setBackground(FeedTheme.createRoundRectSelector(radius, radius, radius, radius, backgroundColor, pressedColor, pressedColor));
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(2131232816);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        iconView.setColorFilter(new PorterDuffColorFilter(textColor, mode));
        content.addView(iconView, Layouts.createLinear(16, 16, 16));
        TextView textView = new TextView(context);
        textView.setTextSize(14.0F);
        textView.setTypeface(UiUtils.getBoldTypeface());
        textView.setSingleLine(true);
        textView.setTextColor(textColor);
        textView.setText(Strings.getString(2131746785, null));
        content.addView(textView, Layouts.createLinearWithMargins(-2, -2, 16, 5, 0, 0, 0));
        button.addView(content, Layouts.createFrame(-2, -1, 17));
        // The listener carries the page index, so each page's button reports which page it belongs
        // to.
        button.setOnClickListener(new IndexedClickListener(this, page, (byte) 15));
        // The button starts hidden and fully transparent, with buttonVisible set to FALSE, so
        // later code can fade it in.
        button.setVisibility(4);
        button.setAlpha(0.0F);
        container.addView(button, Layouts.createFrame(-2, -1, 17));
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
        background.setRadius(UiUtils.dp(18.0F));
        background.setInset(UiUtils.dp(6.666F));
        tabs.setBlurredBackground(background);
        tabs.setPadding(0, UiUtils.dp(7.0F), 0, UiUtils.dp(7.0F));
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
                                        if (!(object instanceof MessageItem)) {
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
                                MediaFileLoader fileLoader = getFileLoader();
                                int preloaded = 0;
                                // At most 6 posts past the starting point are handled, and
                                // non-post items do not count toward the six.
                                for (; start < items.size() && preloaded < 6; start++) {
                                    Object object = items.get(start);
                                    if (object instanceof MessageItem) {
                                        preloaded++;
                                        MessageItem item = (MessageItem) object;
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
                                        for (MessageItem message : (List<MessageItem>) messages) {
                                            // At most three thumbnails are requested for each
                                            // album; messages with no usable photo or document
                                            // thumbnail do not count toward the three.
                                            if (loaded < 3) {
                                                int thumbSize = FeedPostView.THUMB_SIZE;
                                                int size;
                                                if (expanded) {
                                                    size = UiUtils.getPhotoSize(false);
                                                } else {
                                                    size = UiUtils.dp(72.0F);
                                                }
                                                boolean collapsed = !expanded;
                                                TLRPC.Photo photo = FeedPostView.getPhoto(message);
                                                ThumbRequest request;
                                                if (photo != null) {
                                                    TLRPC.PhotoSize photoSize = MediaFileLoader.getClosestPhotoSize(photo.sizes, size, collapsed, null, true);
                                                    if (photoSize != null && photoSize.location != null) {
                                                        request = new ThumbRequest(MediaLocation.getForPhoto(photoSize, photo), photoSize);
                                                    } else {
                                                        request = null;
                                                    }
                                                } else {
                                                    TLRPC.Document document = message.getDocument();
                                                    if (document != null) {
                                                        TLRPC.PhotoSize photoSize = MediaFileLoader.getClosestPhotoSize(document.thumbs, size, collapsed, null,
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
                                                String fileName = MediaFileLoader.getAttachFileName(photoSize, null);
                                                if (!TextUtils.isEmpty(fileName)) {
                                                    HashMap thumbs = pendingThumbs;
                                                    if (!thumbs.containsKey(fileName)) {
                                                        // A download starts only when no request for this
                                                        // file name is pending and the file is not already
                                                        // on disk, and the request is recorded in
                                                        // pendingThumbs before the download starts.
                                                        if (!MediaFileLoader.getPathToAttach(photoSize, "jpg", true, true).exists()) {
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
        SpannableStringBuilder text = TranslateUtils.toSpannable(UiUtils.replaceTags(Strings.formatString(flags[0] ? 2131754263 : 2131754262, null, null, languageName)));
        Bulletins.of(this).createWithButton(2131820713, text, Strings.getString(2131743515, null), new FragmentRunnable(this, (byte) 14)).show();
    }

    public final void attachOpenEvent(PostViewer viewer, int page, MessageItem item) {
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
    public final String getTranslatableLanguage(int page, MessageItem item) {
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

    public final FeedEvent createEvent(int page, MessageItem item, String action, String extra) {
        // The dialog id is negated to look up the chat; the access hash is sent only for a loaded
        // chat that is not a min object, and 0 otherwise.
        TLRPC.Chat chat = getMessagesController().getChat(-MessageItem.getDialogId(item.messageOwner));
        FeedPage[] pages;
        Integer position;
        // Position comes from the page's position map under messageKey and falls back to the
        // message id; the source may be null when the page has none for this key, and a random
        // long is added to each event.
        return new FeedEvent(MessageItem.getDialogId(item.messageOwner), chat != null && !chat.min ? chat.access_hash : 0L,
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
}
