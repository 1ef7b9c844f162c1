/*
 * A text view whose type byte, fixed at construction, switches on a tweak. The tweaks are blocking
 * touches while mostly transparent, keeping touches from the parent, measuring at full width,
 * replacing emoji, or reporting a line cap. Types outside the listed cases behave like the base
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.Emoji;

public final class ModeTextView extends BaseTextView {

    public final byte type;

    public ModeTextView( Context context,  RenderHost host,  byte type) {
        super(context, host);
        this.type = type;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent eventRegistration) {
        // Returning false without calling super drops the event, so neither this view nor its
        // children receive it, and it counts as unhandled.
        switch (type) {
            case 4:
                // Ignore touches while the view is still fading in
                if (getAlpha() < 0.95f) {
                    return false;
                }
                return super.dispatchTouchEvent(eventRegistration);
            case 5:
                if (getAlpha() < 0.95f) {
                    return false;
                }
                return super.dispatchTouchEvent(eventRegistration);
            case 7:
                // Type 7 uses a lower cut-off of 0.9, so it accepts touches slightly earlier
                // during a fade-in.
                if (getAlpha() < 0.9f) {
                    return false;
                }
                return super.dispatchTouchEvent(eventRegistration);
            default:
                return super.dispatchTouchEvent(eventRegistration);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent eventRegistration) {
        switch (type) {
            case 3: {
                boolean handled = super.onTouchEvent(eventRegistration);
                // Once this view takes ACTION_DOWN, the parent is told not to intercept the rest
                // of the gesture.
                if (handled && eventRegistration.getAction() == MotionEvent.ACTION_DOWN) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return handled;
            }
            default:
                return super.onTouchEvent(eventRegistration);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (type) {
            case 8:
                // Always take the full available width
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), heightMeasureSpec);
                return;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }


    @Override
    public void setText(CharSequence text,  TextView.BufferType type) {
        // this.type is needed because the BufferType parameter shadows the field.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                // Types 0–2 pass the text through Emoji.replaceEmoji, sized from the current
                // paint's font metrics.
                super.setText(Emoji.replaceEmoji(text, getPaint().getFontMetricsInt(), false, null, 0), type);
                return;
            default:
                super.setText(text, type);
                return;
        }
    }

    @Override
    public int getMaxLines() {
        switch (type) {
            case 6:
                // Type 6 reports 3 lines, whatever maximum has been set.
                return 3;
            default:
                return super.getMaxLines();
        }
    }
}
