package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;

/**
 * A screen's root layout that knows how tall the soft keyboard is: on each layout it measures the
 * part of its window the keyboard covers and tells its delegate. Subclasses may keep a bottom strip
 * (the emoji panel's room) undrawn with setBottomClip.
 */
public class KeyboardAwareLayout extends FrameLayout {

    /** Told the keyboard height after each layout, and whether the layout is wider than tall. */
    public interface Delegate {
        void onSizeChanged(int keyboardHeight, boolean isWidthGreater);
    }

    public final ActionBarLayout parentLayout;
    /** Bottom padding subclasses reserve for a keyboard not measured yet. */
    public int keyboardPadding;
    private final Rect rect = new Rect();
    private Delegate delegate;
    private int keyboardHeight;
    private int bottomClip;

    public KeyboardAwareLayout(Context context, ActionBarLayout parentLayout) {
        super(context);
        this.parentLayout = parentLayout;
        setWillNotDraw(false);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /** Measures the height the keyboard covers: the root's height less the window's visible part. */
    public int updateKeyboardHeight() {
        View root = getRootView();
        getWindowVisibleDisplayFrame(rect);
        if (rect.bottom == 0 && rect.top == 0) {
            keyboardHeight = 0;
            return 0;
        }
        int usable = root.getHeight() - (rect.top != 0 ? AndroidUtilities.statusBarHeight : 0);
        keyboardHeight = Math.max(0, usable - (rect.bottom - rect.top));
        return keyboardHeight;
    }

    /** Tells the delegate the current keyboard height. */
    public void updateKeyboard() {
        if (delegate != null) {
            delegate.onSizeChanged(updateKeyboardHeight(), getMeasuredWidth() > getMeasuredHeight());
        }
    }

    /** Leaves the bottom {@code clip} pixels undrawn. */
    public void setBottomClip(int clip) {
        if (bottomClip != clip) {
            bottomClip = clip;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate != null) {
            post(this::updateKeyboard);
        } else {
            updateKeyboardHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (bottomClip <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight() - bottomClip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
