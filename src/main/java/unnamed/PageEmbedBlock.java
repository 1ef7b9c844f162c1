/*
 * Shows an embedded widget inside an instant-view page block and keeps the block's height, theme
 * and child blocks in step with the shared widget session for its URL. Several blocks can point at
 * the same URL; they register in that URL's cache entry, and attachToSession and detachFromSession
 * decide which one drives the session while the others only point their renderer at it.
 * loadSession binds the renderer, pushes width and theme JSON and acquires the session; deactivate
 * undoes that. collapse, onAway and updateState re-measure the height through WidgetCache and ask
 * the chat list to refresh the cell when it changes. draw clips the widget to a rounded rectangle
 * shifted by scrollX, and onTouchEvent applies the same shift to touches.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.utils.twidget.WidgetScripts;

/**
 * Instant view block that shows an embedded widget and keeps its height in
 * sync with the widget's content.
 */
public final class PageEmbedBlock extends BaseBlock implements CursorControl {
    /**
     * Embed data from the page; its url keys every WidgetCache lookup made here.
     */
    public final TL_iv.pageBlockEmbed block;
    public final boolean roundedCorners;

    /**
     * True between loadSession and deactivate; touches and isReadyToDraw are ignored while false.
     */
    public boolean attached;

    public WidgetHost session;
    public WidgetWebRenderer renderer;

    /** Content height at last measurement, in pixels. */
    public int measuredHeight;
    /**
     * Text from WidgetCache.describeState for the last measured height, used in log lines and
     * checked by the constructor for "placeholder" or a "cache of width" prefix.
     */
    public String state;
    /** Latest child blocks inside the widget. */
    public TextRunInfo[] childBlocks;
    public TextLayoutSet pageData;

    /**
     * Horizontal shift, in pixels, applied when drawing and undone on touch coordinates so both
     * use the same origin.
     */
    public int scrollX;
    /**
     * Clip height used in the last draw, read by getDrawTop.
     */
    public float drawTop;
    /**
     * Zero when no height animation runs; updateState sets it, and draw clears it once the
     * transition ends or after 250 ms.
     */
    public long animStartTime;
    public boolean transitionDone;
    public long attachTime;
    public boolean loaded;
    public boolean flipCorners;
    public final Path clipPath = new Path();
    public final float[] cornerRadii = new float[8];
    /** Theme params hash from right before last update. */
    public int themeKey;
    /**
     * Set by onAway when the height changed off screen, so the next loadSession forces a refresh
     * task even if the height now matches.
     */
    public boolean layoutPending;

    /**
     * Each instance gets the next value of the static counter, so ids are distinct within the
     * process.
     */
    public final int uniqueId = sInstanceCounter.incrementAndGet();

    public static final AtomicInteger sInstanceCounter = new AtomicInteger();

    /* Re-checks the height while the widget loads and settles. */
    public final ButtonClickListener refreshTask =
            new ButtonClickListener(this, (byte) 4);

    /**
     * Content height plus the top and bottom values of the bounds rect.
     */
    @Override
    public final int getTotalHeight() {
        return bounds.top + measuredHeight + bounds.bottom;
    }

    @Override
    public final TextRunInfo[] getChildDrawables() {
        return childBlocks;
    }

    /**
     * Drawing is only wanted when the renderer is ready, the block is attached, and the low two
     * flag bits are not 2; then it depends on the renderer being dirty or having pending work.
     */
    @Override
    public final boolean isReadyToDraw() {
        WidgetWebRenderer r = renderer;
        if (r == null || !attached || !r.ready) return false;
        int s = r.flags & 3;
        if (s == 2) return false;
        return r.dirty || r.hasPendingWork();
    }

    /**
     * The width passed includes the padding on both sides, so a change to getEmbedPadding changes
     * the measured height.
     */
    public final int computeContentHeight() {
        return WidgetCache.computeWidth(block.url, session, getEmbedWidth());
    }


