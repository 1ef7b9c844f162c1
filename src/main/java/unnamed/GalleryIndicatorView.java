/*
 * Draws an overlay for a profile gallery: side edge shadows, a top shadow and strip, a row of page
 * dots when there are 2 to 20 items, and a rounded title pill with the current item's text when
 * there are more than 20. All animation is stepped frame by frame inside onDraw. Each frame
 * measures elapsed time, advances the dot fade-in, the per-dot highlight decay, the current dot's
 * pulse, the title scale and the edge fades, and requests another frame while any of them moved.
 * onSizeChanged lays out the shadow bounds, and the visibility callbacks only set which edge
 * shadow should fade in or out.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.View;

import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;

public abstract class GalleryIndicatorView extends View implements ActionCallback3 {

    /**
     * Source of item count, position, progress and titles; onDraw reads it without a null check,
     * so setProfileGalleryView must run before the first draw.
     */
    public ProfileGallery galleryView;

    // 0 = show the dots without fading, 1 = start fading them in, 2 = fading in, 3 = shown
    public byte state = 1;

    public final GradientDrawable topShadow;
    public final GradientDrawable bottomShadow;

    public final Paint titleBackgroundPaint;
    public final Rect topBounds = new Rect();
    public final Rect bottomBounds = new Rect();

    public final RectF dotRect = new RectF();
    /**
     * Pulse level of the current dot's track, from 0 to 1, stepped by pulseDirection times
     * elapsed/500 ms; pulseDirection flips between 1 and -1 at each end.
     */
    public float dotPulse;
    public int pulseDirection = 1;

    public final TextPaint titleTextPaint;
    public final RectF titleRect = new RectF();
    /**
     * Scale of the title pill, 0 when hidden and 1 when fully shown; a nonzero value keeps the
     * pill drawn while it shrinks back to 0.
     */
    public float titleProgress;

    public final float[] edgeStops = {0f, 1f};
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();

    /**
     * Index 0 is the left edge shadow and index 1 the right; edgeVisible holds each target and
     * edgeAlpha the current fade level that onDraw steps toward it.
     */
    public final GradientDrawable[] edgeShadows = new GradientDrawable[2];
    public final boolean[] edgeVisible = new boolean[2];
    public final float[] edgeAlpha = new float[2];

    public int realPosition;

    public float dotAlpha = 0f;
    /**
     * Per-dot highlight level, replaced by a zeroed array whenever the item count changes; the
     * current dot is pinned at 0.75, and other dots decay to 0 over about 375 ms (0.75 at 1/500
     * per ms).
     */
    public float[] dotScales = null;
    public final Paint dotBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint;

    public float settledProgress;
    public float pageProgress;
    /**
     * Dot drawn with partial fill from pageProgress; -1 means none, and onDraw clears it back to
     * -1 once that dot's highlight is gone.
     */
    public int selectedDot = -1;

    public String currentTitle;

    public GalleryIndicatorView(Context context) {
        super(context);

        dotBackgroundPaint.setColor(0x55ffffff);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xffffffff);

        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x42000000, 0});
        topShadow.setShape(GradientDrawable.RECTANGLE);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0x42000000, 0});
        bottomShadow.setShape(GradientDrawable.RECTANGLE);

        for (int i = 0; i < 2; i++) {
            GradientDrawable.Orientation orientation =
                i == 0 ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.RIGHT_LEFT;
            edgeShadows[i] = new GradientDrawable(orientation, new int[]{0x32000000, 0});
            edgeShadows[i].setShape(GradientDrawable.RECTANGLE);
        }

        titleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titleBackgroundPaint.setColor(0xff000000);
        titleBackgroundPaint.setAlpha(66);

        ValueAnimator titleAnimator = ValueAnimator.ofFloat(0f, 1f);
        titleAnimator.setDuration(250);
        titleAnimator.setInterpolator(Interpolators2.STANDARD);
        titleAnimator.addUpdateListener(new AnimatorUpdateDispatcher2(this, (byte) 11));
        titleAnimator.addListener(new AnimatorListener(this, (byte) 16));

        titleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titleTextPaint.setColor(0xffffffff);
        titleTextPaint.setTypeface(Typeface.SANS_SERIF);
        titleTextPaint.setTextAlign(Paint.Align.CENTER);
        titleTextPaint.setTextSize(AndroidUtilities.sp(15));
    }

    public long lastFrameTime;
    /**
     * Starts at -1 so the first getCurrentTitle call always fetches text from the adapter.
     */
    public int lastItemIndex = -1;

    private String getCurrentTitle() {
        // The title is cached per item index, so the adapter is queried only when the current item
        // changes; the adapter item is cast to String, so any other type throws
        // ClassCastException.
        if (lastItemIndex != galleryView.getCurrentItem()) {
            currentTitle = ((String) galleryView.getAdapter().getItem(galleryView.getCurrentItem())).toString();
            lastItemIndex = galleryView.getCurrentItem();
        }

        return currentTitle;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Visible marks the left edge (0) to fade in and hidden marks the right edge (1); neither
        // call clears the other flag, and only onHide resets both.
        edgeVisible[visible ? 0 : 1] = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void onShow() {

    }

    @Override
    public final void onHide() {
        // With both targets false, onDraw fades each shadow out over about 180 ms.
        Arrays.fill(edgeVisible, false);
        postInvalidateOnAnimation();
    }

    @Override
    public final void onDismiss() {
        invalidate();
    }

    public ProfileGallery getProfileGalleryView() {
        return galleryView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean ticked;

        // Edge shadows are drawn first so everything else lands on top; the 0..1 fade maps to
        // alpha 0..255.
        for (int i = 0; i < 2; i++) {
            if (edgeAlpha[i] > 0) {
                edgeShadows[i].setAlpha((int) (0xFF * edgeAlpha[i]));
                edgeShadows[i].draw(canvas);
            }
        }

        topShadow.draw(canvas);
        canvas.drawRect(topBounds, titleBackgroundPaint);

        final int count = galleryView.getRealCount();

        realPosition = galleryView.getRealPosition();

        final float[] scales = dotScales;

        if (scales == null || scales.length != count) {
            Arrays.fill(dotScales = new float[count], 0f);
        }

        final long currentTime = SystemClock.elapsedRealtime();
        long timeDiff = currentTime - lastFrameTime;

        // Frame time is clamped: a negative gap or one over 20 ms, such as the first frame or
        // after a pause, counts as 17 ms, so each draw advances animations by at most one normal
        // frame.
        if (timeDiff < 0 || timeDiff > 20) {
            timeDiff = 17;
        }

        lastFrameTime = currentTime;

        // Dots are drawn only for 2 to 20 items; with fewer or more, no dot animation runs and
        // ticked starts false.
        if (count > 1 && count <= 20) {
            // State 0 shows the dots at full alpha at once; state 1 resets alpha to 0 and enters
            // the fade-in state 2.
            if (state == 0) {
                dotAlpha = 1;
                state = 3;
            } else if (state == 1) {
                dotAlpha = 0;
                state = 2;
            }

            final byte loadingState = state;
            ticked = false;

            Paint dotPaint = this.dotPaint;
            Paint dotBackgroundPaint = this.dotBackgroundPaint;

            // During fade-in both paints are scaled by dotAlpha; in state 3 the foreground paint
            // keeps the alpha it last got.
            if (loadingState == 2) {
                dotBackgroundPaint.setAlpha((int) (0x55 * this.dotAlpha));
                dotPaint.setAlpha((int) (0xFF * this.dotAlpha));
            }

            int progressTotal = (count - 1) << 1;
            int containerWidth = getMeasuredWidth();

            int verticalPadding = AndroidUtilities.dp(10);

            // The computeSlot result serves as each dot's width and step, after dp(10) is taken
            // off the width. Each left edge adds dp(5 + 2*i), a 5 dp margin plus 2 dp per earlier
            // dot, so the third dot (i = 2) starts at 2*stepX + dp(9).
            int stepX = ViewUtils2.computeSlot(progressTotal, containerWidth - verticalPadding, count);
            int top = AndroidUtilities.dp(8);

            final RectF dotRect = this.dotRect;

            for (int i = 0; i < count; i++) {
                dotRect.left = stepX * i + AndroidUtilities.dp(5 + (i << 1));

                float dotSize;
                int baseAlpha;

                // For the selected dot whose progress is not 1 (within 0.0001), the track is
                // clipped to the part right of left + stepX*progress. The filled part of width
                // pageProgress is drawn later over it.
                if (i == selectedDot && Math.abs(pageProgress - 1) > 0.0001f) {
                    dotSize = pageProgress;
                    canvas.save();
                    canvas.clipRect(
                        dotRect.left + stepX * dotSize,
                        top,
                        dotRect.left + stepX,
                        top + AndroidUtilities.dp(2)
                    );

                    dotRect.set(dotRect.left, top,
                            dotRect.left + stepX,
                            top + AndroidUtilities.dp(2)
                    );

                    dotBackgroundPaint.setAlpha((int) (0x55 * this.dotAlpha));
                    canvas.drawRoundRect(dotRect, AndroidUtilities.dp(1), AndroidUtilities.dp(1), dotBackgroundPaint);
                    canvas.restore();
                    ticked = true;
                    baseAlpha = 0x50;
                } else {
                    baseAlpha = 0x55;
                    if (i == realPosition) {
                        // With animation enabled, the current dot's fill is the gallery's item
                        // progress. Its track starts pulsing when progress is 0 and the gallery is
                        // idle, and once started it keeps going (dotPulse > 0) until it returns to
                        // 0.
                        if (galleryView.isAnimationEnabled()) {
                            dotSize = galleryView.getCurrentItemProgress();
                            settledProgress = dotSize;

                            if (dotSize <= 0 && galleryView.isIdle() || dotPulse > 0) {
                                // At 17 ms frames the pulse moves 0.034 per frame, reaching 1
                                // after about 30 frames before turning back.
                                dotPulse += pulseDirection * timeDiff / 500f;
                                if (dotPulse > 1) {
                                    dotPulse = 1;
                                    pulseDirection *= -1;
                                } else if (dotPulse <= 0) {
                                    dotPulse = 0;
                                    pulseDirection *= -1;
                                }
                            }

                            dotRect.set(dotRect.left, top, dotRect.left + stepX, top + AndroidUtilities.dp(2));
                            // Track alpha ranges from 85 (0x55) at rest to 133 at full pulse, then
                            // is scaled by dotAlpha.
                            float alpha = dotPulse * 48 + 0x55;
                            dotBackgroundPaint.setAlpha((int) (alpha * this.dotAlpha));
                            canvas.drawRoundRect(dotRect, AndroidUtilities.dp(1), AndroidUtilities.dp(1), dotBackgroundPaint);
                            ticked = true;
                            baseAlpha = 0x50;
                        } else {
                            // Without animation the current dot is drawn fully filled.
                            settledProgress = 1;
                            dotSize = 1;
                        }
                    } else {
                        dotSize = 1;
                    }
                }

                // Width is a fraction of stepX: 1 for ordinary dots, and the progress for the
                // current or selected dot.
                dotRect.set(dotRect.left, top, dotRect.left + stepX * dotSize, top + AndroidUtilities.dp(2));

                // In state 3 each non-current dot brightens from baseAlpha toward 255 by its
                // interpolated highlight. Pinning the current dot at 0.75 makes it stay bright for
                // a moment after the page changes.
                if (i != realPosition) {
                    if (state == 3) {
                        float interpolated = Interpolators2.STANDARD.getInterpolation(dotScales[i]);
                        dotBackgroundPaint.setAlpha((int) (AndroidUtilities.lerpInt(interpolated, baseAlpha, 0xFF) * this.dotAlpha));
                    }
                } else {
                    dotScales[i] = 0.75f;
                }

                canvas.drawRoundRect(
                    dotRect, AndroidUtilities.dp(1), AndroidUtilities.dp(1),
                    i == realPosition ? dotPaint : dotBackgroundPaint
                );
            }

            // Fade-in adds elapsed/180 per frame, so at 17 ms frames full alpha takes about 11
            // frames; the next frame after reaching 1 switches to state 3.
            if (state == 2) {
                if (this.dotAlpha < 1) {
                    this.dotAlpha += timeDiff / 180f;
                    if (this.dotAlpha > 1) {
                        this.dotAlpha = 1;
                    }

                    ticked = true;
                } else {
                    state = 3;
                }
            } else if (state == 3) {
                // Each non-current highlight decays by elapsed/500 per frame. The selection is
                // cleared when its dot's highlight reaches zero, or when it is the current dot or
                // already at zero.
                for (int i = 0; i < dotScales.length; i++) {
                    if (i != realPosition && dotScales[i] > 0) {
                        dotScales[i] -= timeDiff / 500f;
                        if (dotScales[i] <= 0) {
                            dotScales[i] = 0;
                            if (i == selectedDot) {
                                selectedDot = -1;
                            }
                        }
                        ticked = true;
                    } else if (i == selectedDot) {
                        selectedDot = -1;
                    }
                }
            }
        } else {
            ticked = false;
        }

        int maxDotCount = 20;

        // The title pill shows for more than 20 items, and it keeps drawing while titleProgress
        // shrinks after the count drops to 20 or fewer.
        if (count > maxDotCount || titleProgress != 0) {
            String currentItemText = getCurrentTitle();
            TextPaint textPaint = titleTextPaint;
            float textWidth = textPaint.measureText(currentItemText);
            float titleInset = AndroidUtilities.sp(16);
            float endX = getMeasuredWidth() - AndroidUtilities.dp(8);
            float startX = endX - (textWidth + titleInset);
            float startY = AndroidUtilities.dp(8);
            float endY = startY + AndroidUtilities.dp(26);

            RectF titleBounds = titleRect;
            titleBounds.right = endX;
            titleBounds.left = startX;
            titleBounds.bottom = endY;
            titleBounds.top = startY;

            float cornerRadius = AndroidUtilities.sp(12);
            canvas.save();

            float collapseProgress = titleProgress;

            // titleProgress moves toward 1 or 0 by elapsed/150, about 150 ms end to end, and is
            // clamped. While it sits between the ends, invalidate() asks for the next frame
            // separately from the ticked flag.
            if (count > maxDotCount) {
                if (collapseProgress != 1) {
                    collapseProgress += timeDiff / 150f;
                    titleProgress = collapseProgress;
                }
            } else if (collapseProgress != 0) {
                collapseProgress -= timeDiff / 150f;
                titleProgress = collapseProgress;
            }
            if (collapseProgress >= 1) {
                titleProgress = 1;
            } else if (collapseProgress <= 0) {
                titleProgress = 0;
            } else {
                invalidate();
            }

            collapseProgress = titleProgress;
            // The pill and its text scale together around the pill's center; the baseline sits
            // 18.5 sp below the top of the 26 dp tall pill.
            canvas.scale(collapseProgress, collapseProgress, titleBounds.centerX(), titleBounds.centerY());
            canvas.drawRoundRect(titleBounds, cornerRadius, cornerRadius, titleBackgroundPaint);
            String itemText = getCurrentTitle();
            startX = titleRect.centerX();
            collapseProgress = AndroidUtilities.sp(18.5f);
            canvas.drawText(itemText, startX, titleRect.top + collapseProgress, titleTextPaint);
            canvas.restore();
        }

        // Each edge fades toward its target by elapsed/180 per frame, about 180 ms end to end.
        for (int e = 0; e < 2; e++) {
            if (edgeVisible[e] && edgeAlpha[e] < 1f) {

                edgeAlpha[e] += timeDiff / 180f;
                if (edgeAlpha[e] > 1) {
                    edgeAlpha[e] = 1;
                }
                ticked = true;
            } else if (!edgeVisible[e] && edgeAlpha[e] > 0) {

                edgeAlpha[e] -= timeDiff / 180f;
                if (edgeAlpha[e] < 0) {
                    edgeAlpha[e] = 0;
                }
                ticked = true;
            }
        }

        // Another frame is requested only while a dot or edge animation moved this frame; once all
        // settle, drawing stops until something else invalidates.
        if (ticked) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Path path = clipPath;
        path.reset();
        float height = getMeasuredHeight();
        float width = getMeasuredWidth();
        RectF bounds = clipRect;
        bounds.set(0, 0, width, height);
        // The radii pair x and y per corner, starting top-left and going clockwise, so only the
        // two top corners are rounded by 13 dp and the bottom corners stay square.
        float[] range = {AndroidUtilities.dp(13), AndroidUtilities.dp(13), AndroidUtilities.dp(13),
                    AndroidUtilities.dp(13), 0, 0, 0, 0};
        path.addRoundRect(
            bounds, range, Path.Direction.CCW
        );
    }

    @Override
    public final void onSizeChanged(
        int width, int height,
        int previousWidth, int previousHeight
    ) {
        int value = org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight();

        // The top strip is half the action bar height; the bottom strip is the lowest 36 dp, half
        // of 72 dp.
        topBounds.set(0, 0, width, (int) (value * 0.5f));
        bottomBounds.set(0, (int) (height - AndroidUtilities.dp(72) * 0.5f), width, height);

        int top = topBounds.bottom;
        int bottom = AndroidUtilities.dp(16) + value;
        // The top shadow runs from the bottom of that strip to 16 dp below the action bar height.
        // The bottom shadow spans from 96 dp above the view's bottom to the bottom strip's top.
        topShadow.setBounds(0, top, width, bottom);

        top = height - AndroidUtilities.dp(72) - AndroidUtilities.dp(24);
        bottom = bottomBounds.top;
        bottomShadow.setBounds(0, top, width, bottom);

        Drawable[] drawables = edgeShadows;

        // Each side shadow covers a fifth of the width, such as 216 px of a 1080 px view: index 0
        // on the left edge, 1 on the right.
        top = width / 5;
        drawables[0].setBounds(0, 0, top, height);
        drawables[1].setBounds(width - top, 0, width, height);
    }

    public void setProfileGalleryView(ProfileGallery galleryView) {
        this.galleryView = galleryView;
    }
}
