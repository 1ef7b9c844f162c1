/*
 * Hosts a bot profile widget in a frame holding a scroll view around a content view, plus a bottom
 * bar with one action button. setWidget builds a cache key, reuses or creates the cached entry,
 * and swaps the hosted WidgetHost through detachWidget and then loadWidget. loadWidget runs only
 * when a widget is set and the view is attached, active and has a nonzero size. It then sends the
 * width, the viewport JSON and the theme JSON, binds the renderer and acquires the widget in
 * WidgetCache. suspendWidget undoes the running, bound and acquired state, and the loaded flag
 * keeps each acquire paired with one release.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class BotProfileWidgetView extends FrameLayout implements CursorControl, CanvasRectRenderer {
    public final int accountId;
    public final long dialogId;
    public final RefreshTrigger host;
    public final RenderHost resourceProvider;
    public final TouchScrollView scrollView;
    public final FrameLayout bottomBar;
    public final DelegatingView widgetView;
    public WidgetHost widget;
    public final WidgetWebRenderer renderer;
    public final ActionButton actionButton;
    /**
     * Set and cleared by window attach and detach; it is one of the conditions loadWidget checks.
     */
    public boolean attached;
    /**
     * Starts true, so attaching the view is enough to load it unless setActive(false) was called
     * first.
     */
    public boolean active = true;
    /**
     * Top inset in pixels; updateViewport converts it to dp as the content top.
     */
    public int chromeTop;
    public final int backgroundColor;
    /**
     * Device insets in pixels; they become the device top, right, bottom and left in dp in the
     * viewport JSON.
     */
    public final Rect deviceBounds = new Rect();
    /**
     * True from a successful loadWidget until suspendWidget; it stops a second acquire or release
     * of the same widget.
     */
    public boolean loaded;

    public BotProfileWidgetView(Context context, int account, long did, RenderHost icons, RefreshTrigger host) {
        super(context);
        accountId = account;
        dialogId = did;
        resourceProvider = icons;
        this.host = host;
        renderer = new WidgetWebRenderer(this, AndroidUtilities.density);
        backgroundColor = Theme.getColor(Theme.key_widgetBackground, icons);
        scrollView = new TouchScrollView(context, host);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        widgetView = new DelegatingView((byte) 2, context, this);
        // MATCH_PARENT width and WRAP_CONTENT height let the content grow and scroll vertically,
        // and setFillViewport stretches it to at least the visible height.
        scrollView.addView(widgetView, new FrameLayout.LayoutParams(-1, -2));
        addView(scrollView, LayoutHelper.createFrame(-1.0f, -1));
        bottomBar = new FrameLayout(context);
        actionButton = ButtonFactory.createRoundedPanel(24, icons, context, true);
        actionButton.setOnClickListener(new ClickDispatcher6(this, (byte) 22));
        // The button is 48dp tall, with 16dp side margins and 12dp top and bottom margins; gravity
        // 119 is Gravity.FILL, and the bar itself sits at Gravity.BOTTOM (80).
        bottomBar.addView(actionButton, LayoutHelper.createFrameWithMargins(-1, 48.0f, 119, 16.0f, 12.0f, 16.0f, 12.0f));
        addView(bottomBar, LayoutHelper.createFrameWithGravity(-1, -2, 80));
        updateButtonText();
    }

    /**
     * Suspends first, so the cache release happens while the widget field still points at the
     * host. It then unlinks this view from the cache entry. Bot-profile entries are also saved,
     * evicted by botName and released, and their host's references are cleared. The renderer is
     * unbound even when no widget is set.
     */
    public final void detachWidget() {
        suspendWidget();
        final WidgetHost w = widget;
        if (w != null) {
            BotWidgetData entry2 = WidgetCache.findEntry(w);
            if (entry2 != null) {
                entry2.host = null;
            }
            WidgetHost w2 = widget;
            final BotWidgetData entry = WidgetCache.findEntry(w2);
            // Only bot-profile entries are evicted here; other entries stay in widgetEntries with
            // their host object.
            if (entry != null && entry.isBotProfile) {
                WidgetCache.saveLocalData();
                entry.host = null;
                WidgetCache.widgetEntries.remove(entry.botName);
                w2.release();
                w2.cachedState = null;
                w2.listener = null;
                w2.debugLogger = null;
                WidgetCache.syncTimers();
            }
            widget = null;
        }
        renderer.unbind();
    }

    @Override
    public final void configureFrame(Stopwatch viewPool, RectF visibleFragmentBounds) {
        // Only sets the stopwatch's running flag; the bounds are not used.
        viewPool.running = true;
    }

    @Override
    public final void onDismiss() {
    }

    public final void loadWidget() {
        if (loaded) return;
        // Each condition can become true later, through onAttachedToWindow, setActive or
        // setWidget, and each of those calls loadWidget again.
        if (widget != null && attached && active && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            widget.setWidthPx(getWidth());
            updateViewport();
            final WidgetHost w = widget;
            int[] lightColorIds = ThemeParamsJson.lightColorIds;
            RenderHost rp = resourceProvider;
            boolean dark;
            // The supplied resource provider decides dark or light; only without one does the
            // global theme decide.
            if (rp != null) {
                dark = rp.isDark();
            } else {
                dark = Theme.currentTheme.isDark();
            }
            String themeJson;
            try {
                JSONObject json = new JSONObject();
                json.put("colorScheme", dark ? "dark" : "light");
                JSONObject params = ThemeParamsExporter.toJson(rp, true);
                // The params key is left out when the exporter returns null.
                if (params != null) {
                    json.put("params", params);
                }
                JSONObject text = ThemeParamsJson.createTextStyle();
                text.put("padding", "8px 16px");
                json.put("text", text);
                themeJson = json.toString();
            } catch (Exception e) {
                FileLog.e(e);
                // On a JSON failure the widget still gets a theme, a fallback built for the same
                // dark or light scheme.
                themeJson = ThemeParamsJson.fallbackJson(dark);
            }
            w.setThemeJson(themeJson);
            renderer.bind(widget);
            renderer.setRunning(true);
            final BotWidgetData findEntry = WidgetCache.findEntry(widget);
            if (findEntry != null) {
                // The cache entry points back to this view until detachWidget clears the link.
                findEntry.host = this;
            }
            // Paired with WidgetCache.release in suspendWidget, which runs only while loaded is
            // true.
            WidgetCache.acquire(widget);
            widgetView.requestLayout();
            widgetView.invalidate();
        }
    }

    @Override
    public final void setDragEnabled(boolean enabled) {
        // Passing true stops the scroll view and its ancestors from intercepting touches, so a
        // drag stays inside the widget.
        scrollView.requestDisallowInterceptTouchEvent(enabled);
    }

    @Override
    public final void expand() {
        widgetView.invalidate();
        host.triggerRefresh();
    }

    public final void suspendWidget() {
        // Does nothing unless loaded; the widget field is kept, so a later loadWidget can resume
        // the same host.
        if (loaded) {
            loaded = false;
            renderer.setRunning(false);
            renderer.unbind();
            WidgetHost widgetHost = widget;
            if (widgetHost != null) {
                WidgetCache.release(widgetHost);
            }
        }
    }

    public View getBottomBar() {
        return bottomBar;
    }

    public View getWidgetView() {
        return widgetView;
    }

    @Override
    public final void draw(Canvas canvas, RectF visibleContentBounds) {
        // The background is always filled, but the widget content is drawn only on
        // hardware-accelerated canvases.
        canvas.drawColor(backgroundColor);
        if (!canvas.isHardwareAccelerated()) return;
        canvas.save();
        // Offsets by the content view's position minus the scroll offset, so the content follows
        // scrolling: with top 0 and scrollY 120, it is drawn 120 px higher.
        canvas.translate(widgetView.getLeft() - scrollView.getScrollX(), widgetView.getTop() - scrollView.getScrollY());
        renderer.drawContent(canvas, widgetView.getWidth());
        canvas.restore();
    }

    /**
     * Converts pixel values to dp by dividing by density and reserves 72dp at the bottom for the
     * main button. At density 2 with height 1600 and chromeTop 112, viewportHeight is 800.00,
     * content top 56.00 and content bottom 144/2 = 72.00.
     */
    public final void updateViewport() {
        if (widget == null) return;
        int h = getHeight();
        if (h <= 0) return;
        float density = AndroidUtilities.density;
        float mainButtonHeight = AndroidUtilities.dp(72.0f);
        WidgetHost w = widget;
        float top = deviceBounds.top / density;
        float bottom = deviceBounds.bottom / density;
        float left = deviceBounds.left / density;
        float right = deviceBounds.right / density;
        float contentTop = chromeTop / density;
        float contentBottom = mainButtonHeight / density;
        float viewportHeight = h / density;
        // The comparison and update of viewportJson and viewportDirty happen together under the
        // host's lock.
        synchronized (w) {
            // Locale.US keeps a dot as the decimal separator, so the JSON stays valid in locales
            // that use commas.
            String viewport = String.format(Locale.US,
                    "{\"device\":{\"top\":%.2f,\"right\":%.2f,\"bottom\":%.2f,\"left\":%.2f},\"content\":{\"top\":%.2f,\"right\":0,\"bottom\":%.2f,\"left\":0,\"cornerLeft\":0,\"cornerRight\":0},\"viewportHeight\":%.2f}",
                    top, right, bottom, left, contentTop, contentBottom, viewportHeight);
            // Only push the viewport to the widget when it actually changed
            if (!viewport.equals(w.viewportJson)) {
                w.viewportJson = viewport;
                w.viewportDirty = true;
                AndroidUtilities.runOnUIThread(new WidgetHostTask(w, (byte) 1));
            }
        }
    }

    /**
     * Chooses one of three labels: one when there is no dialog, no top message or the user is
     * blocked; one when the bot has a main app; and a third otherwise, including when the user is
     * not found.
     */
    public final void updateButtonText() {
        String key;
        ActionButton actionButton = this.actionButton;
        RefreshTrigger refreshTrigger = this.host;
        BotProfileFragment profileActivity = refreshTrigger.owner;
        TLRPC.Dialog dialog = profileActivity.getMessagesController().getDialog(profileActivity.userId);
        if (dialog == null || dialog.top_message == 0 || refreshTrigger.owner.isUserBlocked()) {
            key = LocaleController.getString(2131742810, null);
        } else {
            BotProfileFragment profileActivity2 = refreshTrigger.owner;
            TLRPC.User user = profileActivity2.getMessagesController().getUser(profileActivity2.userId);
            if (user == null || !user.bot_has_main_app) {
                key = LocaleController.getString(2131752729, null);
            } else {
                key = LocaleController.getString(2131745004, null);
            }
        }
        actionButton.setButtonText(key, false, true);
    }

    @Override
    public final void collapse() {
        widgetView.requestLayout();
    }

    @Override
    public void setCursor(String cursorPropertyJson) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Being attached is one of the conditions loadWidget needs, so loading is tried here.
        attached = true;
        loadWidget();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // The renderer stops and the cache reference is released while off-window; the widget is
        // kept for the next attach.
        suspendWidget();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        WidgetHost widgetHost = widget;
        // Before loading, nothing is pushed here, because loadWidget sends the width and viewport
        // itself.
        if (widgetHost != null && loaded) {
            widgetHost.setWidthPx(w);
            updateViewport();
        }
        AndroidUtilities.runOnUIThread(new TaskRunnable10(this, (byte) 26));
    }

    /**
     * Resumes (true) or suspends (false) the widget.
     */
    public void setActive(boolean active) {
        // Repeating the current value is ignored, so toggling cannot start or stop the widget
        // twice.
        if (this.active == active) return;
        this.active = active;
        if (active) {
            loadWidget();
        } else {
            suspendWidget();
        }
    }

    public void setChromeTop(int top) {
        // An unchanged inset skips rebuilding the viewport JSON.
        if (this.chromeTop == top) return;
        this.chromeTop = top;
        updateViewport();
    }

    /**
     * The key joins account, dialog, payload hash and the two query flags, which are written with
     * no separator between them. For example, account 0, dialog 123, hash 42, can_query true and
     * background_query false give "tg-widget:profile/0/123/42/10". A null widget or payload leaves
     * newWidget null, which detaches the current widget.
     */
    public void setWidget(TL_bots.TL_botProfileWidget widget) {
        ConcurrentHashMap entries = WidgetCache.widgetEntries;
        WidgetHost newWidget = null;
        if (widget != null && widget.payload != null) {
            int accountId = this.accountId;
            long dialogId = this.dialogId;
            String widgetKey = "tg-widget:profile/" + accountId + "/" + dialogId
                + "/" + Arrays.hashCode(widget.payload)
                + "/" + (widget.can_query ? 1 : 0) + (widget.background_query ? 1 : 0);
            BotWidgetData widgetData = (BotWidgetData) WidgetCache.widgetEntries.get(widgetKey);
            if (widgetData == null) {
                BotWidgetData widgetData2 = new BotWidgetData(widgetKey, accountId, dialogId, widget);
                WidgetCache.widgetEntries.put(widgetKey, widgetData2);
                EntityParser parser = EntityParser.getInstance(widgetData2.accountId);
                // A new entry is stored first, and then a parse task for it is posted to its
                // account's EntityParser queue.
                parser.queue.postRunnable(new EntityParserTask(parser, widgetData2, (byte) 19));
            } else {
                widgetData.publicDataHash = widget.public_data_hash;
                // For an existing entry, only the hash and data are refreshed; empty data is
                // passed on as null.
                WidgetCache.updateData(widgetData, WidgetCache.nullIfEmpty(widget.chat_data), WidgetCache.nullIfEmpty(widget.public_data));
            }
            newWidget = WidgetCache.getOrCreateView(widgetKey);
        }
        // When the cache returns the same host, or both are null, the widget keeps running without
        // being detached and reloaded.
        if (newWidget == this.widget) {
            return;
        }
        detachWidget();
        this.widget = newWidget;
        loadWidget();
    }
}
