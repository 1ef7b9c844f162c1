/*
 * Draws a full-screen voice-input layer over its parent and runs as a self-invalidating frame
 * loop. onDraw derives every animation from the activate and deactivate timestamps and a clamped
 * frame delta. It then paints a quarter-resolution blurred copy of the sibling views behind, the
 * transcript, the action row and the language pill. setText and replaceText keep the WordSpan list
 * in step with the text and rebuild the StaticLayout, which needs textWidth from onSizeChanged
 * first. onDraw stores the pill rectangles that onTouchEvent hit-tests, so touches use the last
 * frame's geometry.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.Random;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.ChatActivityEnterView;

/**
 * Fullscreen voice-input overlay: blurred backdrop, live transcript with word
 * reveal, the language pill above the text and the action row below it.
 * The blurred backdrop uses RenderNode + RenderEffect and needs API 31+.
 */
public final class VoiceLiveOverlay extends View {
	/**
	 * Static, so every overlay instance shares these. onDraw reads waveColor for the level bars
	 * and the busy sheen, replaceText mixes it into the particle colors, and onDraw stamps
	 * lastFrameTime with each frame's uptime.
	 */
	public static int waveColor;
	public static int auxColor;
	public static float auxLevel;
	public static long lastFrameTime;
	/**
	 * Show timing uses easeOutCurve for the backdrop and easeInOutCurve for the panel and
	 * expansion. Hide timing uses easeInCurve for the panel and expansion, so they leave faster at
	 * the end.
	 */
	public static final Interpolators2 easeOutCurve = new Interpolators2(0.4, 0.0, 0.2, 1.0);
	public static final Interpolators2 easeInOutCurve = Interpolators2.STANDARD;
	public static final Interpolators2 easeInCurve = new Interpolators2(0.4, 0.0, 1.0, 1.0);
	/**
	 * Drives the action row's appear scale over 460ms in drawActionRow; the overshoot makes the
	 * row briefly grow past full size before settling.
	 */
	public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.3f);

	public boolean blurEnabled;
	/**
	 * Vertical offset of the action row, set each frame by onDraw: it falls from dp(18) to 0 while
	 * showing and rises from 0 to dp(6) while hiding. drawActionRow, drawPill, hitActionRow and
	 * getEditPillRect all apply it, so it must stay the same value across one frame and the
	 * touches that follow.
	 */
	public float islandOffsetY;
	public StaticLayout textLayout;          // live transcript
	public StaticLayout placeholderLayout;   // clean placeholder
	/**
	 * Wrap width for every layout. Only onSizeChanged sets it, and it stays 0 until then, so
	 * rebuildTextLayout and setPlaceholder skip building layouts while it is 0.
	 */
	public int textWidth;
	public float iconPillProgress;
	public boolean active;
	public Drawable iconPillDrawable;
	public float downX;
	public boolean hideScheduled;
	public float downY;
	/**
	 * activateMillis and deactivateMillis are the time origins for the show and hide timelines
	 * computed in onDraw; the active flag picks which one is used.
	 */
	public long activateMillis;
	public float lastY;
	public long deactivateMillis;
	public long lastDrawMillis;
	public boolean scrollCandidate;
	/**
	 * startBackdrop, startPanel and startExpand are snapshots taken by deactivate. The hide
	 * animation scales them down, so a hide that starts mid-show fades from wherever the show had
	 * reached instead of jumping to full.
	 */
	public float startBackdrop;
	public boolean dragging;
	public VelocityTracker velocityTracker;
	public float startPanel;
	public float startExpand;
	public float backdropAlpha;
	/**
	 * Text that arrived while the edit pill was hidden. setEditPillHidden(false) applies it,
	 * unless review mode is on, in which case it is dropped.
	 */
	public String pendingText;
	public float panelAlpha;
	public float expandProgress;
	public boolean busy;
	/**
	 * True only during the setText call inside replaceText. It makes setText treat every word as
	 * new and stagger reveals by 28ms after a 200ms delay.
	 */
	public boolean replacingText;
	/**
	 * Eased height of the visible transcript window; onDraw moves it toward targetTextHeight over
	 * a 140ms time constant, except on the first frame or a snap frame.
	 */
	public float visibleTextHeight;
	public long busyStartMillis;
	/**
	 * How far the transcript is scrolled up, in pixels. onDraw clamps it each frame to
	 * 0..maxScroll after auto-scroll, fling or drag has moved it.
	 */
	public float scrollOffset;
	public long resetMillis;
	public float scrollVelocity;
	// Previous transcript, erased by a sweeping gradient after a reset.
	public StaticLayout fadingLayout;
	/**
	 * Target for visibleTextHeight. onDraw takes the max with its own previous value, so it only
	 * grows until replaceText sets it back to 0.
	 */
	public float targetTextHeight;
	/**
	 * Scroll target from the previous frame. onDraw feeds it back into EaseMath.limitGrowth while
	 * the text changed in the last 900ms, and replaceText resets it to 0.
	 */
	public float targetOverflow;
	/**
	 * Screen y at which the fading layout and its particles are drawn: the old text top minus the
	 * scroll at the moment of replaceText, so the old text dissolves where it was last seen.
	 */
	public float fadingLayoutOffsetY;
	/**
	 * Set by replaceText for exactly one frame. onDraw then jumps text top, visible height and
	 * scroll to their targets instead of easing, and clears it after laying out the action row.
	 */
	public boolean snapLayout;
	/**
	 * Set by onDraw once the action row reaches its anchor. While set, the text top is chosen so
	 * the transcript's bottom sits right above the row.
	 */
	public boolean islandDocked;
	public Drawable styleIcon;
	/**
	 * When true, onDraw anchors the action row to the centre of buttonHost.T2 if that view is
	 * visible with a non-empty X4; replaceText sets it in review mode.
	 */
	public boolean anchorToButton;
	/**
	 * Distance between consecutive line tops and the height of a one-line layout, both measured
	 * lazily in onDraw; 0 means "not measured yet", and onSizeChanged zeroes them when the wrap
	 * width changes.
	 */
	public float lineHeight;
	public float singleLineHeight;
	/**
	 * Animated width of the label half of the primary pill. 0 or less makes the next drawActionRow
	 * take the measured width at once instead of easing to it.
	 */
	public float primaryPillWidth;
	public boolean review;
	public boolean editPillHidden;
	public String language;
	public float editMenuProgress;
	/**
	 * Eases to 1 when a language name is set and to 0 when not; drawLanguagePill uses it to dim
	 * the default label to half alpha.
	 */
	public float languageProgress;
	public long textChangeMillis;
	public Paint glassPaintDark;
	public float languageWidth;
	public long expandStartMillis;
	public Paint glassPaintLight;
	/**
	 * Appear progress of the action row from the overshoot curve. While inactive it is frozen at
	 * its last value, so the hide fade comes only from expandProgress.
	 */
	public float islandAppear;
	/**
	 * Position of the level bars: the end of the last transcript line plus dp(10), and 0.34 of the
	 * text size above its baseline.
	 */
	public float barsX;
	public Drawable languageIcon;
	public float barsY;
	public Drawable languageChevron;
	/**
	 * Raw input level in 0..1 from setLevel. smoothedLevel chases it with a 60ms time constant
	 * when rising and 220ms when falling, so bars jump up quickly and settle slowly.
	 */
	public float level;
	public boolean languagePillHidden;
	public float smoothedLevel;
	public String[] detectedLanguages;
	/**
	 * Key of the glow shader currently installed; onDraw builds a new RadialGradient only when
	 * this key changes.
	 */
	public int glowHash;
	/**
	 * Dark-mode value that listenPaint was built for; a mismatch forces onDraw to rebuild the
	 * paint.
	 */
	public boolean listenPaintDark;
	public Paint listenPaint;
	/**
	 * Eases toward 1 when there is text and toward 0 when there is none. It cross-fades the
	 * placeholder out and brings action row content from 60% to full alpha.
	 */
	public float textAlpha;
	// RenderNode objects, kept as Object so the class loads below API 29.
	public Object listenNode;
	/**
	 * Quarter-resolution recording of the views behind, created lazily in onDraw when blur is
	 * possible. releaseBackdrop drops it; drawPill and the placeholder only use it when it is
	 * present.
	 */
	public Object backdropNode;
	/**
	 * Uptime of the last backdrop recording; 0 forces a recording on the next frame.
	 */
	public long backdropRecordMillis;
	public boolean darkMode;
	public int textColor;

	public final TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	public final TextPaint placeholderPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	public final TextPaint labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	public final Paint dimPaint = new Paint();
	public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Vertical alpha ramp over y from 0 to 1, strongest at 0. drawFade stretches it to a rectangle
	 * with gradientMatrix and draws it with maskPaint's DST_OUT, so it erases the transcript more
	 * strongly at one edge.
	 */
	public final LinearGradient fadeGradient = new LinearGradient(
			0, 0, 0, 1,
			new int[]{0xDC000000, 0xC0000000, 0x80000000, 0x38000000, 0x0C000000, 0x00000000},
			new float[]{0f, 0.18f, 0.42f, 0.66f, 0.86f, 1f},
			Shader.TileMode.CLAMP);
	public final Matrix gradientMatrix = new Matrix();

	public final String defaultPlaceholder = LocaleController.getString(R.string.VoiceLiveOverlayPlaceholder, null);
	public String placeholder = defaultPlaceholder;
	public final String defaultLanguage = LocaleController.getString(R.string.VoiceLiveOverlayLanguage, null);

	public final RectF islandRect = new RectF();
	public final RectF leftRect = new RectF();
	public final RectF rightRect = new RectF();

	/**
	 * -1 guarantees that the first frame after a node is created installs a blur effect, whatever
	 * radius it computes.
	 */
	public float lastBlurRadius = -1f;
	/**
	 * Tint of the radial glow near the top of the backdrop; setAccent forces it opaque.
	 */
	public int accentColor = -12939291;
	public String text = "";
	public final ArrayList<WordSpan> spans = new ArrayList<>();
	/**
	 * True until the end of the first full onDraw. Until then, text top, visible height, scroll
	 * and action row position snap to their targets instead of easing.
	 */
	public boolean firstFrame = true;
	/**
	 * Highest allowed text top, or -1 for none. Each frame the computed top is capped by it and
	 * then stored back, so the text can move up but not down until replaceText resets it to -1.
	 */
	public float textTopLimit = -1f;
	public float textTop = -1f;
	/**
	 * Last drawn action row top and its anchor target; -1 means not yet known.
	 */
	public float islandY = -1f;
	public float islandTargetY = -1f;
	/**
	 * While true, onDraw keeps the transcript scrolled to its end. A drag clears it, and it is set
	 * again once the scroll is back within dp(6) of the end or the text is replaced.
	 */
	public boolean autoScroll = true;
	public boolean listening = true;
	/**
	 * Eased 0..1 visibility of the level bars. It only moves on frames that have text, and it
	 * scales both the bars' alpha and their height, between 40% and 100%.
	 */
	public float listeningProgress = 1f;
	/**
	 * Window y of this view, cached on first draw because getLocationInWindow allocates and walks
	 * the hierarchy; onSizeChanged sets it back to -1.
	 */
	public int windowTop = -1;
	public final RectF textRect = new RectF();
	public final RectF actionRowRect = new RectF();
	public final RectF primaryPillRect = new RectF();
	public final RectF secondaryPillRect = new RectF();
	public final RectF primaryLabelRect = new RectF();
	public final RectF primaryIconRect = new RectF();
	public float actionRowScale = 1f;
	/**
	 * Hit target under the current press: 0 to 3 are from hitActionRow, 4 and 5 from
	 * hitLanguagePill, and -1 is none. drawActionRow reads it to animate slotProgress.
	 */
	public int pressedIndex = -1;
	// Press feedback per hit target: 0-3 action row, 4-5 language pill.
	public final float[] slotProgress = new float[6];
	public final RectF iconPillRect = new RectF();
	/**
	 * Start of the span marked with PendingTextSpan, or -1. setText sets it to -1 for any index
	 * outside the text.
	 */
	public int cursorIndex = -1;
	// Each particle: x, y, dx, dy, start time, life, color, radius.
	public final ArrayList<float[]> particles = new ArrayList<>();
	public final Paint particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint eraserPaint = new Paint();
	public final Path chevronPath = new Path();
	public final Paint chevronPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Holds actionRowRect while onDraw temporarily points drawPill at the language pill.
	 */
	public final RectF savedRect = new RectF();
	public final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Path clipPath = new Path();
	public final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float islandScale = 1f;
	public final RenderHost resourcesProvider;
	public final VoiceLiveField chatHost;
	/**
	 * Movement in pixels a touch may travel before a press is cancelled or a drag begins.
	 */
	public final int touchSlop;
	public final Drawable refreshDrawable;
	public final Drawable micDrawable;
	public final String primaryLabel;
	public final String secondaryLabel;

	static {
		new Interpolators2(0.3, 0.0, 0.1, 1.0);
	}

	/**
	 * Only sets up paints and loads drawables. The overlay starts GONE, textWidth stays 0 until
	 * the first onSizeChanged, and so no layout exists before then.
	 */
	public VoiceLiveOverlay(Context context, RenderHost resourcesProvider, VoiceLiveField chatHost) {
		super(context);
		new Paint(Paint.ANTI_ALIAS_FLAG);
		this.resourcesProvider = resourcesProvider;
		this.chatHost = chatHost;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		titlePaint.setTextSize(AndroidUtilities.dp(21.0f));
		placeholderPaint.setTextSize(AndroidUtilities.dp(21.0f));
		StringFormat.applyTextSize(labelPaint, AndroidUtilities.dp(14.0f));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(AndroidUtilities.dpf(0.66f));
		maskPaint.setShader(fadeGradient);
		// DST_OUT makes maskPaint remove destination pixels by the gradient's alpha, which
		// drawFade uses to fade transcript edges inside the text layer.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		// mutate gives this view its own drawable state, so later alpha or filter changes stay off
		// other users of the same resource.
		refreshDrawable = context.getResources().getDrawable(R.drawable.input_calendar3).mutate();
		micDrawable = AlertPresenter.getDrawable(context, R.drawable.ic_change_mic);

		primaryLabel = LocaleController.getString(R.string.VoiceLiveOverlayEdit, null);
		secondaryLabel = LocaleController.getString(R.string.VoiceLiveOverlaySecondaryEdit, null);
		setVisibility(GONE);
	}

	/**
	 * Values of NaN pass through unchanged, because both comparisons are false for NaN.
	 */
	public static float clamp01(float x) { return x < 0 ? 0 : (x > 1 ? 1 : x); }

	/**
	 * The content column is at most dp(560) wide and centred, with at least dp(28) on each side.
	 */
	public static float sideMargin(int width) {
		// For example, if dp(x) were x: a width of 1000 gives max(28, 220) = 220 on each side, and
		// a width of 400 gives max(28, -80) = 28.
		return Math.max(AndroidUtilities.dp(28.0f), (width - AndroidUtilities.dp(560.0f)) / 2f);
	}

	// Frame-rate independent exponential approach of current toward target.
	public static float approach(float current, float dt, float target, float wait) {
		// wait is a time constant in milliseconds: a larger value moves more slowly. With dt 16
		// and wait 160 the decay term exp(-dt/wait) is about 0.905, and because dt is part of the
		// exponent the speed does not depend on frame rate.
		return MathOps.offsetLerp(1.0f, (float) Math.exp(-dt / wait), target - current, current);
	}

	/**
	 * Keeps only letters and digits, lowercased, so setText treats "Hello," and "hello" as the
	 * same word; a string of only punctuation becomes empty.
	 */
	public static String normalize(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c)) b.append(Character.toLowerCase(c));
		}
		return b.toString();
	}

	/**
	 * Callers must ensure textWidth is positive before calling. Every layout wraps at textWidth
	 * with dp(4) extra line spacing and no font padding, which is why line metrics in onDraw are
	 * measured with this same builder.
	 */
	public final StaticLayout buildLayout(CharSequence display, TextPaint paint) {
		return StaticLayout.Builder.obtain(display, 0, display.length(), paint, textWidth)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL)
				.setLineSpacing(AndroidUtilities.dp(4.0f), 1f)
				.setIncludePad(false)
				.build();
	}

	// Draws the siblings below this view, used as the source of the blurred backdrop.
	public final void drawBackdropBehind(Canvas canvas) {
		if (!(getParent() instanceof ViewGroup)) return;
		ViewGroup parent = (ViewGroup) getParent();
		int myIndex = parent.indexOfChild(this);
		canvas.save();
		canvas.translate(-getLeft(), -getTop());
		for (int i = 0; i < myIndex; i++) {
			View child = parent.getChildAt(i);
			// Invisible, nearly transparent or zero-size children are skipped so they add nothing
			// to the recording and cost nothing.
			if (child == null || child.getVisibility() != VISIBLE || child.getAlpha() <= 0.01f || child.getWidth() <= 0 || child.getHeight() <= 0) continue;
			// A SurfaceView's content lives on its own surface rather than in its draw calls, so
			// drawing it here would add nothing.
			if (child instanceof SurfaceView) continue;
			int saved = canvas.save();
			canvas.translate(child.getLeft(), child.getTop());
			Matrix m = child.getMatrix();
			// child.draw does not apply the child's own transform or alpha, since those normally
			// come from the parent. Both are applied here so the copy matches what is on screen.
			if (!m.isIdentity()) canvas.concat(m);
			if (child.getAlpha() < 0.99f) canvas.saveLayerAlpha(0, 0, child.getWidth(), child.getHeight(), (int) (child.getAlpha() * 255));
			// A failing child is logged and skipped, so one bad child cannot abort the recording
			// of the rest of the backdrop.
			try { child.draw(canvas); } catch (Throwable e) { FileLog.e(e); }
			canvas.restoreToCount(saved);
		}
		canvas.restore();
	}

	// Content of the primary pill: label, divider and the style icon, spinner or chevron.
	public final void drawActionIcon(Canvas canvas, RectF slot, int color, float alpha) {
		float labelX = slot.left + AndroidUtilities.dp(14.0f);
		float labelCY = slot.centerY();
		drawTextCentered(canvas, primaryLabel, labelX, labelCY, color, alpha);
		// These offsets must match drawActionRow's iconWidth of dp(10) + dp(14) + dp(8) + dp(1), or
		// the divider leaves the pill's icon area.
		int sepW = AndroidUtilities.dp(1.0f);
		int afterSep = AndroidUtilities.dp(8.0f) + sepW;
		int afterIcon = AndroidUtilities.dp(14.0f) + afterSep;
		float splitX = slot.right - (AndroidUtilities.dp(10.0f) + afterIcon);
		tintPaint.setColor(color);
		// 35.7 is 14% of 255, so the divider is a faint line in the content color.
		tintPaint.setAlpha((int) (35.7f * alpha));
		canvas.drawRect(splitX, labelCY - AndroidUtilities.dp(9.0f), AndroidUtilities.dpf(1.0f) + splitX, labelCY + AndroidUtilities.dp(9.0f), tintPaint);
		// The chevron path depends only on density, so it is built once and reused on every later
		// frame.
		if (chevronPath.isEmpty()) {
			chevronPath.moveTo(-AndroidUtilities.dpf(3.8f), AndroidUtilities.dpf(3.8f));
			chevronPath.lineTo(0, 0);
			chevronPath.lineTo(AndroidUtilities.dpf(3.8f), AndroidUtilities.dpf(3.8f));
		}
		chevronPaint.setStyle(Paint.Style.STROKE);
		chevronPaint.setStrokeWidth(AndroidUtilities.dpf(1.75f));
		chevronPaint.setStrokeCap(Paint.Cap.ROUND);
		chevronPaint.setStrokeJoin(Paint.Join.ROUND);
		chevronPaint.setColor(color);
		float alpha255 = alpha * 255.0f;
		int alphaInt = (int) alpha255;
		chevronPaint.setAlpha(alphaInt);
		// Centre of the icon area: the divider, dp(8) of gap and half of a dp(14) icon slot.
		float micCX = splitX + AndroidUtilities.dp(1.0f) + AndroidUtilities.dp(8.0f) + AndroidUtilities.dp(7.0f);
		if (busy) {
			float r = AndroidUtilities.dp(6.5f);
			spinnerPaint.setStyle(Paint.Style.STROKE);
			spinnerPaint.setStrokeWidth(AndroidUtilities.dpf(1.75f));
			spinnerPaint.setStrokeCap(Paint.Cap.ROUND);
			spinnerPaint.setColor(color);
			spinnerPaint.setAlpha((int) (alpha255 * 0.9f));
			// The 270-degree arc turns once every 900ms; for example, an uptime ending in 450ms
			// puts its start at 180 degrees.
			float start = SystemClock.uptimeMillis() % 900L / 900.0f * 360.0f;
			RectF oval = AndroidUtilities.rectTmp;
			oval.set(micCX - r, labelCY - r, micCX + r, labelCY + r);
			canvas.drawArc(oval, start, 270f, false, spinnerPaint);
			return;
		}
		if (styleIcon != null) {
			int s = AndroidUtilities.dp(20.0f);
			float half = s / 2f;
			styleIcon.setBounds((int) (micCX - half), (int) (labelCY - half), (int) (micCX + half), (int) (labelCY + half));
			styleIcon.setAlpha(alphaInt);
			styleIcon.draw(canvas);
			return;
		}
		canvas.save();
		canvas.translate(micCX, labelCY - AndroidUtilities.dpf(1.9f) - AndroidUtilities.dpf(0.4f));
		canvas.drawPath(chevronPath, chevronPaint);
		canvas.restore();
	}

	/**
	 * fadeGradient spans y 0 to 1, so the matrix stretches it to the rectangle. Going down, y 0
	 * maps to top, so the top is erased most; with up set, the negative scale flips it so the
	 * bottom is erased most. For example, top 100 and bottom 130 map gradient 0 to 100 and 1 to
	 * 130.
	 */
	public final void drawFade(float left, float top, float right, float bottom, float alpha, Canvas canvas, boolean up) {
		Matrix matrix = gradientMatrix;
		matrix.reset();
		if (up) {
			matrix.setScale(1f, -(bottom - top));
			matrix.postTranslate(0, bottom);
		} else {
			matrix.setScale(1f, bottom - top);
			matrix.postTranslate(0, top);
		}
		fadeGradient.setLocalMatrix(matrix);

		maskPaint.setAlpha((int) (alpha * 255));
		canvas.drawRect(left, top, right, bottom, maskPaint);
	}

	// Glass pill: refracted backdrop (API 31+), tinted fill, rim strokes and press tint.
	public final void drawPill(Canvas canvas, RectF rect, float pressed, float alpha, float scale) {
		canvas.save();
		float radius = rect.height() / 2.0f;
		if (darkMode) {
			shadowPaint.clearShadowLayer();
			if (backdropNode != null && Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated()) {
				if (glassPaintDark == null) {
					ColorMatrix matrix = new ColorMatrix();
					matrix.setSaturation(1.7f);
					matrix.postConcat(new ColorMatrix(new float[]{0.95f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.95f, 0.0f,
							0.0f, 0.0f, 0.0f, 0.0f, 0.95f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
					glassPaintDark = new Paint();
					glassPaintDark.setColorFilter(new ColorMatrixColorFilter(matrix));
				}
				glassPaintDark.setAlpha((int) (alpha * 255.0f));
				canvas.save();
				clipPath.rewind();
				clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
				canvas.clipPath(clipPath);
				float inverseScale = 1.0f / scale;
				canvas.scale(inverseScale, inverseScale, rect.centerX(), rect.centerY());
				float inverseIslandScale = 1.0f / islandScale;
				canvas.scale(inverseIslandScale, inverseIslandScale, actionRowRect.left, actionRowRect.centerY());
				canvas.translate(0.0f, -islandOffsetY);
				// The layer paint carries the saturation and brightness color matrix, so the
				// filter applies to the backdrop as one image when the layer is restored.
				int saveLayer = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), glassPaintDark);
				canvas.scale(4.0f, 4.0f);
				canvas.drawRenderNode(RenderNodeCompat.asRenderNode(backdropNode));
				canvas.restoreToCount(saveLayer);
				canvas.restore();
			}
			// A translucent fill, at 55% of the pill alpha, over the refracted backdrop.
			shadowPaint.setColor(ColorUtils2.multiplyAlpha(-14276047, alpha * 0.55f));
			canvas.drawRoundRect(rect, radius, radius, shadowPaint);
			rimPaint.setShader(null);
			rimPaint.setStyle(Paint.Style.STROKE);
			rimPaint.setStrokeWidth(AndroidUtilities.dpf(0.66f));
			rimPaint.setColor(ColorUtils2.multiplyAlpha(-1, 0.12f * alpha));
			RectF tmp = AndroidUtilities.rectTmp;
			tmp.set(rect);
			tmp.inset(AndroidUtilities.dpf(0.33f), AndroidUtilities.dpf(0.33f));
			canvas.drawRoundRect(tmp, radius, radius, rimPaint);
			edgePaint.setStyle(Paint.Style.STROKE);
			edgePaint.setStrokeWidth(AndroidUtilities.dpf(1.0f));
			int edgeColor = ColorUtils2.multiplyAlpha(-16777216, 0.19f * alpha);
			float left = rect.left;
			float right = rect.right;
			int clearColor = 0xffffff & edgeColor;
			int[] colors = {edgeColor, clearColor, clearColor, edgeColor};
			// The dark edge lies only near both ends of the pill, with clear color in between. For
			// example, radius 18 and width 200 give inner stops of 0.099 and 0.901; for narrow
			// pills the inner stops are held at 0.45 and 0.55 so they never cross.
			float[] stops = {0.0f, Math.min(0.45f, radius / rect.width() * 1.1f), Math.max(0.55f, 1.0f - radius / rect.width() * 1.1f),
					1.0f};
			edgePaint.setShader(new LinearGradient(left, 0.0f, right, 0.0f, colors, stops, Shader.TileMode.CLAMP));
			tmp.set(rect);
			tmp.inset(-AndroidUtilities.dpf(0.5f), -AndroidUtilities.dpf(0.5f));
			canvas.drawRoundRect(tmp, AndroidUtilities.dpf(0.5f) + radius, AndroidUtilities.dpf(0.5f) + radius, edgePaint);
		} else {
			shadowPaint.clearShadowLayer();
			if (backdropNode != null && Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated()) {
				if (glassPaintLight == null) {
					ColorMatrix matrix = new ColorMatrix();
					matrix.setSaturation(1.3f);
					matrix.postConcat(new ColorMatrix(new float[]{1.04f, 0.0f, 0.0f, 0.0f, 14.0f, 0.0f, 1.04f, 0.0f,
							0.0f, 14.0f, 0.0f, 0.0f, 1.04f, 0.0f, 14.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
					glassPaintLight = new Paint();
					glassPaintLight.setColorFilter(new ColorMatrixColorFilter(matrix));
				}
				glassPaintLight.setAlpha((int) (alpha * 255.0f));
				canvas.save();
				clipPath.rewind();
				clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
				canvas.clipPath(clipPath);
				float inverseScale = 1.0f / scale;
				canvas.scale(inverseScale, inverseScale, rect.centerX(), rect.centerY());
				float inverseIslandScale = 1.0f / islandScale;
				canvas.scale(inverseIslandScale, inverseIslandScale, actionRowRect.left, actionRowRect.centerY());
				canvas.translate(0.0f, -islandOffsetY);
				int saveLayer = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), glassPaintLight);
				canvas.scale(4.0f, 4.0f);
				canvas.drawRenderNode(RenderNodeCompat.asRenderNode(backdropNode));
				canvas.restoreToCount(saveLayer);
				canvas.restore();
			}
			shadowPaint.setColor(ColorUtils2.multiplyAlpha(-1, 0.62f * alpha));
			canvas.drawRoundRect(rect, radius, radius, shadowPaint);
			rimPaint.setStyle(Paint.Style.STROKE);
			rimPaint.setStrokeWidth(AndroidUtilities.dpf(1.0f));
			float top = rect.top;
			float bottom = rect.bottom;
			// Vertical rim gradient: brightest at the top, faint in the middle and medium at the
			// bottom.
			int[] colors = {ColorUtils2.multiplyAlpha(-1, 0.95f * alpha), ColorUtils2.multiplyAlpha(-1, 0.25f * alpha), ColorUtils2.multiplyAlpha(-1, alpha * 0.55f)};
			float[] stops = {0.0f, 0.5f, 1.0f};
			rimPaint.setShader(new LinearGradient(0.0f, top, 0.0f, bottom, colors, stops, Shader.TileMode.CLAMP));
			RectF tmp = AndroidUtilities.rectTmp;
			tmp.set(rect);
			tmp.inset(AndroidUtilities.dpf(0.5f), AndroidUtilities.dpf(0.5f));
			canvas.drawRoundRect(tmp, radius, radius, rimPaint);
			rimPaint.setShader(null);
			rimPaint.setStrokeWidth(AndroidUtilities.dpf(0.66f));
			rimPaint.setColor(ColorUtils2.multiplyAlpha(-16777216, 0.07f * alpha));
			tmp.set(rect);
			tmp.inset(-AndroidUtilities.dpf(0.33f), -AndroidUtilities.dpf(0.33f));
			canvas.drawRoundRect(tmp, AndroidUtilities.dpf(0.33f) + radius, AndroidUtilities.dpf(0.33f) + radius, rimPaint);
		}
		// Press tint reaches 8% of 255 at a full press: white in dark mode, black in light mode.
		if (pressed > 0.01f) {
			tintPaint.setColor(darkMode ? -1 : -16777216);
			tintPaint.setAlpha((int) (20.4f * pressed * alpha));
			canvas.drawRoundRect(rect, radius, radius, tintPaint);
		}
		canvas.restore();
	}

	// Lays out and draws the action row: primary pill, optional icon pill, secondary pill.
	public final void drawActionRow(float top, float height, float dt, int width, Canvas canvas, boolean hasText) {
		for (int i = 0; i < slotProgress.length; i++) {
			float target;
			float wait;
			if (pressedIndex == i) {
				target = 1.0f;
				wait = 40.0f;
			} else {
				target = 0.0f;
				wait = 70.0f;
			}
			slotProgress[i] = approach(slotProgress[i], dt, target, wait);
		}
		// The icon pill shows only when a style icon exists and the overlay is not busy.
		iconPillProgress = approach(iconPillProgress, dt, styleIcon != null && !busy ? 1.0f : 0.0f, 90.0f);
		float primaryTextWidth = labelPaint.measureText(primaryLabel);
		float secondaryTextWidth = labelPaint.measureText(secondaryLabel);
		float left = sideMargin(width) - AndroidUtilities.dp(2.0f);
		int sepW = AndroidUtilities.dp(1.0f);
		int afterSep = AndroidUtilities.dp(8.0f) + sepW;
		int afterIcon = AndroidUtilities.dp(14.0f) + afterSep;
		// Width of the icon half: the dp(10) + dp(14) + dp(8) + dp(1) that drawActionIcon assumes,
		// plus dp(4) when a style icon is present.
		float iconWidth = AndroidUtilities.dp(10.0f) + afterIcon + (styleIcon != null ? AndroidUtilities.dp(4.0f) : 0);
		float labelWidth = AndroidUtilities.dp(14.0f) + primaryTextWidth + AndroidUtilities.dp(12.0f);
		// The first frame uses the measured width directly; after that the width eases over 110ms
		// so a label change does not make the pill jump.
		if (!(primaryPillWidth <= 0.0f)) {
			labelWidth = approach(primaryPillWidth, dt, labelWidth, 110.0f);
		}
		primaryPillWidth = labelWidth;
		float bottom = top + height;
		primaryLabelRect.set(left, top, labelWidth + left, bottom);
		primaryIconRect.set(primaryLabelRect.right, top, iconWidth + primaryLabelRect.right, bottom);
		primaryPillRect.set(primaryLabelRect.left, top, primaryIconRect.right, bottom);
		// The icon pill's width shrinks with its progress, and the secondary pill's offset uses
		// that width times progress again. At progress 0.5 the shift is (0.5 * height + dp(8)) *
		// 0.5.
		float iconPillWidth = iconPillProgress * height;
		// iconPillRect always keeps its full size; drawActionRow scales it when drawing, while the
		// secondary pill slides by the shrinking width computed below.
		iconPillRect.set(primaryPillRect.right + AndroidUtilities.dp(8.0f), top, primaryPillRect.right + AndroidUtilities.dp(8.0f) + height, bottom);
		float afterPrimary = primaryPillRect.right + AndroidUtilities.dp(8.0f);
		float secondaryLeft = (iconPillWidth + AndroidUtilities.dp(8.0f)) * iconPillProgress + afterPrimary;
		float secondaryRight = secondaryTextWidth + secondaryLeft + AndroidUtilities.dp(32.0f);
		secondaryPillRect.set(secondaryLeft, top, secondaryRight, bottom);
		actionRowRect.set(primaryPillRect.left, top, secondaryPillRect.right, bottom);
		// Nothing is drawn until expansion has started. expandStartMillis is first stamped on a
		// frame that has text, so the overshoot timeline starts only when there is something to
		// act on.
		if (!(expandProgress <= 0.001f)) {
			if (hasText && expandStartMillis == 0L) {
				expandStartMillis = SystemClock.uptimeMillis();
			}
			float appearTime = expandStartMillis == 0L ? 0.0f : clamp01((SystemClock.uptimeMillis() - expandStartMillis) / 460.0f);
			float appear;
			if (!active) {
				appear = islandAppear;
			} else {
				appear = overshootInterpolator.getInterpolation(appearTime);
			}
			islandAppear = appear;
			if (!(appear <= 0.001f)) {
				// While showing, alpha is full by the time expandProgress reaches 0.625; while
				// hiding, it follows expandProgress directly.
				float fadeIn = active ? clamp01(expandProgress * 1.6f) : expandProgress;
				// pillAlpha is full once islandAppear passes about 0.56, and contentAlpha is 60%
				// of it without text and full with text.
				float pillAlpha = clamp01(islandAppear * 1.8f) * fadeIn;
				float contentAlpha = AndroidUtilities.lerp(0.6f, 1.0f, textAlpha) * pillAlpha;
				canvas.save();
				canvas.translate(0.0f, islandOffsetY);
				// The whole row scales about its left edge and vertical centre, starting at 60% as
				// it appears, times actionRowScale, which is 92% at zero expansion. islandScale
				// keeps the result for drawPill and getEditPillRect.
				float scale = AndroidUtilities.lerp(0.6f, 1.0f, islandAppear) * actionRowScale;
				canvas.scale(scale, scale, actionRowRect.left, actionRowRect.centerY());
				islandScale = scale;
				int color = darkMode ? -1 : textColor;
				// Slots 0 and 2 are the label and icon halves of the same primary pill, so either
				// one presses the whole pill.
				float primaryPressed = Math.max(slotProgress[0], slotProgress[2]);
				// With the edit pill hidden, no glass is drawn; only its content remains, and it
				// fades out as editMenuProgress goes from 0 to 0.35.
				if (editPillHidden) {
					float visibility = clamp01(1.0f - editMenuProgress / 0.35f);
					if (visibility > 0.01f) {
						drawActionIcon(canvas, primaryPillRect, color, visibility * contentAlpha);
					}
				} else {
					canvas.save();
					float pillScale = 1.0f - primaryPressed * 0.05f;
					canvas.scale(pillScale, pillScale, primaryPillRect.centerX(), primaryPillRect.centerY());
					drawPill(canvas, primaryPillRect, primaryPressed, pillAlpha, pillScale);
					drawActionIcon(canvas, primaryPillRect, color, contentAlpha);
					canvas.restore();
				}
				if (iconPillProgress > 0.01f) {
					canvas.save();
					float pressScale = 1.0f - slotProgress[3] * 0.05f;
					float iconScale = AndroidUtilities.lerp(0.6f, 1.0f, iconPillProgress) * pressScale;
					canvas.scale(iconScale, iconScale, iconPillRect.centerX(), iconPillRect.centerY());
					drawPill(canvas, iconPillRect, slotProgress[3], pillAlpha * iconPillProgress, iconScale);
					Drawable drawable = iconPillDrawable;
					if (drawable == null) {
						// Loaded once and mutated, so the color filter and alpha set each frame
						// stay on this copy.
						drawable = getContext().getResources().getDrawable(2131231037).mutate();
						iconPillDrawable = drawable;
					}
					drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
					iconPillDrawable.setAlpha((int) (255.0f * contentAlpha * iconPillProgress));
					int size = AndroidUtilities.dp(22.0f);
					float half = size / 2.0f;
					iconPillDrawable.setBounds((int) (iconPillRect.centerX() - half), (int) (iconPillRect.centerY() - half),
							(int) (iconPillRect.centerX() + half), (int) (iconPillRect.centerY() + half));
					iconPillDrawable.draw(canvas);
					canvas.restore();
				}
				canvas.save();
				float secondaryScale = 1.0f - slotProgress[1] * 0.05f;
				canvas.scale(secondaryScale, secondaryScale, secondaryPillRect.centerX(), secondaryPillRect.centerY());
				drawPill(canvas, secondaryPillRect, slotProgress[1], pillAlpha * 1.0f, secondaryScale);
				float secondaryTextX = AndroidUtilities.dp(16.0f) + secondaryPillRect.left;
				drawTextCentered(canvas, secondaryLabel, secondaryTextX, secondaryPillRect.centerY(), color, contentAlpha * 1.0f);
				canvas.restore();
				canvas.restore();
			}
		}
	}

	/**
	 * The text is left-aligned at cx, and only centred vertically. ascent is negative, so shifting
	 * the baseline by half of ascent plus descent puts the glyph middle on cy; for example, ascent
	 * -20 and descent 5 put the baseline 7.5 below cy.
	 */
	public final void drawTextCentered(Canvas canvas, String text, float cx, float cy, int color, float alpha) {
		TextPaint p = labelPaint;
		p.setColor(color);
		p.setAlpha((int) (alpha * 255));
		Paint.FontMetrics fm = p.getFontMetrics();
		canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, p);
	}

	// Content of the language pill: globe icon, language name, divider and chevron.
	public final void drawLanguagePill(Canvas canvas, RectF rect, int color, float alpha) {
		if (languageIcon == null) {
			languageIcon = getContext().getResources().getDrawable(2131232496).mutate();
			languageChevron = getContext().getResources().getDrawable(2131232702).mutate();
		}
		float centerY = rect.centerY();
		languageIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		int alphaInt = (int) (255.0f * alpha);
		languageIcon.setAlpha(alphaInt);
		int iconLeft = (int) (rect.left + AndroidUtilities.dp(10.0f));
		int iconTop = (int) (centerY - AndroidUtilities.dp(10.0f));
		languageIcon.setBounds(iconLeft, iconTop, AndroidUtilities.dp(20.0f) + iconLeft, AndroidUtilities.dp(20.0f) + iconTop);
		languageIcon.draw(canvas);
		float splitX = rect.right - AndroidUtilities.dp(9.0f) - AndroidUtilities.dp(20.0f) - AndroidUtilities.dp(8.0f) - AndroidUtilities.dp(1.0f);
		canvas.save();
		// The name is clipped dp(4) before the divider, so while the pill width eases toward a
		// longer name the text cannot run over the divider.
		canvas.clipRect(rect.left, rect.top, splitX - AndroidUtilities.dp(4.0f), rect.bottom);
		String name = language;
		drawTextCentered(canvas, name == null ? defaultLanguage : name, rect.left + AndroidUtilities.dp(10.0f) + AndroidUtilities.dp(20.0f) + AndroidUtilities.dp(6.0f), centerY, color,
				AndroidUtilities.lerp(0.5f, 1.0f, languageProgress) * alpha);
		canvas.restore();
		tintPaint.setColor(color);
		tintPaint.setAlpha((int) (35.7f * alpha));
		canvas.drawRect(splitX, centerY - AndroidUtilities.dp(9.0f), AndroidUtilities.dpf(1.0f) + splitX, centerY + AndroidUtilities.dp(9.0f), tintPaint);
		languageChevron.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		languageChevron.setAlpha(alphaInt);
		int chevronX = (int) (rect.right - AndroidUtilities.dp(9.0f) - AndroidUtilities.dp(10.0f));
		int chevronY = (int) centerY;
		languageChevron.setBounds(chevronX - AndroidUtilities.dp(10.0f), chevronY - AndroidUtilities.dp(10.0f), AndroidUtilities.dp(10.0f) + chevronX, AndroidUtilities.dp(10.0f) + chevronY);
		languageChevron.draw(canvas);
	}

	// On-screen bounds of the primary pill, with the current island scale and offset applied.
	public final void getEditPillRect(RectF out) {
		float scale = islandScale;
		float centerY = actionRowRect.centerY();
		float left = actionRowRect.left;
		float pillLeft = MathOps.offsetLerp(primaryPillRect.left, left, scale, left);
		float pillTop = MathOps.offsetLerp(primaryPillRect.top, centerY, scale, centerY);
		float offset = islandOffsetY;
		out.set(pillLeft, pillTop + offset, MathOps.offsetLerp(primaryPillRect.right, left, scale, left), (primaryPillRect.bottom - centerY) * scale + centerY + offset);
	}

	/**
	 * A second call while inactive only removes the host's overlay from its parent, and only once
	 * this view is no longer VISIBLE. An active overlay instead snapshots its current progress
	 * values so onDraw can run the hide from there; pressedIndex is dropped so no click fires
	 * during the hide.
	 */
	public final void deactivate() {
		if (!active) {
			if (getVisibility() != VISIBLE) {
				VoiceLiveOverlay overlay = chatHost.overlay;
				if (overlay != null) {
					AndroidUtilities.removeFromParent(overlay);
					Log.d("VoiceLive", "overlay removed");
				}
			}
			return;
		}
		active = false;
		hideScheduled = false;
		deactivateMillis = SystemClock.uptimeMillis();
		startBackdrop = backdropAlpha;
		startPanel = panelAlpha;
		startExpand = expandProgress;
		pressedIndex = -1;
		invalidate();
	}

	// Index of the action row target under the point: 0 label, 1 secondary, 2 icon, 3 icon pill.
	public final int hitActionRow(float x, float y) {
		if (!(expandProgress < 0.7f) && !(islandAppear < 0.7f)) {
			float slop = AndroidUtilities.dp(4.0f);
			float localY = y - islandOffsetY;
			RectF[] rects = {primaryLabelRect, secondaryPillRect, primaryIconRect, iconPillRect};
			for (int i = 0; i < 4; i++) {
				if (i != 3 || !(iconPillProgress < 0.7f)) {
					RectF rect = rects[i];
					float left = actionRowRect.left;
					float offsetLeft = rect.left - left;
					float scale = actionRowScale;
					float right = MathOps.offsetLerp(rect.right, left, scale, left);
					float centerY = actionRowRect.centerY();
					float top = (rect.top - centerY) * actionRowScale + centerY;
					float bottom = (rect.bottom - centerY) * actionRowScale + centerY;
					float rightSlop = 0.0f;
					if (x >= offsetLeft * scale + left - (i == 2 ? 0.0f : slop)) {
						if (i != 0) {
							rightSlop = slop;
						}
						if (x <= right + rightSlop && localY >= top - slop && localY <= bottom + slop) {
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	// 4 for the language name half of the pill, 5 for its chevron half.
	public final int hitLanguagePill(float x, float y) {
		if (!(panelAlpha < 0.7f)) {
			if (!islandRect.isEmpty() && !languagePillHidden) {
				float slop = AndroidUtilities.dp(4.0f);
				if (!(y < islandRect.top - slop) && !(y > islandRect.bottom + slop) && !(x < islandRect.left - slop) && !(x > islandRect.right + slop)) {
					// The chevron half also claims dp(4) to the left of its edge.
					if (x >= rightRect.left - AndroidUtilities.dp(4.0f)) {
						return 5;
					}
					return 4;
				}
			}
		}
		return -1;
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		releaseBackdrop();
		VelocityTracker tracker = velocityTracker;
		if (tracker != null) {
			tracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		long previous = lastDrawMillis;
		float dt;
		if (previous == 0L) {
			dt = 16.0f;
		} else {
			dt = Math.max(1L, Math.min(48L, now - previous));
		}
		lastDrawMillis = now;
		lastFrameTime = now;
		int width = getWidth();
		int height = getHeight();
		// Returning here skips the closing invalidate, so a view with no size stops redrawing
		// until something else invalidates it.
		if (width <= 0 || height <= 0) return;

		boolean animating;
		float panelShift;
		// Show timeline from activateMillis: the backdrop fades in over 0 to 360ms, the panel over
		// 60 to 520ms and the expansion over 120 to 640ms. The backdrop is re-recorded every frame
		// until 700ms.
		if (active) {
			long elapsed = now - activateMillis;
			backdropAlpha = easeOutCurve.getInterpolation(clamp01(elapsed / 360.0f));
			float panelTime = clamp01((elapsed - 60L) / 460.0f);
			panelAlpha = easeInOutCurve.getInterpolation(panelTime);
			expandProgress = easeInOutCurve.getInterpolation(clamp01((elapsed - 120L) / 520.0f));
			panelShift = (1.0f - panelAlpha) * AndroidUtilities.dp(14.0f);
			islandOffsetY = (1.0f - expandProgress) * AndroidUtilities.dp(18.0f);
			animating = elapsed < 700L;
		} else {
			// Hide timeline from deactivateMillis: panel and expansion shrink over 200ms, and the
			// backdrop fades between 40 and 340ms.
			long elapsed = now - deactivateMillis;
			float hideTime = clamp01(elapsed / 200.0f);
			float hide = easeInCurve.getInterpolation(hideTime);
			backdropAlpha = (1.0f - easeOutCurve.getInterpolation(clamp01((elapsed - 40L) / 300.0f))) * startBackdrop;
			float remaining = 1.0f - hide;
			panelAlpha = startPanel * remaining;
			expandProgress = startExpand * remaining;
			panelShift = -AndroidUtilities.dp(6.0f) * hide;
			islandOffsetY = AndroidUtilities.dp(6.0f) * hide;
			// At 340ms everything is zero and the frame returns before drawing and before
			// invalidate, which ends the frame loop. hideScheduled makes sure OverlayRunnable is
			// posted only once even if more frames run.
			if (elapsed >= 340L) {
				expandProgress = 0.0f;
				panelAlpha = 0.0f;
				backdropAlpha = 0.0f;
				if (!hideScheduled) {
					hideScheduled = true;
					AndroidUtilities.runOnUIThread(new OverlayRunnable(this, (byte) 3));
				}
				return;
			}
			animating = true;
		}
		actionRowScale = AndroidUtilities.lerp(0.92f, 1.0f, expandProgress);

		// Backdrop: blurred copy of the views behind, dim wash and an accent glow.
		float backdrop = backdropAlpha;
		if (backdrop > 0.001f) {
			int viewWidth = getWidth();
			int viewHeight = getHeight();
			// Blur needs hardware acceleration and API 31 for RenderNode with RenderEffect;
			// otherwise only the dim wash and glow are drawn.
			boolean useBlur = blurEnabled && canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT >= 31;
			if (useBlur) {
				int sourceWidth = getWidth();
				int sourceHeight = getHeight();
				RenderNode node = RenderNodeCompat.asRenderNode(backdropNode);
				if (node == null) {
					node = new RenderNode("VoiceLiveBackdrop");
					backdropNode = node;
					lastBlurRadius = -1.0f;
					backdropRecordMillis = 0L;
				}
				// The node holds the scene at a quarter of the view size, at least 1 pixel each
				// way, which cuts recording and blur cost; it is drawn back at 4x below.
				int nodeWidth = Math.max(1, (int) Math.ceil(sourceWidth * 0.25f));
				int nodeHeight = Math.max(1, (int) Math.ceil(sourceHeight * 0.25f));
				// Re-record at quarter resolution while animating, at most every 100ms otherwise.
				if (animating || backdropRecordMillis == 0L || now - backdropRecordMillis >= 100L || node.getWidth() != nodeWidth
						|| node.getHeight() != nodeHeight) {
					backdropRecordMillis = now;
					node.setPosition(0, 0, nodeWidth, nodeHeight);
					RecordingCanvas recording = node.beginRecording(nodeWidth, nodeHeight);
					try {
						recording.scale(0.25f, 0.25f);
						drawBackdropBehind(recording);
					} finally {
						node.endRecording();
					}
				}
				float radius = EaseMath.affine(backdrop, 0.65f, 0.35f, AndroidUtilities.dp(30.0f) * 0.25f);
				// A new blur effect object is installed only when the radius moves by more than
				// 0.25 pixels, so steady frames do not allocate one.
				if (Math.abs(radius - lastBlurRadius) > 0.25f) {
					lastBlurRadius = radius;
					node.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
				}
				node.setAlpha(backdrop);
				canvas.save();
				canvas.scale(4.0f, 4.0f);
				canvas.drawRenderNode(node);
				canvas.restore();
			}
			// The dim color depends on both theme and blur availability; without blur it has to
			// hide the unblurred views behind on its own.
			int dimColor;
			if (darkMode) {
				if (useBlur) {
					dimColor = -1978658282;
				} else {
					dimColor = -300936682;
				}
			} else if (useBlur) {
				dimColor = 1811413242;
			} else {
				dimColor = -285738758;
			}
			dimPaint.setColor(dimColor);
			dimPaint.setAlpha((int) (Color.alpha(dimColor) * backdrop));
			float viewBottom = viewHeight;
			float viewRight = viewWidth;
			canvas.drawRect(0.0f, 0.0f, viewRight, viewBottom, dimPaint);
			float glowX = viewRight / 2.0f;
			int statusBarHeight = AndroidUtilities.statusBarHeight;
			float glowY = AndroidUtilities.dp(80.0f) + statusBarHeight;
			float glowRadius = Math.max(viewWidth, AndroidUtilities.dp(200.0f)) * 0.95f;
			// The key quantizes backdrop alpha into 64 steps, so during a fade the glow shader is
			// rebuilt at most 64 times; for example, alpha 0.5 gives step 32.
			int hash = ((int) (backdrop * 64.0f) * 31 + viewWidth) * 31 + accentColor + (darkMode ? 1 : 0);
			if (hash != glowHash) {
				glowHash = hash;
				int glowColor = ColorUtils2.multiplyAlpha(accentColor, (darkMode ? 0.16f : 0.1f) * backdrop);
				glowPaint.setShader(new RadialGradient(glowX, glowY, glowRadius, glowColor, 0, Shader.TileMode.CLAMP));
			}
			// The glow rectangle stops where the gradient reaches zero, or at the view bottom if
			// that comes first.
			canvas.drawRect(0.0f, 0.0f, viewRight, Math.min(viewBottom, glowY + glowRadius), glowPaint);
		}
		if (windowTop < 0) {
			int[] location = new int[2];
			getLocationInWindow(location);
			windowTop = location[1];
		}

		// Vertical layout: transcript between the language pill and the action row.
		float margin = sideMargin(width);
		float rowHeight = AndroidUtilities.dp(36.0f);
		float rowGap = AndroidUtilities.dp(16.0f);
		float viewBottom = height;
		VoiceLiveField host = chatHost;
		org.telegram.ui.Components.c holder = host.host;
		int[] enterLocation = new int[2];
		int[] rootLocation = new int[2];
		ChatActivityEnterView enterView = holder.a;
		enterView.getLocationInWindow(enterLocation);
		enterView.r2.getLocationInWindow(rootLocation);
		// The enter view's window y is taken relative to its r2 member and then to this view's
		// top. The result is capped at the view height and raised by dp(18), giving the lowest
		// point content may use.
		float contentBottom = Math.min(viewBottom, (float) (enterLocation[1] - rootLocation[1]) - getTop()) - AndroidUtilities.dp(18.0f);
		boolean hasText = textLayout != null && !text.trim().isEmpty();
		textAlpha = approach(textAlpha, dt, hasText ? 1.0f : 0.0f, 60.0f);
		Layout layout;
		if (hasText) {
			layout = textLayout;
		} else {
			layout = placeholderLayout;
		}
		// With no layout at all, dp(30) stands in as the text height so the rest of the layout
		// math still works.
		float layoutHeight = layout != null ? layout.getHeight() : AndroidUtilities.dp(30.0f);
		// The part of AndroidUtilities.statusBarHeight above this view's window top, never negative.
		int topInset = Math.max(0, AndroidUtilities.statusBarHeight - windowTop);
		// The language pill sits below the status bar part that overlaps this view; with windowTop
		// 0, that is the whole statusBarHeight.
		float languageTop = AndroidUtilities.dp(8.0f) + topInset;
		float minTextTop = AndroidUtilities.dp(36.0f) + languageTop + AndroidUtilities.dp(12.0f);
		// Space above the action row and its gap; the text bottom may not pass it.
		float available = contentBottom - rowHeight - rowGap;
		// Starts 30% of the free space below minTextTop, less dp(36), and never above minTextTop.
		// For example, with minTextTop 100, available 600 and dp(36) taken as 36: 0.3 * 500 + 100 -
		// 36 = 214.
		float preferredTop = Math.max(minTextTop, Math.max(0.0f, available - minTextTop) * 0.3f + minTextTop - AndroidUtilities.dp(36.0f));
		ChatActivityEnterView buttonHost = host.host.a;
		org.telegram.ui.Components.l button = buttonHost.T2;
		RectF buttonRect = buttonHost.X4;
		float buttonCenterY;
		// The button's centre is converted from window coordinates to those of buttonHost.r2; -1
		// marks that the button is missing or hidden.
		if (button != null && !buttonRect.isEmpty() && buttonHost.T2.getVisibility() == VISIBLE) {
			int[] buttonLocation = new int[2];
			int[] hostLocation = new int[2];
			buttonHost.T2.getLocationInWindow(buttonLocation);
			buttonHost.r2.getLocationInWindow(hostLocation);
			buttonCenterY = buttonLocation[1] - hostLocation[1] + buttonRect.centerY();
		} else {
			buttonCenterY = -1.0f;
		}
		float anchorY = buttonCenterY - getTop();
		// Without button anchoring, or if the anchor is not below this view's top, the row is
		// placed dp(42) above the enter view's top instead. For a non-negative top, the -1 marker
		// always takes this path.
		if (!anchorToButton || !(anchorY > 0.0f)) {
			org.telegram.ui.Components.c fallbackHolder = host.host;
			int[] fallbackLocation = new int[2];
			int[] fallbackRoot = new int[2];
			ChatActivityEnterView fallbackView = fallbackHolder.a;
			fallbackView.getLocationInWindow(fallbackLocation);
			fallbackView.r2.getLocationInWindow(fallbackRoot);
			anchorY = Math.min(viewBottom, (float) (fallbackLocation[1] - fallbackRoot[1]) - getTop()) - AndroidUtilities.dp(42.0f);
		}
		float anchoredIslandY = anchorY - rowHeight / 2.0f;
		float islandTarget = islandTargetY;
		// In review mode without button anchoring, the first positive target is kept, so the row
		// stays where it was instead of following layout changes.
		if (!review || anchorToButton || !(islandTarget > 0.0f)) {
			islandTarget = anchoredIslandY;
		}
		islandTargetY = islandTarget;
		float textBottomLimit = Math.min(available, islandTarget - rowGap);
		// Line metrics are measured once per textWidth; onSizeChanged zeroes them. The gap between
		// the tops of the two lines in "A\nA" includes the dp(4) extra spacing from buildLayout.
		if (lineHeight <= 0.0f && textWidth > 0) {
			StaticLayout twoLines = buildLayout("A\nA", titlePaint);
			Layout oneLine = buildLayout("A", titlePaint);
			lineHeight = twoLines.getLineTop(1) - twoLines.getLineTop(0);
			singleLineHeight = oneLine.getHeight();
		}
		float lineStep = lineHeight;
		if (!(lineStep > 0.0f)) {
			lineStep = titlePaint.getFontMetrics(null) + AndroidUtilities.dp(4.0f);
		}
		float firstLineHeight = singleLineHeight;
		if (!(firstLineHeight > 0.0f)) {
			firstLineHeight = titlePaint.getFontMetrics(null);
		}
		// Snap the preferred top to the line grid measured up from the bottom limit.
		if (lineStep > 0.0f) {
			float lastLineTop = textBottomLimit - firstLineHeight;
			if (lastLineTop > preferredTop) {
				preferredTop = lastLineTop - (int) Math.floor((lastLineTop - preferredTop) / lineStep) * lineStep;
			}
		}
		float top;
		// Once docked, the text grows upward from just above the row; before that it starts at the
		// preferred top and moves up only when its bottom would cross the limit.
		if (islandDocked) {
			top = Math.max(minTextTop, textBottomLimit - layoutHeight);
		} else {
			top = Math.max(minTextTop, Math.min(preferredTop, textBottomLimit - layoutHeight));
		}
		float limit = textTopLimit;
		// The top only ratchets upward within one text: a limit of 300 and a computed top of 320
		// keep it at 300, so shrinking text does not make the block drop back down.
		if (!(limit < 0.0f)) {
			top = Math.min(limit, top);
		}
		textTopLimit = top;
		// Outside the first frame and snap frames, the top eases with a 160ms time constant; -1
		// means no previous top, so it is used as is.
		if (!firstFrame && !snapLayout) {
			float current = textTop;
			if (!(current < 0.0f)) {
				top = approach(current, dt, top, 160.0f);
			}
		}
		textTop = top;
		// The visible window is at least dp(64), and targetTextHeight never shrinks, so deleted
		// lines leave space rather than pulling the row up.
		float maxVisible = Math.max(AndroidUtilities.dp(64.0f), textBottomLimit - textTopLimit);
		float visibleTarget = Math.max(targetTextHeight, Math.min(layoutHeight, maxVisible));
		targetTextHeight = visibleTarget;
		float visible;
		if (!firstFrame && !snapLayout) {
			visible = approach(visibleTextHeight, dt, visibleTarget, 140.0f);
			visibleTextHeight = visible;
		} else {
			visibleTextHeight = visibleTarget;
			visible = visibleTarget;
		}
		// overflow uses the eased visible height, which still lags, while scrollTarget uses the
		// target height; maxScroll allows whichever is larger.
		float overflow = Math.max(0.0f, layoutHeight - visible);
		float lineScroll = titlePaint.getTextSize() * 1.35f;
		float scrollTarget = Math.max(0.0f, layoutHeight - visibleTarget);
		boolean recentChange = now - textChangeMillis < 900L;
		// Within 900ms of a text change, the scroll target goes through EaseMath.limitGrowth with
		// a step of 1.35 times the text size and last frame's target.
		if (autoScroll && recentChange) {
			scrollTarget = EaseMath.limitGrowth(scrollTarget, lineScroll, targetOverflow, scrollTarget);
		}
		targetOverflow = scrollTarget;
		float maxScroll = Math.max(overflow, scrollTarget);
		if (autoScroll) {
			scrollOffset = !firstFrame && !snapLayout ? approach(scrollOffset, dt, targetOverflow, 160.0f) : targetOverflow;
		} else if (!dragging) {
			// Fling with exponential decay; resume auto-scroll when back at the bottom.
			if (Math.abs(scrollVelocity) > 0.01f) {
				float offset = scrollOffset;
				float velocity = scrollVelocity;
				scrollOffset = velocity * dt + offset;
				scrollVelocity = velocity * (float) Math.exp(-dt / 325.0f);
				if (Math.abs(scrollVelocity) <= 0.01f) {
					scrollVelocity = 0.0f;
				}
			}
			// Auto-scroll resumes within dp(6) of the bottom, but only when not flinging upward.
			if (scrollOffset >= overflow - AndroidUtilities.dp(6.0f) && scrollVelocity >= 0.0f) {
				autoScroll = true;
				scrollVelocity = 0.0f;
			}
		}
		// All three scroll paths, including drag from onTouchEvent, end in this clamp, so
		// scrollOffset is never negative or beyond maxScroll.
		scrollOffset = Math.max(0.0f, Math.min(maxScroll, scrollOffset));
		float textRectLeft = margin - AndroidUtilities.dp(12.0f);
		float textRectTop = top - AndroidUtilities.dp(8.0f);
		// Because margin is sideMargin(width), this equals width - margin + dp(12).
		float textRectRight = width - sideMargin(width) * 2.0f + margin + AndroidUtilities.dp(12.0f);
		float textRectBottom = visibleTextHeight + top + AndroidUtilities.dp(8.0f);
		textRect.set(textRectLeft, textRectTop, textRectRight, textRectBottom);
		// The whole text area is skipped while the panel is invisible or there is no layout to
		// draw.
		if (panelAlpha > 0.001f && layout != null) {
			if (fadingLayout != null || !particles.isEmpty()) {
				canvas.save();
				// The old text and its particles are drawn at the offset saved in replaceText,
				// outside the scroll clip and panel shift, so they stay where the old text was.
				canvas.translate(margin, fadingLayoutOffsetY);
				if (fadingLayout != null) {
					// The erase sweep lasts 520ms; after that the old layout is released and the
					// settling in the action row ends too.
					float progress = clamp01((now - resetMillis) / 520.0f);
					if (progress >= 1.0f) {
						fadingLayout = null;
					} else {
						float edge = AndroidUtilities.dp(60.0f);
						float sweepX = SweepMath.sweepPosition(edge, 2.0f, textWidth, progress, -edge);
						float layerLeft = -AndroidUtilities.dp(10.0f);
						float layerTop = -AndroidUtilities.dp(10.0f);
						float layerRight = AndroidUtilities.dp(30.0f) + textWidth;
						int fadingHeight = fadingLayout.getHeight();
						// The layer confines DST_OUT to the old text. The eraser runs from opaque
						// at sweepX minus edge to clear at sweepX plus edge, so text left of the
						// band is removed, text right of it stays, and the band in between is
						// partly erased.
						int saveLayer = canvas.saveLayer(layerLeft, layerTop, layerRight, AndroidUtilities.dp(10.0f) + fadingHeight, null);
						fadingLayout.draw(canvas);
						eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
						eraserPaint.setShader(new LinearGradient(sweepX - edge, 0.0f, sweepX + edge, 0.0f, -16777216, 0, Shader.TileMode.CLAMP));
						float eraseLeft = -AndroidUtilities.dp(10.0f);
						float eraseTop = -AndroidUtilities.dp(10.0f);
						float eraseRight = AndroidUtilities.dp(30.0f) + textWidth;
						int eraseHeight = fadingLayout.getHeight();
						canvas.drawRect(eraseLeft, eraseTop, eraseRight, AndroidUtilities.dp(10.0f) + eraseHeight, eraserPaint);
						canvas.restoreToCount(saveLayer);
					}
				}
				// The loop runs backward so removing a dead particle does not skip the next one. A
				// negative age means the particle's staggered start has not come yet, so it is not
				// drawn.
				for (int i = particles.size() - 1; i >= 0; i--) {
					float[] particle = particles.get(i);
					float age = now - particle[4];
					if (!(age < 0.0f)) {
						float life = particle[5];
						if (age > life) {
							particles.remove(i);
						} else {
							// Particles fade in over the first 15% of their life. Position is
							// start plus velocity times age, in pixels per millisecond.
							float t = age / life;
							float fade;
							if (t < 0.15f) {
								fade = t / 0.15f;
							} else {
								fade = FadeMath.fadeOut(t, 0.15f, 0.85f, 1.0f);
							}
							particlePaint.setColor((int) particle[6]);
							particlePaint.setAlpha((int) (clamp01(fade) * 255.0f));
							float x = particle[2] * age + particle[0];
							canvas.drawCircle(x, particle[3] * age + particle[1], EaseMath.shrink(t, 0.4f, 1.0f, particle[7]), particlePaint);
						}
					}
				}
				canvas.restore();
			}
			// Once scrolled, the clip reaches the top of the screen so lines scrolled past the
			// text top stay visible under the top fade. Otherwise it stops dp(4) above the text.
			float clipTop = scrollOffset > 0.5f ? -getTop() : top - AndroidUtilities.dp(4.0f);
			// The layer applies panelAlpha to the transcript as one image and holds the DST_OUT
			// fades, so they erase only transcript pixels and not the backdrop.
			int saveLayerAlpha = canvas.saveLayerAlpha(textRect.left, Math.min(textRect.top, clipTop) + panelShift, textRect.right,
					textRect.bottom + panelShift, (int) (panelAlpha * 255.0f));
			canvas.translate(0.0f, panelShift);
			canvas.save();
			// The clip bottom follows the larger of the eased and target heights plus dp(6), so a
			// growing layout is not cut off while the window catches up.
			canvas.clipRect(textRect.left, clipTop, textRect.right, Math.max(visibleTextHeight, targetTextHeight) + top + AndroidUtilities.dp(6.0f));
			canvas.translate(margin, top - scrollOffset);
			float textProgress = textAlpha;
			// While text fades in, the placeholder fades out; with a backdrop node it is filled
			// with a blurred, color-boosted backdrop instead of a flat tint.
			if (textProgress < 0.999f && placeholderLayout != null) {
				float placeholderAlpha = (1.0f - textProgress) * (darkMode ? 0.9f : 0.85f);
				if (backdropNode != null && Build.VERSION.SDK_INT >= 31 && canvas.isHardwareAccelerated()) {
					// Placeholder glyphs used as a mask over a strongly blurred, color-boosted backdrop.
					float layerLeft = -margin;
					int saveLayer = canvas.saveLayer(layerLeft, scrollOffset - top - panelShift, getWidth() - margin,
							scrollOffset - top - panelShift + getHeight(), null);
					placeholderPaint.setShader(null);
					placeholderPaint.setColor(-1);
					placeholderPaint.setAlpha((int) (placeholderAlpha * 255.0f));
					placeholderLayout.draw(canvas);
					// The color matrix depends only on dark mode, so the paint is rebuilt only
					// when dark mode changes.
					if (listenPaint == null || listenPaintDark != darkMode) {
						listenPaintDark = darkMode;
						ColorMatrix matrix = new ColorMatrix();
						matrix.setSaturation(2.2f);
						float gain;
						float offset;
						if (darkMode) {
							gain = 1.45f;
							offset = 72.0f;
						} else {
							offset = -4.0f;
							gain = 0.5f;
						}
						float[] values = {gain, 0.0f, 0.0f, 0.0f, offset, 0.0f, gain, 0.0f, 0.0f, offset, 0.0f, 0.0f, gain, 0.0f,
								offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
						matrix.postConcat(new ColorMatrix(values));
						listenPaint = new Paint();
						listenPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
						// SRC_IN keeps the blurred backdrop only where the placeholder glyphs were
						// drawn in the layer below.
						listenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					}
					int maskLayer = canvas.saveLayer(layerLeft, scrollOffset - top - panelShift, getWidth() - margin,
							scrollOffset - top - panelShift + getHeight(), listenPaint);
					canvas.save();
					canvas.translate(layerLeft, scrollOffset - top - panelShift);
					// Both nodes are at quarter resolution, so the 4x scale brings them back to
					// view size, starting at the view's origin.
					canvas.scale(4.0f, 4.0f);
					RenderNode backdropRenderNode = RenderNodeCompat.asRenderNode(backdropNode);
					RenderNode listenRenderNode = RenderNodeCompat.asRenderNode(listenNode);
					// The blur is stronger horizontally than vertically, and both radii are
					// quartered to match the node resolution. The node is recorded fresh each
					// frame from the backdrop node, so it follows the backdrop as it changes.
					if (listenRenderNode == null) {
						listenRenderNode = new RenderNode("VoiceLiveListen");
						listenNode = listenRenderNode;
						listenRenderNode.setRenderEffect(RenderEffect.createBlurEffect(AndroidUtilities.dp(90.0f) * 0.25f,
								AndroidUtilities.dp(24.0f) * 0.25f, Shader.TileMode.CLAMP));
					}
					listenRenderNode.setPosition(0, 0, backdropRenderNode.getWidth(), backdropRenderNode.getHeight());
					RecordingCanvas recording = listenRenderNode.beginRecording(backdropRenderNode.getWidth(), backdropRenderNode.getHeight());
					try {
						recording.drawRenderNode(backdropRenderNode);
					} finally {
						listenRenderNode.endRecording();
					}
					canvas.drawRenderNode(listenRenderNode);
					canvas.restore();
					canvas.restoreToCount(maskLayer);
					canvas.restoreToCount(saveLayer);
				} else {
					placeholderPaint.setShader(null);
					float tint = darkMode ? 0.42f : 0.36f;
					placeholderPaint.setColor(ColorUtils2.multiplyAlpha(textColor, (1.0f - textAlpha) * tint));
					placeholderLayout.draw(canvas);
				}
			}
			// The layout draws with titlePaint itself, so a shader set on titlePaint shades the
			// transcript. It sweeps once per 1300ms from the start of busy and is removed right
			// after drawing, so it stays off the other frames and layouts.
			if (busy) {
				// Moving sheen across the transcript while busy.
				float sheenWidth = Math.max(AndroidUtilities.dp(140.0f), textWidth * 0.45f);
				float phase = (now - busyStartMillis) % 1300L / 1300.0f;
				float sheenX = SweepMath.sweepPosition(sheenWidth, 2.0f, textWidth, phase, -sheenWidth);
				int[] colors = {textColor, ColorUtils2.multiplyAlpha(waveColor, 1.0f), textColor};
				float[] stops = {0.0f, 0.5f, 1.0f};
				titlePaint.setShader(new LinearGradient(sheenX, 0.0f, sheenX + sheenWidth, 0.0f, colors, stops, Shader.TileMode.CLAMP));
			}
			Layout transcript = textLayout;
			if (transcript != null) {
				transcript.draw(canvas);
			}
			if (busy) {
				titlePaint.setShader(null);
			}
			// Three bars follow the last line while listening. Each height is between dp(2.5) and
			// dp(10.5), based on clamp01((wave * 0.55 + 0.45) * smoothedLevel + base). For
			// example, with level 0 only base, between 0.06 and 0.26, remains, so bars idle low;
			// with level 1 and wave 1 the value clamps to 1 and the bar reaches full height.
			if (hasText) {
				// Three level bars after the last line while listening.
				Layout lastLayout = textLayout;
				int barColor = waveColor;
				float listenAlpha = listeningProgress = approach(listeningProgress, dt, listening ? 1.0f : 0.0f, 80.0f);
				if (lastLayout != null && !(listenAlpha < 0.01f)) {
					int lastLine = lastLayout.getLineCount() - 1;
					float lineEnd = lastLayout.getLineRight(lastLine) + AndroidUtilities.dp(10.0f);
					float lineMiddle = lastLayout.getLineBaseline(lastLine) - titlePaint.getTextSize() * 0.34f;
					barsX = lineEnd;
					barsY = lineMiddle;
					float previousLevel = smoothedLevel;
					float targetLevel = level;
					smoothedLevel = approach(previousLevel, dt, targetLevel, targetLevel > previousLevel ? 60.0f : 220.0f);
					float barWidth = AndroidUtilities.dpf(2.2f);
					float barGap = AndroidUtilities.dpf(2.0f);
					float seconds = now / 1000.0f;
					ringPaint.setColor(barColor);
					ringPaint.setAlpha((int) (Color.alpha(barColor) * listeningProgress * 1.0f));
					for (int i = 0; i < 3; i++) {
						double angle = seconds * 2.0f * 3.141592653589793;
						double index = i;
						float wave = (float) Math.sin(1.9 * index + 1.6 * angle) * 0.5f + 0.5f;
						float base = (float) Math.sin(1.3 * index + angle * 0.7) * 0.1f + 0.16f;
						float barHeight = AndroidUtilities.lerp(AndroidUtilities.dp(2.5f), AndroidUtilities.dp(10.5f), clamp01((wave * 0.55f + 0.45f) * smoothedLevel + base));
						float scaledHeight = AndroidUtilities.lerp(0.4f, 1.0f, listeningProgress) * barHeight;
						// PaintMetrics.barOffset spaces bar i from barsX using the bar width and
						// gap.
						float barX = PaintMetrics.barOffset(barWidth, barGap, i, barsX);
						RectF bar = AndroidUtilities.rectTmp;
						float half = scaledHeight / 2.0f;
						bar.set(barX, barsY - half, barX + barWidth, barsY + half);
						float corner = barWidth / 2.0f;
						canvas.drawRoundRect(bar, corner, corner, ringPaint);
					}
				}
			}
			// This restores the clip and translation, so the fades below use view coordinates
			// within the same alpha layer.
			canvas.restore();
			float scrolled = scrollOffset;
			// The top fade grows over the first dp(40) of scroll, so text that slides under the
			// language pill softens gradually.
			if (scrolled > 0.5f) {
				float fadeAlpha = Math.min(1.0f, scrolled / AndroidUtilities.dp(40.0f));
				drawFade(textRect.left, clipTop, textRect.right, top + AndroidUtilities.dp(30.0f), fadeAlpha, canvas, false);
			}
			// During auto-scroll the end is always visible, so the bottom fade only shows after
			// the user scrolls up with content still below.
			if (!autoScroll) {
				float below = overflow - scrollOffset;
				if (below > 0.5f) {
					float fadeAlpha = Math.min(1.0f, below / AndroidUtilities.dp(28.0f));
					float fadeTop = top + visibleTextHeight - AndroidUtilities.dp(28.0f);
					float fadeBottom = top + visibleTextHeight;
					drawFade(textRect.left, fadeTop, textRect.right, AndroidUtilities.dp(6.0f) + fadeBottom, fadeAlpha, canvas, true);
				}
			}
			canvas.restoreToCount(saveLayerAlpha);
		}

		// Action row follows the text until it reaches the anchor, then stays docked.
		float textEnd = Math.min(top + visibleTextHeight + rowGap, islandTarget);
		if (textEnd >= islandTarget - AndroidUtilities.dp(1.0f)) {
			islandDocked = true;
		}
		if (!islandDocked) {
			islandTarget = textEnd;
		}
		// For 600ms after a replace, or while the old text is still fading, the row eases with a
		// 90ms time constant instead of jumping.
		boolean settling = fadingLayout != null || now - resetMillis < 600L;
		float previousIslandY = islandY;
		if (!(previousIslandY < 0.0f) && !firstFrame && settling) {
			islandTarget = approach(previousIslandY, dt, islandTarget, 90.0f);
		}
		islandY = islandTarget;
		snapLayout = false;
		// Runs every frame, even while the row is hidden, because it also animates all press
		// slots.
		drawActionRow(islandTarget, rowHeight, dt, width, canvas, hasText);

		// Language pill above the transcript.
		float pillLeft = margin - AndroidUtilities.dp(2.0f);
		// The pill sits dp(12) plus its own dp(36) height above the text, but never higher than
		// languageTop.
		float pillTop = Math.max(languageTop, top - AndroidUtilities.dp(12.0f) - AndroidUtilities.dp(36.0f));
		languageProgress = approach(languageProgress, dt, language != null ? 1.0f : 0.0f, 90.0f);
		String name = language;
		String label = name == null ? defaultLanguage : name;
		float labelWidth = labelPaint.measureText(label);
		float previousWidth = languageWidth;
		// The name width eases over 110ms, and the pill's right part is placed from it. A 0 width,
		// as left by setLanguage while hidden, takes the new width at once.
		languageWidth = !(previousWidth <= 0.0f) ? approach(previousWidth, dt, labelWidth, 110.0f) : labelWidth;
		float pillHeight = AndroidUtilities.dp(36.0f);
		// This must match drawLanguagePill, which finds the divider as rect.right minus dp(9) +
		// dp(20) + dp(8) + dp(1). Otherwise the name, divider and chevron drift apart.
		float splitX = AndroidUtilities.dp(10.0f) + pillLeft + AndroidUtilities.dp(20.0f) + AndroidUtilities.dp(6.0f) + languageWidth + AndroidUtilities.dp(12.0f);
		float pillRight = AndroidUtilities.dp(1.0f) + splitX + AndroidUtilities.dp(8.0f) + AndroidUtilities.dp(20.0f) + AndroidUtilities.dp(9.0f);
		float pillBottom = pillHeight + pillTop;
		islandRect.set(pillLeft, pillTop, pillRight, pillBottom);
		leftRect.set(pillLeft, pillTop, splitX, pillBottom);
		rightRect.set(splitX, pillTop, islandRect.right, pillBottom);
		float alpha = panelAlpha;
		if (!(alpha <= 0.001f)) {
			int color = darkMode ? -1 : textColor;
			// DetectedLanguagesRenderer gets the detected languages and a point dp(8) above the
			// pill's top, in the pill's color and panel alpha.
			DetectedLanguagesRenderer.draw(canvas, detectedLanguages, pillLeft, pillTop - AndroidUtilities.dp(8.0f), color, darkMode, alpha);
			float pressed = Math.max(slotProgress[4], slotProgress[5]);
			canvas.save();
			float shift = -AndroidUtilities.dp(6.0f);
			canvas.translate(0.0f, (1.0f - panelAlpha) * shift);
			// A hidden pill draws only its content, with no glass or press scale, and
			// hitLanguagePill ignores it.
			if (languagePillHidden) {
				drawLanguagePill(canvas, islandRect, color, alpha);
			} else {
				float pillScale = 1.0f - 0.04f * pressed;
				canvas.scale(pillScale, pillScale, islandRect.centerX(), islandRect.centerY());
				// drawPill refracts relative to the action row; point it at this pill temporarily.
				float savedScale = islandScale;
				float savedOffset = islandOffsetY;
				savedRect.set(actionRowRect);
				islandScale = 1.0f;
				islandOffsetY = 0.0f;
				actionRowRect.set(islandRect);
				drawPill(canvas, islandRect, pressed, alpha, pillScale);
				islandScale = savedScale;
				islandOffsetY = savedOffset;
				actionRowRect.set(savedRect);
				drawLanguagePill(canvas, islandRect, color, alpha);
			}
			canvas.restore();
		}
		// This invalidate keeps the frame loop going; only the finished hide and zero size return
		// before it.
		firstFrame = false;
		invalidate();
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Text width is the column minus dp(28). Changing it invalidates line metrics and rebuilds
		// both layouts.
		int newWidth = (int) (w - sideMargin(w) * 2.0f - AndroidUtilities.dp(28.0f));
		if (newWidth != textWidth && newWidth > 0) {
			textWidth = newWidth;
			singleLineHeight = 0.0f;
			lineHeight = 0.0f;
			placeholderLayout = buildLayout(placeholder, placeholderPaint);
			rebuildTextLayout();
		}
		windowTop = -1;
		if (getParent() instanceof View) {
			View parent = (View) getParent();
			// Logs whether the overlay covers its parent fully, since any part of the parent
			// outside it gets no backdrop.
			ViewUtils2.logBuilder(new StringBuilder("overlay bounds top=").append(getTop()).append(" h=").append(h)
					.append(" parent h=").append(parent.getHeight()),
					getTop() == 0 && h == parent.getHeight() ? " (full-screen ok)"
					: "  \u2190 NOT full-screen: a strip stays unblurred", "VoiceLive");
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean scroll = false;
		if (!active) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		int actionMasked = event.getActionMasked();
		int hit = -1;
		if (actionMasked != MotionEvent.ACTION_DOWN) {
			if (actionMasked != MotionEvent.ACTION_UP) {
				// Actions other than down, up, move and cancel are consumed without effect; cancel
				// drops the press and any drag.
				if (actionMasked != MotionEvent.ACTION_MOVE) {
					if (actionMasked != MotionEvent.ACTION_CANCEL) {
						return true;
					}
					pressedIndex = -1;
					dragging = false;
					scrollCandidate = false;
					invalidate();
					return true;
				}
				int pressed = pressedIndex;
				int slop = touchSlop;
				if (pressed >= 0) {
					int languageHit = hitLanguagePill(x, y);
					// A press is dropped once the finger leaves its target and has also moved
					// beyond touch slop, so small jitter across an edge does not cancel it.
					if ((languageHit < 0 ? hitActionRow(x, y) : languageHit) != pressedIndex && Math.hypot(x - downX, y - downY) > slop) {
						pressedIndex = -1;
					}
				}
				if (scrollCandidate) {
					// velocityTracker exists here because the down event set scrollCandidate and
					// obtained it.
					velocityTracker.addMovement(event);
					if (!dragging && Math.abs(y - downY) > slop) {
						dragging = true;
						autoScroll = false;
						lastY = y;
					}
					if (dragging) {
						// Dragging up raises scrollOffset, so the text follows the finger; onDraw
						// clamps the result.
						scrollOffset -= y - lastY;
						lastY = y;
					}
				}
				invalidate();
				return true;
			}
			int pressed = pressedIndex;
			pressedIndex = -1;
			if (pressed >= 0) {
				int languageHit = hitLanguagePill(x, y);
				// A click fires only if the finger lifts on the same target it pressed. It is
				// posted, so the handler runs after this event returns.
				if ((languageHit < 0 ? hitActionRow(x, y) : languageHit) == pressed) {
					try {
						performHapticFeedback(3, 2);
					} catch (Exception ignored) {}
					post(new SlotClickRunnable(this, pressed, (byte) 9));
				}
			}
			if (scrollCandidate && dragging) {
				VelocityTracker tracker = velocityTracker;
				if (tracker != null) {
					tracker.addMovement(event);
					// Units of 1 give pixels per millisecond, matching the fling in onDraw. The
					// sign flips because a finger moving up scrolls the offset up.
					velocityTracker.computeCurrentVelocity(1);
					scrollVelocity = -velocityTracker.getYVelocity();
				}
			}
			dragging = false;
			scrollCandidate = false;
			invalidate();
			return true;
		}
		downX = x;
		lastY = y;
		downY = y;
		dragging = false;
		// An empty transcript disables the action row for touches, so only the language pill and
		// scrolling remain.
		boolean empty = text.trim().isEmpty();
		int index = hitLanguagePill(x, y);
		pressedIndex = index;
		if (index < 0) {
			if (!empty) {
				hit = hitActionRow(x, y);
			}
			pressedIndex = hit;
			index = hit;
		}
		if (index < 0 && textRect.contains(x, y)) {
			scroll = true;
		}
		scrollCandidate = scroll;
		if (scroll) {
			VelocityTracker tracker = velocityTracker;
			if (tracker == null) {
				tracker = VelocityTracker.obtain();
				velocityTracker = tracker;
			}
			tracker.clear();
			velocityTracker.addMovement(event);
			scrollVelocity = 0.0f;
		}
		invalidate();
		return true;
	}

	// Rebuilds the transcript layout with word reveal spans and the trailing cursor span.
	public final void rebuildTextLayout() {
		if (textWidth <= 0) {
			return;
		}
		if (text.isEmpty()) {
			textLayout = null;
			return;
		}
		SpannableString spannable = new SpannableString(text);
		ArrayList<WordSpan> list = spans;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			WordSpan span = list.get(i);
			int end = span.end;
			if (end > span.start && end <= spannable.length()) {
				spannable.setSpan(new WordRevealSpan(span, (byte) 2), span.start, span.end, 65569);
			}
		}
		int cursor = cursorIndex;
		if (cursor >= 0 && cursor < spannable.length()) {
			spannable.setSpan(new PendingTextSpan((byte) 1), cursorIndex, spannable.length(), 33);
		}
		textLayout = buildLayout(spannable, titlePaint);
	}

	// Replaces the transcript: the old text dissolves into particles, the new one reveals left to right.
	public final void replaceText(String newText) {
		if (newText == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		StaticLayout previous = fadingLayout = textLayout;
		resetMillis = now;
		// In review mode the row anchors to the button from now on.
		if (review) {
			anchorToButton = true;
		}
		float currentTop = textTop;
		// A text top of -1, meaning never laid out, is treated as 0.
		fadingLayoutOffsetY = (currentTop < 0.0f ? 0.0f : currentTop) - scrollOffset;
		textTop = -1.0f;
		textTopLimit = -1.0f;
		targetTextHeight = 0.0f;
		targetOverflow = 0.0f;
		autoScroll = true;
		scrollVelocity = 0.0f;
		snapLayout = true;
		if (previous != null) {
			Random random = new Random();
			int[] colors = new int[4];
			colors[0] = waveColor;
			// Particle colors: the wave color, the wave color blended toward white and toward
			// another fixed color, and white.
			colors[1] = ColorUtils2.blend(0.45f, colors[0], -1);
			colors[2] = ColorUtils2.blend(0.5f, waveColor, -10493697);
			colors[3] = -1;
			for (int line = 0; line < fadingLayout.getLineCount(); line++) {
				float lineLeft = fadingLayout.getLineLeft(line);
				float lineRight = fadingLayout.getLineRight(line);
				float lineTop = fadingLayout.getLineTop(line);
				float lineBottom = fadingLayout.getLineBottom(line);
				float lineWidth = lineRight - lineLeft;
				// One particle per dp(2.6) of line width, up to 140 per line. If dp(2.6) were 2.6, a
				// 200-wide line would get 76.
				int count = (int) Math.min(140.0f, lineWidth / AndroidUtilities.dp(2.6f));
				for (int i = 0; i < count; i++) {
					float px = RandomRange.next(random, lineWidth, lineLeft);
					// Particles start in the middle 60% of the line's height.
					float py = (random.nextFloat() * 0.6f + 0.2f) * (lineBottom - lineTop) + lineTop;
					float start = AlertPresenter.particleStartTime(px, Math.max(1, textWidth), 520.0f, now);
					// Velocities are pixels per millisecond: dx is within plus or minus dp(18) per
					// second, and dy rises between dp(10) and dp(44) per second.
					float dx = (random.nextFloat() - 0.5f) * AndroidUtilities.dp(36.0f) / 1000.0f;
					float minRise = AndroidUtilities.dp(10.0f);
					float dy = -(random.nextFloat() * AndroidUtilities.dp(34.0f) + minRise) / 1000.0f;
					float life = RandomRange.next(random, 380.0f, 480.0f);
					float color = colors[random.nextInt(4)];
					float minRadius = AndroidUtilities.dpf(0.45f);
					float[] particle = {px, py, dx, dy, start, life, color, SweepMath.randomScale(0.75f, random.nextFloat(), minRadius)};
					particles.add(particle);
				}
			}
		}
		// Clearing text and spans first gives setText a common prefix of 0, so the whole new text
		// counts as new words.
		text = "";
		textLayout = null;
		ArrayList<WordSpan> list = spans;
		list.clear();
		replacingText = true;
		setText(newText);
		replacingText = false;
		if (textLayout != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				WordSpan span = list.get(i);
				if (span.start < text.length()) {
					// Each span's time comes from the x of its last character plus dp(60), divided
					// by the sweep width and clamped to 0..1, so words further right reveal later.
					span.startMillis = now + (long) (clamp01((textLayout.getPrimaryHorizontal(Math.max(span.start,
							Math.min(span.end, text.length()) - 1)) + AndroidUtilities.dp(60.0f)) / SpanMath.sweepWidth(120.0f, textWidth, 1)) * 520.0f) + 60L;
					span.progress = 0.0f;
				}
			}
		}
		invalidate();
	}

	public final void releaseBackdrop() {
		if (Build.VERSION.SDK_INT >= 29) {
			Object node = backdropNode;
			if (node != null) {
				// Frees the node's recorded drawing; a later frame creates a new node.
				RenderNodeCompat.asRenderNode(node).discardDisplayList();
			}
		}
		backdropNode = null;
		lastBlurRadius = -1.0f;
	}

	public void setAccent(int color) {
		// The high byte is forced to 0xff, so a translucent or alpha-less color still gives a
		// visible glow.
		accentColor = color | 0xff000000;
	}

	public void setBusy(boolean busy) {
		// A repeated value does nothing, so the sheen phase is not restarted. Turning busy off
		// also clears the sheen shader at once.
		if (this.busy == busy) return;
		this.busy = busy;
		busyStartMillis = SystemClock.uptimeMillis();
		if (!busy) titlePaint.setShader(null);
		invalidate();
	}

	public void setDetected(String[] languages) {
		detectedLanguages = languages;
		invalidate();
	}

	public void setEditMenuProgress(float progress) {
		editMenuProgress = progress;
		invalidate();
	}

	// While hidden, incoming text is held back and applied when the pill shows again.
	public void setEditPillHidden(boolean hidden) {
		editPillHidden = hidden;
		if (!hidden) {
			editMenuProgress = 0.0f;
			// Review mode throws away text held back while hidden instead of applying it.
			if (review) {
				pendingText = null;
			}
			String pending = pendingText;
			if (pending != null) {
				pendingText = null;
				setText(pending);
			}
		}
		invalidate();
	}

	public void setLanguage(CharSequence name) {
		String value;
		if (name == null) {
			value = null;
		} else {
			value = name.toString();
		}
		language = value;
		// While the panel is essentially invisible, the label and width snap, so the next show
		// does not animate from stale values.
		if (panelAlpha < 0.01f) {
			languageProgress = value != null ? 1.0f : 0.0f;
			languageWidth = 0.0f;
		}
		invalidate();
	}

	public void setLanguagePillHidden(boolean hidden) {
		languagePillHidden = hidden;
		invalidate();
	}

	public void setLevel(float value) {
		// Clamped to 0..1; no invalidate is needed because onDraw already redraws every frame.
		level = Math.max(0.0f, Math.min(1.0f, value));
	}

	public void setListening(boolean listening) {
		this.listening = listening;
		invalidate();
	}

	public void setPlaceholder(String value) {
		// Null restores the default. Without a wrap width the layout is left for onSizeChanged to
		// build.
		if (value == null) {
			value = defaultPlaceholder;
		}
		if (value.equals(placeholder)) {
			return;
		}
		placeholder = value;
		if (textWidth > 0) {
			placeholderLayout = buildLayout(value, placeholderPaint);
		}
		invalidate();
	}

	public void setReview(boolean review) {
		this.review = review;
		invalidate();
	}

	public void setStyleIcon(Drawable icon) {
		Drawable previous = styleIcon;
		// ViewBoundDrawable icons are detached from this view when replaced and attached when set.
		if (previous instanceof ViewBoundDrawable) {
			((ViewBoundDrawable) previous).detachFrom(this);
		}
		styleIcon = icon;
		if (icon instanceof ViewBoundDrawable) {
			((ViewBoundDrawable) icon).attachTo(this);
		}
		invalidate();
	}

	public void setStyleLabel(String label) {
		invalidate();
	}

	public void setText(String value) {
		setText(-1, value);
	}

	// Updates the transcript; words after the common prefix get new reveal spans.
	public final void setText(int cursor, String value) {
		String newText;
		if (value == null) {
			newText = "";
		} else {
			newText = value;
		}
		if (cursor < 0 || cursor >= newText.length()) {
			cursor = -1;
		}
		if (cursor != cursorIndex) {
			cursorIndex = cursor;
			if (newText.equals(text) && !editPillHidden) {
				rebuildTextLayout();
				invalidate();
			}
		}
		if (editPillHidden) {
			pendingText = newText;
			return;
		}
		if (newText.equals(text)) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		String oldText = text;
		int common = Math.min(oldText.length(), newText.length());
		int prefix;
		for (prefix = 0; prefix < common && oldText.charAt(prefix) == newText.charAt(prefix); prefix++) {}
		ArrayList<WordSpan> list = spans;
		ArrayList<WordSpan> oldSpans = new ArrayList<>(list);
		for (int i = list.size() - 1; i >= 0; i--) {
			WordSpan span = list.get(i);
			// A span survives only if it starts inside the prefix and began within the last
			// 1950ms; it is trimmed to end at the prefix. Spans not kept are removed.
			if (span.start < prefix && now - span.startMillis <= 1950L) {
				if (span.end > prefix) {
					span.end = prefix;
				}
			} else {
				list.remove(i);
			}
		}
		int word = 0;
		boolean changed = false;
		int end;
		// Each word span includes the whitespace before it. For example, going from "hello wor" to
		// "hello world" gives prefix 9 and a single new span covering "ld" with progress 0. The
		// kept span for "wor" is trimmed to end at 9.
		for (int start = prefix; start < newText.length(); start = end) {
			for (end = start; end < newText.length() && Character.isWhitespace(newText.charAt(end)); end++) {}
			for (; end < newText.length() && !Character.isWhitespace(newText.charAt(end)); end++) {}
			WordSpan span = new WordSpan();
			span.start = start;
			span.end = end;
			long startMillis;
			if (replacingText) {
				// While replacing, words start 200ms later plus 28ms each with no cap. Otherwise
				// they start 45ms apart, capped at the sixth word, so later words all start 225ms
				// in.
				startMillis = word * 28L + (200L + now);
			} else {
				startMillis = Math.min(word, 5) * 45L + now;
			}
			span.startMillis = startMillis;
			span.progress = 0.0f;
			// A word starting inside the old text's length gets progress 1. It is compared with
			// the old word at the same index, ignoring case and punctuation. After the first
			// mismatch, every later word counts as changed.
			if (!replacingText && start < oldText.length()) {
				span.progress = 1.0f;
				if (!changed) {
					int oldEnd;
					for (oldEnd = start; oldEnd < oldText.length() && Character.isWhitespace(oldText.charAt(oldEnd)); oldEnd++) {}
					for (; oldEnd < oldText.length() && !Character.isWhitespace(oldText.charAt(oldEnd)); oldEnd++) {}
					if (!normalize(oldText.substring(start, oldEnd)).equals(normalize(newText.substring(start, end)))) {
						changed = true;
					}
				}
				if (!changed) {
					// Unchanged word: keep the reveal time of the span that covered it.
					long anchor = now - 2000L;
					int size = oldSpans.size();
					for (int s = 0; s < size; s++) {
						WordSpan old = oldSpans.get(s);
						int oldStart = old.start;
						if (oldStart <= start && start < Math.max(old.end, oldStart + 1)) {
							anchor = old.startMillis;
							break;
						}
					}
					span.startMillis = anchor;
				} else {
					span.startMillis = now;
				}
			}
			list.add(span);
			word++;
		}
		text = newText;
		// The change time lets onDraw limit how fast auto-scroll grows for the next 900ms.
		textChangeMillis = now;
		rebuildTextLayout();
		invalidate();
	}
}
