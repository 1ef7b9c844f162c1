package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * A hint bubble: a rounded box with a text and a small arrow pointing at what the hint is about.
 * The view is laid over its anchor's container; show() fades it in and it hides itself after
 * duration milliseconds (0 or less keeps it until hide()). Direction 1 puts the arrow on the top
 * edge (the bubble hangs below its anchor), 3 on the bottom edge (the bubble stands above it).
 */
public class BaseBubbleDrawable extends View {

    public static final int DIRECTION_BOTTOM = 3;

    private final int direction;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private CharSequence text = "";
    private StaticLayout layout;
    private int layoutWidth = -1;
    private boolean multiline;
    private boolean centerText;
    private boolean touchable = true;
    private boolean fullWidth;
    private float cornerRadius = AndroidUtilities.dp(8);
    private float arrowFraction = 0.5f;
    private float arrowOffset;
    private final int arrowHeight = AndroidUtilities.dp(7);
    private final int innerPadding = AndroidUtilities.dp(11);

    /** Widest the text is laid out, in pixels; 0 lets it take the view's width. */
    public float textWidth;
    /** How long the hint stays after show(), in milliseconds. */
    public long duration = 3500;
    /** Runs once the hint has hidden. */
    public Runnable onHide;
    /** Whether the hint is shown (or showing). */
    public boolean visible;

    private final Runnable hideRunnable = () -> hide(true);

    public BaseBubbleDrawable(Context context, int direction) {
        super(context);
        this.direction = direction;
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(AndroidUtilities.dp(14));
        backgroundPaint.setColor(0xcc282828);
        setAlpha(0f);
        setVisibility(View.GONE);
    }

    /** Width in pixels a one-line text takes with the paint, rounded up. */
    public static int measureWidth(CharSequence text, TextPaint paint) {
        if (text == null) {
            return 0;
        }
        float width = 0;
        for (String line : text.toString().split("\n")) {
            width = Math.max(width, paint.measureText(line));
        }
        return (int) Math.ceil(width);
    }

    /** Lets the text wrap onto several lines, centred. */
    public void prepare() {
        multiline = true;
        centerText = true;
        layoutWidth = -1;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
        layoutWidth = -1;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        layoutWidth = -1;
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float dp) {
        textPaint.setTextSize(AndroidUtilities.dp(dp));
        layoutWidth = -1;
    }

    /** Corner radius in dp. */
    public void setCornerRadius(float dp) {
        cornerRadius = AndroidUtilities.dp(dp);
    }

    public void setShadow(float radius, float dy, int color) {
        backgroundPaint.setShadowLayer(radius, 0, dy, color);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** Where the arrow sits: a share of the view's width plus an offset in pixels. */
    public void setArrowPosition(float fraction, float offset) {
        arrowFraction = fraction;
        arrowOffset = offset;
        invalidate();
    }

    /** Whether a tap on the hint hides it; otherwise touches pass through to what is under it. */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** Whether the bubble spans the whole width inside the padding. */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        layoutWidth = -1;
    }

    public void show() {
        removeCallbacks(hideRunnable);
        visible = true;
        setVisibility(View.VISIBLE);
        animate().cancel();
        animate().alpha(1f).setDuration(180).withEndAction(null).start();
        if (duration > 0) {
            postDelayed(hideRunnable, duration);
        }
    }

    public void hide(boolean animated) {
        removeCallbacks(hideRunnable);
        if (!visible) {
            return;
        }
        visible = false;
        animate().cancel();
        if (animated) {
            animate().alpha(0f).setDuration(150).withEndAction(this::onHidden).start();
        } else {
            setAlpha(0f);
            onHidden();
        }
    }

    private void onHidden() {
        setVisibility(View.GONE);
        if (onHide != null) {
            onHide.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !visible) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!rect.contains(event.getX(), event.getY())) {
                return false;
            }
            hide(true);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight() - innerPadding * 2;
        if (available <= 0 || TextUtils.isEmpty(text)) {
            return;
        }
        int want = textWidth > 0 ? (int) Math.min(available, textWidth) : available;
        if (!fullWidth && !multiline) {
            want = Math.min(want, measureWidth(text, textPaint));
        }
        if (layout == null || layoutWidth != want) {
            layoutWidth = want;
            CharSequence shown = multiline ? text : TextUtils.ellipsize(text, textPaint, want, TextUtils.TruncateAt.END);
            layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), textPaint, Math.max(1, want))
                    .setAlignment(centerText ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL)
                    .build();
        }
        float textW = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            textW = Math.max(textW, layout.getLineWidth(i));
        }
        float boxW = fullWidth ? available + innerPadding * 2 : (float) Math.ceil(textW) + innerPadding * 2;
        float boxH = layout.getHeight() + AndroidUtilities.dp(16);
        float arrowX = getWidth() * arrowFraction + arrowOffset;
        float minLeft = getPaddingLeft();
        float maxRight = getWidth() - getPaddingRight();
        float left = Math.max(minLeft, Math.min(maxRight - boxW, arrowX - boxW / 2f));
        arrowX = Math.max(left + cornerRadius + arrowHeight, Math.min(left + boxW - cornerRadius - arrowHeight, arrowX));
        float top = direction == DIRECTION_BOTTOM ? getHeight() - arrowHeight - boxH : arrowHeight;
        rect.set(left, top, left + boxW, top + boxH);

        path.rewind();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        if (direction == DIRECTION_BOTTOM) {
            path.moveTo(arrowX - arrowHeight, rect.bottom);
            path.lineTo(arrowX, rect.bottom + arrowHeight);
            path.lineTo(arrowX + arrowHeight, rect.bottom);
        } else {
            path.moveTo(arrowX - arrowHeight, rect.top);
            path.lineTo(arrowX, rect.top - arrowHeight);
            path.lineTo(arrowX + arrowHeight, rect.top);
        }
        path.close();
        canvas.drawPath(path, backgroundPaint);

        canvas.save();
        // A centred layout is as wide as it was laid out; shift it so its lines sit in the box.
        float textLeft = rect.left + innerPadding - (centerText && !fullWidth ? (layoutWidth - (float) Math.ceil(textW)) / 2f : 0);
        canvas.translate(textLeft, rect.top + AndroidUtilities.dp(8));
        layout.draw(canvas);
        canvas.restore();
    }
}
