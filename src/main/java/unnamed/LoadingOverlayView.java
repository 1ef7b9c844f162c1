/*
 * Full-screen overlay that draws a dimmed scrim and a centred rounded panel with two looks blended
 * by modeProgress. With textMode true the panel shows a progress ring, a cross and the title. show
 * switches to a smaller pill with a spinner drawable and a subtitle, and starts a timer that later
 * posts HideRunnable kind 1. Touches on the panel either run the cancel listener or call hide.
 * Once hide has made the fade reach zero, onDraw posts HideRunnable kind 0 one time. The state
 * fields are written by the setters and touch handling, and onDraw reads them each frame to
 * animate between the two looks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class LoadingOverlayView extends View {
    /**
     * Both are measured from the first subtitle line in show: the width widens innerBounds, and
     * the left offset is subtracted so the text starts exactly at its x.
     */
    public float subtitleWidth;
    public float textLeftOffset;
    public final float titleLeft;
    public final float titleWidth;

    public final Paint scrimPaint;
    public final TextPaint titlePaint;
    public final TextPaint subtitlePaint;
    public final Paint backgroundPaint;
    public final Paint strokePaint;
    public final Paint circlePaint;
    /**
     * Touch handling sets its expanded state, and onDraw reads interpolate(0.15F) from it as the
     * scale factor for the cross.
     */
    public final ViewAnimator3 pressHelper;

    public boolean visible;
    /**
     * Fades toward visible over 350 ms, starting at 0, so the first frames after construction
     * animate the overlay in.
     */
    public final TimedAnimator showAnimator;

    public HideRunnable pendingHide;
    /**
     * Set the first time a fully faded, invisible frame posts HideRunnable kind 0, so later frames
     * do not post it again.
     */
    public boolean hideScheduled;
    public final StaticLayout titleLayout;

    /**
     * true aims modeProgress at 0 (ring, cross and title panel), and false aims it at 1 (spinner
     * and subtitle pill).
     */
    public boolean textMode;
    public float progress;
    public final TimedAnimator modeAnimator;
    public final TimedAnimator progressAnimator;
    public Runnable cancelListener;

    public DrawableView2 spinner;
    public StaticLayout subtitleLayout;
    /**
     * outerBounds is the ring panel and innerBounds the pill. buttonBounds is the blended
     * rectangle that is drawn and hit-tested, and tempBounds is scratch for the grow-from-centre
     * step.
     */
    public final RectF outerBounds;
    public final RectF innerBounds;
    public final RectF buttonBounds;
    public final RectF tempBounds;

    public LoadingOverlayView(Context context) {
        // Uses a localized string as the default title.
        this(context, LocaleController.getString(2131745267, null));
    }

    public LoadingOverlayView(Context context, String title) {
        super(context);
        // Paint flag 1 is ANTI_ALIAS_FLAG, so every shape and text is drawn anti-aliased.
        scrimPaint = new Paint(1);
        titlePaint = new TextPaint(1);
        subtitlePaint = new TextPaint(1);
        backgroundPaint = new Paint(1);
        strokePaint = new Paint(1);
        circlePaint = new Paint(1);
        pressHelper = new ViewAnimator3(this);
        showAnimator = new TimedAnimator(0.0F, this, 0L, 350L, Interpolators2.DEFAULT);
        textMode = true;
        progress = 0.0F;
        modeAnimator = new TimedAnimator(this);
        progressAnimator = new TimedAnimator(this);
        outerBounds = new RectF();
        innerBounds = new RectF();
        buttonBounds = new RectF();
        tempBounds = new RectF();
        visible = false;
        scrimPaint.setColor(0x5a000000);
        titlePaint.setColor(0xffffffff);
        subtitlePaint.setColor(0xffffffff);
        backgroundPaint.setColor(0xcc282828);
        strokePaint.setColor(0xffffffff);
        circlePaint.setColor(0x33ffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(4.0F));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeWidth(AndroidUtilities.dp(4.0F));
        titlePaint.setTextSize(AndroidUtilities.dp(14.0F));
        subtitlePaint.setTextSize(AndroidUtilities.dpf(14.66F));
        titleLayout = new StaticLayout(title, titlePaint, AndroidUtilities.displaySize.x, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        titleWidth = titleLayout.getLineCount() > 0 ? titleLayout.getLineWidth(0) : 0.0F;
        titleLeft = titleLayout.getLineCount() > 0 ? titleLayout.getLineLeft(0) : 0.0F;
        // Setting visible true after construction is what drives showAnimator from 0 toward 1 on
        // the next draws.
        visible = true;
        invalidate();
    }

    /**
     * Cancels any timed hide still waiting from show, then lets onDraw fade the overlay out.
     */
    public final void hide() {
        if (pendingHide != null) {
            AndroidUtilities.cancelRunOnUIThread(pendingHide);
            pendingHide = null;
        }
        visible = false;
        invalidate();
    }

    public final void show(int spinnerId, int timeMs, String subtitle) {
        // The old spinner is detached before it is recycled, so it can no longer ask this view to
        // redraw.
        Drawable spinnerDrawable = spinner;
        if (spinnerDrawable != null) {
            spinnerDrawable.setCallback(null);
            spinner.recycle(true);
        }
        spinner = new DrawableView2(
                spinnerId,
                AndroidUtilities.dp(36.0F),
                AndroidUtilities.dp(36.0F));
        // Together with verifyDrawable, making this view the callback lets the running spinner's
        // invalidations redraw the overlay.
        spinner.setCallback(this);
        spinner.start();

        subtitleLayout = new StaticLayout(
                subtitle, subtitlePaint,
                AndroidUtilities.displaySize.x,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        subtitleWidth = subtitleLayout.getLineCount() > 0
                ? subtitleLayout.getLineWidth(0) : 0.0F;
        textLeftOffset = subtitleLayout.getLineCount() > 0
                ? subtitleLayout.getLineLeft(0) : 0.0F;
        // Switching to false starts the morph from the ring panel into the spinner pill.
        textMode = false;
        invalidate();

        // Only the latest timer stays pending: an earlier show's hide is cancelled before a new
        // one is posted after timeMs milliseconds.
        if (pendingHide != null) AndroidUtilities.cancelRunOnUIThread(pendingHide);
        pendingHide = new HideRunnable(this, (byte) 1);
        AndroidUtilities.runOnUIThread(pendingHide, timeMs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Saving the count lets one restoreToCount at the end undo the show scale and the clip
        // together.
        int saveCount = canvas.getSaveCount();

        // Both values are read from their animators each frame, with the targets picked from
        // visible and textMode.
        float showProgress = showAnimator.animateTo(false, visible ? 1.0F : 0.0F);
        float modeProgress  = modeAnimator.animateTo(false, textMode   ? 0.0F : 1.0F);

        // The scrim shows only in the ring mode and while shown: with showProgress 0.5 and
        // modeProgress 0, alpha is 90*1*0.5 = 45.
        scrimPaint.setAlpha((int)(90.0F * (1.0F - modeProgress) * showProgress));
        canvas.drawRect(0.0F, 0.0F, getWidth(), getHeight(), scrimPaint);

        // The panel is 42 dp wider than the larger of the title and 54 dp, and 111 dp taller than
        // the title. At density 1 with a 100 px title it is 142 px wide, centred in the view.
        float btnW = AndroidUtilities.dp(54.0F);
        float panelW = AndroidUtilities.dp(42.0F)
                + Math.max(titleWidth, btnW);
        float panelH = AndroidUtilities.dp(111.0F) + titleLayout.getHeight();
        float panelX = (getWidth()  - panelW) / 2.0F;
        float panelY = (getHeight() - panelH) / 2.0F;
        outerBounds.set(panelX, panelY,
                (getWidth() + panelW) / 2.0F, (getHeight() + panelH) / 2.0F);

        // The pill is 74 dp plus the subtitle width wide and 48 dp high, also centred. 52 dp of
        // that width sits left of the text and 22 dp right of it.
        float bW = AndroidUtilities.dp(74.0F) + subtitleWidth;
        float bH = AndroidUtilities.dp(48.0F);
        float bX = (getWidth()  - bW) / 2.0F;
        float bY = (getHeight() - bH) / 2.0F;
        innerBounds.set(bX, bY, (getWidth() + bW) / 2.0F, (getHeight() + bH) / 2.0F);

        // modeProgress 0 gives the panel, 1 gives the pill, and 0.5 lands halfway between each
        // edge.
        AndroidUtilities.lerpRect(outerBounds, innerBounds, modeProgress, buttonBounds);
        // While appearing in ring mode the rectangle grows out of the view's centre point instead
        // of scaling.
        if (showProgress < 1.0F && textMode) {
            float cx = getWidth()  / 2.0F;
            float cy = getHeight() / 2.0F;
            tempBounds.set(cx, cy, cx, cy);
            AndroidUtilities.lerpRect(tempBounds, buttonBounds, showProgress, buttonBounds);
        }
        if (showProgress < 1.0F && !textMode) {
            // In pill mode the appearance is a scale from 0.8 to 1 around the rectangle's centre.
            float scale = AndroidUtilities.lerp(0.8F, 1.0F, showProgress);
            canvas.scale(scale, scale, buttonBounds.centerX(), buttonBounds.centerY());
        }

        // The background peaks at alpha 204 (255*0.8) once fully shown.
        backgroundPaint.setAlpha((int)(255.0F * 0.8F * showProgress));
        canvas.drawRoundRect(buttonBounds,
                AndroidUtilities.dp(10.0F),
                AndroidUtilities.dp(10.0F),
                backgroundPaint);

        canvas.save();
        // The clip keeps the ring, title and subtitle inside the blended rectangle while it
        // morphs.
        canvas.clipRect(buttonBounds);

        // Ring-mode contents fade out as modeProgress rises and are skipped once it reaches 1.
        if (modeProgress < 1.0F) {
            float modeAlpha    = showProgress * (1.0F - modeProgress);
            float ringProgress = progressAnimator.animateTo(false, progress);

            float cx     = outerBounds.centerX();
            float cy     = outerBounds.top + AndroidUtilities.dp(48.0F);
            float radius = AndroidUtilities.dp(25.0F);
            circlePaint.setAlpha((int)(255.0F * 0.2F * modeAlpha));
            canvas.drawCircle(cx, cy, radius, circlePaint);

            RectF arcBounds = AndroidUtilities.rectTmp;
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            strokePaint.setAlpha((int)(255.0F * modeAlpha));
            strokePaint.setStrokeWidth(AndroidUtilities.dp(4.0F));
            // The arc starts at the top (-90 degrees) and sweeps clockwise, so a ring progress of
            // 0.25 draws a 90 degree quarter.
            canvas.drawArc(arcBounds, -90.0F, 360.0F * ringProgress, false, strokePaint);

            float cross = pressHelper.interpolate(0.15F);
            canvas.save();
            // The cross is scaled around the ring's centre by the press value; stroke width is set
            // again for the ring because this changes it to 3.4 dp.
            canvas.scale(cross, cross, cx, cy);
            strokePaint.setStrokeWidth(AndroidUtilities.dp(3.4F));
            canvas.drawLine(
                    cx - AndroidUtilities.dp(7.0F),
                    cy - AndroidUtilities.dp(7.0F),
                    cx + AndroidUtilities.dp(7.0F),
                    cy + AndroidUtilities.dp(7.0F),
                    strokePaint);
            canvas.drawLine(
                    cx - AndroidUtilities.dp(7.0F),
                    cy + AndroidUtilities.dp(7.0F),
                    cx + AndroidUtilities.dp(7.0F),
                    cy - AndroidUtilities.dp(7.0F),
                    strokePaint);
            canvas.restore();

            canvas.save();
            // The title sits 21 dp in from the panel's left and 18 dp above its bottom. titleLeft
            // is subtracted to cancel the layout's own line offset.
            canvas.translate(
                    outerBounds.left + AndroidUtilities.dp(21.0F) - titleLeft,
                    outerBounds.bottom - AndroidUtilities.dp(18.0F) - titleLayout.getHeight());
            titlePaint.setAlpha((int)(255.0F * modeAlpha));
            titleLayout.draw(canvas);
            canvas.restore();
        }
        if (modeProgress > 0.0F) {
            // Pill contents fade in with modeProgress, scaled by the show fade.
            float contentAlpha = modeProgress * showProgress;
            if (spinner != null) {
                spinner.setAlpha((int)(255.0F * contentAlpha));
                // A 36 dp square (45-9 and 42-6) placed 9 dp in and 6 dp down, matching the size
                // given to the spinner in show.
                spinner.setBounds(
                        (int)(innerBounds.left + AndroidUtilities.dp(9.0F)),
                        (int)(innerBounds.top  + AndroidUtilities.dp(6.0F)),
                        (int)(innerBounds.left + AndroidUtilities.dp(45.0F)),
                        (int)(innerBounds.top  + AndroidUtilities.dp(42.0F)));
                spinner.draw(canvas);
            }
            if (subtitleLayout != null) {
                canvas.save();
                float textX = innerBounds.left
                        + AndroidUtilities.dp(52.0F)
                        - textLeftOffset;
                // Places the canvas at textX around the pill's vertical centre before the subtitle
                // is drawn.
                StringFormat.translateCentered(
                        subtitleLayout.getHeight(), 2.0F,
                        innerBounds.centerY(), textX, canvas);
                subtitlePaint.setAlpha((int)(255.0F * contentAlpha));
                subtitleLayout.draw(canvas);
                canvas.restore();
            }
        }
        canvas.restoreToCount(saveCount);

        // After a hide has fully faded the overlay, HideRunnable kind 0 is posted once, on the
        // next message-loop turn.
        if (showProgress <= 0.0F && !visible && !hideScheduled) {
            hideScheduled = true;
            post(new HideRunnable(this, (byte) 0));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean inside = buttonBounds.contains(x, y);
        // Action 0 is ACTION_DOWN. In ring mode any down is taken, even outside the panel, and
        // expanded records whether it landed inside. In pill mode only downs inside are taken.
        if (event.getAction() == 0 && (textMode || inside)) {
            pressHelper.setExpanded(inside);
            return true;
        }
        // On ACTION_UP (1) after a tracked press, a release inside runs the cancel listener in
        // ring mode or hides in pill mode, and the press state is always cleared.
        if (event.getAction() == 1) {
            if (pressHelper.expanded) {
                if (inside)
                    if (textMode) {
                        if (cancelListener != null)
                            cancelListener.run();
                    } else {
                        hide();
                    }
                pressHelper.setExpanded(false);
                return true;
            }
        } else if (event.getAction() == 3) {
            pressHelper.setExpanded(false);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnCancelListener(Runnable runnable) {
        cancelListener = runnable;
    }

    /**
     * Only the target is stored; onDraw reads the ring's value from progressAnimator with this as
     * its target.
     */
    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        // Accepting the spinner here is what lets its invalidate calls redraw this view.
        return drawable == spinner || super.verifyDrawable(drawable);
    }

}
