/*
 * Wraps a TextView and the emoji helper (EmojiTextViewHelper) that it drives. `loadAttributes`
 * reads the emojiCompatEnabled styled attribute and applies it as the enabled state; both setters
 * forward their flag to the helper.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public final class TextViewHelper
{
    public final TextView textView;
    public final EmojiTextViewHelper delegate;

    public TextViewHelper(TextView context)
    {
        this.textView = context;
        this.delegate = new EmojiTextViewHelper(context);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr)
    {
        // Defaults to true when the attribute is absent.
        boolean z = true;

        TypedArray array = textView
            .getContext()
            .obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            if (array.hasValue(14))
            {
                z = array.getBoolean(14, true);
            }
        }
        finally
        {
            // Recycled in `finally`, so the array is released even if a read throws.
            array.recycle();
        }

        setEnabledState(z);
    }

    public final void setEnabledState(boolean z)
    {
        delegate.setEnabled(z);
    }

    public final void setAllCapsState(boolean z)
    {
        delegate.setAllCaps(z);
    }
}
