/*
 * Text view that hosts tappable button spans and can append one button after its text. A pending
 * trailing span is attached on the next layout pass with a positive measured width. At that point
 * the text is ellipsized so the button fits, and the pending span is cleared so it is appended
 * only once. Touches are hit-tested against the bounds of each button span on the touched line.
 * The span under a down event becomes the pressed one, its press animation follows the gesture,
 * and its click action runs only on release over it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;

public class SpanTouchTextView extends BaseTextView {

    /**
     * Scratch objects reused by every touch event, holding a span's outline and its bounding box.
     */
    public final Path selectionPath = new Path();
    public final RectF spanBounds = new RectF();
    /**
     * Span under the current gesture's down event; it is null whenever no button is being pressed.
     */
    public ButtonSpan pressedSpan;
    /**
     * Button waiting to be appended on the next layout pass; it is set to null once appended.
     */
    public ButtonSpan trailingSpan;

    public SpanTouchTextView(Context context) {
        super(context, null);
    }

    public SpanTouchTextView(Context context, RenderHost resourcesProvider) {
        super(context, resourcesProvider);
    }

    @Override
    public final void onLayout(boolean isLayoutChanged, int left, int top, int right, int bottom) {
        super.onLayout(isLayoutChanged, left, top, right, bottom);
        // Appends the pending button span, ellipsizing the text so the button still fits.
        if (trailingSpan != null && getMeasuredWidth() > 0) {
            // The leading space separates the button from the text, and the span covers only the
            // three characters after it.
            SpannableString buttonString = new SpannableString(" btn");
            buttonString.setSpan(trailingSpan, 1, buttonString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The width left for the text subtracts the padding, the button's own width and 4dp of
            // spacing. For example, a 300px view with 16px padding on each side, a 60px button and
            // 8px for 4dp leaves 200px.
            CharSequence ellipsized = TextUtils.ellipsize(getText(), getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - trailingSpan.measureWidth() - AndroidUtilities.dp(4.0F), TextUtils.TruncateAt.END);
            SpannableStringBuilder sb = new SpannableStringBuilder(ellipsized);
            sb.append(buttonString);
            setText(sb);
            trailingSpan = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Padding is subtracted so the coordinates match the origin of the text layout.
        float x0 = event.getX() - getPaddingLeft();
        int y0 = (int) event.getY() - getPaddingTop();

        ButtonSpan hit = null;
        if (getText() instanceof Spanned) {
            Layout layout = getLayout();
            // Touches above or below the laid-out text hit no span.
            if (layout != null && y0 >= 0 && y0 < layout.getHeight()) {
                int line = layout.getLineForVertical(y0);
                Spanned text = (Spanned) getText();
                // Only spans that overlap the touched line are tested, and the first one whose
                // bounds contain the point is taken.
                ButtonSpan[] spans = text.getSpans(layout.getLineStart(line), layout.getLineEnd(line), ButtonSpan.class);
                for (int i = 0; i < spans.length; i++) {
                    ButtonSpan sp = spans[i];
                    int start = text.getSpanStart(sp);
                    int end = text.getSpanEnd(sp);
                    layout.getSelectionPath(start, end, selectionPath);
                    selectionPath.computeBounds(spanBounds, true);
                    if (spanBounds.contains(x0, y0)) {
                        hit = sp;
                        break;
                    }
                }
            }
        }

        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = hit;
            if (pressedSpan != null) {
                ViewAnimator3 anim = pressedSpan.pressAnimator;
                // The press animator is created on first use and then kept on the span.
                if (anim == null) {
                    anim = new ViewAnimator3(this);
                    pressedSpan.pressAnimator = anim;
                }
                anim.setExpanded(true);
                // Returning true for the down event is what keeps the later move and up events
                // coming to this view.
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                ViewAnimator3 anim = pressedSpan.pressAnimator;
                if (anim == null) {
                    anim = new ViewAnimator3(this);
                    pressedSpan.pressAnimator = anim;
                }
                anim.setExpanded(false);
                // Cancel only releases the press; the click action runs only on an up event.
                if (action == MotionEvent.ACTION_UP && pressedSpan.clickAction != null) {
                    pressedSpan.clickAction.run();
                }
            }
            pressedSpan = null;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Dragging off the pressed span releases it for the rest of the gesture, so a later up
            // does not click it, even after moving back onto it.
            if (pressedSpan != null && pressedSpan != hit) {
                ViewAnimator3 anim = pressedSpan.pressAnimator;
                if (anim == null) {
                    anim = new ViewAnimator3(this);
                    pressedSpan.pressAnimator = anim;
                }
                anim.setExpanded(false);
                pressedSpan = null;
            }
        }

        // While a span is pressed the event is consumed here; otherwise normal text view handling
        // applies.
        return pressedSpan != null || super.onTouchEvent(event);
    }
}
