package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * A text field whose cursor colour, width and height, selection handles, hint and error text are set
 * from code.
 */
public class EditTextBoldCursor extends EditText {

    private int cursorColor = 0xff3a8ad8;
    private float cursorWidth = 2f;
    private int cursorSize;
    public CharSequence errorText;

    public EditTextBoldCursor(Context context) {
        super(context);
        updateCursor();
    }

    private void updateCursor() {
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(cursorColor);
        float density = getResources().getDisplayMetrics().density;
        cursor.setSize(Math.max(1, (int) Math.ceil(cursorWidth * density)), cursorSize > 0 ? cursorSize : (int) (20 * density));
        setTextCursorDrawable(cursor);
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
                handle.setColorFilter(filter);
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
}