    @Override
    public final void attachToSession() {
        String url = block.url;

        // Creates the session on first attach if the constructor got none; if the cache still has
        // none, nothing is attached.
        WidgetHost widget = session;
        if (widget == null) {
            session = widget = WidgetCache.getOrCreateView(url);
        }
        if (widget == null) return;

        if (renderer == null)
            renderer = new WidgetWebRenderer(this, AndroidUtilities.density);

        BotWidgetData data = WidgetCache.widgetEntries.get(url);
        if (data != null) {
            // Every instance for this URL joins the pending list once; pickLatest then chooses
            // which one owns the session.
            ArrayList<PageEmbedBlock> pending = data.pendingRequests;
            if (!pending.contains(this))
                pending.add(this);
            PageEmbedBlock latest = WidgetCache.pickLatest(pending);
            if (latest != this) {
                // Another instance owns the widget; only point the renderer at the session.
                renderer.reset();
                renderer.host = session;
                renderer.hasHost = session != null;
                return;
            }

            // endButton holds the current owner; when ownership moves here, the previous owner
            // still on screen is deactivated and its renderer reset to draw only the shared
            // session, then redrawn.
            PageEmbedBlock last = data.endButton;
            data.endButton = this;
            if (last != null && last != this && last.attached
                    && last.renderer != null) {
                last.deactivate();

                last.renderer.reset();
                last.renderer.host = last.session;
                last.renderer.hasHost = last.session != null;
                if (last.view != null) last.view.invalidate();
            }
        }
        loadSession();
    }

    /**
     * Expects session to be non-null; both callers check this before calling.
     */
    public final void loadSession() {
        attached = true;
        attachTime = SystemClock.uptimeMillis();
        loaded = session.isReady();
        session.setWidthPx(getEmbedWidth());

        InstantPageLayout layout = this.layout;

        // The hash is stored so draw can notice a theme change later and resend the JSON only
        // then.
        int key = layout.messageObject != null ? ThemeParamsJson
                .hashThemeParams(layout.messageObject.getResourcesProvider(), layout.isChannelPost()) : ThemeParamsJson
                .hashThemeParams(null, layout.isChannelPost());
        themeKey = key;
        String json = layout.messageObject != null ? ThemeParamsJson
                .buildThemeParamsJson(layout.messageObject.getResourcesProvider(), layout.isChannelPost()) : ThemeParamsJson
                .buildThemeParamsJson(null, layout.isChannelPost());
        session.setThemeJson(json);
        renderer.bind(session);
        renderer.setVisible(true);

        BotWidgetData data = WidgetCache.widgetEntries.get(block.url);
        if (data != null) data.startButton = this;
        // Paired with WidgetCache.release in deactivate, so each attach must be followed by
        // exactly one deactivate.
        WidgetCache.acquire(session);

        MessageObject message = layout.messageObjectRef;
        // The pending flag is consumed here whether or not a task runs, so a stale off-screen
        // change triggers at most one refresh.
        boolean flag = layoutPending && message != null && message.needsRefresh;
        layoutPending = false;

        if (flag || computeContentHeight() != measuredHeight) {
            AndroidUtilities.runAsync(new TorchTask(this, flag, (byte) 8));
        }
    }

