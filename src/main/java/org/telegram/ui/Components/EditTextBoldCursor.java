package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

import org.telegram.ui.ActionBar.Theme;

import unnamed.RenderHost;

/**
 * A text field whose cursor colour, width and height, selection handles, hint and error text are set
 * from code.
 */
public class EditTextBoldCursor extends EditText {

    private int cursorColor = Theme.getColor(Theme.key_accent);
    private float cursorWidth = 2f;
    private GradientDrawable cursor;
    private int cursorSize;
    public CharSequence errorText;
    private Paint linePaint;
    private int lineColor;
    private int activeLineColor;
    private int errorLineColor;

    public EditTextBoldCursor(Context context) {
        super(context);
        // The field draws its own underline; without the platform background's padding its text fits
        // the 36dp rows that screens give it.
        setPadding(0, 0, 0, 0);
        updateCursor();
    }

    private void updateCursor() {
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        // The platform's editor keeps drawing the first cursor drawable it was given, so that one is changed in place.
        if (cursor == null) {
            cursor = new GradientDrawable();
        }
        cursor.setColor(cursorColor);
        float density = getResources().getDisplayMetrics().density;
        cursor.setSize(Math.max(1, (int) Math.ceil(cursorWidth * density)), cursorSize > 0 ? cursorSize : (int) (20 * density));
        setTextCursorDrawable(cursor);
        invalidate();
    }

    public void setCursorColor(int color) {
        cursorColor = color;
        updateCursor();
    }

    public void setCursorWidth(float width) {
        cursorWidth = width;
        updateCursor();
    }

    public void setCursorSize(int size) {
        cursorSize = size;
        updateCursor();
    }

    public void setHandlesColor(int color) {
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        for (Drawable handle : new Drawable[]{getTextSelectHandle(), getTextSelectHandleLeft(), getTextSelectHandleRight()}) {
            if (handle != null) {
                handle.mutate().setColorFilter(filter);
            }
        }
    }

    public void setHintText(CharSequence text) {
        setHint(text);
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    /** Shows the text as the field's error; null clears it. */
    public void setErrorText(CharSequence text) {
        errorText = text;
        setError(text);
    }

    /** The theme the field takes its colours from; null is the app theme. */
    public RenderHost getResourcesProvider() {
        return null;
    }

    /** Draws an underline: lineColor, activeLineColor while focused, errorLineColor while an error shows. */
    public void setLineColors(int lineColor, int activeLineColor, int errorLineColor) {
        this.lineColor = lineColor;
        this.activeLineColor = activeLineColor;
        this.errorLineColor = errorLineColor;
        if (linePaint == null) {
            linePaint = new Paint();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (linePaint == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        boolean focused = isFocused();
        linePaint.setColor(errorText != null ? errorLineColor : focused ? activeLineColor : lineColor);
        float height = (focused || errorText != null ? 2 : 1) * density;
        float bottom = getScrollY() + getHeight();
        canvas.drawRect(getScrollX(), bottom - height, getScrollX() + getWidth(), bottom, linePaint);
    }

    /** Whether the cursor is drawn; a layout turns it off while its views animate around the field. */
    public void setAllowDrawCursor(boolean allow) {
        setCursorVisible(allow);
    }
}
