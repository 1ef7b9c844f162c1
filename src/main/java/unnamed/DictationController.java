/*
 * Runs a voice-dictation session inside the chat message field. It starts a recognizer, streams
 * partial and final sentences into the editable after a recorded start offset, then lets the user
 * restyle the dictated text through a style processor and commit the result with a morph or
 * shimmer animation. A byte state moves from 0 to 1 when listening starts, to 2 after
 * stopListening, to 3 when the recognizer finishes with text, and to 4 while a style request runs;
 * reset, cancelDictation, sendFromListening and a text-less finish put it back to 0. ensureViews
 * creates and attaches the island, the controls view and the overlay, and most UI methods expect
 * it to have run first. Recognizer callbacks reach it through DictationListener, and the
 * controller sets ignoreTextChange around each edit it makes to the field itself.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.icu.util.ULocale;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.DictationHost;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.EnterViewContainer;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Dictation.DictationAsr;

/**
 * Holds all mutable session state in public fields, which the helper runnables, listeners and
 * views built with a back-reference to this controller read and write.
 */
public final class DictationController implements DictationListener {
    public static final Interpolators MORPH_INTERPOLATOR = new Interpolators(0.3, 0.0, 0.2, 1.0);
    /**
     * Single-line placeholder for the detection panel, shown at session start and returned by
     * buildResultLines when its inputs do not line up.
     */
    public static final String[] NO_VERDICT_TEXT = {"tinylid: no verdict yet"};
    public final Context context;
    public final DictationHost host;
    public final RenderHost theme;
    /**
     * Uptime at which submitQuery entered state 4.
     */
    public long stopStartMillis;
    /**
     * Written only through setOverlayShown; true from startDictation until the session goes idle
     * or finishes.
     */
    public boolean overlayVisible;
    public boolean ready;
    public AnimatedFloat collapseAnimator;
    public AnimatedFloat expandAnimator;
    /**
     * Start value of every progress animation; sendFromListening zeroes it.
     */
    public float animProgress;
    /**
     * Style now applied to the dictated text: ORIGINAL at each session start, replaced when
     * submitQuery runs.
     */
    public TextStyle currentResult;
    public final GlowBorderRenderer themeColors;
    /**
     * Starting color, replaced in applyTheme by the average color of the chat wallpaper whenever
     * one can be drawn.
     */
    public int backgroundColor;
    public int morphColor;
    public int islandColor;
    public boolean themeWindowDark;
    public final ColorListener themeListener;
    /**
     * Created once in ensureViews for the current account; it runs style requests and supplies the
     * list that getResultHistory returns.
     */
    public StyleProcessor resultHistory;
    public TextMorphAnimator textMorph;
    /**
     * Count of leading recognizer characters that getNewText drops, so that only text after that
     * prefix reaches the field; startDictation sets it to 0.
     */
    public int prefixLength;
    /**
     * 0 idle, 1 listening, 2 stopping, 3 finished with text, 4 style request running, as the
     * transitions in this class set them.
     */
    public byte state;
    public long sessionStartMillis;
    /**
     * Refreshed on every partial result while listening.
     */
    public long lastInputMillis;
    public boolean pressHeld;
    public LinearGradient gradient;
    /**
     * Latest audio level from onLevel; zeroed whenever the overlay is hidden.
     */
    public float level;
    /**
     * Uptime at which the level last rose above the loudness threshold; 0 while it is below it.
     */
    public long levelStartMillis;
    public ShimmerTextHelper textState;
    /**
     * Uptime of the last moment the level had stayed loud for at least 150 ms.
     */
    public long lastLevelMillis;
    public DictationSession3 recognizer;
    public SendButtonView island;
    public IslandView controlsView;
    public OverlayView overlay;
    /**
     * True only while this controller is itself changing the editable.
     */
    public boolean ignoreTextChange;
    /**
     * When true, getNewText puts one space before text that follows a non-empty prefix.
     */
    public boolean needsLeadingSpace;
    /**
     * Snapshot of the dictated text taken by the first submitQuery, so each later style works from
     * the same source instead of from an already restyled field.
     */
    public String pendingText;
    public String lastText;
    public String draftText;
    /**
     * Index in the editable where dictated text starts; everything before it is the draft that was
     * already there.
     */
    public int startOffset;
    public boolean initialized;
    public long levelStartMillisReset;
    /**
     * Cleared when the overlay is shown or a style starts, and set to 87% of the way through a
     * commit morph.
     */
    public long blockUntilMillis;
    /**
     * Uptime at which the staggered word shimmer of a non-morph commit is expected to end.
     */
    public long textSettleMillis;
    public final RectF overlayRect;
    public final RectF anchorRect;
    public final int[] locationBuf;
    public ValueAnimator progressAnimator;
    public float lastProgress;
    /**
     * Optional point consumed once by startDictation for the island's cancel ring, then cleared.
     */
    public float[] startCircle;
    /**
     * Optional x, y and radius in window coordinates that startDictation uses to start the
     * island's morph, then clears.
     */
    public float[] endCircle;
    public BaseRecyclerView recyclerView;
    public final ControllerItemDecoration itemDecoration;
    /**
     * Start value of decorAnimator, which always runs it back to 0.
     */
    public float decorOffset;
    public ValueAnimator decorAnimator;
    public ValueAnimator alphaAnimator;
    public String statusText;
    public long timeMillis;
    public float lastScale;
    public float lastRadius;
    public float lastAmplitude;
    public final TextWatcherDispatcher textWatcher;
    /**
     * The runnables below are built once and reused, so each cancelRunOnUIThread call removes the
     * same instance that was posted before.
     */
    public final ControllerRunnable cancelRunnable;
    public final ControllerRunnable startRunnable;
    public final ControllerTask timeoutRunnable;
    public final ControllerRunnable finishRunnable;
    public final ControllerRunnable revertRunnable;
    public final ControllerRunnable hideRunnable;
    public final Matrix matrix;
    /**
     * Scratch buffers reused by getOverlayRect, computeInputOffset and commitText so no arrays are
     * allocated per frame.
     */
    public final int[] overlayLocation;
    public final int[] inputLocation;
    public final float[] anchorPoint;

    /**
     * Only stores collaborators and preallocates buffers; no view is created here. theme is read
     * from host.enterView, so the host must already have its enter view. Each helper gets a byte
     * code that picks its action inside the helper class.
     */
    public DictationController(Context context, DictationHost host) {
        this.state = 0;
        this.themeColors = new GlowBorderRenderer();
        this.backgroundColor = -6440822;
        this.themeListener = new ColorListener((byte) 2);
        this.lastText = "";
        this.levelStartMillisReset = -100000L;
        this.overlayRect = new RectF();
        this.anchorRect = new RectF();
        this.locationBuf = new int[2];
        this.currentResult = StyleProcessor.ORIGINAL;
        this.textWatcher = new TextWatcherDispatcher(this, (byte) 18);
        this.cancelRunnable = new ControllerRunnable(this, (byte) 6);
        this.startRunnable = new ControllerRunnable(this, (byte) 7);
        this.timeoutRunnable = new ControllerTask(this, (byte) 6);
        this.finishRunnable = new ControllerRunnable(this, (byte) 8);
        this.revertRunnable = new ControllerRunnable(this, (byte) 9);
        this.hideRunnable = new ControllerRunnable(this, (byte) 10);
        this.matrix = new Matrix();
        this.overlayLocation = new int[2];
        this.inputLocation = new int[2];
        this.anchorPoint = new float[2];
        this.itemDecoration = new ControllerItemDecoration(this, (byte) 2);
        this.context = context;
        this.host = host;
        this.theme = host.enterView.resourcesProvider;
    }

