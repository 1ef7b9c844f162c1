package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line label whose text can change with a short animation: the old text slides out and the
 * new one slides in, down or up, and fades. Sizes are in pixels.
 */
public class BadgeTextView extends TextView {

    private final boolean allowCancel;
    private final boolean moveDown;
    private float moveAmplitude = 0.3f;
    private long duration = 200;
    private TimeInterpolator interpolator = Interpolators2.DEFAULT;
    private CharSequence pendingText;
    private final BaseDrawable drawable;
    private Runnable widthUpdatedListener;

    /**
     * @param animateByParts whether numbers animate as a whole change (kept for the callers; the
     *                       whole text moves either way)
     * @param allowCancel    whether a new text may cut a running change short
     * @param moveDown       whether new text comes in from above when a change names no direction
     */
    public BadgeTextView(Context context, boolean animateByParts, boolean allowCancel, boolean moveDown) {
        super(context);
        this.allowCancel = allowCancel;
        this.moveDown = moveDown;
        this.drawable = new BaseDrawable(animateByParts, allowCancel, moveDown);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Text size in pixels. */
    @Override
    public void setTextSize(float px) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /** Runs the listener each time the text to show changes, so callers can follow its width. */
    public void setOnWidthUpdatedListener(Runnable listener) {
        widthUpdatedListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (widthUpdatedListener != null) {
            widthUpdatedListener.run();
        }
    }

    /** How far (share of the height), how long and along which curve a text change moves. */
    public void setAnimationProperties(float moveAmplitude, long duration, TimeInterpolator interpolator) {
        this.moveAmplitude = moveAmplitude;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public void setEllipsizeByGradient(boolean value) {
        setEllipsize(value ? TextUtils.TruncateAt.END : null);
    }

    public void setText(CharSequence text, boolean animated) {
        setText(text, animated, moveDown);
    }

    /** Sets the text; animated, the old text moves out and the new in (down, or up when moveDown is false). */
    public void setText(CharSequence text, boolean animated, boolean moveDown) {
        if (TextUtils.equals(text, pendingText != null ? pendingText : getText())) {
            return;
        }
        if (pendingText != null) {
            if (!allowCancel) {
                pendingText = text;
                return;
            }
            cancelAnimation();
        }
        if (!animated || !isAttachedToWindow() || getHeight() == 0) {
            setText(text);
            return;
        }
        pendingText = text;
        if (widthUpdatedListener != null) {
            widthUpdatedListener.run();
        }
        float shift = getHeight() * moveAmplitude * (moveDown ? 1 : -1);
        animate().translationY(shift).alpha(0f).setDuration(duration / 2).setInterpolator(interpolator).withEndAction(() -> {
            setText(pendingText);
            pendingText = null;
            setTranslationY(-shift);
            animate().translationY(0).alpha(1f).setDuration(duration / 2).setInterpolator(interpolator).start();
        }).start();
    }

    /** The text as a drawable in this view's paint, the text a running change goes to; callers measure it. */
    public BaseDrawable getDrawable() {
        drawable.paint.set(getPaint());
        drawable.setText(pendingText != null ? pendingText : getText(), false, moveDown);
        return drawable;
    }

    /** Stops a running text change at once, showing the text it was changing to. */
    public void cancelAnimation() {
        animate().cancel();
        if (pendingText != null) {
            setText(pendingText);
            pendingText = null;
        }
        setTranslationY(0);
        setAlpha(1f);
    }
}
