/*
 * A voice-transcription row. It draws a rounded time pill with a play/pause icon and duration, and
 * while loading, a "Transcribing…" label over a shimmering track; a multi-line text input sits
 * below. dispatchDraw does the per-frame work: it reads both animated floats, takes the vertical
 * offset from getKeyboardOffset, positions and fades the input, and stores the pill's rectangle.
 * hitTest uses that rectangle, so a press that starts on the pill is claimed by
 * onInterceptTouchEvent, and its release toggles the host's AudioTrimView. Outside callers drive
 * the row through setModeProgress, setCollapsing, setVisibleHeight and setTimeSeconds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.LayoutHelper;

public final class TranscriptionBar extends FrameLayout {
    /**
     * Its target is cast to ChatActivityEnterView in getKeyboardOffset, onTouchEvent and
     * dispatchDraw. When null, the offset falls back to visibleHeight and taps on the pill toggle
     * nothing.
     */
    public final TypedWrapper host;
    public final RenderHost theme;
    /**
     * Configured and given this view as callback; verifyDrawable accepts it so its invalidations
     * reach this view.
     */
    public final BaseDrawable borderDrawable;
    public final CheckmarkDrawable spinnerDrawable;
    public final KindedEditText input;
    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shaderMatrix = new Matrix();
    /**
     * Built lazily in dispatchDraw on the first loading frame that has a non-empty track. Setting
     * it to null forces a rebuild with the text colour current at that time.
     */
    public LinearGradient shader;

    /**
     * dispatchDraw reads this each frame through set(false, 0f) as the recording factor, which
     * blends pill position, input alpha and the loading fade.
     */
    public final AnimatedFloat expandAnim = new AnimatedFloat(
            this, 0, 420, Interpolators2.STANDARD);
    /**
     * Animated toward isPressed each frame; 1 shrinks the pill by 6%.
     */
    public final AnimatedFloat collapseAnim = new AnimatedFloat(
            this, 0, 200, Interpolators2.STANDARD);

    /**
     * When true, modeProgress is cubed for the input alpha and squared for the pill colours, so
     * both fade faster. At modeProgress 0.5 the factors become 0.125 and 0.25.
     */
    public boolean isCollapsing;
    /**
     * -1 means unset; getKeyboardOffset treats any value <= 0 as no offset.
     */
    public float visibleHeight = -1;
    public boolean isPressed;
    public float modeProgress = 1.0f;
    /**
     * Rewritten on every dispatchDraw before the canvas is scaled, so hitTest compares touches
     * against the unscaled pill.
     */
    public final RectF bubbleRect = new RectF();
    public String timeText = "0:01";
    public final TextPaint timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TranscriptionBar(Context context, RenderHost theme, TypedWrapper host) {
        super(context);
        this.theme = theme;
        this.host = host;
        // Clipping is switched off so the input child isn't cut to this view's bounds. The child
        // is placed 40dp down in a view measured only 44dp tall, then translated.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        borderDrawable = new BaseDrawable(false, false, false);
        borderDrawable.setAnimationProperties(0.35f, 260, Interpolators2.STANDARD);
        // Pairs with verifyDrawable so the drawable's invalidate requests redraw this view.
        borderDrawable.setCallback(this);

        borderDrawable.setTextSize(AndroidUtilities.dp(14));
        borderDrawable.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        borderDrawable.maxWidth = AndroidUtilities.displaySize.x;

        // Play/pause icon drawn inside the time pill.
        spinnerDrawable = new CheckmarkDrawable(10);
        spinnerDrawable.hostView = this;
        spinnerDrawable.setCallback(this);
        spinnerDrawable.animDuration = 260;

        textPaint.setTextSize(AndroidUtilities.dp(15));
        timePaint.setTextSize(AndroidUtilities.dp(14));
        timePaint.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        // Editable text field; hidden until it is made visible from outside.
        input = new KindedEditText((byte)11, context, this);
        input.setBackground(null);
        input.setPadding(0, 0, 0, 0);
        // The configured font size is applied as dp.
        int editTextSize = SharedConfig.fontSize;
        input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, editTextSize);
        input.setMaxLines(6);
        input.setGravity(Gravity.LEFT | Gravity.TOP);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setCursorSize(AndroidUtilities.dp(20));
        input.setCursorWidth(1.5f);
        input.setHint("Nothing recognised — type here");
        // dispatchDraw overwrites the alpha each frame. While the input is GONE, its height counts
        // as the resting row, so inputVisible stays 1.
        input.setVisibility(GONE);
        input.setAlpha(0f);
        // Top-left aligned, starting below the time pill.
        FrameLayout.LayoutParams ip = LayoutHelper.frame(
                -1, -2.0f,
                Gravity.LEFT | Gravity.TOP, 10, 40, 6, 11);
        addView(input, ip);

        // The input's colours are set only here, so a later theme change does not recolour it.
        int accent = ThemeColors.getColor(ThemeColors.accentKey, theme);
        input.setTextColor(ThemeColors.getColor(ThemeColors.textKey, theme));
        input.setHintTextColor(ThemeColors.getColor(ThemeColors.hintKey, theme));
        input.setCursorColor(accent);
        input.setHandlesColor(accent);
        input.setHighlightColor(Theme.multAlpha(0.25f, accent));

        int dim = Theme.multAlpha(0.5f, ThemeColors.getColor(ThemeColors.textKey, theme));
        textPaint.setColor(dim);

        // Clearing the shader makes the shimmer pick up the current text colour on its next build.
        shader = null;
        invalidate();

        // One input row tall at rest.
        setMinimumHeight(AndroidUtilities.dp(44));
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Accepting both drawables lets their own animations schedule redraws of this view.
        return who == borderDrawable || who == spinnerDrawable || super.verifyDrawable(who);
    }

    /** Always measured one resting row tall. */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the children, so the input keeps its wrap-content height even
        // though this view reports 44dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(44));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The offset depends on getHeight(), so it is reapplied once layout has fixed the size.
        input.setTranslationY(getKeyboardOffset());
    }

    /**
     * Vertical offset of the content. Uses the host's value when it has one,
     * otherwise the part of the view below the visible height (0 if unset).
     */
    public final float getKeyboardOffset() {
        if (host != null) {
            // A NaN from the host means it has no value, and the view falls back to visibleHeight.
            // For example, with height 200 and visibleHeight 120 the offset is 80.
            float canonical = ((ChatActivityEnterView) host.target).g1(this);
            if (!Float.isNaN(canonical)) return canonical;
        }
        if (visibleHeight <= 0f) return 0f;
        return getHeight() - visibleHeight;
    }

    /** Hit rect for touches: bubble + small slop. */
    public final boolean hitTest(MotionEvent ev) {
        // Grows the rectangle by 6dp on each side horizontally and 8dp vertically; negative inset
        // values enlarge it. The shared tmpRect is also reused in dispatchDraw, so both must run
        // on the UI thread.
        RectF r = AndroidUtilities.tmpRect;
        r.set(bubbleRect);
        r.inset(-AndroidUtilities.dp(6), -AndroidUtilities.dp(8));
        return r.contains(ev.getX(), ev.getY());
    }

    /** Updates the duration label. */
    public final void setTimeSeconds(int seconds) {
        // Values below 1, including 0 and negatives, display as one second. The pill width is
        // measured from this text in dispatchDraw, so a longer label widens the pill on the next
        // frame.
        timeText = AndroidUtilities.formatDuration(Math.max(1, seconds), false, false);
        timePaint.setTextSize(AndroidUtilities.dp(14));
        timePaint.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        invalidate();
    }

    public String getText() {
        EditText editText = input;
        // Returns an empty string when the input reports null text.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the DOWN here takes the gesture away from the input child, so onTouchEvent
        // receives the rest of it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hitTest(ev)) {
            // Take over gestures that start on the pill.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (hitTest(ev)) {
                // Swallow the DOWN so subsequent MOVE/UP events route here.
                isPressed = true;
                invalidate();
                return true;
            }
            return false;
        }
        if (!isPressed) {
            // We never captured a DOWN, so ignore stray events.
            return false;
        }
        // CANCEL only clears the press; only UP toggles playback.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isPressed = false;
            if (action == MotionEvent.ACTION_UP) {
                // Toggle playback.
                if (host != null) {
                    ChatActivityEnterView v = (ChatActivityEnterView) host.target;
                    AudioTrimView player = v.y1;
                    if (player != null) {
                        // Flips the host's player between playing and paused. dispatchDraw reads
                        // the same isPlaying() to choose the icon state.
                        player.setPlaying(!player.isPlaying());
                    }
                    // The host's i2 view is redrawn when present, in addition to this one.
                    if (v.i2 != null) v.i2.invalidate();
                }
            }
            invalidate();
            return true;
        }
        // MOVE events during a press are consumed without changing state.
        return true;
    }

    public void setCollapsing(boolean c) {
        // Setting the same value returns early and requests no layout.
        if (isCollapsing == c) return;
        isCollapsing = c;
        requestLayout();
    }

    /** Mode progress 0..1; drives the pill's scale and the opacity of the content. */
    public void setModeProgress(float f) {
        // Not clamped; values outside 0..1 flow straight into the lerp and alpha maths in
        // dispatchDraw.
        modeProgress = f;
        invalidate();
    }

    public void setVisibleHeight(float h) {
        // An exact float comparison; only an actual change re-translates the input and redraws.
        if (visibleHeight != h) {
            visibleHeight = h;
            // Keep the input's offset in step with the visible height.
            input.setTranslationY(getKeyboardOffset());
            invalidate();
        }
    }

    /**
     * Draws the time pill with its play/pause icon and, while loading, the
     * "Transcribing…" label with a shimmering progress track, then the children.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        int accent = ThemeColors.getColor(ThemeColors.accentKey, theme);
        float recording = expandAnim.set(false, 0f);
        float kb = getKeyboardOffset();
        float press = collapseAnim.animateTo(isPressed);
        // Reapplied every frame because the host's offset can change without a layout pass.
        input.setTranslationY(kb);
        // Fraction of the input's extra height (beyond one resting row) that
        // fits into the visible area; used to fade the input while cut off.
        float inputVisible;
        {
            float restingPillH = AndroidUtilities.dp(44);
            float fullInputH;
            if (input.getVisibility() == View.VISIBLE) {
                fullInputH = input.getBottom() + AndroidUtilities.dp(11);
            } else {
                fullInputH = restingPillH;
            }
            float behind = Math.max(0, fullInputH - restingPillH);
            // Skips the division when the input reaches less than one pixel past the resting row.
            // For example, 60px beyond and 30px visible give 0.5, and squaring it below yields an
            // alpha factor of 0.25.
            if (behind > 1f) {
                float visible = getHeight() - kb - restingPillH;
                inputVisible = Math.max(0f, Math.min(1f, visible / behind));
            } else {
                inputVisible = 1f;
            }
        }
        // 1) Draw the pill
        float anim = isCollapsing ? modeProgress * modeProgress * modeProgress : modeProgress;
        // The input never becomes more opaque than the recording factor, its squared visible
        // fraction, or the mode factor allows.
        input.setAlpha(Math.min(recording, inputVisible * inputVisible) * anim);
        {
            float startW = AndroidUtilities.dp(36);
            float endW = timePaint.measureText(timeText) + startW;
            float startX = AndroidUtilities.dp(8);
            float pillH = AndroidUtilities.dp(26);
            float startY = AndroidUtilities.dp(8);
            float endY = AndroidUtilities.dp(22);
            float startCY = startY + pillH / 2f;
            // The centre moves from 22dp (recording 0) to 21dp, the 8dp top plus half of 26dp
            // (recording 1), shifted by the offset.
            float cy = AndroidUtilities.lerp(endY, startCY, recording) + kb;
            float rightEdge = endW + startX;

            bubbleRect.set(startX, cy - pillH / 2f, rightEdge, cy + pillH / 2f);

            // Scale 0.7 at modeProgress=0 up to 1.0 at modeProgress=1;
            // shrinks by up to 6% while pressed.
            float modeScale = AndroidUtilities.lerp(0.7f, 1f, modeProgress);
            // At modeProgress 0.5 and a full press, scale is 0.85 × 0.94 ≈ 0.80.
            float scale = modeScale * (1f - 0.06f * press);
            canvas.save();
            // Pivots on the left edge at mid-height, so the pill shrinks toward its start and
            // stays vertically centred.
            canvas.scale(scale, scale, bubbleRect.left, bubbleRect.centerY());

            // Drives the pill background, the icon and the time text together.
            float bgScale = isCollapsing ? modeProgress * modeProgress : modeProgress;
            bgPaint.setColor(Theme.multAlpha(0.12f * bgScale, accent));
            canvas.drawRoundRect(bubbleRect, pillH / 2f, pillH / 2f, bgPaint);

            int iconSize = AndroidUtilities.dp(10);
            // The icon shows the playing state only when the host exists and its y1 player is
            // non-null and playing.
            boolean isPlay = false;
            if (host != null) {
                AudioTrimView player = ((ChatActivityEnterView)host.target).y1;
                if (player != null && player.isPlaying()) isPlay = true;
            }
            CheckmarkDrawable drawable = spinnerDrawable;
            drawable.setChecked(isPlay, true);
            drawable.paint.setColor(accent);
            drawable.alpha = (int) (0xFF * bgScale);

            // The 10dp icon sits 10dp inside the pill's left edge, leaving a 6dp gap before the
            // text at 26dp.
            int left = (int) (bubbleRect.left + AndroidUtilities.dp(10));
            int top = (int) (cy - iconSize / 2f);
            drawable.setBounds(left, top, left + iconSize, (int) (cy + iconSize / 2f));
            drawable.draw(canvas);

            timePaint.setColor(Theme.multAlpha(bgScale, accent));
            String timeStr = timeText;
            float textX = bubbleRect.left + AndroidUtilities.dp(26);
            // The ascent is negative, so this centres the glyphs on cy. With an ascent of -14 and
            // a descent of 4, the baseline is cy + 5.
            float textY = cy - (timePaint.ascent() + timePaint.descent()) / 2f;
            canvas.drawText(timeStr, textX, textY, timePaint);

            // Restoring here keeps the scale off the loading row, which is drawn unscaled.
            canvas.restore();
        }

        // 2) Loading state — "Transcribing…" label + progress bar to the right of the pill.
        float loading = (1f - recording) * modeProgress;
        if (loading > 0f) {
            // Recomputes the unscaled pill's right edge (8dp + 36dp + text width) so the label
            // starts 12dp after it.
            float pillRight = timePaint.measureText(timeText) + AndroidUtilities.dp(36) + AndroidUtilities.dp(8);
            float iconRight = pillRight + AndroidUtilities.dp(12);
            float barMaxX = getWidth() - AndroidUtilities.dp(12);
            // Label baseline 19dp and bar top 28dp below the offset; both move
            // up by up to 6dp as recording grows.
            float popOffset = -AndroidUtilities.dp(6) * recording;

            // "Transcribing…" label with alpha fade
            TextPaint tp = textPaint;
            tp.setAlpha((int) (0.5f * 255 * loading));
            // The label is drawn in the text colour at 50% alpha scaled by the loading factor.
            tp.setColor(Theme.multAlpha(0.5f * loading, ThemeColors.getColor(ThemeColors.textKey, theme)));
            float labelY = kb + AndroidUtilities.dp(19) + popOffset;
            canvas.drawText("Transcribing…", iconRight, labelY, tp);

            // Progress track — sits below the label.
            float barLeft = iconRight;
            float barRight = barMaxX;
            float barY = kb + AndroidUtilities.dp(28) + popOffset;

            int trackColor = Theme.multAlpha(0.08f * loading, ThemeColors.getColor(ThemeColors.textKey, theme));
            barPaint.setColor(trackColor);
            RectF r = AndroidUtilities.tmpRect;
            // A 6dp-tall track whose 3dp corner radius makes both ends fully round.
            r.set(barLeft, barY, barRight, barY + AndroidUtilities.dp(6));
            canvas.drawRoundRect(r, AndroidUtilities.dp(3), AndroidUtilities.dp(3), barPaint);

            // Shimmer highlight moving across
            float barW = barRight - barLeft;
            // When the label start is past the right limit the shimmer is skipped, and the frame
            // loop stops requesting redraws.
            if (barW > 0f) {
                if (shader == null) {
                    int hl = Theme.multAlpha(0.14f, ThemeColors.getColor(ThemeColors.textKey, theme));
                    // A 90dp gradient runs transparent, then highlight, then transparent. With
                    // CLAMP, areas outside it take the transparent edge colour, so only the moving
                    // band shows.
                    shader = new LinearGradient(0, 0, AndroidUtilities.dp(90), 0,
                            new int[]{0, hl, 0},
                            null, Shader.TileMode.CLAMP);
                    shimmerPaint.setShader(shader);
                }
                float t = (float) (SystemClock.elapsedRealtime() % 1300) / 1300f;
                // Eased progress 0 puts the band fully left of the track at barLeft − 90dp;
                // progress 1 puts its start at barRight, so the band sweeps fully across once
                // every 1300 ms.
                float sx = barLeft - AndroidUtilities.dp(90) + (barW + AndroidUtilities.dp(90)) * Interpolators2.SMOOTH.getInterpolation(t);
                shaderMatrix.setTranslate(sx, 0);
                shader.setLocalMatrix(shaderMatrix);
                shimmerPaint.setAlpha((int) (255 * loading));
                // Drawn with the track's rectangle and radius, so the shimmer takes the track's
                // rounded shape.
                canvas.drawRoundRect(r, AndroidUtilities.dp(3), AndroidUtilities.dp(3), shimmerPaint);
                // Requests another frame to keep the shimmer moving for as long as the loading row
                // is shown.
                invalidate();
            }
        }

        // 3) Let the child pass paint its content
        super.dispatchDraw(canvas);
    }
}