    /**
     * Stores the tag as the global ASR language and selects the model that matches it, then
     * relabels the controls view, which must already exist. The live recognizer is switched only
     * in state 1, so a session that is stopping or finished keeps its language.
     */
    public final void onLanguageChanged(String languageTag) {
        DictationAsr.setCurrentLanguage(languageTag);
        DictationAsr.selectModel(DictationAsr.findModel(languageTag));
        controlsView.setLanguage(getLanguageLabel(languageTag));
        if (state != 1 || recognizer == null) {
            return;
        }
        recognizer.setLanguage(languageTag);
    }

    /**
     * Ends listening at once and sends what is already in the field, without waiting for a final
     * result. The recognizer is cancelled and dropped, the pending timeout is removed, and every
     * island, controls and overlay flag is cleared before setState(0), so the field's dictating
     * flag is false when sendMessage runs.
     */
    public final void sendFromListening() {
        Log.d("Dictation", "send from listening (" + getPendingLength() + " chars)");
        if (recognizer != null) {
            recognizer.cancel();
        }
        recognizer = null;
        AndroidUtilities.cancelRunOnUIThread(timeoutRunnable);
        textState.cancel();
        island.setStopIsland(false);
        host.setStatus(null);
        setOverlayShown(false);
        level = 0.0f;
        controlsView.setIsland(false);
        controlsView.setSettings(false);
        controlsView.setStopMode(false);
        attachDecoration();
        invalidateOverlay(false);
        setState(0);
        animProgress = 0.0f;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        host.setProgress(0.0f);
        island.resetMode();
        host.update();
        host.enterView.sendMessage();
    }

    /**
     * Invalidates the message field only when force is true; a call with false changes nothing.
     */
    public final void invalidateOverlay(boolean force) {
        View view = host.enterView.messageEditText;
        if (view != null && force && view != null) {
            view.invalidate();
        }
    }

    /**
     * Showing the overlay also clears blockUntilMillis.
     */
    public final void setOverlayShown(boolean shown) {
        if (shown) {
            blockUntilMillis = 0;
        }
        overlayVisible = shown;
        if (overlay != null) {
            overlay.invalidate();
        }
    }

    /**
     * Moves the item decoration onto the current chat list if the stored list differs, then
     * animates decorOffset back to 0 over 300 ms. It does nothing when there is no chat list or
     * when recyclerView is still null, so it only re-targets a decoration already attached.
     */
    public final void attachDecoration() {
        ChatListView listView;
        ChatScreen chat = host.enterView.chatScreen;
        if (chat != null) {
            listView = chat.chatListView;
        } else {
            listView = null;
        }
        if (listView == null) {
            return;
        }
        RecyclerView current = this.recyclerView;
        if (current == null) {
            return;
        }
        if (current != listView) {
            ControllerItemDecoration decoration = this.itemDecoration;
            current.removeItemDecoration(decoration);
            this.recyclerView = listView;
            listView.addItemDecoration(decoration);
        }
        if (decorAnimator != null) {
            decorAnimator.cancel();
        }
        // Starts from the current decorOffset, so a new call picks up from where a cancelled
        // animation stopped.
        decorAnimator = ValueAnimator.ofFloat(decorOffset, 0).setDuration(300);
        decorAnimator.addUpdateListener(new ControllerUpdateListener(this, (byte) 2));
        decorAnimator.addListener(new AnimatorEndListener(this, (byte) 15));
        decorAnimator.setInterpolator(Interpolators2.DEFAULT);
        decorAnimator.start();
    }

    /**
     * Copies the two values into the island (progress, glowLevel) and the controls view
     * (glowAlpha, glowRadius), and redraws each view only when one of its pair has changed.
     */
    public final void setAnchor(float progress, float level) {
        if (island != null && (island.progress != progress || island.glowLevel != level)) {
            SendButtonView v = island;
            v.progress = progress;
            v.glowLevel = level;
            v.invalidate();
        }
        if (controlsView != null && (controlsView.glowAlpha != progress || controlsView.glowRadius != level)) {
            IslandView v2 = controlsView;
            v2.glowAlpha = progress;
            v2.glowRadius = level;
            v2.invalidate();
        }
    }

    /**
     * Every state change should pass through here, because it also mirrors isListening into the
     * field's dictating flag.
     */
    public final void setState(int s) {
        state = (byte) s;
        EditTextBoldCursor v = host.enterView.messageEditText;
        if (v != null) {
            v.dictating = isListening();
        }
    }

