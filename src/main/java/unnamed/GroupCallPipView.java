/*
 * Shows a group call as a picture-in-picture grid of video tiles laid over a full-size waveView,
 * with a mic icon and a call-status label above them. updateParticipants drives the view: it reads
 * the shared VoIPService state and keeps three tile lists in step with the visible participants,
 * then calls updateMosaic when membership or a video aspect changes. The lists are pendingTiles
 * (invisible, waiting for a first frame), activeTiles (in the mosaic) and removingTiles (fading
 * out). updateMosaic gets fractional rectangles from PartitionSearch, stores them as each tile's
 * target, and either applies them at once or resets transitionProgress to 0 for an animated move.
 * layoutTile places each tile between its start and target by that progress, and drawingOrder,
 * tile sizes and the delayed relayout all depend on these shared lists and fields.
 * updateParticipants does nothing while attached is false, and detach removes every tile and
 * cancels all pending work.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

public final class GroupCallPipView extends ViewGroup
{
    /**
     * Supplies the starting mosaic aspect (scale) and the renderer listener that is told about
     * layout changes; it is also handed to every VideoTileView created here.
     */
    public final GroupCallPip callContext;
    public final ImageView avatarView;
    public final TextView labelView;
    /**
     * Measured and laid out to cover the whole view, and released in detach.
     */
    public final LocalVideoPreviewView waveView;

    /**
     * Tiles that take part in the mosaic, kept in the order of the last result.order; their
     * indexes line up with the arrays built in updateMosaic.
     */
    public final ArrayList activeTiles = new ArrayList();
    /**
     * Tiles fading out toward alpha 0 at their frozen position; removeRemovingTiles or detach
     * takes them out of the view tree.
     */
    public final ArrayList removingTiles = new ArrayList();
    /**
     * Newly created tiles held at alpha 0 until they report an aspect or 2000 ms pass, then moved
     * to activeTiles.
     */
    public final ArrayList pendingTiles = new ArrayList();

    /**
     * Space between neighbouring tiles; layoutTile gives half of it to each side of an inner edge.
     */
    public final int gapPx = AndroidUtilities.dp(2.0F);

    /**
     * Width/height ratio the mosaic last settled on, passed to findBestPartition as the preferred
     * result; it starts at pip.scale.
     */
    public float targetAspect;
    /**
     * Прогресс перехода между раскладкой, с которой стартовали плитки, и активной раскладкой.
     */
    public float transitionProgress = 1F;
    /**
     * Aspect of the last computed partition, including a window-fitted one, which targetAspect
     * does not take.
     */
    public float mosaicScale;

    /**
     * Cached child drawing permutation, set to null whenever children or list membership change so
     * getChildDrawingOrder rebuilds it.
     */
    public int[] drawingOrder;

    /**
     * Last FrameClock.now() seen by updateParticipants; a new value makes it call the renderer
     * listener.
     */
    public long lastFrameTick;
    /**
     * Отложенный запуск анимации перехода.
     */
    public boolean pendingRelayout;
    /**
     * isPipAllowed refuses window fitting until 1000 ms after this time.
     */
    public long lastAttachTime;
    /**
     * Gate for updateParticipants and detach; detach clears it.
     */
    public boolean attached;
    /**
     * Последний говоривший участник.
     */
    public long lastSpeakerId;

    /**
     * The single running transition; every replacement removes its listeners before cancel so the
     * old end callback cannot act on the new state.
     */
    public ValueAnimator animator;
    /**
     * Delayed start of a transition, used while the window has not yet reached a new mosaic
     * aspect; any newer layout cancels it.
     */
    public final DelayedLayoutTask relayoutTask = new DelayedLayoutTask(this, (byte) 1);
    /**
     * Cancelled in detach together with the other posted work.
     */
    public final FrameUpdateTask updateTask = new FrameUpdateTask(this, (byte) 28);

    public GroupCallPipView(GroupCallPip pip, LaunchActivity activity)
    {
        super(activity);
        this.callContext = pip;
        setBackgroundColor(-16777216);
        // Without this flag getChildDrawingOrder is never consulted and tiles would draw in plain
        // child order.
        setChildrenDrawingOrderEnabled(true);
        this.targetAspect = pip.scale;

        this.avatarView = new ImageView(activity);
        this.avatarView.setScaleType(ImageView.ScaleType.CENTER);
        this.avatarView.setColorFilter(-1);
        this.avatarView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(28.0F), 1711276032));
        // avatarView, labelView and waveView are added before any tile; getChildDrawingOrder
        // places these non-tile children last so they draw over the video.
        addView(this.avatarView);

        this.labelView = new TextView(activity);
        this.labelView.setTextColor(-1275068417);
        this.labelView.setTextSize(1, 11.0F);
        this.labelView.setSingleLine();
        this.labelView.setGravity(1);
        this.labelView.setShadowLayer(AndroidUtilities.dp(2.0F), 0.0F, 0.0F, Integer.MIN_VALUE);
        // Stays hidden until updateParticipants picks a call state that shows it.
        this.labelView.setVisibility(View.GONE);
        addView(this.labelView);

        this.waveView = new LocalVideoPreviewView(activity);
        addView(this.waveView);
    }

    /**
     * Ends every fade-out at once: each tile releases its sink and leaves the view tree, then the
     * list is emptied.
     */
    public final void removeRemovingTiles()
    {
        Iterator iterator = this.removingTiles.iterator();

        while (iterator.hasNext())
        {
            VideoTileView v = (VideoTileView) iterator.next();
            v.detachSink();
            removeView(v);
        }

        this.removingTiles.clear();
        // The removed tiles were part of the cached order, so it has to be rebuilt.
        this.drawingOrder = null;
    }

    /**
     * True only when the view sits in an activity that is in picture-in-picture mode and more than
     * 1000 ms have passed since lastAttachTime. updateMosaic fits the mosaic to the window only
     * when this holds.
     */
    public final boolean isPipAllowed()
    {
        Activity activity = AndroidUtilities.findActivity(getContext());
        return activity != null && UiUtils.isInPipMode(activity) && SystemClock.elapsedRealtime() - this.lastAttachTime > 1000L;
    }

    /**
     * Corners are fractions of the view size in left, top, right, bottom order. cornerRadii holds
     * the start rectangle and lastCorners the target, and ViewUtils2.mapRange combines them with
     * transitionProgress for the current frame.
     */
    public final void layoutTile(VideoTileView tile, int width, int height)
    {
        // прямоугольник плитки между исходной и целевой раскладкой по прогрессу перехода
        float[] targetCorners = tile.targetCorners;
        float progress = transitionProgress;

        for (int i = 0; i < 4; ++i)
        {
            float corner = tile.cornerRadii[i];
            targetCorners[i] = ViewUtils2.mapRange(tile.lastCorners[i], corner, progress, corner);
        }

        // Edges inside the view are inset by half the gap, while edges on the border (below 0.001
        // or above 0.999) are not. Example: width 300, gap 4 px, a shared edge at 0.5 ends the
        // left tile at 148 and starts the right one at 152.
        float off = (float) gapPx / 2.0F;
        int l = Math.round((float) width * targetCorners[0] + (targetCorners[0] > 0.001F ? off : 0.0F));
        int t = Math.round((float) height * targetCorners[1] + (targetCorners[1] > 0.001F ? off : 0.0F));
        int r = Math.round((float) width * targetCorners[2] - (targetCorners[2] < 0.999F ? off : 0.0F));
        int b = Math.round((float) height * targetCorners[3] - (targetCorners[3] < 0.999F ? off : 0.0F));
        // Clamped to at least 1 px so a tile smaller than the gap still gets a valid size.
        int w = Math.max(1, r - l);
        int h = Math.max(1, b - t);

        // Remeasures only on a size change or a pending layout request, so plain animation frames
        // skip the measure pass.
        if (tile.getMeasuredWidth() != w || tile.getMeasuredHeight() != h || tile.isLayoutRequested())
        {
            tile.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }

        tile.layout(l, t, l + w, t + h);
        // Alpha runs from offsetX at progress 0 to offsetY at progress 1; scale follows it from
        // 0.8 to 1. Example: 0→1 at progress 0.5 gives alpha 0.5 and scale 0.9.
        float alpha = tile.offsetX;
        alpha = (tile.offsetY - alpha) * transitionProgress + alpha;
        tile.setAlpha(alpha);
        float s = 0.8F + 0.2F * alpha;
        tile.setScaleX(s);
        tile.setScaleY(s);
    }

    /**
     * Lays out both fading and active tiles by the current progress. It does nothing until the
     * view has a non-zero size, because onLayout calls it again once sized.
     */
    public final void layoutTiles()
    {
        int width = this.getWidth();
        int height = this.getHeight();

        if (width != 0 && height != 0)
        {
            Iterator iterator;
            VideoTileView tile;

            iterator = this.removingTiles.iterator();

            while (iterator.hasNext())
            {
                tile = (VideoTileView) iterator.next();
                this.layoutTile(tile, width, height);
            }

            iterator = this.activeTiles.iterator();

            while (iterator.hasNext())
            {
                tile = (VideoTileView) iterator.next();
                this.layoutTile(tile, width, height);
            }

            // Needed because alpha and scale change each frame even when bounds stay the same.
            this.invalidate();
        }
    }

    /**
     * Совпадает ли аспект окна с целевым аспектом мозаики с допуском.
     */
    public final boolean matchesAspect(int width, int height)
    {
        // Compares on a log scale, so wider and taller errors are treated alike. Example: target
        // 1.0 and a 400×380 window give |ln 1.053| ≈ 0.051, which matches; 400×370 gives ≈ 0.078,
        // which does not.
        return Math.abs(Math.log((float) width / (float) height / this.targetAspect)) < 0.06D;
    }

    /**
     * Пересчитывает мозаику активных плиток и устраивает переход к ней.
     * Удаляемые плитки гаснут по мере прогресса {@link #transitionProgress}.
     *
     * @param animate анимировать ли переход или применить раскладку разом
     */
    public final void updateMosaic(boolean animate)
    {
        // Builds parallel arrays indexed by the current activeTiles order; the rects read back
        // from the result use these same indexes.
        ArrayList tiles = this.activeTiles;
        int count = tiles.size();
        float[] aspects = new float[count];
        float[] weights = new float[count];
        int[] pinned = new int[count];
        boolean hasNewAspect = false;

        boolean laidOut;
        VideoTileView tile;
        for (int index = 0; index < count; ++index)
        {
            tile = (VideoTileView) tiles.get(index);
            float aspect = tile.displayAspect;
            aspects[index] = aspect;
            CallParticipantEntry entry = tile.sinkInfo;
            // A presentation tile counts double in the partition weights.
            weights[index] = entry != null && entry.presentation ? 2.0F : 1.0F;
            laidOut = tile.isVideoReady;
            // Tiles already placed (isVideoReady) pass their own index, and unplaced ones pass -1.
            pinned[index] = laidOut ? index : -1;
            // Set when an already placed tile has just gained its first aspect (fallbackAspect
            // still ≤ 0, displayAspect now > 0).
            hasNewAspect |= laidOut && tile.fallbackAspect <= 0.0F && aspect > 0.0F;
        }

        // In that case 0 is passed instead of targetAspect, so the old preferred shape is not
        // kept.
        float target = hasNewAspect ? 0.0F : this.targetAspect;
        MosaicResult result = PartitionSearch.findBestPartition(aspects, weights, 0.45F, 2.35F, pinned, target);
        int width = getWidth();
        int height = getHeight();
        // The window is fitted only when the search kept the current aspect, the view is sized but
        // its shape is off by the matchesAspect tolerance, and picture-in-picture allows it.
        boolean selfFit = Math.abs(result.aspectRatio - this.targetAspect) <= 0.001F && width > 0 && height > 0 && !matchesAspect(width, height) && isPipAllowed();

        if (selfFit)
        {
            // мозаика подгоняется под аспект самого окна
            float selfScale = (float) width / (float) height;
            // Minimum and maximum ratio are both the window's own ratio, with no preferred target.
            result = PartitionSearch.findBestPartition(aspects, weights, selfScale, selfScale, pinned, 0.0F);
        }

        this.mosaicScale = result.aspectRatio;
        if (BuildFlags.logsEnabled)
        {
            Logger2.log(new StringBuilder("group call pip: mosaic ").append(Arrays.toString(aspects)).append(selfFit ? " in the window" : "").append(" -> ").append(result).toString());
        }

        float progress;
        float[] start;
        float[] end;
        float alpha;
        // Freezes the in-between state of an interrupted transition into cornerRadii and offsetX,
        // so the next transition starts from where tiles are now rather than jumping back.
        for (int index = 0, size = tiles.size(); index < size; ++index)
        {
            tile = (VideoTileView) tiles.get(index);
            progress = this.transitionProgress;
            start = tile.cornerRadii;
            end = tile.lastCorners;

            for (int k = 0; k < 4; ++k)
            {
                float corner = start[k];
                start[k] = ViewUtils2.mapRange(end[k], corner, progress, corner);
            }

            alpha = tile.offsetX;
            tile.offsetX = ViewUtils2.mapRange(tile.offsetY, alpha, progress, alpha);
        }

        // Fading tiles are frozen the same way, then given a target equal to their start, so they
        // stay in place while alpha heads to 0 and scale to 0.8.
        Iterator iterator = this.removingTiles.iterator();

        while (iterator.hasNext())
        {
            tile = (VideoTileView) iterator.next();
            progress = this.transitionProgress;
            start = tile.cornerRadii;
            end = tile.lastCorners;

            for (int k = 0; k < 4; ++k)
            {
                float corner = start[k];
                start[k] = ViewUtils2.mapRange(end[k], corner, progress, corner);
            }

            alpha = tile.offsetX;
            tile.offsetX = ViewUtils2.mapRange(tile.offsetY, alpha, progress, alpha);
            System.arraycopy(tile.cornerRadii, 0, end, 0, 4);
            tile.offsetY = 0.0F;
        }

        ArrayList activeReorder = new ArrayList(count);

        for (int index = 0; index < count; ++index)
        {
            tile = (VideoTileView) tiles.get(index);
            // rects holds four floats per tile by index before reordering; tile 2 copies
            // rects[8..11]. This must run before activeTiles is reordered below.
            System.arraycopy(result.rects, index << 2, tile.lastCorners, 0, 4);
            tile.offsetY = 1.0F;
            tile.fallbackAspect = aspects[index];
            // A tile not yet placed, or any tile when not animating, starts at its target so it
            // does not slide in. When animating it fades in from alpha 0; otherwise it shows at
            // once at alpha 1.
            if (!tile.isVideoReady || !animate)
            {
                System.arraycopy(tile.lastCorners, 0, tile.cornerRadii, 0, 4);
                tile.offsetX = animate ? 0.0F : 1.0F;
                tile.isVideoReady = true;
            }
        }

        // result.order lists the old indexes in their new order; rebuilding the list keeps later
        // index-based arrays consistent with it.
        for (int index : result.order)
        {
            activeReorder.add(tiles.get(index));
        }

        tiles.clear();
        tiles.addAll(activeReorder);
        this.drawingOrder = null;
        // A window-fitted result never replaces targetAspect, so the preferred shape survives
        // until the window matches again.
        boolean aspectChanged = !selfFit && Math.abs(result.aspectRatio - this.targetAspect) > 0.001F;
        if (aspectChanged)
        {
            this.targetAspect = result.aspectRatio;
            LayoutListener listener = this.callContext.renderer;
            if (listener != null)
            {
                listener.onLayoutChanged();
            }
        }

        // Uses the new lastCorners targets, so video buffers are sized for the final cells from
        // the start of the transition.
        this.updateTileSizes();
        // Any running transition is dropped because its progress no longer relates to the new
        // start and target.
        if (this.animator != null)
        {
            this.animator.removeAllListeners();
            this.animator.cancel();
            this.animator = null;
        }

        this.pendingRelayout = false;
        DelayedLayoutTask tmpRelayout = this.relayoutTask;
        AndroidUtilities.cancelRunOnUIThread(tmpRelayout);
        if (animate)
        {
            this.transitionProgress = 0.0F;
            // When the mosaic shape changed but the window does not match it yet, the transition
            // waits: relayoutTask runs after 500 ms, or sooner from onSizeChanged once the window
            // reaches the matching aspect.
            if (aspectChanged && this.getWidth() > 0 && this.getHeight() > 0 && !this.matchesAspect(this.getWidth(), this.getHeight()))
            {
                this.pendingRelayout = true;
                AndroidUtilities.runOnUIThread(tmpRelayout, 500L);
            }
            else
            {
                this.startAnimation();
            }
        }
        else
        {
            // No animation: the layout jumps to its end state and fading tiles are removed right
            // away.
            this.transitionProgress = 1.0F;
            this.removeRemovingTiles();
        }

        // Applies the current progress at once, so with progress 0 the tiles show their start
        // positions before the first animation frame.
        this.layoutTiles();
    }

    /**
     * Starts a 420 ms transition from 0 to 1 with the shared interpolator, after clearing any
     * delayed start and any previous animator. The update and end behaviour live in the
     * TickUpdateListener and AnimationEndListener handed this view.
     */
    public final void startAnimation()
    {
        this.pendingRelayout = false;
        AndroidUtilities.cancelRunOnUIThread(this.relayoutTask);
        if (this.animator != null)
        {
            this.animator.removeAllListeners();
            this.animator.cancel();
        }

        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setDuration(420L);
        this.animator.setInterpolator(Interpolators2.interpolator);
        this.animator.addUpdateListener(new TickUpdateListener(this, (byte) 10));
        this.animator.addListener(new AnimationEndListener(this, (byte) 2));
        this.animator.start();
    }

    /**
     * Rebuilds the cached permutation when it is missing or its length no longer matches
     * childCount. Pending tiles draw first (bottom), then fading ones, then active ones, then
     * every non-tile child on top. Example: children [avatarView, labelView, waveView, A, B] with
     * A active and B pending give [4, 3, 0, 1, 2].
     */
    @Override
    public final int getChildDrawingOrder(int childCount, int i)
    {
        int[] order = this.drawingOrder;
        if (order == null || order.length != childCount)
        {
            order = new int[childCount];
            int filled = 0;
            int childIndex;
            Iterator iterator = this.pendingTiles.iterator();

            while (iterator.hasNext())
            {
                childIndex = this.indexOfChild((VideoTileView) iterator.next());
                // The filled < childCount check keeps a tile listed twice, or a stray list entry,
                // from overrunning the array; such a mismatch is caught below.
                if (childIndex >= 0 && filled < childCount)
                {
                    order[filled] = childIndex;
                    filled++;
                }
            }

            iterator = this.removingTiles.iterator();

            while (iterator.hasNext())
            {
                childIndex = this.indexOfChild((VideoTileView) iterator.next());
                if (childIndex >= 0 && filled < childCount)
                {
                    order[filled] = childIndex;
                    filled++;
                }
            }

            iterator = this.activeTiles.iterator();

            while (iterator.hasNext())
            {
                childIndex = this.indexOfChild((VideoTileView) iterator.next());
                if (childIndex >= 0 && filled < childCount)
                {
                    order[filled] = childIndex;
                    filled++;
                }
            }

            for (int child = 0; child < childCount && filled < childCount; ++child)
            {
                if (!(this.getChildAt(child) instanceof VideoTileView))
                {
                    order[filled] = child;
                    filled++;
                }
            }

            // если дети не сошлись со списками, порядок остается обычным
            if (filled != childCount)
            {
                for (int k = 0; k < childCount; ++k)
                {
                    order[k] = k;
                }
            }

            this.drawingOrder = order;
        }

        return order[i];
    }

    /**
     * Runs once per attach: it cancels posted work and the animator, releases the preview,
     * detaches every tile's sink and removes every tile from all three lists.
     */
    public final void detach()
    {
        if (this.attached)
        {
            this.attached = false;
            AndroidUtilities.cancelRunOnUIThread(this.updateTask);
            this.waveView.release();
            this.pendingRelayout = false;
            AndroidUtilities.cancelRunOnUIThread(this.relayoutTask);
            if (this.animator != null)
            {
                this.animator.removeAllListeners();
                this.animator.cancel();
                this.animator = null;
            }

            Iterator iterator = this.activeTiles.iterator();

            VideoTileView tile;
            while (iterator.hasNext())
            {
                tile = (VideoTileView) iterator.next();
                tile.detachSink();
                this.removeView(tile);
            }

            iterator = this.removingTiles.iterator();

            while (iterator.hasNext())
            {
                tile = (VideoTileView) iterator.next();
                tile.detachSink();
                this.removeView(tile);
            }

            iterator = this.pendingTiles.iterator();

            while (iterator.hasNext())
            {
                tile = (VideoTileView) iterator.next();
                tile.detachSink();
                this.removeView(tile);
            }

            this.activeTiles.clear();
            this.removingTiles.clear();
            this.pendingTiles.clear();
            // Leaves no transition half done, so a later updateMosaic blends from settled
            // positions.
            this.transitionProgress = 1.0F;
        }
    }

    /**
     * Syncs tiles with the call state. It does nothing unless attached, with a shared VoIPService
     * and its groupCall both present. With immediate set, new tiles skip the pending stage and the
     * mosaic is rebuilt without animation.
     */
    public final void updateParticipants(boolean immediate)
    {
        if (this.attached)
        {
            VoIPService service = VoIPService.getSharedInstance();
            VoIPService localService = VoIPService.getSharedInstance();
            GroupCall voipChat = localService != null ? localService.groupCall : null;
            if (service != null)
            {
                if (voipChat != null)
                {
                    long selfId = service.getSelfId();
                    long now = SystemClock.elapsedRealtime();
                    TextView statusView = this.labelView;
                    boolean muted = service.isMicMute();
                    // The mic icon follows the mute state on each pass.
                    this.avatarView.setImageResource(muted ? 2131232784 : 2131232788);
                    this.waveView.update();
                    long tick = FrameClock.now();
                    // A new frame-clock tick is passed to the renderer listener once, not on every
                    // pass.
                    if (tick != this.lastFrameTick)
                    {
                        this.lastFrameTick = tick;
                        LayoutListener listener = this.callContext.renderer;
                        if (listener != null)
                        {
                            listener.onLayoutChanged();
                        }
                    }

                    // State 3 hides the status label; state 5 and all other states each show their
                    // own string.
                    switch (service.getCallState())
                    {
                        case 3:
                            statusView.setVisibility(View.GONE);
                            break;
                        case 5:
                            statusView.setText(LocaleController.getString(2131740904, null));
                            statusView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            statusView.setText(LocaleController.getString(2131741093, null));
                            statusView.setVisibility(View.VISIBLE);
                    }

                    // Keyed by the endpoint the tile would render (presentation or camera), in the
                    // order getVisibleParticipants returns. A repeated endpoint keeps its first
                    // position but takes the later entry.
                    LinkedHashMap wantedEndpoints = new LinkedHashMap();

                    CallParticipantEntry visible;
                    for (Iterator visibleIterator = GroupCallPip.getVisibleParticipants(selfId, voipChat).iterator(); visibleIterator.hasNext(); wantedEndpoints.put(visible.presentation ? visible.participant.presentationEndpoint : visible.participant.videoEndpoint, visible))
                    {
                        visible = (CallParticipantEntry) visibleIterator.next();
                    }

                    boolean empty = wantedEndpoints.isEmpty();
                    boolean changed = false;

                    VideoTileView tile;
                    int index;
                    for (index = this.activeTiles.size() - 1; index >= 0; --index)
                    {
                        tile = (VideoTileView) this.activeTiles.get(index);
                        boolean shouldRemove;
                        // Only tiles with a renderer can be removed here; with no wanted endpoints
                        // all of them go, otherwise only those whose endpoint is no longer wanted.
                        if (empty)
                        {
                            shouldRemove = tile.renderer != null;
                        }
                        else
                        {
                            shouldRemove = tile.renderer != null && !wantedEndpoints.containsKey(tile.endpointId);
                        }

                        if (shouldRemove)
                        {
                            this.activeTiles.remove(index);
                            VoIPService audio = VoIPService.getSharedInstance();
                            if (tile.participant != null && audio != null)
                            {
                                // The extra sink is unregistered before the fade, and participant
                                // is set to null so the tile counts as unsubscribed while it
                                // fades.
                                audio.removeExtraRemoteSink(tile.participant, tile.presentation, tile.sinkListener);
                            }

                            tile.participant = null;
                            this.removingTiles.add(tile);
                            changed = true;
                        }
                    }

                    for (index = this.pendingTiles.size() - 1; index >= 0; --index)
                    {
                        tile = (VideoTileView) this.pendingTiles.get(index);
                        // Unwanted pending tiles were never visible, so they are removed outright
                        // instead of faded.
                        if (!wantedEndpoints.containsKey(tile.endpointId))
                        {
                            this.pendingTiles.remove(index);
                            tile.detachSink();
                            this.removeView(tile);
                            this.drawingOrder = null;
                        }
                    }

                    // With nothing to show, a single placeholder tile with a null entry is kept in
                    // the mosaic.
                    if (empty)
                    {
                        if (this.activeTiles.isEmpty())
                        {
                            tile = new VideoTileView(this.callContext, this.getContext(), "avatar", (CallParticipantEntry) null);
                            this.activeTiles.add(tile);
                            this.addView(tile);
                            changed = true;
                        }
                    }
                    else
                    {
                        Iterator entries = wantedEndpoints.values().iterator();

                        while (entries.hasNext())
                        {
                            CallParticipantEntry entry = (CallParticipantEntry) entries.next();
                            String endpointId = entry.presentation ? entry.participant.presentationEndpoint : entry.participant.videoEndpoint;
                            VideoTileView existing = null;
                            // Reuses a tile for the same endpoint from activeTiles first, then
                            // pendingTiles, and only refreshes its entry.
                            Iterator search = this.activeTiles.iterator();

                            while (search.hasNext())
                            {
                                VideoTileView candidate = (VideoTileView) search.next();
                                if (TextUtils.equals(candidate.endpointId, endpointId))
                                {
                                    existing = candidate;
                                    break;
                                }
                            }

                            if (existing == null)
                            {
                                search = this.pendingTiles.iterator();

                                while (search.hasNext())
                                {
                                    VideoTileView candidate = (VideoTileView) search.next();
                                    if (TextUtils.equals(candidate.endpointId, endpointId))
                                    {
                                        existing = candidate;
                                        break;
                                    }
                                }
                            }

                            if (existing == null)
                            {
                                VideoTileView created = new VideoTileView(this.callContext, this.getContext(), endpointId, entry);
                                // Immediate mode puts the new tile straight into the mosaic.
                                if (immediate)
                                {
                                    this.activeTiles.add(created);
                                    this.addView(created);
                                    changed = true;
                                    continue;
                                }

                                // новая плитка ждет первого кадра невидимой
                                created.lastSeenTime = now;
                                created.setAlpha(0.0F);
                                this.pendingTiles.add(created);
                                this.addView(created);
                                continue;
                            }

                            existing.sinkInfo = entry;
                        }
                    }

                    // A pending tile joins the mosaic once it has an aspect or after 2000 ms
                    // without one. Example: created at now = 10000 with no frame, it moves at now
                    // ≥ 12000; --index undoes the shift caused by the removal.
                    for (index = 0; index < this.pendingTiles.size(); ++index)
                    {
                        tile = (VideoTileView) this.pendingTiles.get(index);
                        tile.updateAspectRatio(false);
                        if (tile.displayAspect > 0.0F || now - tile.lastSeenTime >= 2000L)
                        {
                            this.pendingTiles.remove(index);
                            this.activeTiles.add(tile);
                            this.drawingOrder = null;
                            --index;
                            changed = true;
                        }
                    }

                    // Once any active tile has a renderer, every renderer-less tile (such as the
                    // placeholder) is faded out.
                    if (!empty)
                    {
                        // если хотя бы у одной плитки есть видео, плитки без видео убираются
                        boolean hasVideo = false;
                        Iterator videoIterator = this.activeTiles.iterator();

                        while (videoIterator.hasNext())
                        {
                            hasVideo |= ((VideoTileView) videoIterator.next()).renderer != null;
                        }

                        for (index = this.activeTiles.size() - 1; index >= 0 && hasVideo; --index)
                        {
                            tile = (VideoTileView) this.activeTiles.get(index);
                            if (tile.renderer == null)
                            {
                                this.activeTiles.remove(index);
                                this.removingTiles.add(tile);
                                changed = true;
                            }
                        }
                    }

                    // перераскладка при смене аспекта, если ни одна свежая плитка еще ждет кадра
                    boolean aspectChanged = false;
                    boolean waitingForFrame = false;

                    for (Iterator aspectIterator = this.activeTiles.iterator(); aspectIterator.hasNext(); )
                    {
                        tile = (VideoTileView) aspectIterator.next();
                        tile.updateAspectRatio(true);
                        boolean hadAspect = tile.fallbackAspect > 0.0F;
                        boolean hasAspect = tile.displayAspect > 0.0F;
                        if (hadAspect != hasAspect || hasAspect && Math.abs(Math.log(tile.displayAspect / tile.fallbackAspect)) > 0.10000000149011612D)
                        {
                            aspectChanged = true;
                        }

                        // A tile with a renderer but no aspect within 2000 ms of creation holds
                        // back aspect-only relayouts, so the mosaic is not rebuilt twice while
                        // video starts.
                        if (!hasAspect && tile.renderer != null && now - tile.creationTime < 2000L)
                        {
                            waitingForFrame = true;
                        }
                    }

                    // Membership changes and immediate mode relayout regardless of waiting tiles.
                    if ((aspectChanged && !waitingForFrame) || changed || immediate)
                    {
                        this.updateMosaic(!immediate);
                    }

                    long speakerId = 0L;
                    long lastSpeakTime = 0L;

                    // Picks the non-self participant in participantSelection with the latest
                    // lastSpeakTime; the first valid one is taken unconditionally, so ties keep
                    // the earlier entry.
                    for (int position = 0; position < voipChat.participantSelection.size(); ++position)
                    {
                        TLRPC.GroupCallParticipant participant = (TLRPC.GroupCallParticipant) voipChat.participantSelection.valueAt(position);
                        long peerId = voipChat.participantSelection.keyAt(position);
                        if (participant != null && peerId != selfId && (speakerId == 0L || participant.lastSpeakTime > lastSpeakTime))
                        {
                            lastSpeakTime = participant.lastSpeakTime;
                            speakerId = peerId;
                        }
                    }

                    if (speakerId != 0L)
                    {
                        this.lastSpeakerId = speakerId;
                    }
                    else if (!empty && !this.activeTiles.isEmpty() && ((VideoTileView) this.activeTiles.get(0)).sinkInfo != null)
                    {
                        this.lastSpeakerId = MessageObject.getPeerId(((VideoTileView) this.activeTiles.get(0)).sinkInfo.participant.peer);
                    }

                    // The fallback order is the remembered speaker if still in the call, then,
                    // without a chat, the first non-self participant (or self), then the chat as a
                    // negative peer id.
                    if (speakerId == 0L)
                    {
                        long previousSpeakerId = this.lastSpeakerId;
                        if (previousSpeakerId != 0L && voipChat.participants.getParticipant(previousSpeakerId) != null)
                        {
                            speakerId = this.lastSpeakerId;
                        }
                        else if (service.getChat() == null)
                        {
                            int position = 0;

                            while (true)
                            {
                                if (position >= voipChat.participantList.size())
                                {
                                    speakerId = selfId;
                                    break;
                                }

                                speakerId = MessageObject.getPeerId(((TLRPC.GroupCallParticipant) voipChat.participantList.get(position)).peer);
                                if (speakerId != selfId)
                                {
                                    break;
                                }

                                ++position;
                            }
                        }
                        else
                        {
                            // Chats use negative peer ids, the same convention as isUserDialog and
                            // getChat(-peerId) below.
                            speakerId = -service.getChat().id;
                        }
                    }

                    Iterator tileIterator = this.activeTiles.iterator();
                    while (tileIterator.hasNext())
                    {
                        tile = (VideoTileView) tileIterator.next();
                        if (tile.participant == null)
                        {
                            // A tile without a participant (new, or after a failed subscribe)
                            // tries to attach its sink again.
                            tile.attachSink();
                        }

                        VideoTrack3 track = tile.renderer;
                        // Video counts as live only when the renderer has drawn and the last frame
                        // came within 1500 ms.
                        boolean renderPresent = track != null && tile.participant != null && track.sink.renderer.rendered && now - tile.timestamp < 1500L;
                        boolean awaitingFrame = false;
                        if (track != null && tile.participant != null && !track.sink.renderer.rendered)
                        {
                            CallParticipantEntry info = tile.sinkInfo;
                            if (info != null)
                            {
                                TLRPC.TL_groupCallParticipantVideo video;
                                if (info.presentation)
                                {
                                    video = info.participant.presentation;
                                }
                                else
                                {
                                    video = info.participant.video;
                                }

                                // Until the first frame, video is shown anyway for 1200 ms after
                                // creation if the stream exists and is not paused, so the avatar
                                // does not flash up first.
                                awaitingFrame = video != null && !video.paused && now - tile.creationTime < 1200L;
                            }
                        }

                        boolean showVideo = renderPresent || awaitingFrame;
                        if (tile.isActive != showVideo)
                        {
                            tile.isActive = showVideo;
                            // 8 and 0 are View.GONE and View.VISIBLE: the avatar is hidden while
                            // video is shown.
                            tile.avatarView.setVisibility(showVideo ? 8 : 0);
                            if (BuildFlags.logsEnabled && tile.renderer != null)
                            {
                                long time = tile.timestamp == 0L ? -1L : SystemClock.elapsedRealtime() - tile.timestamp;
                                Logger2.log(new StringBuilder("group call pip: ").append(tile.endpointId).append(showVideo ? " video" : " avatar").append(", last frame ").append(time).append(" ms ago, subscribed ").append(tile.participant != null).append(", rendered ").append(tile.renderer.sink.renderer.rendered).toString());
                            }

                            tile.invalidate();
                        }

                        CallParticipantEntry sinkInfo = tile.sinkInfo;
                        // The placeholder tile has no sinkInfo and shows the chosen speaker
                        // instead.
                        long peerId = sinkInfo != null ? MessageObject.getPeerId(sinkInfo.participant.peer) : speakerId;
                        // pendingTime caches the peer id last shown, so the user or chat lookup
                        // and text update run only when it changes.
                        if (peerId != tile.pendingTime)
                        {
                            tile.pendingTime = peerId;
                            MessagesController controller = MessagesController.getInstance(service.getAccount());
                            TLObject peer;
                            String name;
                            if (DialogObject.isUserDialog(peerId))
                            {
                                TLRPC.User user = controller.getUser(peerId);
                                peer = user;
                                name = UserUtils.getFullDisplayName(user);
                            }
                            else
                            {
                                TLRPC.Chat chat = controller.getChat(-peerId);
                                peer = chat;
                                name = chat != null ? chat.title : "";
                            }

                            tile.avatarView.setPeer(peer);
                            tile.nameView.setText(name);
                        }

                        TLRPC.GroupCallParticipant speaker = (TLRPC.GroupCallParticipant) voipChat.participants.getParticipant(peerId);
                        AvatarView avatar = tile.avatarView;
                        // A peer counts as speaking only when it is a call participant and also
                        // present in participantSelection.
                        boolean speaking = speaker != null && voipChat.participantSelection.get(peerId, null) != null;
                        float amplitude;
                        if (speaking)
                        {
                            amplitude = speaker.amplitude;
                        }
                        else
                        {
                            amplitude = 0.0F;
                        }

                        avatar.speaking = speaking;
                        // Amplitude is scaled by 15/80 and clamped to 0..1, so amplitude 2 gives
                        // 0.375 and anything ≥ 5.33 gives 1.
                        avatar.level = Math.min(1.0F, Math.max(0.0F, 15.0F * amplitude / 80.0F));
                        avatar.invalidate();
                        if (tile.speaking != speaking)
                        {
                            tile.speaking = speaking;
                            tile.invalidate();
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Gives each active tile its final cell size from lastCorners, enlarged to cover the cell at
     * the video's aspect. Only tiles whose size changed request layout, and nothing happens before
     * the view is sized.
     */
    public final void updateTileSizes()
    {
        int width = this.getWidth();
        int height = this.getHeight();

        if (width != 0 && height != 0)
        {

            Iterator iterator = this.activeTiles.iterator();

            while (true)
            {
                int forcedWidth;
                int forcedHeight;
                VideoTileView tile;
                do
                {
                    if (!iterator.hasNext())
                    {
                        return;
                    }

                    tile = (VideoTileView) iterator.next();
                    forcedWidth = Math.round((tile.lastCorners[2] - tile.lastCorners[0]) * width);
                    forcedHeight = Math.round((tile.lastCorners[3] - tile.lastCorners[1]) * height);
                    forcedWidth = Math.max(1, forcedWidth);
                    forcedHeight = Math.max(1, forcedHeight);
                    float aspect = tile.displayAspect;
                    // Example: a 300×100 cell with aspect 1.5 is wider than the video (3 > 1.5),
                    // so height becomes 200 and the 300×200 buffer covers the cell.
                    if (aspect > 0.0F)
                    {
                        // размер растягивается так, чтобы видео заполняло ячейку в своем аспекте
                        if ((float) forcedWidth / (float) forcedHeight > aspect)
                        {
                            forcedHeight = Math.round((float) forcedWidth / aspect);
                        }
                        else
                        {
                            forcedWidth = Math.round((float) forcedHeight * aspect);
                        }
                    }
                }
                while (forcedWidth == tile.forcedWidth && forcedHeight == tile.forcedHeight);

                tile.forcedWidth = forcedWidth;
                tile.forcedHeight = forcedHeight;
                tile.requestLayout();
            }
        }
    }

    /**
     * The icon sits 6 dp from the top-left corner, the label is centred horizontally 8 dp from the
     * top, the preview fills the view, and tiles are placed by layoutTiles.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int padding = AndroidUtilities.dp(6.0F);
        this.avatarView.layout(padding, padding, padding + this.avatarView.getMeasuredWidth(), padding + this.avatarView.getMeasuredHeight());
        int labelLeft = (r - l - this.labelView.getMeasuredWidth()) / 2;
        int labelTop = AndroidUtilities.dp(8.0F);
        this.labelView.layout(labelLeft, labelTop, labelLeft + this.labelView.getMeasuredWidth(), labelTop + this.labelView.getMeasuredHeight());
        this.waveView.layout(0, 0, r - l, b - t);
        this.layoutTiles();
    }

    /**
     * Takes the size straight from the specs whatever their mode. Tiles are not measured here,
     * because layoutTile measures them exactly to their cells.
     */
    @Override
    public final void onMeasure(int wSpec, int hSpec)
    {
        int width = MeasureSpec.getSize(wSpec);
        int height = MeasureSpec.getSize(hSpec);
        this.setMeasuredDimension(width, height);
        wSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(28.0F), MeasureSpec.EXACTLY);
        hSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(28.0F), MeasureSpec.EXACTLY);
        this.avatarView.measure(wSpec, hSpec);
        // The label gets the width minus 64 dp, 32 dp on each side; a height spec of 0 is
        // UNSPECIFIED, so it takes its natural height.
        wSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - AndroidUtilities.dp(64.0F)), MeasureSpec.EXACTLY);
        this.labelView.measure(wSpec, 0);
        wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        this.waveView.measure(wSpec, hSpec);
    }

    /**
     * Resizes tile buffers for the new size. A waiting transition is posted as soon as the window
     * matches the mosaic aspect; if it still does not match, the 500 ms timer set in updateMosaic
     * stays in charge.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateTileSizes();
        // отложенное уравнивание, размер окна наконец в аспекте мозаики
        if (this.pendingRelayout && w > 0 && h > 0 && this.matchesAspect(w, h))
        {
            this.post(this.relayoutTask);
        }
        else if (!this.pendingRelayout)
        {
            // With no transition waiting, a DelayedLayoutTask of kind 0 is posted to run after the
            // current layout pass.
            this.post(new DelayedLayoutTask(this, (byte) 0));
        }
    }

    @Override
    public final void onViewAdded(View child)
    {
        // A new child changes childCount, so the cached order has to be rebuilt.
        super.onViewAdded(child);
        this.drawingOrder = null;
    }

    @Override
    public final void onViewRemoved(View child)
    {
        // Same for a removed child; getChildDrawingOrder would otherwise return stale indexes.
        super.onViewRemoved(child);
        this.drawingOrder = null;
    }
}
