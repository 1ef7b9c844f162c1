package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view whose links work: a tap that goes down and up on the same ClickableSpan of the text
 * clicks it. The theme (resources provider) argument is the one its subclasses and creators hand on.
 */
public class BaseTextView extends TextView {

    private ClickableSpan pressedLink;

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, RenderHost resourcesProvider) {
        super(context);
    }

    private ClickableSpan linkAt(MotionEvent event) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || !(text instanceof Spanned)) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return links.length == 0 ? null : links[0];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedLink = linkAt(event);
                if (pressedLink != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedLink != null) {
                    ClickableSpan link = pressedLink;
                    pressedLink = null;
                    if (link == linkAt(event)) {
                        link.onClick(this);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedLink = null;
                break;
            default:
                if (pressedLink != null) {
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the text only when it differs from the current one and says whether it did. The flag
     * asks for an animated change; this view has none, so it sets the text at once.
     */
    public boolean setText(CharSequence text, boolean animated) {
        if (TextUtils.equals(getText(), text)) {
            return false;
        }
        setText(text);
        return true;
    }

    /**
     * Lays the text out without the font's extra top and bottom padding, so it is not shifted
     * down by it.
     */
    public void setDisablePaddingsOffsetY(boolean disable) {
        setIncludeFontPadding(!disable);
    }
}