    /**
     * Starts a session unless one is already listening or stopping. held is true for
     * press-and-hold: then the progress animation, island display, stop island and 300 ms timeout
     * are skipped, and the recognizer follow-up is posted after 120 ms instead of 420 ms. A style
     * request still running in state 4 is cancelled first.
     */
    public final void startDictation(boolean held) {
        byte b = state;
        if (b == 1 || state == 2) {
            return;
        }
        pressHeld = held;
        if (state == 4 && resultHistory != null) {
            resultHistory.cancel();
        }
        ensureViews();
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        alphaAnimator = null;
        host.enterView.dictationProgress = 0.0f;
        host.enterView.updateDictationLayout();
        Editable text2 = host.enterView.messageEditText.getText();
        // Coming from a finished or styling session, the review UI is dismissed before the new
        // session reuses the same views.
        if (state == 3 || state == 4) {
            controlsView.clearStatus();
            controlsView.setIsland(false);
            controlsView.setRevert(false);
            controlsView.setSettings(false);
            attachDecoration();
            if (textState != null) {
                textState.setActive(false);
            }
        }
        pendingText = null;
        currentResult = StyleProcessor.ORIGINAL;
        // Dictation is appended at the end of the field, so the current length becomes the start
        // offset.
        startOffset = text2 == null ? 0 : text2.length();
        // Keeps dictation from joining the last word of the draft: "Hi" (length 2) becomes "Hi "
        // and startOffset goes from 2 to 3. removeTrailingSpace later takes this space off again
        // if nothing is dictated.
        if (startOffset > 0 && !Character.isWhitespace(text2.charAt(startOffset - 1))) {
            ignoreTextChange = true;
            text2.append(' ');
            ignoreTextChange = false;
            startOffset++;
        }
        lastText = "";
        prefixLength = 0;
        needsLeadingSpace = false;
        setState(1);
        host.update();
        lastLevelMillis = SystemClock.uptimeMillis();
        AndroidUtilities.cancelRunOnUIThread(cancelRunnable);
        // Removing before adding means startRunnable is never registered twice across sessions.
        DictationAsr.removeReadyListener(startRunnable);
        DictationAsr.addReadyListener(startRunnable);
        updateSizeLabel(true);
        if (!held) {
            animateProgress(1.0f, 220L, Interpolators2.DEFAULT);
        }
        AndroidUtilities.cancelRunOnUIThread(finishRunnable);
        final SendButtonView viewB = island;
        final float[] r1 = startCircle;
        final int ringColor = islandColor;
        // Cancel-ring coordinates are turned from the stored point into island-local ones by
        // subtracting the island's left and top.
        viewB.cancelActive = r1 != null;
        if (viewB.cancelActive) {
            viewB.startX = r1[0] - viewB.getLeft();
            viewB.startY = r1[1] - viewB.getTop();
            viewB.cancelRingPaint.setColor(ringColor);
        }
        final SendButtonView viewC = island;
        final float[] r4 = endCircle;
        final int circleColor = morphColor;
        final int[] locationBuffer = viewC.locationInWindow;
        // The morph target is made relative to the island by subtracting its window location. The
        // icon is loaded and mutated once, so the white tint does not reach other users of the
        // same drawable.
        viewC.animatingPosition = r4 != null;
        if (viewC.animatingPosition) {
            viewC.getLocationInWindow(locationBuffer);
            viewC.targetX = r4[0] - locationBuffer[0];
            viewC.targetY = r4[1] - locationBuffer[1];
            viewC.targetRadius = r4[2];
            viewC.baseColor = circleColor;
            viewC.positionStartTime = 0L;
            Drawable drawable = viewC.iconDrawable;
            if (drawable == null) {
                drawable = viewC.getResources().getDrawable(2131231685).mutate();
                viewC.iconDrawable = drawable;
            }
            drawable.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        }
        Log.d("Dictation", "commit morph from circle " + (endCircle == null ? "null" : ((int) endCircle[0]) + "," + ((int) endCircle[1]) + " r" + ((int) endCircle[2])));
        // Both circles are single-use and must be set again before the next session.
        endCircle = null;
        startCircle = null;
        if (!held) {
            island.setShown(true);
            island.setRightMode(0);
        }
        themeColors.clearParticles();
        setOverlayShown(true);
        invalidateOverlay(true);
        if (!held) {
            island.setStopIsland(true);
        }
        String language = DictationAsr.getCurrentLanguage();
        controlsView.setLanguage(language != null ? getLanguageLabel(language) : null);
        controlsView.setDetected(DictationAsr.isDetectionEnabled() ? NO_VERDICT_TEXT : null);
        controlsView.setSettings(true);
        // All three timestamps begin at session start; levelStartMillis 0 means no loud stretch
        // has been seen yet.
        sessionStartMillis = SystemClock.uptimeMillis();
        lastInputMillis = sessionStartMillis;
        lastLevelMillis = lastInputMillis;
        levelStartMillis = 0;
        if (!held) {
            AndroidUtilities.runOnUIThread(timeoutRunnable, 300);
        }
        // Preference value 2 starts the recognizer in simulated mode.
        final boolean b3 = AppPreferences.getGlobal().getInt("design_dictation_mode", 1) == 2;
        Object lock = DictationSession3.LOCK;
        recognizer = new DictationSession3(context, host.enterView.currentAccount, host.enterView.dialogId, b3, this);
        Log.d("Dictation", "start simulated=" + b3);
        recognizer.start();
        DictationSession3 token = recognizer;
        // The follow-up runnable receives the recognizer that existed when it was posted.
        AndroidUtilities.runOnUIThread(new SessionRunnable(this, token, (byte) 3), b3 || held ? 120L : 420L);
    }

    /**
     * ORIGINAL always comes first, then the processor's styles; ensureViews runs first so
     * resultHistory exists.
     */
    public final ArrayList getResultHistory() {
        ensureViews();
        ArrayList history = new ArrayList<>();
        history.add(StyleProcessor.ORIGINAL);
        history.addAll(resultHistory.getStyles());
        return history;
    }

    /**
     * Acts only when nothing follows startOffset, and then removes one trailing whitespace
     * character, the separator startDictation added. "Hi " with startOffset 3 becomes "Hi".
     */
    public final void removeTrailingSpace() {
        Editable text = host.enterView.messageEditText.getText();
        if (text == null || text.length() <= 0 || text.length() != startOffset) {
            return;
        }
        if (Character.isWhitespace(text.charAt(text.length() - 1))) {
            ignoreTextChange = true;
            text.delete(text.length() - 1, text.length());
            ignoreTextChange = false;
        }
    }

