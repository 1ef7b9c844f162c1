/*
 * Implements the RowLayout callbacks for many different host screens by switching on a byte kind
 * code and casting an untyped target to the host type that code expects. getBottomOffset and
 * getTopOffset compute pixel offsets from the host's panels, insets and animated views.
 * onBottomOffsetChange writes a clamped offset back into some hosts and asks them to relayout.
 * onShow and onHide restyle the bulletin, hide an undo view or toggle a story owner's bulletin
 * flag. The kind and target pair is fixed at construction. A mismatched pair surfaces as a
 * ClassCastException only when a callback that casts for that kind runs.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.ContactsActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.ProfileActivity;

/**
 * Both fields are final and set only in the constructor, so a handler stays bound to one host.
 * Kinds that a switch does not list take that switch's default branch, which in getBottomOffset
 * treats the target as a ButtonFragment rather than returning a neutral value.
 */
public final class ScrollStateHandler implements RowLayout {
    /**
     * Selects the branch in every switch below, and so the concrete type target is cast to. Values
     * 0 through 21 each have a case in getBottomOffset.
     */
    public final byte kind;
    /**
     * Host object whose fields the callbacks read and mutate; its required runtime type depends on
     * kind, for example ContactsActivity for kind 7 and ProfileActivity for kind 17. For kind 2 it
     * may be null, since that branch only tests it against null.
     */
    public final Object target;

    // Unused no-op hooks.
    private final void applyBottomInset(float inset) {}
    private final void applyTopInset(float inset) {}
    private final void ignoreOffsetChange(float offset) {}
    private final void ignoreOffsetReset(float offset) {}
    private final void ignoreOffsetGrow(float offset) {}
    private final void ignoreOffsetShrink(float offset) {}
    private final void ignoreOffsetStart(float offset) {}
    private final void ignoreOffsetEnd(float offset) {}
    private final void ignoreOffsetJump(float offset) {}
    private final void ignoreOffsetSettle(float offset) {}
    private final void ignoreOffsetDrag(float offset) {}
    private final void ignoreOffsetFling(float offset) {}
    private final void ignoreOffsetSnap(float offset) {}
    private final void ignoreOffsetClamp(float offset) {}
    private final void ignoreOffsetRestore(float offset) {}
    private final void ignoreOffsetSave(float offset) {}
    private final void ignoreOffsetSync(float offset) {}
    private final void ignoreOffsetPreview(float offset) {}
    private final void ignoreOffsetCommit(float offset) {}
    private final void ignoreOffsetRevert(float offset) {}
    private final void ignoreBulletinShown(Bulletin bulletin) {}
    private final void ignoreBulletinHidden(Bulletin bulletin) {}
    private final void ignoreBulletinAdded(Bulletin bulletin) {}
    private final void ignoreBulletinRemoved(Bulletin bulletin) {}
    private final void ignoreBulletinUpdated(Bulletin bulletin) {}
    private final void ignoreBulletinMoved(Bulletin bulletin) {}
    private final void ignoreBulletinResized(Bulletin bulletin) {}
    private final void ignoreBulletinClicked(Bulletin bulletin) {}
    private final void ignoreBulletinSwiped(Bulletin bulletin) {}
    private final void ignoreBulletinDismissed(Bulletin bulletin) {}
    private final void ignoreBulletinExpanded(Bulletin bulletin) {}
    private final void ignoreBulletinCollapsed(Bulletin bulletin) {}
    private final void ignoreBulletinPaused(Bulletin bulletin) {}
    private final void ignoreBulletinResumed(Bulletin bulletin) {}
    private final void ignoreBulletinAttached(Bulletin bulletin) {}
    private final void ignoreBulletinDetached(Bulletin bulletin) {}
    private final void ignoreBulletinFocused(Bulletin bulletin) {}
    private final void ignoreBulletinBlurred(Bulletin bulletin) {}
    private final void ignoreBulletinLaidOut(Bulletin bulletin) {}
    private final void ignoreBulletinMeasured(Bulletin bulletin) {}
    private final void ignoreBulletinDrawn(Bulletin bulletin) {}
    private final void ignoreBulletinScrolled(Bulletin bulletin) {}
    private final void ignoreBulletinTapped(Bulletin bulletin) {}
    private final void ignoreBulletinPressed(Bulletin bulletin) {}
    private final void ignoreBulletinReleased(Bulletin bulletin) {}
    private final void ignoreBulletinCancelled(Bulletin bulletin) {}
    private final void ignoreBulletinQueued(Bulletin bulletin) {}
    private final void ignoreBulletinDequeued(Bulletin bulletin) {}
    private final void ignoreBulletinReplaced(Bulletin bulletin) {}
    private final void ignoreBulletinRestored(Bulletin bulletin) {}
    private final void ignoreBulletinTimedOut(Bulletin bulletin) {}
    private final void ignoreBulletinUndone(Bulletin bulletin) {}
    private final void ignoreBulletinRetried(Bulletin bulletin) {}
    private final void ignoreBulletinOpened(Bulletin bulletin) {}
    private final void ignoreBulletinClosed(Bulletin bulletin) {}
    private final void ignoreBulletinStarted(Bulletin bulletin) {}
    private final void ignoreBulletinStopped(Bulletin bulletin) {}
    private final void ignoreBulletinEntered(Bulletin bulletin) {}
    private final void ignoreBulletinExited(Bulletin bulletin) {}
    private final void ignoreBulletinShifted(Bulletin bulletin) {}
    private final void ignoreBulletinFaded(Bulletin bulletin) {}

