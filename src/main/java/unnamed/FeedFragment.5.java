/*
 * Runs a paged news feed whose three pages each keep their own state in `sections`, and handles
 * taps, long presses, a per-page new-posts pill, a header shadow and visibility reporting. A tap
 * is hit-tested against ad cell geometry or a card's media row. It then opens ad info, the photo
 * viewer, an in-place expansion or a full chat screen. A long press builds either a chat preview
 * with a popup menu over a blurred snapshot, or an options menu anchored on the card. Expansion
 * progress is stored in `expandAnimators` under `pageMessageKey`. `onItemClick` writes it, and
 * `reportVisibleItems` reads it to label a full post as "cut" or "whole".
 */
package unnamed;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.Components.LayoutHelper;

public final class FeedFragment extends BaseFragment implements FragmentViewProvider, ChatPageHost, ThemeAware {
    /**
     * Fallback used by `reportVisibleItems` when no source is recorded for a message; its origin
     * and rank are copied into a new `FeedSource` together with the display mode.
     */
    public static final FeedSource EMPTY_SOURCE = new FeedSource(null, 0, null);
    public HashSet hiddenKeys;
    public boolean previewOpen;
    public boolean tabsCollapsed;
    public TabsView tabsView;
    public BlurOverlayView previewBlur;
    public FeedHeaderView headerView;
    public int bottomInset;
    public boolean newPostsHidden;
    public boolean attached;
    public int bottomPadding;
    public FeedPageAdapter activeAdapter;
    public boolean visible;
    public boolean paused;
    public boolean loading;
    public FeedPager pager;
    /**
     * One state per page, indexed 0 to 2. The new-posts button and header shadow only act on pages
     * 0 and 1, while `reportVisibleItems` indexes directly, so its page must lie in 0..2.
     */
    public final FeedSectionState[] sections = {new FeedSectionState(), new FeedSectionState(), new FeedSectionState()};
    public final HashSet interestCategoryIds = new HashSet<>();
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
    public final AdsLoader adsLoader;
    /**
     * Collects keys of reported items per page, but only while enabled and while that page is
     * marked active.
     */
    public final SeenTracker seenTracker;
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
                                section.newPostsButton.setTranslationY(-UiUtils.dp(10.0F));
                            }
                            section.newPostsButton.setVisibility(0);
                            section.newPostsButton.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).translationY(0.0F).setDuration(320L)
                                    .setInterpolator(Easings.EASE_OUT).withEndAction(null).start();
                            // Returning here skips the immediate-apply branch below.
                            return;
                        }
                        // The hide animation moves to the same hidden pose but leaves visibility
                        // alone; any change after it finishes belongs to the end action posted
                        // with the section.
                        buttonView.animate().alpha(0.0F).scaleX(0.7F).scaleY(0.7F).translationY(-UiUtils.dp(10.0F)).setDuration(320L)
                                .setInterpolator(Easings.EASE_OUT).withEndAction(new DispatchRunnable(section, (byte) 24)).start();
                        return;
                    }
                    // Without animation the final pose is applied at once. Hiding uses INVISIBLE
                    // (4), which keeps layout space, while `visibleState` 0 is VISIBLE, and
                    // `hiddenOffset` and `fullScale` hold the shown values.
                    buttonView.setAlpha(show ? 1.0F : 0.0F);
                    section.newPostsButton.setScaleX(show ? 1.0F : 0.7F);
                    section.newPostsButton.setScaleY(!show ? 0.7F : fullScale);
                    section.newPostsButton.setTranslationY(!show ? -UiUtils.dp(10.0F) : hiddenOffset);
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
            float headerX = UiUtils.lerp(fromX, toLayout.x, progress);
            float headerY = UiUtils.lerp(fromLayout.y, toLayout.y, progress);
            RectF rect = adCell.tmpRect;
            // The header hit box extends 8dp past the header's width on each side and 16dp above
            // and below `headerY`.
            rect.set(headerX - UiUtils.dp(8.0F), headerY - UiUtils.dp(16.0F), headerX + adCell.headerWidth + UiUtils.dp(8.0F), headerY + UiUtils.dp(16.0F));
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
                shadow.setTranslationY(getHeaderBottom(page) - UiUtils.dp(4.0F));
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
                        Point displaySize = UiUtils.displaySize;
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
                                    String formattedName = NameFormatter.formatSourceName(sourceName, alternate, null, true);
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
                                        int dimColor = ColorUtil.withAlpha(getThemedColor(ThemeColors.windowBackground), 100);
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
                        String formattedName = NameFormatter.formatSourceName(sourceName, alternate, null, true);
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
                    int bottomBound = UiUtils.dp(72.0F) + bottomOffset;
                    int width = cardView.getWidth();
                    // Shrinks the card by 16dp in total. A width of 1000 with dp(16)=48 gives
                    // 0.952, and dividing the corner radius by it keeps the visible corner at 22dp
                    // after scaling.
                    float scale = (float) (width - UiUtils.dp(16.0F)) / width;
                    float radius = UiUtils.dp(22.0F) / scale;
                    int themedColor = getThemedColor(ThemeColors.windowBackground);
                    options.setScrimDrawer(new ScaledScrimDrawer(radius, scale, themedColor));
                    options.cornerRadius = UiUtils.dp(22.0F);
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
                        SeenTracker tracker = seenTracker;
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
}