    @Override
    public final void detachFromSession() {
        // Without a renderer the block was never attached, so there is nothing to undo or hand
        // over.
        WidgetWebRenderer r = renderer;
        if (r == null) return;
        deactivate();
        r.reset();

        String url = block.url;
        BotWidgetData data = WidgetCache.widgetEntries.get(url);
        if (data != null) {
            ArrayList<PageEmbedBlock> pending = data.pendingRequests;
            pending.remove(this);

            // Only the owner hands the session on; pickLatest runs on the list after this block
            // was removed, so it cannot pick this block again.
            if (data.endButton == this) {
                PageEmbedBlock latest = WidgetCache.pickLatest(pending);
                data.endButton = latest;

                // The successor must have a view but not be attached yet; its renderer is reset
                // before loadSession so it starts clean.
                if (latest != null && !latest.attached && latest.view != null) {
                    // Hand the widget to the next instance that is on screen.
                    WidgetWebRenderer lr = latest.renderer;
                    if (lr != null && latest.session != null) {
                        lr.reset();
                        latest.loadSession();
                        latest.view.invalidate();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when already detached, so calling it twice releases the session only once.
     */
    public final void deactivate() {
        if (attached) {
            attached = false;
            AndroidUtilities.cancelRunOnUIThread(refreshTask);
            renderer.setVisible(false);
            renderer.reset();
            WidgetHost widget = session;
            if (widget != null) {
                WidgetCache.release(widget);
            }
        }
    }


    @Override
    public final void draw(Canvas canvas) {
        WidgetWebRenderer r = renderer;
        if (r == null) return;

        InstantPageLayout layout = this.layout;
        MessageCell cell = layout.messageObject;
        // Recomputes the theme hash on every frame; the JSON is only rebuilt and sent when the
        // hash differs from themeKey.
        int key = cell != null ? ThemeParamsJson
                .hashThemeParams(cell.getResourcesProvider(), layout.isChannelPost()) : ThemeParamsJson
                .hashThemeParams(null, layout.isChannelPost());
        if (themeKey != key) {
            cell = layout.messageObject;
            themeKey = cell != null ? ThemeParamsJson
                    .hashThemeParams(cell.getResourcesProvider(), layout.isChannelPost()) : ThemeParamsJson
                    .hashThemeParams(null, layout.isChannelPost());
            String json = cell != null ? ThemeParamsJson
                    .buildThemeParamsJson(cell.getResourcesProvider(), layout.isChannelPost()
            ) : ThemeParamsJson
                    .buildThemeParamsJson(null, layout.isChannelPost());
            session.setThemeJson(json);
        }

        // Example: padding 18 and layout.paddingLeft 10 with dp(2) equal to 4 gives min(18, 6), so
        // scrollX is 6; the outer max keeps it from going negative, and a fully visible block uses
        // 0.
        scrollX =
            isFullyVisible() ? 0 : Math.max(
                        0, Math.min(getEmbedPadding(),
                        layout.paddingLeft - AndroidUtilities.dp(2)
                        ));

        final int innerWidth = getEmbedWidth();
        float newHeight = measuredHeight;

        float deltaY = 0;
        float animTop = 0;

        // Transition params are only looked up while an animation start time is set.
        TransitionParams params = null;
        if (animStartTime != 0)
            params = layout.messageObject != null ? layout.messageObject
                    .getTransitionParams() : null;
        if (params != null) {
            // During the message transition the clip top and height follow the transition offsets,
            // and the widget moves by the end or start offset depending on whether the height is
            // animated.
            if (params.animating) {
                transitionDone = true;
                animTop = params.startOffset + 0.0F;
                newHeight += params.endOffset;
                float anim = hasAnimation() ? params.endOffset : params.startOffset;
                deltaY = anim;
            } else if (transitionDone
                    || SystemClock.uptimeMillis() - animStartTime > 250) {
                animStartTime = 0;
                transitionDone = false;
            }
        }

        // For an animated widget the content is shifted by the gap between the stored height and a
        // fresh measurement, keeping it pinned while the stored height lags.
        if (hasAnimation()) {
            int measuredSize = computeContentHeight();
            deltaY += (float) (measuredHeight - measuredSize);
        }

        drawTop = newHeight;
        canvas.save();
        canvas.translate(-scrollX, 0);

        Path path = clipPath;
        path.rewind();

        int layer = SharedConfig.layer;
        // Example: layer 5 gives dp(3); layers up to 2 use the layer value itself. radiusMax caps
        // the smaller corners at dp(3).
        int radius = AndroidUtilities.dp(layer > 2 ? layer - 2 : layer);
        int radiusMax = Math.min(AndroidUtilities.dp(3), radius);
        boolean hasRoundedCorners = roundedCorners;

        // Corner radii: top-left, top-right, bottom-right, bottom-left.
        boolean topRoundTop =
                hasRoundedCorners && !layout.hasustaSpace() &&
                        (layout.isChannelPost() || !layout.hasDocumentMedia());

        float topRoundLeft = topRoundTop ? radius          : radiusMax;
        boolean topRoundRight = hasRoundedCorners && (!layout.isChannelPost() || !layout.hasDocumentMedia());
        float topRoundRight2 = topRoundRight ? radius          : radiusMax;
        cornerRadii[1] = topRoundLeft;
        cornerRadii[0] = topRoundLeft;
        cornerRadii[3] = topRoundRight2;
        cornerRadii[2] = topRoundRight2;
        // The bottom corners take the full radius only when flipCorners is set, on the left for
        // channel posts and on the right otherwise.
        boolean bottomRoundLeft = flipCorners && layout.isChannelPost();
        float bottomRoundLeft2 = bottomRoundLeft ? radius          : radiusMax;
        boolean bottomRoundRight = flipCorners && !layout.isChannelPost();
        float bottomRoundRight2 = bottomRoundRight ? radius          : radiusMax;
        cornerRadii[5] = bottomRoundRight2;
        cornerRadii[4] = bottomRoundRight2;
        cornerRadii[7] = bottomRoundLeft2;
        cornerRadii[6] = bottomRoundLeft2;

        RectF rectF = AndroidUtilities.rectTmp;
        rectF.set(0, animTop, innerWidth, newHeight);
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.translate(0, deltaY);
        // When drawWidget returns true another frame is requested on the next animation tick, so
        // the widget keeps drawing while it has something to show.
        boolean isPresent = r.drawWidget(canvas, innerWidth);

        if (isPresent) {
            View it = this.view;
            if (it != null)
                it.postInvalidateOnAnimation();
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (renderer != null && attached) {
            String url = block.url;
            // Touches go to the widget unless this URL's cache entry disables interaction; URLs
            // that are not widget URLs have no entry and are always passed on.
            BotWidgetData data = WidgetCache.isWidgetUrl(url) ? WidgetCache.widgetEntries.get(url) : null;
            if (data == null || !data.interactionDisabled) {
                // The widget is drawn shifted left by scrollX.
                event.offsetLocation(scrollX, 0.0F);
                // The finally block restores the event coordinates even if the renderer throws, so
                // later handlers see the original position.
                try {
                    return renderer.onTouchEvent(event);
                } finally {
                    event.offsetLocation(-scrollX, 0.0F);
                }
            }
        }
        return false;
    }

    /** Re-checks the content height while the widget loads and settles. */
    @Override
    public final void collapse() {
        ButtonClickListener task = refreshTask;
        // Any queued run of the refresh task is cancelled first, so at most one is pending after
        // this method.
        AndroidUtilities.cancelRunOnUIThread(task);

        // Until the session is ready the check is retried every 1500 ms; the first ready pass
        // records the time and starts 200 ms polling.
        if (!loaded) {
            if (!session.isReady()) {
                // Check later.
                AndroidUtilities.runOnUIThread(task, 1500);
                return;
            }
            loaded = true;
            attachTime = SystemClock.uptimeMillis();
            AndroidUtilities.runOnUIThread(task, 200);
            if (computeContentHeight() != measuredHeight) {
                updateState("on screen, loaded", true);
                return;
            }
        } else {
            // For 1500 ms after loading or attaching the height is polled every 200 ms without
            // being applied, letting the widget settle first.
            if (SystemClock.uptimeMillis() - attachTime < 1500) {
                AndroidUtilities.runOnUIThread(task, 200);
                return;
            }
            if (computeContentHeight() != measuredHeight) {
                updateState("on screen", true);
            }
        }
    }

    /**
     * Re-measures the content height; off screen the new height is stored
     * and the layout is refreshed later, when the block is attached again.
     */
    public final void onAway(String reason) {
        // On screen, a change is only applied here when the session has no positive frame rate,
        // and then without animation.
        View it = view;
        if (it != null) {
            WidgetHost t = session;
            if ((t == null || t.frameRate <= 0) && computeContentHeight() != measuredHeight) {
                updateState("on screen: ".concat(reason), false);
            }
        } else {
            // Off screen there is no cell to refresh, so the height is stored, the layout is
            // marked pending and the message flagged, and loadSession finishes the job later.
            int newState = computeContentHeight();
            int old = measuredHeight;
            if (newState != old) {
                String oldState = state;
                measuredHeight = newState;
                state = WidgetCache.describeState(block.url, session, getEmbedWidth());

                logStateChange("away: ".concat(reason), old, oldState, false);

                InstantPageLayout lay = layout;
                lay.updateLayoutState();

                MessageObject msg = lay.messageObjectRef;
                if (msg != null) msg.needsRefresh = true;

                layoutPending = true;
            }
        }
    }

    /**
     * Re-measures the content height and asks the chat list to refresh the
     * message cell, animated or not.
     */
    public final void updateState(String reason, boolean animate) {
        int newState = computeContentHeight();
        int old = measuredHeight;
        // True when the height changed; only then are the change logged, the layout updated and
        // the animation started.
        boolean isSame = newState != old;
        String oldState = state;
        measuredHeight = newState;
        state = WidgetCache.describeState(block.url, session, getEmbedWidth());

        InstantPageLayout l = layout;
        if (isSame) {
            logStateChange(reason, old, oldState, animate);
            l.updateLayoutState();
            if (animate) {
                animStartTime = SystemClock.uptimeMillis();
                transitionDone = false;
            }
        }

        // The message is flagged for refresh even when the height did not change.
        MessageObject msg = l.messageObjectRef;
        if (msg != null) msg.needsRefresh = true;

        MessageCell mc = l.messageObject;
        ChatListener lis = l.actionListener;
        View it = view;
        // Without a view, cell or listener the list cannot be asked; a view that exists just
        // requests layout.
        if (it == null || mc == null || lis == null) {
            if (it != null) it.requestLayout();
            return;
        }

        // The listener's refresh flags are set only when the height changed and the cell is
        // visible inside a RecyclerView.
        boolean refresh = isSame && shouldRefresh(mc);

        if (animate) {
            lis.refreshAnimated(mc, refresh, refresh);
        } else {
            lis.refreshItem(mc, refresh, refresh);
        }
    }

    private boolean shouldRefresh(MessageCell mc) {
        // Returns false while the height is animated; otherwise the cell's vertical span must
        // overlap the list's area between its top and bottom padding.
        if (hasAnimation()) return false;
        if (!(mc.getParent() instanceof RecyclerView)) return false;
        final View list = (View) mc.getParent();
        return mc.getBottom() > list.getPaddingTop() && mc.getTop() < list.getHeight() - list.getPaddingBottom();
    }

    /** Log a height change. */
    public final void logStateChange(
            String reason, int old, String oldState, boolean anim
    ) {
        // Everything below only builds a log line, skipped unless logging is enabled.
        if (!BuildFlags.loggingEnabled) return;

        // -1 means not attached and is printed as "not running"; heights and widths are printed in
        // dp.
        long behind = attached ? (SystemClock.uptimeMillis() - attachTime) : -1;
        WidgetWebRenderer wr = renderer;
        long touched = (wr != null && wr.lastUpdate != 0)
                ? (SystemClock.uptimeMillis() - wr.lastUpdate) : -1;

        StringBuilder sb = new StringBuilder();
        sb.append("widget height ").append(block.url.substring(10)).append(": ");
        sb.append(reason).append(", ");
        sb.append(Math.round(old / AndroidUtilities.density)).append(" (").append(oldState).append(") -> ");
        sb.append(Math.round(measuredHeight / AndroidUtilities.density)).append(" (").append(state).append("), ");
        sb.append("width ").append(Math.round(getEmbedWidth() / AndroidUtilities.density));
        sb.append(anim ? ", animated" : "");
        sb.append(view != null ? ", on screen" : ", off screen");
        sb.append(behind >= 0 ? ActionNames.formatDuration(behind, ", running ", " ms") : ", not running");
        WidgetHost ws = session;
        if (ws != null) {
            sb.append(", session ").append(ws.generation)
                    .append(ws.cachedState != null ? " (snapshot)" : "");
            WidgetScripts scripts = ws.scripts;
            sb.append(scripts != null && scripts.ready ? "" : ", scripts held");
        } else {
            sb.append(", no widget yet");
        }

        // The time since the renderer's last update is only added when under 5000 ms.
        String ago = touched >= 0 && touched < 5_000
                ? ActionNames.formatDuration(touched, ", touched ", " ms ago") : "";
        StringFormat.appendLabel(ago, sb);
    }

    /**
     * Example: baseWidth 300 and padding 18 give 300 + 36 = 336 pixels.
     */
    public final int getEmbedWidth() {
        return baseWidth + (getEmbedPadding() << 1);
    }

    @Override
    public final void expand() {
        WidgetHost t = this.session;
        StreamGroup s = t == null ? null : t.getCurrentState();
        TextLayoutSet describe = s == null ? null : s.options;
        // The comparison is by reference, so child blocks are rebuilt only when the session hands
        // over a different options object, with one EmbedChildBlock per layout item.
        if (describe != pageData) {
            pageData = describe;
            if (describe != null) {
                ArrayList<BlockItem> items = describe.layouts;

                childBlocks = new TextRunInfo[items.size()];
                for (int i = 0; i < this.childBlocks.length; i++)
                    this.childBlocks[i] = new EmbedChildBlock(this, items.get(i));

            } else {
                childBlocks = null;
            }

            InstantPageLayout l = layout;
            l.updateLayoutState();
        }

        View it = view;
        if (it != null)
            it.invalidate();
    }

    @Override
    public final void setCursor(String value) {
        View it = view;
        // The cursor style is only applied on API 24 and above; on older versions the call is
        // skipped.
        if (it != null && Build.VERSION.SDK_INT >= 24)
            PlatformUtils.setCursorStyle(it, value);
    }

    /** Top of the drawn widget in page coordinates. */
    public final float getDrawTop() {
        return bounds.top + drawTop;
    }

    public final float getDrawRight() {
        // Right edge of the widget in page coordinates, shifted left by scrollX like the drawing.
        return 0 + (bounds.left - scrollX) +
                (getEmbedWidth());
    }

    @Override
    public final void onDismiss() {
        MessageCell mc = layout.messageObject;
        if (mc != null && mc.linkListener != null) {
            // A failing haptic call is ignored so the link click is still delivered.
            try { mc.performHapticFeedback(0); } catch (Exception e) {}
            mc.linkListener.onLinkClick(mc, mc.pressX, mc.pressY);
        }
    }

    /** Whether the widget's height is animated, from the live session or the cached size entries. */
    public final boolean hasAnimation() {
        String url = block.url;
        WidgetHost s = session;
        ConcurrentHashMap<String, BotWidgetData> cached = WidgetCache.widgetEntries;

        // A live session with a positive frame rate answers directly; otherwise the first cached
        // size entry decides, with a nonzero third value meaning animated.
        if (s != null && s.frameRate > 0) {
            return s.lastFlag;
        }

        BotWidgetData meta = WidgetCache.isWidgetUrl(url) ? cached.get(url) : null;
        RecentEntryList cache = meta != null ? WidgetCache.widthCaches.get(meta.buildKey()) : null;
        if (cache != null) {
            boolean animated;
            // The cache list is read under its own lock, so the empty check and the element read
            // see the same entry.
            synchronized (cache) {
                animated = !cache.entries.isEmpty() && cache.entries.get(0).length > 2
                        && cache.entries.get(0)[2] != 0;
            }
            if (animated) return true;
        }
        return false;
    }

    public PageEmbedBlock(
            InstantPageLayout l,
            Rect m, int p, TL_iv.pageBlockEmbed block,
            boolean hasRoundedCorners
    ) {
        super(l, m, p);
        this.block = block;
        this.roundedCorners = hasRoundedCorners;
        // The session may be null here; measuring and describing state still work from cached
        // data.
        this.session = WidgetCache.getOrCreateView(block.url);
        measuredHeight = computeContentHeight();
        String state = this.state = WidgetCache.describeState(block.url, session, getEmbedWidth());
        // A placeholder or a size cached for another width starts a background load for the
        // current width and post type.
        if (state.equals("placeholder") || state.startsWith("cache of width")) {
            AndroidUtilities.runAsync(new LoadTask(block.url, getEmbedWidth(), l.isChannelPost()));
        }
        BotWidgetData wd = WidgetCache.widgetEntries.get(block.url);
        PageEmbedBlock last = wd == null ? null : wd.startButton;
        // When the previous block for this URL had a different height, the change is logged with
        // both widths in dp before this block takes its place.
        if (last != null && last != this && last.measuredHeight != measuredHeight)
            logStateChange("new layout," + " width " + Math.round(last.getEmbedWidth() / AndroidUtilities.density) + " -> "
                    + Math.round(getEmbedWidth() / AndroidUtilities.density), last.measuredHeight, last.state, false);
        BotWidgetData current = WidgetCache.widgetEntries.get(block.url);
        if (current != null) {
            current.startButton = this;
        }
        MessageObject mc = layout.messageObjectRef;
        WidgetHost ww = session;
        if (ww != null && mc != null && mc.message != null) {
            // Hidden messages without a signature, and messages with text that is not placed above
            // the media, get zero insets.
            if (mc.isHidden() && !mc.hasSignature()
                    || !TextUtils.isEmpty(mc.message.message) && !mc.message.invert_media) {
                ww.updateInsets(0.0f, 0.0f, false);
                return;
            }
            TLRPC.Message message;
            boolean edited = !mc.inEdit && !(message = mc.message).edit_hide
                    && ((message.flags & 0x8000) != 0 || mc.isEditable());
            String string = MessageCell.formatEditLabel(mc, mc, edited, mc.message.edit_date);
            Paint textPaint = Theme.measureTextPaint;
            // Falls back to an anti-aliased paint at dp(12) when the theme paint is not set.
            if (textPaint == null) {
                textPaint = new Paint(1);
                textPaint.setTextSize(AndroidUtilities.dp(12.0f));
            }
            int n = (int) Math.ceil(textPaint.measureText(string));
            TLRPC.Message msg = mc.message;
            // When that flag bit is set, the views icon scaled to the text size minus dp(2), the
            // views count text and dp(10) are added to the label width.
            if ((msg.flags & 0x400) != 0 && Theme.viewsIcon != null) {
                String views = CountFormatter.format(null, Math.max(1, msg.views));
                Drawable drawable = Theme.viewsIcon;
                float viewsWidth = (int) Math.ceil(textPaint.measureText(views));
                float iconWidth = drawable.getIntrinsicWidth();
                n = (int) ((textPaint.getTextSize() - AndroidUtilities.dp(2.0f)) * iconWidth / drawable.getIntrinsicHeight()
                        + viewsWidth + AndroidUtilities.dp(10.0f) + n);
            }
            // Both insets are converted from pixels to dp before going to the session.
            ww.updateInsets(PageEmbedBlock.pixelsToDp(AndroidUtilities.dp(23.0f)),
                    PageEmbedBlock.pixelsToDp(PageEmbedBlock.computeWidthWithPadding(n, mc.hasSignature())), false);
        }
    }

    /**
     * Example at density 2: layer 15 or more gives 18 - 4 + 4 = 18 pixels, layers 11 to 14 give
     * 16, lower layers 14.
     */
    public static int getEmbedPadding() {
        int n = 0;
        if (SharedConfig.layer >= 15) {
            n = AndroidUtilities.dp(2.0f);
        } else if (SharedConfig.layer >= 11) {
            n = AndroidUtilities.dp(1.0f);
        }
        return AndroidUtilities.dp(9.0f) + n - AndroidUtilities.dp(2.0f);
    }

    /**
     * The 0.01 subtraction keeps exact results from rounding up: at density 2, 46 gives
     * ceil(22.99) = 23 and 47 gives ceil(23.49) = 24.
     */
    public static float pixelsToDp(int n) {
        return (float)Math.ceil((double)((float)n / AndroidUtilities.density - 0.01f));
    }

    /**
     * Adds dp(6), two side paddings of dp(6) (dp(4) below layer 10), dp(20) when the flag is set,
     * and dp(4); at density 1 on layer 10 and above without the flag, 50 becomes 72.
     */
    public static int computeWidthWithPadding(int n, boolean bl) {
        n = AndroidUtilities.dp(6.0f) + n + (AndroidUtilities.dp((float)(SharedConfig.layer >= 10 ? 6 : 4)) << 1) + (bl ? AndroidUtilities.dp(20.0f) : 0);
        return AndroidUtilities.dp(4.0f) + n;
    }

}
