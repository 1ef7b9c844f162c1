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
package unnamed;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Components.LayoutHelper;

public final class FeedFragment extends BaseFragment implements ThemeAware2, ChatPageHost, ThemeAware {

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
	public ActionButton fab;
	public CounterButton counterButton;
	public GlassColorSource glassBackground2;
	public Boolean footerShown;
	public TopPanelView topPanel;
	public ActionBarMenuItem viewModeItem;
	public boolean hasSearchFocus;
	public boolean isSearchVisible;
	public boolean loading;
	public boolean destroyed;
	public FeedActions pendingSearchAction;
	public ActionBarMenu badgeView;
	public boolean interestsLoading;
	public boolean interestsFailed;
	public boolean categoriesHidden;
	public String pendingQuery;
	public boolean pagingLocked;
	public int selectedPosition;
	public boolean isFirstLoad;
	public FeedPager pager;
	public boolean pageChangedByUser;
	public HeaderView callbacks;
	/**
	 * Zero means the source selection can still be saved from the action button;
	 * onActionButtonClick sets it to 2 after saving, and later clicks in that state do nothing.
	 */
	public byte archiveHintMode;
	public final FeedSectionState[] sections = {new FeedSectionState(), new FeedSectionState(), new FeedSectionState()};
	public final ArrayList pendingItems = new ArrayList<>();
	/**
	 * The user's current choice of interest categories, while interestCategoryIds holds the set
	 * last loaded from the server; a save request is sent only when the two differ.
	 */
	public final HashSet selectedIds = new HashSet<>();
	public final HashSet interestCategoryIds = new HashSet<>();
	public String searchQuery = "";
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
		viewModeItem = (badgeView = this.simpleActionBar.createMenu()).addItem(1, compactMode ? 2131232820 : 2131232822);
		updateMenuItems(false);
		this.simpleActionBar.setBackButtonImage(2131232821);
		this.simpleActionBar.setBackButtonContentDescription(LocaleController.getString(2131746777, null));
		RootLayouts rootLayout = new RootLayouts((byte) 5, context, this);
		InsetsHandler insetsHandler = new InsetsHandler(this);
		WeakHashMap animators = ViewCompatState.animators;
		ViewInsetsCompat.setOnApplyWindowInsetsListener(rootLayout, insetsHandler);
		int backgroundKey = ThemeColors.key_background;
		BackgroundHelper.apply(backgroundKey, getResourceProvider(), rootLayout);
		fragmentView = rootLayout;
		LaunchActivity launchActivity = LaunchActivity.instance;
		if (launchActivity != null) {
			launchActivity.fragmentRegistry.fragments.add(this);
		}
		(this.pager = new FeedPager((byte) 4, context, this)).setAllowDisallowInterceptTouch(false);
		this.pager.setAdapter(new PagerAdapters((byte) 3, context, this));
		rootLayout.addView(this.pager, LayoutHelper.createFrame(-1, -1, 119));
		FeedSectionState[] sections = this.sections;
		// The search list is not a pager page: it is added straight to the root layout and starts
		// fully transparent and GONE (8) until search opens.
		sections[PAGE_SEARCH].listView = createPageList(context, PAGE_SEARCH);
		sections[PAGE_SEARCH].listView.setAlpha(0.0F);
		sections[PAGE_SEARCH].listView.setVisibility(8);
		rootLayout.addView(sections[PAGE_SEARCH].listView, LayoutHelper.createFrameSized(-1.0F, -1));
		SimpleGlass baseSimpleGlass = getBaseSimpleGlass();
		FeedPager pager = this.pager;
		SimpleActionBar simpleActionBar = this.simpleActionBar;
		ResourcesProvider resourceProvider = this.resourceProvider;
		baseSimpleGlass.rootView = rootLayout;
		baseSimpleGlass.scrollView = pager;
		baseSimpleGlass.scrollTracker.attach(pager);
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
		PressScaleHelper.apply(fab, 0.02F, 1.2F);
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
		int currentPosition = this.pager.getCurrentPosition();
		int position = this.selectedPosition;
		if (currentPosition != position) {
			isFirstLoad = true;
			this.pager.setPosition(position);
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
		if (searchView != null && pager != null) {
			int currentPosition = pager.getCurrentPosition();
			float positionAnimated = pager.getPositionAnimated();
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
			pager.setTranslationY((expandedY - collapsedY) * animationProgress);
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
			if (badgeView != null) {
				badgeView.setAlpha(actionBarAlpha);
				badgeView.setVisibility(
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
				PagerView pager = this.pager;
				if (pager != null &&
					pager.getCurrentPosition() != selected) {
					isFirstLoad = true;
					this.pager.setPosition(selected);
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
			if (!AccountController2.getInstance(currentAccount).preferences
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
				if (ChatUtils.isChannel(chat) &&
					!ChatUtils.isMegagroup(chat)) {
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
							TLRPC.Message message = ((MessageItem) item).messageOwner;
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
}