    /**
     * Takes the target first and the kind second, the reverse of the field order. Nothing is
     * validated here, so an inconsistent pair is only noticed when a later cast fails.
     */
    public ScrollStateHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Receives the bulletin's bottom offset f. For kinds 3, 7 and 9 it stores how far f exceeds
     * the host's bottomInset plus bottomPadding, clamped at zero, then calls updateLayout.
     * Example: f 200, inset 48, padding 100 gives bulletinOffset 52, while f 120 gives max(0, -28)
     * = 0. Every other kind ignores the value.
     */
    @Override
    public final void onBottomOffsetChange(float f) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                {
                    PaddedListFragment fragment = (PaddedListFragment) obj;
                    fragment.bulletinOffset = Math.max(0.0F, f - fragment.bottomInset - fragment.bottomPadding);
                    fragment.updateLayout();
                    return;
                }
            case 4:
            case 5:
            case 6:
                return;
            case 7:
                {
                    ContactsActivity activity = (ContactsActivity) obj;
                    activity.bulletinOffset = Math.max(0.0F, f - activity.bottomInset - activity.bottomPadding);
                    activity.updateLayout();
                    return;
                }
            // Kind 8 leaves the switch, and nothing follows it, so the offset is ignored just as
            // in the returning cases.
            case 8:
                break;
            case 9:
                {
                    AnimatedPanel fragment = (AnimatedPanel) obj;
                    // Kind 9 leaves bulletinOffset and layout untouched while the first undo view
                    // exists and is visible (visibility 0 is View.VISIBLE).
                    View view = fragment.undoViews[0];
                    if (view != null && view.getVisibility() == 0) {
                        break;
                    }
                    fragment.bulletinOffset = Math.max(0.0F, f - fragment.bottomInset - fragment.bottomPadding);
                    fragment.updateLayout();
                    break;
                }
            default:
                return;
        }
    }

    /**
     * Only kind 14 reacts. When a bulletin of type 2 hides, it clears bulletinVisible on the
     * StoriesFragment reached through the viewer's listener and invalidates its layout, mirroring
     * the true assignment in onShow. Every other kind, listed or not, does nothing.
     */
    @Override
    public final void onHide(Bulletin bulletin) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                break;
            case 14:
                if (bulletin.type == 2) {
                    // The listener is cast to StoryViewerCallback to reach its owner. A viewer
                    // without a listener leaves the owner's flag unchanged.
                    StoryViewerListener listener = ((StoryViewerHost) this.target).viewer.listener;
                    if (listener != null) {
                        StoriesFragment owner = ((StoryViewerCallback) listener).owner;
                        owner.bulletinVisible = false;
                        owner.invalidateLayout();
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * Returns true for every kind, unlisted ones included, except kind 17 when the ProfileActivity
     * has a non-null floatingButton. That is the only path that yields false.
     */
    @Override
    public final boolean allowLayoutChanges() {
        byte b = this.kind;
        boolean allowed = true;
        switch (b) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                break;
            case 17:
                if (((ProfileActivity) this.target).floatingButton != null) {
                    allowed = false;
                }
                break;
            default:
                return true;
        }
        return allowed;
    }

    /**
     * Computes a pixel offset from the bottom of the host. Only kind 5 reads tag. Kinds 3, 7, 11,
     * 12 and 21 break out of the switch and return base + extra; every other kind returns from
     * inside its case.
     */
    @Override
    public final int getBottomOffset(int tag) {
        byte b = this.kind;
        int result = 0;
        Object obj = this.target;
        int extra;
        int base;
        switch (b) {
            case 0:
                return ((ChatBottomHost) obj).fragment.bottomPanel.getHeight();
            case 1:
                {
                    View view = (SheetContentView) obj;
                    // When the sheet content sits in a SwipeContainer, the result is the
                    // container's swipe offset plus offsetY minus the top action bar offset,
                    // truncated to int. For example 40 + 300 - 56 gives 284. Any other parent
                    // yields 0.
                    if (view.getParent() instanceof SwipeContainer) {
                        SwipeContainer parent = (SwipeContainer) view.getParent();
                        float offsetY = parent.getOffsetY();
                        result = (int) (parent.getSwipeOffsetY() + offsetY - parent.getTopActionBarOffsetY());
                    }
                    return result;
                }
            case 2:
                return 0;
            case 3:
                {
                    PaddedListFragment fragment = (PaddedListFragment) obj;
                    base = fragment.bottomInset;
                    extra = fragment.bottomPadding;
                    break;
                }
            case 4:
                // Uses the measured height, which View provides after measure even before layout
                // assigns the panel its bounds.
                return ((PanelFragment) obj).bottomPanel.getMeasuredHeight();
            case 5:
                {
                    ChatFragment3 chat = (ChatFragment3) obj;
                    KeyboardInsets keyboardInsets = chat.keyboardInsets;
                    // Tag 1 yields 0. Tag 1313167187 with a search panel present yields the
                    // keyboard inset plus 62dp. Any other tag yields the input bubble height plus
                    // 16dp plus the bottom side offset and keyboard inset. Example at density 2
                    // with inset 0, side offset 0 and bubble height 100: 100 + 32 = 132.
                    if (tag != 1) {
                        if (tag == 1313167187 && chat.searchPanel != null) {
                            result = Math.round(keyboardInsets.getBottomInset() + AndroidUtilities.dp(62.0F));
                        } else {
                            float bottomInset = keyboardInsets.getBottomInset();
                            float sideOffset = chat.getSideOffset(InsetSide.BOTTOM) + bottomInset;
                            result = Math.round(chat.chatEnterView.getInputBubbleHeight() + AndroidUtilities.dp(16.0F) + sideOffset);
                        }
                    }
                    return result;
                }
            case 6:
                {
                    // Adds a fixed 126dp above the story panel's bottom height; at density 3 that
                    // is 378 pixels.
                    int sheetOffset = AndroidUtilities.dp(126.0F);
                    return ((StorySheet) obj).controller.panel.getBottomHeight() + sheetOffset;
                }
            case 7:
                {
                    ContactsActivity activity = (ContactsActivity) obj;
                    base = activity.bottomInset;
                    extra = activity.bottomPadding;
                    break;
                }
            case 8:
                // The content is cast to BottomSheetContent, and the fractional part of its float
                // bottomOffset is dropped.
                return (int) ((BottomSheetContent) ((ContentHolder) obj).content).bottomOffset;
            case 9:
                {
                    AnimatedPanel fragment = (AnimatedPanel) obj;
                    int offset;
                    // With a non-zero dialog id, the offset is fixed at 60dp plus bottomInset; at
                    // density 2 with inset 30 that is 150. Otherwise the host computes it itself.
                    if (fragment.openedDialogId != 0L) {
                        int bottomInset = fragment.bottomInset;
                        offset = AndroidUtilities.dp(60.0F) + bottomInset;
                    } else {
                        offset = fragment.computeBottomOffset();
                    }
                    return offset;
                }
            case 10:
                return 0;
            case 11:
                // Kinds 11 and 12 use the shared tail: a fixed dp height plus the host's bottom
                // inset. For example, 64dp at density 2 plus an inset of 24 gives 152.
                extra = ((SearchFragment) obj).bottomInset;
                base = AndroidUtilities.dp(64.0F);
                break;
            case 12:
                extra = MediaFragment.getLayoutState((MediaFragment) obj).bottomInset;
                base = AndroidUtilities.dp(72.0F);
                break;
            case 13:
                {
                    GroupFragment fragment = (GroupFragment) obj;
                    int bottomInset = fragment.bottomInset;
                    // result starts at 0, so the dp total is 72, or 132 when a bottom button
                    // exists, before bottomInset is added in pixels. Density 2 with a button and
                    // inset 20 gives 264 + 20 = 284.
                    if (fragment.hasBottomButton()) {
                        result = 60;
                    }
                    result += 72;
                    return AndroidUtilities.dp(result) + bottomInset;
                }
            case 14:
                // Reports 64dp while the story input is shown and 0 once inputHidden is set.
                return !((StoryViewerHost) obj).viewer.inputHidden ? AndroidUtilities.dp(64.0F) : result;
            case 15:
                {
                    PhotoViewer viewer = ((PhotoViewerDelegate) obj).photoViewer;
                    // In caption mode the offset stacks three parts: the caption layout height,
                    // the edit text plus 12dp when the caption view is visible and no editor is
                    // active, and the bottom controls height unless the caption is expanded.
                    // Outside caption mode it adds the bottom layout and, on tablets or in
                    // portrait, the video timeline, each scaled by its alpha.
                    if (viewer.captionMode) {
                        CaptionView captionView = viewer.captionView;
                        if (captionView != null) {
                            result = captionView.captionLayout.height;
                            if (captionView.getVisibility() == 0) {
                                PhotoEditor editor = viewer.editor;
                                if (editor == null || !editor.isActive()) {
                                    result = LayoutMath.sumWithDp(12.0F, viewer.captionView.getEditTextHeight(), result);
                                }
                            }
                        }
                        View bottomControls = viewer.bottomControls;
                        if (bottomControls != null && bottomControls.getVisibility() == 0) {
                            // captionView is read again through the CaptionContainer type. A null
                            // view or a collapsed caption layout lets the bottom controls' height
                            // join the sum.
                            CaptionContainer container = viewer.captionView;
                            if (container == null || !container.captionLayout.isExpanded()) {
                                result += viewer.bottomControls.getHeight();
                            }
                        }
                    } else {
                        View bottomLayout = viewer.bottomLayout;
                        if (bottomLayout != null && bottomLayout.getVisibility() == 0) {
                            float height = viewer.bottomLayout.getHeight();
                            // result is still 0 here, so a bottom layout 200 pixels tall at alpha
                            // 0.5 contributes exactly 100.
                            result = (int) (viewer.bottomLayout.getAlpha() * height + 0.0F);
                        }
                        VideoTimeline timeline = viewer.videoTimeline;
                        // Portrait means measured height greater than width. A square or landscape
                        // container on a phone leaves the timeline out of the sum.
                        if (timeline != null && timeline.hasVideo()
                                && (AndroidUtilities.isTablet() || viewer.containerView.getMeasuredHeight() > viewer.containerView.getMeasuredWidth())) {
                            float current = result;
                            float timelineHeight = viewer.videoTimeline.getHeight();
                            result = (int) (viewer.videoTimeline.getAlpha() * timelineHeight + current);
                        }
                    }
                    return result;
                }
            case 16:
                return ((PremiumPreviewFragment) obj).buttonContainer.height;
            case 17:
                {
                    // Without a floating button the offset is just bottomInset plus bottomPadding.
                    // With one, it starts at 52dp minus the button's translation. For each action
                    // button it then subtracts 72dp times the button's missing opacity times its
                    // transition progress (ids 9 and 8), and finally adds the insets. Example at
                    // density 2, translation 0: second button at alpha 0.5 and progress 1 with the
                    // first fully opaque gives 104 - 72 = 32, plus insets.
                    ProfileActivity activity = (ProfileActivity) obj;
                    int bottom;
                    if (activity.floatingButton == null) {
                        bottom = activity.bottomInset + activity.bottomPadding;
                    } else {
                        float firstProgress = activity.transitions.getProgress(8, true);
                        float secondProgress = activity.transitions.getProgress(9, false);
                        int insets = activity.bottomInset + activity.bottomPadding;
                        float top = AndroidUtilities.dp(52.0F) - activity.floatingButton.getTranslationY();
                        View second = activity.actionButtons[1];
                        float secondHeight = AndroidUtilities.dp(72.0F);
                        float shifted = top - (1.0F - second.getAlpha()) * secondHeight * secondProgress;
                        View first = activity.actionButtons[0];
                        float firstHeight = AndroidUtilities.dp(72.0F);
                        bottom = (int) (shifted - (1.0F - first.getAlpha()) * firstHeight * firstProgress) + insets;
                    }
                    // Transition 14's progress is read only when a bottom panel holder exists, and
                    // it counts as 0 otherwise. A positive progress, capped at 1, interpolates
                    // bottom toward the larger of bottom and the panel's visible height.
                    ProfileTransitions transitions = activity.transitions;
                    float panelProgress;
                    if (transitions != null && transitions.bottomPanelHolder != null) {
                        panelProgress = transitions.getProgress(14, false);
                    } else {
                        panelProgress = 0.0F;
                    }
                    if (panelProgress > 0.0F) {
                        BottomPanelHolder holder = activity.transitions.bottomPanelHolder;
                        View fragmentView = activity.fragmentView;
                        View panelView = holder.panelView;
                        if (fragmentView != null && panelView != null && panelView.getVisibility() == 0 && !(panelView.getAlpha() <= 0.0F)) {
                            // Visible height is the distance from the panel's top to the
                            // fragment's bottom in window coordinates. A fragment at y 0 and 2000
                            // tall with the panel at y 1800 gives 200, and at alpha 0.5 that
                            // becomes 100. Negative values clamp to 0.
                            int[] fragmentLocation = new int[2];
                            int[] panelLocation = new int[2];
                            fragmentView.getLocationInWindow(fragmentLocation);
                            panelView.getLocationInWindow(panelLocation);
                            int fragmentTop = fragmentLocation[1];
                            float visibleHeight = fragmentView.getHeight() + fragmentTop - panelLocation[1];
                            result = Math.max(0, (int) (panelView.getAlpha() * visibleHeight));
                        }
                        int max = Math.max(bottom, result);
                        bottom = AndroidUtilities.lerp(Math.min(1.0F, panelProgress), bottom, max);
                    }
                    return bottom;
                }
            case 18:
                return ((ListContainer) obj).listView.getPaddingBottom();
            // Kind 20 has no return and falls through into case 19, which returns result. That is
            // the bottom button height when the button exists, and 0 otherwise or for kind 19
            // itself.
            case 20:
                {
                    View view = ((ChannelFragment) obj).bottomButton;
                    if (view != null) {
                        result = view.getHeight();
                    }
                }
            case 19:
                return result;
            case 21:
                // Edit text height of the caption view plus 12dp, returned through the shared base
                // + extra tail.
                extra = ((CaptionFragment) obj).captionView.getEditTextHeight();
                base = AndroidUtilities.dp(12.0F);
                break;
            default:
                {
                    // Every unlisted kind, including values above 21, casts the target to
                    // ButtonFragment. It reports the button's measured height only while that
                    // button is visible, and 0 otherwise.
                    ButtonFragment fragment = (ButtonFragment) obj;
                    View view = fragment.bottomButton;
                    return view != null && view.getVisibility() == 0 ? fragment.bottomButton.getMeasuredHeight() : result;
                }
        }
        return base + extra;
    }

    /**
     * Kind 2 returns whether its target is non-null, the opposite of the null test that makes
     * getTopOffset return the status bar height. Kind 14 returns true for tags 1, 2 and 3. Every
     * other kind returns false.
     */
    @Override
    public final boolean shouldClip(int tag) {
        switch (this.kind) {
            case 2:
                return (AttachedLayout) this.target != null;
            case 14:
                return tag == 1 || tag == 2 || tag == 3;
            default:
                return false;
        }
    }

    /**
     * Acts as a bulletin appears. Kinds 5 and 10 give its layout a custom rounded background, kind
     * 9 hides a visible undo view, and kind 14 marks the story owner as showing a bulletin. Every
     * other kind returns without effect.
     */
    @Override
    public final void onShow(Bulletin bulletin) {
        byte b = this.kind;
        float radius = 16.0F;
        Object obj = this.target;
        switch (b) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            case 5:
                {
                    BulletinLayout layout = bulletin.layout;
                    ChatFragment3 chat = (ChatFragment3) obj;
                    ButtonDrawable background = chat.backgroundFactory.createBackground(layout, null, true);
                    boolean large = bulletin.large;
                    ColorProvider colorProvider = chat.colorProvider;
                    BulletinPalette palette;
                    // Large bulletins get a hand-built palette: shape style 7, fixed fill, stroke
                    // and shadow colors, 0.66dp strokes, and a 6dp shadow offset by 2dp. They also
                    // get a 24dp corner radius. Other bulletins use the standard palette and the
                    // 16dp held in radius.
                    if (large) {
                        palette = new BulletinPalette(colorProvider);
                        palette.style = new ShapeStyle((byte) 7);
                        palette.setFillColors(536870911, 536870911);
                        palette.setStrokeColors(536870911, 536870911);
                        float strokeWidth = AndroidUtilities.dpf(0.66F);
                        float innerStrokeWidth = AndroidUtilities.dpf(0.66F);
                        palette.strokeWidth = strokeWidth;
                        palette.innerStrokeWidth = innerStrokeWidth;
                        palette.setShadowColors(536870912, 536870912);
                        float shadowRadius = AndroidUtilities.dp(6.0F);
                        float shadowOffset = AndroidUtilities.dp(2.0F);
                        palette.shadowRadius = shadowRadius;
                        palette.shadowOffset = shadowOffset;
                    } else {
                        palette = BulletinPalettes.standard(colorProvider);
                    }
                    background.setPalette(palette);
                    background.setCornerRadius(AndroidUtilities.dp(bulletin.large ? 24.0F : radius));
                    layout.setCustomBackground(background);
                    return;
                }
            case 6:
            case 7:
            case 8:
                return;
            case 9:
                {
                    UndoView[] views = ((AnimatedPanel) obj).undoViews;
                    View view = views[0];
                    if (view != null && view.getVisibility() == 0) {
                        // When the first undo view is visible as the bulletin shows, it is hidden
                        // with the arguments 2 and true.
                        views[0].hide(2, true);
                    }
                    return;
                }
            case 10:
                {
                    BulletinLayout layout = bulletin.layout;
                    ThemedFragment fragment = (ThemedFragment) obj;
                    ButtonDrawable background = fragment.backgroundFactory.createBackground(layout, null, true);
                    background.setPalette(BulletinPalettes.standard(fragment.colorProvider));
                    background.setCornerRadius(AndroidUtilities.dp(16.0F));
                    layout.setCustomBackground(background);
                    return;
                }
            case 11:
            case 12:
            case 13:
                break;
            case 14:
                if (bulletin.type == 2) {
                    StoryViewerListener listener = ((StoryViewerHost) obj).viewer.listener;
                    if (listener != null) {
                        StoriesFragment owner = ((StoryViewerCallback) listener).owner;
                        owner.bulletinVisible = true;
                        owner.invalidateLayout();
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * Computes a top offset in pixels, and tag is never read. Kinds 5 and 17 break out to return
     * max + extra; for kind 17 that is simply the action bar height plus the status bar height.
     * Other kinds return directly.
     */
    @Override
    public final int getTopOffset(int tag) {
        byte b = this.kind;
        float hiddenTabsHeight = 0.0F;
        Object obj = this.target;
        int result = 0;
        int extra;
        int max;
        switch (b) {
            case 0:
            case 1:
                return result;
            case 2:
                // A null AttachedLayout yields the status bar height; a non-null one yields 0.
                if ((AttachedLayout) obj == null) {
                    result = AndroidUtilities.statusBarHeight;
                }
                return result;
            case 3:
            case 4:
                return 0;
            case 5:
                {
                    // Takes the larger of the action bar's bottom edge and the pinned panel's
                    // bottom edge (container top plus measured height), then adds
                    // bulletinTopOffset floored at 0. Example: status bar 48 and action bar 112
                    // give 160, and a pinned panel at top 160 with height 96 gives 256. With
                    // offset 0 the result is therefore 256.
                    int statusBarHeight = AndroidUtilities.statusBarHeight;
                    int actionBarBottom = ActionBar.getCurrentActionBarHeight() + statusBarHeight;
                    ChatFragment3 chat = (ChatFragment3) obj;
                    if (ChatFragment3.getPinnedPanel(chat) != null) {
                        int measuredHeight = ChatFragment3.getPinnedPanelView(chat).getMeasuredHeight();
                        result = ChatFragment3.getPinnedPanelContainer(chat).getTop() + measuredHeight;
                    }
                    max = Math.max(actionBarBottom, result);
                    extra = (int) Math.max(0.0F, chat.bulletinTopOffset);
                    break;
                }
            case 6:
            case 7:
            case 8:
                return 0;
            case 9:
                {
                    AnimatedPanel fragment = (AnimatedPanel) obj;
                    // Stacks the header, the visible top panel, the banner and the stories strip.
                    // The strip's 81dp shrinks with collapse progress, so half collapsed at
                    // density 2 it gives 81 pixels. A 48dp tab row is added unless hideTabs is
                    // set, in which case hiddenTabsHeight of 0 is used instead.
                    int headerHeight = AnimatedPanel.headerView(fragment) != null ? AnimatedPanel.getHeaderView(fragment).getMeasuredHeight() : 0;
                    View topPanel = fragment.topPanel;
                    int withTopPanel = headerHeight + (topPanel != null && topPanel.getVisibility() == 0 ? fragment.topPanel.getMeasuredHeight() : 0);
                    View bannerView = fragment.bannerView;
                    int withBanner = withTopPanel + (bannerView != null ? bannerView.getHeight() : 0);
                    CollapsibleHeaderView storiesView = fragment.storiesView;
                    int withStories = withBanner + (storiesView != null && fragment.storiesVisible ? (int) ((1.0F - storiesView.getCollapsedProgress()) * AndroidUtilities.dp(81.0F)) : result);
                    return AndroidUtilities.dp(!AppSettings.hideTabs ? 48.0F : hiddenTabsHeight) + withStories;
                }
            case 10:
                return AndroidUtilities.statusBarHeight;
            case 11:
            case 12:
            case 13:
                return 0;
            case 14:
                return AndroidUtilities.dp(58.0F);
            case 15:
                {
                    PhotoViewer viewer = ((PhotoViewerDelegate) obj).photoViewer;
                    int statusBarHeight = AndroidUtilities.statusBarHeight;
                    // Action bar plus status bar plus the caption edit's text height scaled by its
                    // alpha, so a fading caption editor gives up its space gradually.
                    return ActionBar.getCurrentActionBarHeight() + statusBarHeight
                            + (int) (viewer.captionEdit.getAlpha() * viewer.captionEdit.getEditTextHeight());
                }
            case 16:
                return 0;
            case 17:
                extra = AndroidUtilities.statusBarHeight;
                max = ActionBar.getCurrentActionBarHeight();
                break;
            case 18:
                return 0;
            case 19:
                // Adds 58dp to the source's float topOffset and truncates the sum to int.
                return (int) (((OffsetSource) obj).topOffset + AndroidUtilities.dp(58.0F));
            default:
                return 0;
        }
        return max + extra;
    }

    /**
     * Only kind 5 reports false; every other kind, unlisted ones included, returns true.
     */
    @Override
    public final boolean animatesBottomOffset() {
        byte b = this.kind;
        switch (b) {
            case 5:
                return false;
            default:
                return true;
        }
    }
}
