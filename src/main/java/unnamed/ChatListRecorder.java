/*
 * Records a RenderNode's drawing again only when a fingerprint of what it would draw has changed.
 * updateDisplayList first folds the theme background color, a SharedConfig flag and, for each
 * on-screen tab that has a drawable state, that tab's bounds offset and class guid into hashState.
 * It then compares the result and the node's size with the cached fields from the previous call.
 * On a match it returns early. Otherwise it records the background plus each such state,
 * translated to its tab's bounds. Both passes use the same visibility test and the same useFirst
 * choice, so the fingerprint covers exactly the tabs that get drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.util.SparseArray;
import android.view.View;

import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;

public final class ChatListRecorder {
    /**
     * Accumulator that is reset at the start of each update; after the loop its elapsedNanos field
     * is taken as the hash.
     */
    public final Stopwatch hashState = new Stopwatch((byte) 1);
    /**
     * Hash and node size from the previous call; the next call skips recording only if all three
     * still match.
     */
    public long cachedHash = 0L;
    public int cachedWidth;
    public int cachedHeight;
    /**
     * The node being recorded; its width and height are part of the cache key.
     */
    public final RenderNode displayList;
    public final HostState host;

    public ChatListRecorder(RenderNode displayList, HostState host) {
        this.displayList = displayList;
        this.host = host;
    }

    public final void updateDisplayList() {
        int width = displayList.getWidth();
        int height = displayList.getHeight();

        // Compute hash
        hashState.elapsedNanos = 0L;
        // Both fields are cleared first so the hash depends only on this call's inputs; a leftover
        // running flag would force the -1 result below.
        hashState.running = false;

        HostState host = this.host;
        // Read once and used by both passes, so the hash and the recording pick the same state
        // from each tab.
        boolean useFirst = host.useFirst;

        DividerHost divider = (DividerHost) host.divider;
        // The background color is hashed because it is painted first when recording, so a theme
        // change invalidates the cache.
        int dividerColor = divider.getThemedColor(Theme.key_background);
        RectF boundsRect = divider.bounds;

        hashState.addElapsed(dividerColor);
        // Folding this flag in means any change in SharedConfig.currentFlag() forces a new
        // recording.
        hashState.addFlag(SharedConfig.currentFlag());

        SparseArray tabs = divider.tabs;
        int tabCount = tabs.size();
        for (int i1 = 0; i1 < tabCount; i1++) {
            org.telegram.ui.ActionBar.BaseFragment tabContent = ((DialogHolder) tabs.valueAt(i1)).dialog;
            View displayChild = tabContent.fragmentView;
            if (displayChild != null) {
                View root = divider.root;
                // The checks after the call read boundsRect, so a tab counts only if that rect
                // also overlaps 0 to the measured width horizontally; e.g. with width 1080, a rect
                // with left 1080 or right 0 is skipped.
                if (BoundsUtil.isVisible(displayChild, root, boundsRect) &&
                    !(boundsRect.right <= 0.0F) &&
                    !(boundsRect.left >= (float) divider.fragmentView.getMeasuredWidth())) {
                    // Every visible tab fragment must be an ExtendedDialog here, or the cast
                    // throws.
                    ExtendedDialog extended = (ExtendedDialog) tabContent;
                    ApiState state = useFirst ? extended.firstState() : extended.secondState();
                    if (state != null) {
                        // Only the tab's offset and class guid enter the hash; the state's own
                        // content does not.
                        hashState.addFloat(boundsRect.left);
                        hashState.addFloat(boundsRect.top);
                        int guid = tabContent.getClassGuid();
                        hashState.addElapsed(guid);
                    }
                }
            }
        }

        // If running is still set after accumulation, -1 is used, and the cache check below never
        // accepts -1.
        long hash = hashState.running ? -1L : hashState.elapsedNanos;

        // Check cache
        boolean needsRedraw = true;
        // Reuse needs an existing display list, the same width and height, and the same
        // non-sentinel hash; any single difference redraws.
        if (displayList.hasDisplayList() && width == cachedWidth && height == cachedHeight &&
                hash == cachedHash && hash != -1L) {
            needsRedraw = false;
        }
        // The cache is updated on every call, including redraws, so the next call compares against
        // this one.
        cachedWidth = width;
        cachedHeight = height;
        cachedHash = hash;

        if (!needsRedraw) {
            return;
        }

        // Record display list
        Canvas canvas = displayList.beginRecording();

        View rootView = divider.fragmentView;
        SparseArray recordTabs = divider.tabs;
        RectF recordBounds = divider.bounds;

        // Every state is drawn with the root's measured size, not its own tab's size.
        int rootWidth = rootView.getMeasuredWidth();
        int rootHeight = divider.fragmentView.getMeasuredHeight();
        int backgroundColor = divider.getThemedColor(Theme.key_background);
        // The background is filled before the tabs so they draw on top of it.
        canvas.drawColor(backgroundColor);

        int recordTabCount = recordTabs.size();
        for (int i = 0; i < recordTabCount; i++) {
            DialogHolder holder = (DialogHolder) recordTabs.valueAt(i);
            org.telegram.ui.ActionBar.BaseFragment tabContent = holder.dialog;

            View tabView = tabContent.fragmentView;
            if (tabView != null) {
                View root = divider.root;
                if (BoundsUtil.isVisible(tabView, root, recordBounds) &&
                    !(recordBounds.right <= 0.0F) &&
                    !(recordBounds.left >= (float) divider.fragmentView.getMeasuredWidth())) {
                    ExtendedDialog extended = (ExtendedDialog) tabContent;
                    ApiState state = useFirst ? extended.firstState() : extended.secondState();
                    if (state != null) {
                        // Each state draws at 0,0 in a canvas moved to its tab's left and top;
                        // restore undoes the move so offsets don't add up across tabs.
                        canvas.save();
                        canvas.translate(recordBounds.left, recordBounds.top);
                        state.draw(0.0F, 0.0F, rootWidth, rootHeight, canvas);
                        canvas.restore();
                    }
                }
            }
        }

        // Pairs with beginRecording; the only early return comes before recording starts, so a
        // recording is never left open.
        displayList.endRecording();
    }
}