    /**
     * Registers the color listener once, works out a background color from the wallpaper, and
     * pushes palette colors into the glow renderer, island, shimmer helper and controls view. Safe
     * to call again; ensureViews calls it every time.
     */
    public final void applyTheme() {
        GlowBorderRenderer themeColors = this.themeColors;
        if (!initialized) {
            initialized = true;
            ArrayList colorList = GlowColors.colorList;
            ColorListener themeListener = this.themeListener;
            if (!colorList.contains(themeListener)) {
                colorList.add(themeListener);
            }
        }
        // A wallpaper that cannot be drawn leaves backgroundColor as it was, because any Throwable
        // is swallowed.
        try {
            if (host.enterView.rootLayout != null) {
                Drawable wallpaper = host.enterView.rootLayout.getBackgroundImage();
                if (wallpaper != null) {
                    // Average the wallpaper down to a single color
                    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Rect originalBounds = new Rect(wallpaper.getBounds());
                    wallpaper.setBounds(0, 0, 8, 8);
                    wallpaper.draw(canvas);
                    // The wallpaper's original bounds are put back so its normal drawing is not
                    // affected.
                    wallpaper.setBounds(originalBounds);
                    long redSum = 0;
                    long greenSum = 0;
                    long blueSum = 0;
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            int pixel = bitmap.getPixel(x, y);
                            redSum += Color.red(pixel);
                            greenSum += Color.green(pixel);
                            blueSum += Color.blue(pixel);
                        }
                    }
                    bitmap.recycle();
                    // 8x8 gives 64 samples, so each channel sum is divided by 64; if half the
                    // pixels have red 200 and half have 0, red becomes 100.
                    backgroundColor = Color.rgb((int) (redSum / 64), (int) (greenSum / 64), (int) (blueSum / 64));
                }
            }
        } catch (Throwable t) {
        }
        int windowBackground = Theme.getColor(Theme.key_windowBackground, theme);
        boolean windowDark = GlowBorderRenderer.isDark(windowBackground);
        if (themeColors.dark != windowDark) {
            themeColors.dark = windowDark;
        }
        GlowBorderRenderer.setHueShift(Theme.getColor(Theme.key_accent, theme));
        themeColors.updatePalette(backgroundColor, Theme.getColor(Theme.key_accent, theme));
        int primaryColor = themeColors.colorSet[0];
        int accentColor = themeColors.colorSet[1];
        int[] particleColors = themeColors.colorSet;
        // The static glow colors and the first cache row are reset only when primary or accent
        // really changed, so the cache survives calls that change nothing.
        if (GlowRenderer.primaryColor != primaryColor || GlowRenderer.accentColor != accentColor) {
            GlowRenderer.primaryColor = primaryColor;
            GlowRenderer.accentColor = accentColor;
            Arrays.fill(GlowRenderer.cache[0], null);
        }
        if (island != null) {
            // OR-ing 0xFF000000 makes the accent fully opaque.
            int ringColor = Theme.getColor(Theme.key_accent, theme) | 0xFF000000;
            SendButtonView island = this.island;
            // nightAccent mixes the accent with palette entry 6 at a 0.1 factor.
            int nightAccent = ColorUtils2.blend(0.1f, ringColor, particleColors[6]);
            int dayAccent = particleColors[4];
            island.handColor = ringColor;
            island.nightAccent = nightAccent;
            island.dayBaseColor = dayAccent;
            // Gradient colors are updated only outside glow mode; the block below sets glowMode
            // from the window brightness and rewrites them anyway.
            if (!island.glowMode) {
                island.gradientEndColor = ringColor;
                island.gradientStartColor = nightAccent;
                island.linearShader = null;
                island.invalidate();
            }
            island.setDayIconBase(Theme.getColor(Theme.key_icon, theme));
        }
        gradient = null;
        if (overlay != null) {
            overlay.invalidate();
        }
        if (island != null) {
            int outlineColor = Theme.getColor(Theme.key_icon, theme);
            int accentColor2 = Theme.getColor(Theme.key_accent, theme);
            island.ringPaint.setColor(outlineColor);
            island.innerPaint.setColor(accentColor2);
            island.glowPaint.setColor(accentColor2);
            island.invalidate();
            SendButtonView island = this.island;
            int baseColor = Theme.getColor(Theme.key_icon, theme);
            Paint dotPaint = island.shadowPaint;
            Paint highlightPaint = island.strokePaint;
            island.glowMode = windowDark;
            // In dark windows the gradient uses fixed colors passed through the global hue shift;
            // otherwise it reuses the hand and night-accent colors set above.
            island.gradientEndColor = windowDark ? GlowBorderRenderer.applyHueShift(-13665281) : island.handColor;
            island.gradientStartColor = windowDark ? GlowBorderRenderer.applyHueShift(-7447553) : island.nightAccent;
            island.linearShader = null;
            island.fillPaint.setColor(windowDark ? 1714435648 : -1493172225);
            highlightPaint.setStyle(Paint.Style.STROKE);
            highlightPaint.setStrokeWidth(AndroidUtilities.dpf(0.66f));
            highlightPaint.setColor(windowDark ? 654311423 : 436207616);
            dotPaint.setColor(16777216);
            dotPaint.setShadowLayer(AndroidUtilities.dpf(1.0f), 0.0f, AndroidUtilities.dpf(0.33333334f), windowDark ? 1711276032 : 855638016);
            island.centerDotPaint.setColor(baseColor);
            island.invalidate();
            island.setSendIconColor(Theme.getColor(Theme.key_sendIcon, theme));
        }
        if (textState != null) {
            // The shimmer highlight is the accent, adjusted by findContrastColor until it stands
            // out from the window background.
            textState.setColors(findContrastColor(Theme.getColor(Theme.key_accent, theme), windowBackground, windowDark), Theme.getColor(Theme.key_hintText, theme), windowDark);
        }
        if (controlsView != null) {
            controlsView.applyColors();
        }
    }

    /**
     * Shows the model download size while a download is running, and a fixed status string
     * otherwise. With isPrefix false, nothing is done when the text is the same as last time.
     * Example: 5,242,880 of 52,428,800 bytes are formatted as 5 and 50 (MiB); the second number is
     * never below 1.
     */
    public final void updateSizeLabel(boolean isPrefix) {
        long[] sizes = new long[2];
        String fallback = null;
        if (DictationAsr.getDownloadProgress(sizes)) {
            // The leading space separates the size from the prefix string joined below.
            fallback = " " + LocaleController.formatString(2131743227, null, null, Math.round(((double) sizes[0]) / 1048576.0), Math.max(1, Math.round(((double) sizes[1]) / 1048576.0)));
        }
        if (!isPrefix && TextUtils.equals(fallback, statusText)) {
            return;
        }
        String text2 = fallback;
        statusText = text2;
        if (text2 == null) {
            host.setStatus(LocaleController.getString(2131743212, null));
            return;
        }
        String prefix = LocaleController.getString(2131743226, null);
        EditTextBoldCursor v = host.enterView.messageEditText;
        if (v != null) {
            CharSequence string = TextUtils.concat(prefix, text2);
            AnimatedHint temp = v.animatedHint;
            // The hint object is created on demand, and not at all for empty text.
            if (temp == null) {
                if (TextUtils.isEmpty(string)) {
                    return;
                }
                temp = new AnimatedHint(v);
                v.animatedHint = temp;
            }
            temp.setText(string, true);
        }
    }

    @Override
    public final void onLanguageDetected(String[] topTags, float[] topPercents, int audioMs) {
        if (controlsView != null) {
            controlsView.setDetected(buildResultLines(topTags, topPercents, audioMs));
        }
    }

    /**
     * Cancels any running animation and starts from the current animProgress, so successive calls
     * chain smoothly.
     */
    public final void animateProgress(float to, long duration, Interpolators interpolator) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(animProgress, to).setDuration(duration);
        progressAnimator.addUpdateListener(new ControllerUpdateListener(this, (byte) 1));
        progressAnimator.setInterpolator(interpolator);
        progressAnimator.start();
    }

    @Override
    public final void onLevel(float alpha) {
        level = alpha;
        long now = SystemClock.uptimeMillis();
        if (alpha > 0.38f) {
            if (levelStartMillis == 0) {
                levelStartMillis = now;
            }
            if (now - levelStartMillis >= 150) {
                lastLevelMillis = now;
            }
        } else {
            levelStartMillis = 0;
        }
        if (island != null) {
            island.setLevel(alpha);
        }
        // The record circle shows amplitude only in press-and-hold mode; the level is scaled by
        // 1800 for it.
        if (pressHeld && host.enterView.recordCircle != null && host.enterView.recordCircleVisible) {
            host.enterView.recordCircle.setAmplitude(alpha * 1800.0f);
        }
    }

    @Override
    public final void onPartialText(String sentence) {
        onPartialText(-1, sentence);
    }

    @Override
    public final void submitQuery(TextStyle result) {
        if (state != 3) {
            return;
        }
        // A start offset past the end of the field would make the substring invalid, so it falls
        // back to 0.
        if (startOffset > host.enterView.messageEditText.length()) {
            startOffset = 0;
        }
        boolean fromDisk = pendingText != null;
        String text = fromDisk ? pendingText : getTextAfterStart();
        if (!fromDisk) {
            pendingText = text;
        }
        if (TextUtils.isEmpty(text.trim())) {
            if (!fromDisk) {
                pendingText = null;
            }
            return;
        }
        setState(4);
        blockUntilMillis = 0;
        stopStartMillis = SystemClock.uptimeMillis();
        controlsView.showStatus(result.isRewrite ? LocaleController.getString(2131743223, null) : LocaleController.formatString(2131743236, null, null, result.getTitle()), true);
        textState.cancel();
        textState.setActive(true);
        themeColors.clearParticles();
        SendButtonView view = island;
        if (view != null) {
            view.transitionStartTime = SystemClock.uptimeMillis();
            view.setVisibility(View.VISIBLE);
            view.active = true;
            view.dismissing = false;
            view.cancelActive = false;
            view.animatingPosition = false;
            view.morphing = false;
            view.holding = false;
            view.handOffActive = false;
            view.alphaAnim.set(true, 1.0F);
            view.stopAnim.set(true, 0.0F);
            view.cancelAnim.set(true, 0.0F);
            view.handOffAnim.set(true, 0.0F);
            view.loadingAnim.set(true, 1.0F);
            view.sendAnim.set(true, 0.0F);
            view.hideStartTime = 0L;
            view.bodyAnim.set(true, 1.0F);
            view.rightMode = 3;
            view.invalidate();
        }
        if (overlay != null) {
            overlay.invalidate();
        }
        TextStyle previous = currentResult;
        currentResult = result;
        resultHistory.process(result, text, new StyleResultCallback(this, previous, fromDisk, result, (byte) 5));
    }

    @Override
    public final void onPartialText(int caretSentence, String sentence) {
        if (!isListening()) {
            return;
        }
        lastInputMillis = SystemClock.uptimeMillis();
        if (sentence == null) {
            sentence = "";
        }
        String text2 = getNewText(sentence);
        int cursor = -1;
        if (caretSentence >= 0) {
            int sentenceStart = sentence.length() - text2.length();
            cursor = Math.max(0, Math.min(text2.length(), caretSentence - sentenceStart));
        }
        ignoreTextChange = true;
        textState.updateText(startOffset, cursor, text2);
        ignoreTextChange = false;
    }

    /**
     * Runs 0 to 1 over 220 ms, cancelling any animation that is still running.
     */
    public final void animateOverlayIn() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(220);
        alphaAnimator.addUpdateListener(new ControllerUpdateListener(this, (byte) 0));
        alphaAnimator.setInterpolator(Interpolators2.EASE);
        alphaAnimator.start();
    }

    /**
     * Hides the island after delay plus holdMs. In right mode 3 the island gets the start time and
     * a duration of at least 1 ms. The follow-up runs 60 ms after the hide should finish;
     * commitText's (0, 240) posts it at 300 ms.
     */
    public final void scheduleHide(long delay, long holdMs) {
        SendButtonView viewA = island;
        if (viewA == null) {
            return;
        }
        if (viewA.rightMode == 3) {
            viewA.hideStartTime = SystemClock.uptimeMillis() + delay;
            viewA.hideDuration = Math.max(1, holdMs);
            viewA.invalidate();
        }
        AndroidUtilities.runOnUIThread(new ControllerRunnable(this, (byte) 5), delay + holdMs + 60);
    }

    @Override
    public final void onLanguage(String language) {
        if (controlsView != null) {
            controlsView.setLanguage(language == null ? null : getLanguageLabel(language));
        }
    }

    /**
     * Returns the island to idle: all pending session runnables are cancelled, the island starts
     * morphing with a lazily loaded white icon, and the overlay is hidden. island must exist. The
     * revert step runs 30 ms later and the hide step at 310 ms; the overlay fade is skipped in
     * hold mode.
     */
    public final void showIdle() {
        AndroidUtilities.cancelRunOnUIThread(timeoutRunnable);
        if (island != null) {
            island.setStopIsland(false);
        }
        AndroidUtilities.cancelRunOnUIThread(finishRunnable);
        AndroidUtilities.cancelRunOnUIThread(cancelRunnable);
        AndroidUtilities.cancelRunOnUIThread(revertRunnable);
        AndroidUtilities.cancelRunOnUIThread(hideRunnable);
        SendButtonView banner = island;
        banner.morphing = true;
        banner.cancelActive = false;
        SystemClock.uptimeMillis();
        if (banner.iconDrawable == null) {
            banner.iconDrawable = banner.getResources().getDrawable(2131231685).mutate();
            banner.iconDrawable.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        }
        banner.invalidate();
        if (!pressHeld) {
            animateOverlayIn();
        }
        setOverlayShown(false);
        level = 0.0f;
        AndroidUtilities.runOnUIThread(revertRunnable, 30);
        AndroidUtilities.runOnUIThread(hideRunnable, 310);
    }

    /**
     * Safe to call many times. The island and controls view are created once and re-parented when
     * the root layout changes; otherwise they are brought to front so they draw above their
     * siblings. Ends with applyTheme, so every call also refreshes colors.
     */
    public final void ensureViews() {
        ViewGroup root = host.enterView.rootLayout;
        if (island == null) {
            island = new SendButtonView(context, this);
            island.setBorderColorSource(new ControllerCallback(this, (byte) 0));
            island.setVisibility(View.GONE);
        }
        if (island.getParent() != root) {
            AndroidUtilities.removeFromParent(island);
            root.addView(island, LayoutHelper.frame(-1, -1, 80));
        } else {
            island.bringToFront();
        }
        SendButtonView islandView = island;
        ChatActivityEnterView chatView = host.enterView;
        SendButtonView sendButtonView = island;
        AnchorView anchorView = chatView.anchorView;
        EnterViewContainer containerItem = chatView.enterViewContainer;
        sendButtonView.anchorView = anchorView;
        sendButtonView.containerView = containerItem;
        islandView.setBubbleProvider(new ControllerBubbleProvider(this));
        if (controlsView == null) {
            controlsView = new IslandView(context, theme, this);
        }
        if (controlsView.getParent() != root) {
            AndroidUtilities.removeFromParent(controlsView);
            root.addView(controlsView, LayoutHelper.frame(-1, -1, 80));
        } else {
            controlsView.bringToFront();
        }
        int enterViewCount = ChatActivityEnterView.enterViewCount;
        OverlayView newOverlay = host.enterView.getDictationOverlay();
        // When the enter view has a new overlay, the old one loses its listener and both animators
        // are rebuilt around the new view.
        if (newOverlay != overlay) {
            if (overlay != null) {
                overlay.listener = null;
            }
            overlay = newOverlay;
            expandAnimator = newOverlay != null ? new AnimatedFloat(newOverlay, 0L, 380L, new Interpolators(0.22, 0.61, 0.36, 1.0)) : null;
            collapseAnimator = newOverlay != null ? new AnimatedFloat(newOverlay, 1L, 300L, Interpolators2.EASE) : null;
        }
        if (overlay != null) {
            overlay.listener = new ControllerCallback(this, (byte) 1);
            GlassFactory buttonStyle = host.enterView.glassFactory;
            // Glass backgrounds are created only when a glass factory, the overlay's glass and its
            // color provider all exist; the three control glasses share an 18 dp corner radius.
            if (buttonStyle != null) {
                ButtonBackground backgroundWrapper = overlay.glass;
                if (backgroundWrapper != null) {
                    ColorProvider iconProvider = backgroundWrapper.colorProvider;
                    if (iconProvider != null) {
                        ButtonBackground candidatesButton = buttonStyle.create(controlsView, iconProvider, false);
                        ButtonBackground revertButton = buttonStyle.create(controlsView, overlay.glass.colorProvider, false);
                        IslandView islandView2 = controlsView;
                        ButtonBackground tempButton = buttonStyle.create(islandView2, overlay.glass.colorProvider, false);
                        islandView2.primaryGlass = candidatesButton;
                        islandView2.secondaryGlass = revertButton;
                        islandView2.tertiaryGlass = tempButton;
                        candidatesButton.setAllRadii(AndroidUtilities.dp(18.0f));
                        revertButton.setAllRadii(AndroidUtilities.dp(18.0f));
                        tempButton.setAllRadii(AndroidUtilities.dp(18.0f));
                        IslandView islandView3 = controlsView;
                        islandView3.setGearGlass(buttonStyle.create(islandView3, overlay.glass.colorProvider, false));
                        if (island != null) {
                            island.setStopGlass(buttonStyle.create(island, new StaticColorProvider((byte) 18), false));
                        }
                    }
                }
            }
        }
        ChatEnterEditText editText = host.enterView.messageEditText;
        // The shimmer helper, morph animator and text watcher are created together once, so the
        // watcher is added to the field only once.
        if (textState == null) {
            textState = new ShimmerTextHelper(editText);
            textState.listener = new ControllerCallback(this, (byte) 2);
            textMorph = new TextMorphAnimator(editText);
            editText.addTextChangedListener(textWatcher);
        }
        if (resultHistory == null) {
            resultHistory = new StyleProcessor(host.enterView.currentAccount);
        }
        applyTheme();
    }

    /**
     * Ends any session: the recognizer and style request are cancelled, showIdle runs only while
     * listening, the review controls are cleared, state goes to 0, and the host's morph timing is
     * reset. The island's mode is reset only when it is in loading mode 3.
     */
    public final void reset() {
        if (recognizer != null) {
            recognizer.cancel();
        }
        recognizer = null;
        if (resultHistory != null) {
            resultHistory.cancel();
        }
        if (isListening()) {
            showIdle();
        }
        if (controlsView != null) {
            controlsView.clearStatus();
            controlsView.setIsland(false);
            controlsView.setRevert(false);
            controlsView.setSettings(false);
        }
        pendingText = null;
        setState(0);
        setOverlayShown(false);
        if (textMorph != null) {
            textMorph.cancel();
        }
        host.enterView.morphEndTime = 0;
        host.enterView.morphInterpolator = null;
        if (island != null && island.getRightMode() == 3) {
            island.resetMode();
        }
        if (textState != null) {
            textState.setActive(false);
        }
        invalidateOverlay(false);
        attachDecoration();
        host.update();
    }

    /**
     * Puts the overlay glass bounds into out in window coordinates. Bounds (10,20,110,60) on an
     * overlay at (0,500) give (10,520,110,560). Returns false when there is no overlay or glass,
     * or the bounds are empty.
     */
    public final boolean getOverlayRect(RectF out) {
        if (overlay == null || overlay.glass == null) {
            return false;
        }
        Rect bounds = overlay.glass.drawState.bounds;
        if (bounds.isEmpty()) {
            return false;
        }
        overlay.getLocationInWindow(locationBuf);
        out.set(bounds);
        out.offset(locationBuf[0], locationBuf[1]);
        return true;
    }

    public final boolean hasSession() {
        return state != 0;
    }

    public final boolean isHoldActive() {
        // True only for a press-and-hold session that has not gone back to idle.
        return pressHeld && state != 0;
    }

    public final boolean isListening() {
        // States 1 and 2 both count, so callbacks that arrive after stopListening are still
        // handled.
        return state == 1 || state == 2;
    }

    /**
     * Writes where the field's text origin lies relative to the overlay: the window offset plus
     * total padding minus scroll. Field at (40,900), overlay at (0,800), padding (12,8), scroll
     * (0,30) gives (52,78). Returns false without a laid-out field or an overlay.
     */
    public final boolean computeInputOffset(float[] offset) {
        ChatEnterEditText editText = host.enterView.messageEditText;
        if (overlay == null || editText == null || editText.getLayout() == null) {
            return false;
        }
        overlay.getLocationInWindow(overlayLocation);
        editText.getLocationInWindow(inputLocation);
        offset[0] = (inputLocation[0] - overlayLocation[0]) + editText.getTotalPaddingLeft() - editText.getScrollX();
        offset[1] = (inputLocation[1] - overlayLocation[1]) + editText.getTotalPaddingTop() - editText.getScrollY();
        return true;
    }

    @Override
    public final void onFinished(String sentence, String error) {
        if (!isListening()) {
            return;
        }
        if (!TextUtils.isEmpty(sentence)) {
            String text2 = getNewText(sentence);
            if (prefixLength <= 0 || !text2.isEmpty()) {
                ignoreTextChange = true;
                textState.updateText(startOffset, -1, text2);
                ignoreTextChange = false;
            }
        }
        ShimmerTextHelper helper = textState;
        Editable editable = helper.editText.getEditableText();
        if (editable != null) {
            helper.finishAt(editable, editable.length());
        }
        ChatEnterEditText editText = host.enterView.messageEditText;
        InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
        if (imm != null && editText != null) {
            imm.restartInput(editText);
        }
        recognizer = null;
        if (error != null) {
            Log.d("Dictation", "stopped with error: " + error);
        }
        // With dictated text, or with a prefix and a non-blank field, it moves to state 3 and
        // shows the review UI; otherwise it goes idle and takes off the separator space.
        if (getPendingLength() > 0 || (prefixLength > 0 && host.enterView.messageEditText.getText().toString().trim().length() > 0)) {
            setState(3);
            host.update();
            // From now on the whole field counts as dictated, so style requests work on all of it.
            startOffset = 0;
            island.setCancelShown(false);
            if (!pressHeld) {
                animateOverlayIn();
            }
            island.setHandOff(true);
            island.setRightMode(2);
            host.setStatus(null);
            setOverlayShown(false);
            level = 0.0f;
            AndroidUtilities.runOnUIThread(finishRunnable, 460);
            controlsView.setStopMode(false);
            controlsView.showStatus(LocaleController.getString(2131743224, null), false);
            ChatEnterEditText field = host.enterView.messageEditText;
            field.setSelection(field.length());
            if (!pressHeld) {
                field.requestFocus();
                AndroidUtilities.runOnUIThread(new ViewRunnable(field, (byte) 21), 120);
            }
            AndroidUtilities.runOnUIThread(new ControllerRunnable(this, (byte) 0), 90);
            return;
        }
        showIdle();
        removeTrailingSpace();
        controlsView.setIsland(false);
        controlsView.setSettings(false);
        controlsView.setStopMode(false);
        attachDecoration();
        setState(0);
        host.update();
    }

    public final void cancelDictation() {
        // Only while listening: the recognizer is cancelled and everything from startOffset to the
        // end is deleted, which keeps the draft and removes the dictated text. removeTrailingSpace
        // then takes off the separator.
        if (!isListening()) {
            return;
        }
        if (recognizer != null) {
            recognizer.cancel();
        }
        recognizer = null;
        Editable text = host.enterView.messageEditText.getText();
        if (text != null && startOffset <= text.length()) {
            ignoreTextChange = true;
            // The shimmer is cancelled before the delete so its spans do not refer to removed
            // text.
            textState.cancel();
            text.delete(startOffset, text.length());
            ignoreTextChange = false;
        }
        removeTrailingSpace();
        showIdle();
        invalidateOverlay(false);
        controlsView.setIsland(false);
        controlsView.setSettings(false);
        controlsView.setStopMode(false);
        attachDecoration();
        setState(0);
        host.update();
    }

    /**
     * Only valid in state 1. It asks the recognizer to stop instead of cancelling it. State 2
     * keeps isListening true, so a later onFinished is still accepted.
     */
    public final void stopListening() {
        if (state != 1) {
            return;
        }
        AndroidUtilities.cancelRunOnUIThread(timeoutRunnable);
        setState(2);
        island.setStopIsland(false);
        island.setRightMode(1);
        island.setCancelShown(false);
        if (recognizer != null) {
            recognizer.stop();
        }
    }

    /**
     * Writes text over everything from startOffset to the end. If textMorph, the overlay, the
     * input offset and non-empty glass bounds are all there and begin succeeds, a morph runs;
     * otherwise each inserted word gets a staggered shimmer span.
     */
    public final void commitText(String text) {
        boolean dark = GlowBorderRenderer.isDark(Theme.getColor(Theme.key_windowBackground, theme));
        boolean fired = false;
        if (textMorph != null && overlay != null) {
            float[] point = anchorPoint;
            ButtonBackground buttonBackground;
            Rect displayBounds;
            // The sweep runs from 35% before the glass's left edge to 135% of its width, in field
            // coordinates, slanted by 0.9 times the vertical gap. Glass left 0, width 200, centerY
            // 100 with offset (52,78) gives tipY 22, slant 19.8, start -102.2, end 237.8.
            if (computeInputOffset(point) && (buttonBackground = overlay.glass) != null && !(displayBounds = buttonBackground.drawState.bounds).isEmpty()) {
                float tipY = displayBounds.centerY() - point[1];
                float alphaStartX = displayBounds.width() * (-0.35f) + displayBounds.left - point[0];
                float slant = tipY * 0.9f;
                float alphaEndX = displayBounds.width() * 1.35f + displayBounds.left - point[0] + slant;
                int chatAppearance = GlowBorderRenderer.applyHueShift(dark ? -7358721 : -15363160);
                fired = textMorph.begin(alphaStartX + slant, alphaEndX, chatAppearance, dark);
            }
        }
        textState.setActive(false);
        if (!fired) {
            scheduleHide(0L, 240L);
            ChatEnterEditText editText = host.enterView.messageEditText;
            Editable editText2 = editText.getText();
            if (editText2 == null) {
                return;
            }
            // Clamped so a start offset beyond the field's length cannot throw.
            int insertionStart = Math.min(startOffset, editText2.length());
            ignoreTextChange = true;
            textState.cancel();
            editText2.replace(insertionStart, editText2.length(), text);
            ShimmerTextHelper text1 = textState;
            int insertionEnd = insertionStart + text.length();
            Editable editable = text1.editText.getEditableText();
            if (editable != null) {
                long worldMs = SystemClock.uptimeMillis();
                int wordIndex2 = 0;
                // Give every inserted word its own staggered shimmer span
                while (insertionStart < insertionEnd) {
                    if (!Character.isWhitespace(editable.charAt(insertionStart))) {
                        int wordEnd = insertionStart;
                        while (wordEnd < insertionEnd && !Character.isWhitespace(editable.charAt(wordEnd))) {
                            wordEnd++;
                        }
                        int index = wordIndex2 + 1;
                        // Each word starts 45 ms after the previous one and its span ends 260 ms
                        // after its own start; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. "hi there"
                        // at offset 3 gets spans 3-5 at now and 6-11 at now+45.
                        WordShimmerSpan shim = new WordShimmerSpan(worldMs + wordIndex2 * 45L + 260, text1.highlightColor, text1.textColor);
                        shim.startTime = worldMs + wordIndex2 * 45L;
                        editable.setSpan(shim, insertionStart, wordEnd, 33);
                        wordIndex2 = index;
                        insertionStart = wordEnd;
                    } else {
                        insertionStart = insertionStart + 1;
                    }
                }
                text1.startAnimation();
            }
            // Settle time is 375 ms plus 45 ms per word: for two words, now + 465.
            textSettleMillis = SystemClock.uptimeMillis() + 375 + text.split("\\s+").length * 45L;
            if (overlay != null) {
                overlay.invalidate();
            }
            editText.setSelection(editText2.length());
            ignoreTextChange = false;
            return;
        }
        ChatEnterEditText editText = host.enterView.messageEditText;
        Editable editText2 = editText.getText();
        if (editText2 != null) {
            Layout layout = editText.getLayout();
            // The morph length comes from the taller of the old layout and the new text laid out
            // with the field's paint, width and spacing; a width of 0 or less counts as one line.
            int oldLines = layout != null ? layout.getLineCount() : 1;
            int textWidth = editText.getWidth() - editText.getTotalPaddingLeft() - editText.getTotalPaddingRight();
            long projected = textWidth <= 0 ? 1 : StaticLayout.Builder.obtain(text, 0, text.length(), editText.getPaint(), textWidth).setLineSpacing(editText.getLineSpacingExtra(), editText.getLineSpacingMultiplier()).setIncludePad(editText.getIncludeFontPadding()).build().getLineCount();
            long duration = Math.max(oldLines, projected);
            // 700 ms plus 70 per line, kept within 800..1200: 3 lines give 910, 1 line gives 800,
            // 8 lines give 1200.
            duration = Math.max(800, Math.min(1200, 700 + duration * 70));
            long nowMs = SystemClock.uptimeMillis();
            Interpolators interpolators = TextMorphAnimator.INTERPOLATOR;
            host.enterView.morphEndTime = nowMs + duration;
            host.enterView.morphInterpolator = interpolators;
            int insertionStart = Math.min(startOffset, editText2.length());
            ignoreTextChange = true;
            textState.cancel();
            // The keyboard's composing spans are removed before the replace, and restartInput
            // below makes the input method read the new text again.
            BaseInputConnection.removeComposingSpans(editText2);
            editText2.replace(insertionStart, editText2.length(), text);
            editText.setSelection(editText2.length());
            ignoreTextChange = false;
            InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
            if (imm != null) {
                imm.restartInput(editText);
            }
            textMorph.start(duration);
            // 87% of the duration: 910 ms gives now + 791.
            blockUntilMillis = nowMs + (long) (duration * 0.87f);
            // Both delays are capped at the duration, so the timing callback never fires later
            // than the morph lasts.
            long startDelay = Math.min(textMorph.delayAt(textMorph.originX * 0.9f), duration);
            Layout morphLayout = textMorph.editText.getLayout();
            float layoutWidth = morphLayout != null ? morphLayout.getWidth() : 0.0f;
            long endDelay = Math.min(textMorph.delayAt((textMorph.originX + textMorph.spanX) * 0.9f + layoutWidth) + (long) (textMorph.lagSeconds * 1000.0f), duration);
            textMorph.timingCallback = new MorphTimingCallback(this, startDelay, endDelay, (byte) 3);
            if (overlay != null) {
                overlay.invalidate();
            }
            // Follow-up work runs 32 ms after the morph should end.
            AndroidUtilities.runOnUIThread(new ControllerRunnable(this, (byte) 2), duration + 32);
        }
    }

    /**
     * Stores the raw sentence as lastText, then drops the first prefixLength characters and any
     * whitespace after them. With prefix 5, "hello  there" gives "there", or " there" when
     * needsLeadingSpace is set. A sentence no longer than the prefix gives "".
     */
    public final String getNewText(String text) {
        String s = text == null ? "" : text;
        lastText = s;
        if (prefixLength <= 0) {
            return s;
        }
        String sub = s.length() > prefixLength ? s.substring(prefixLength) : "";
        int lead = 0;
        while (lead < sub.length() && Character.isWhitespace(sub.charAt(lead))) {
            lead++;
        }
        sub = sub.substring(lead);
        return sub.isEmpty() ? "" : (needsLeadingSpace ? " " : "") + sub;
    }

    /**
     * Counts characters after startOffset, clamped so a stale offset gives 0: length 10 with
     * offset 12 gives 0.
     */
    public final int getPendingLength() {
        Editable text = host.enterView.messageEditText.getText();
        if (text == null) {
            return 0;
        }
        return Math.max(0, text.length() - Math.min(startOffset, text.length()));
    }

    /**
     * A stale offset past the end gives an empty string instead of throwing.
     */
    public final String getTextAfterStart() {
        Editable text = host.enterView.messageEditText.getText();
        return text == null ? "" : text.subSequence(Math.min(startOffset, text.length()), text.length()).toString();
    }

    /**
     * Returns a header with the speech length and up to five rows of tag and percent, in the order
     * the comparator puts the indices. 800 ms prints as "800 ms" and 1530 as "1.5 s". Locale.US
     * keeps the decimal point a dot; a tag with 0.873 prints as 87.3%. Null or mismatched arrays
     * give the placeholder.
     */
    public static String[] buildResultLines(String[] tags, float[] confidences, int audioMs) {
        if (tags == null || confidences == null || tags.length != confidences.length) {
            return NO_VERDICT_TEXT;
        }
        int size = confidences.length;
        Integer[] indices = new Integer[size];
        for (int i = 0; i < size; i++) {
            indices[i] = i;
        }
        Arrays.sort(indices, new FloatArrayComparator(confidences, (byte) 1));
        int rowCount = Math.min(5, size);
        String[] rows = new String[rowCount + 1];
        String duration = audioMs < 1000 ? audioMs + " ms" : String.format(Locale.US, "%.1f s", audioMs / 1000.0f);
        rows[0] = "tinylid: " + duration + " of speech";
        for (int j = 0; j < rowCount; j++) {
            int idx = indices[j];
            rows[j + 1] = String.format(Locale.US, "%-6s %5.1f%%", tags[idx], confidences[idx] * 100.0f);
        }
        return rows;
    }

    /**
     * "Name (Region)" when the tag has a region or script subtag, else just the name.
     */
    public static String getLanguageAndRegionLabel(String label) {
        String region = getRegionLabel(label);
        return region == null ? getLanguageName(label) : getLanguageName(label) + " (" + region + ")";
    }

    /**
     * Returns null for a tag without subtags. It first looks for a localized string keyed
     * "Language" plus each capitalized part ("pt-BR" gives "LanguagePtBr"). Otherwise four-letter
     * subtags become script names and two-letter or three-digit ones country names. If any cannot
     * be named, or is named as itself, the capitalized raw subtags are joined with ", " instead.
     */
    public static String getRegionLabel(String tag) {
        String[] parts = tag.split("-");
        if (parts.length < 2) {
            return null;
        }
        StringBuilder regionParts = new StringBuilder("Language");
        for (String it : parts) {
            regionParts.append(capitalize(it));
        }
        String full = regionParts.toString();
        String translated = LocaleController.getString(full);
        if (!TextUtils.isEmpty(translated)) {
            return translated;
        }
        Locale locale = LocaleController.getInstance().currentLocale;
        boolean allGood = true;
        StringBuilder labels = new StringBuilder();
        StringBuilder input = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            String info = null;
            try {
                if (parts[i].matches("[A-Za-z]{4}")) {
                    info = getScriptName(parts[0], parts[i], locale);
                } else if (parts[i].matches("[A-Za-z]{2}|[0-9]{3}")) {
                    info = new Locale.Builder().setRegion(parts[i]).build().getDisplayCountry(locale);
                }
            } catch (Exception e) {
                info = null;
            }
            if (TextUtils.isEmpty(info) || info.equalsIgnoreCase(parts[i])) {
                allGood = false;
            }
            if (i > 1) {
                labels.append(", ");
                input.append(", ");
            }
            if (info != null && !info.isEmpty()) {
                labels.append(info.substring(0, 1).toUpperCase(locale));
                labels.append(info.substring(1));
            }
            input.append(capitalize(parts[i]));
        }
        return allGood ? labels.toString() : input.toString();
    }

    /**
     * Accepts '_' or '-'. It uses the base language's display name in the app locale with its
     * first letter upper-cased, unless that name is missing or only repeats the code. Then it
     * tries LanguageNames, and finally returns the bare code.
     */
    public static String getLanguageName(String tag) {
        String base = Locale.forLanguageTag(tag.replace('_', '-')).getLanguage();
        Locale appLocale = LocaleController.getInstance().currentLocale;
        String name = appLocale == null ? null : new Locale(base).getDisplayLanguage(appLocale);
        if (name != null && !name.isEmpty() && !name.equalsIgnoreCase(base)) {
            return name.substring(0, 1).toUpperCase(appLocale) + name.substring(1);
        }
        String chatName = LanguageNames.lookup(base);
        return chatName != null ? chatName : base;
    }

    /**
     * On API 24 and above, ICU's display name for language plus script is cut down to its
     * parenthesized part, for example "Chinese (Traditional)" to "Traditional". Otherwise, or when
     * that fails, it falls back to Locale.getDisplayScript.
     */
    public static String getScriptName(String language, String script, Locale locale) {
        String label = null;
        Locale wanted = new Locale.Builder().setLanguage(language).setScript(script).build();
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                label = ULocale.forLocale(wanted).getDisplayName(ULocale.forLocale(locale));
            } catch (Exception e) {
            }
        }
        if (label != null) {
            // Take the text inside the last pair of ASCII or full-width parentheses
            int start = Math.max(label.lastIndexOf(40), label.lastIndexOf(65288));
            int end = Math.max(label.lastIndexOf(41), label.lastIndexOf(65289));
            if (start >= 0 && end > start + 1) {
                String inner = label.substring(start + 1, end).trim();
                if (!inner.isEmpty()) {
                    return inner;
                }
            }
        }
        return wanted.getDisplayScript(locale);
    }

    /**
     * Both colors are made opaque, then the text color is mixed with white in dark mode (-1) or
     * opaque black otherwise, by step * 0.04, until the contrast reaches 4.5. After 20 steps, an
     * 80% mix, the last result is returned even if it is still below 4.5.
     */
    public static int findContrastColor(int textColor, int backgroundColor, boolean dark) {
        int originalTextColor = textColor | 0xFF000000;
        int originalBackgroundColor = backgroundColor | 0xFF000000;
        int contrastedTextColor = originalTextColor;
        for (int step = 1; step <= 20 && ColorUtils2.contrast(contrastedTextColor, originalBackgroundColor) < 4.5; step++) {
            contrastedTextColor = ColorUtils2.blend(step * 0.04f, originalTextColor, (-1 * (dark ? 1 : 0)) | (-16777216 * (dark ? 0 : 1)));
        }
        return contrastedTextColor;
    }

    /**
     * The two flood error codes get a dedicated bulletin, other errors the generic one, and a null
     * error is only logged. Nothing is shown when no bulletin helper is available.
     */
    public static void handleError(TLRPC.TL_error error) {
        BulletinHelper bulletin = BulletinHelper.getInstance();
        if (bulletin == null) {
            return;
        }
        if (error != null) {
            if ("AICOMPOSE_FLOOD_PREMIUM".equalsIgnoreCase(error.text) || "SUMMARY_FLOOD_PREMIUM".equalsIgnoreCase(error.text)) {
                bulletin.createSimple(2131820819, LocaleController.getString(2131754986, null), UiUtils.formatTags(LocaleController.getString(2131754987, null))).show();
            } else {
                bulletin.showError(error, false);
            }
        } else {
            Log.d("Dictation", "style request failed (no error from the server)");
        }
    }

    /**
     * Upper-cases the first character and lower-cases the rest with the root locale, so "pT" gives
     * "Pt"; an empty string is returned as is.
     */
    public static String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1).toLowerCase(Locale.ROOT);
    }

    /**
     * When the ASR model has at least two variants for the language, the label includes the region
     * from its variant tag; otherwise it is the plain language name.
     */
    public static String getLanguageLabel(String tag) {
        String language = Locale.forLanguageTag(tag.replace('_', '-')).getLanguage();
        AsrModel model = DictationAsr.findModel(language);
        if (model != null && model.getVariants(language).length >= 2) {
            return getLanguageAndRegionLabel(DictationAsr.getVariantTag(model, language));
        }
        return getLanguageName(tag);
    }
}
