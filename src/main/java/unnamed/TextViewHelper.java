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

    public TextViewHelper(TextView textView)
    {
        this.textView = textView;
        this.delegate = new EmojiTextViewHelper(textView);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr)
    {
        // Defaults to true when the attribute is absent.
        boolean enabled = true;

        TypedArray array = textView
            .getContext()
            .obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            if (array.hasValue(14))
            {
                enabled = array.getBoolean(14, true);
            }
        }
        finally
        {
            // Recycled in `finally`, so the array is released even if a read throws.
            array.recycle();
        }

        setEnabledState(enabled);
    }

    public final void setEnabledState(boolean enabled)
    {
        delegate.setEnabled(enabled);
    }

    public final void setAllCapsState(boolean allCaps)
    {
        delegate.setAllCaps(allCaps);
    }
}
