/*
 * Wraps a TextView and a TextViewBinding kept in a TextHelperHolder. `loadAttributes` reads one
 * boolean styled attribute and applies it as the all-caps state; both setters forward their flag
 * to the binding, cast to TextFeatureHelper.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper
{
    public final TextView textView;
    public final TextHelperHolder delegate;

    public TextViewHelper(TextView context)
    {
        this.textView = context;
        this.delegate = new TextHelperHolder();
        delegate.impl = new TextViewBinding(context);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr)
    {
        // Defaults to true when the attribute is absent.
        boolean z = true;

        TypedArray array = textView
            .getContext()
            .obtainStyledAttributes(attrs, (int[]) Styleables.textView, defStyleAttr, 0);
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

        setAllCapsState(z);
    }

    public final void setEnabledState(boolean z)
    {
        ((TextFeatureHelper) delegate.impl).setEnabledFlag(z);
    }

    public final void setAllCapsState(boolean z)
    {
        ((TextFeatureHelper) delegate.impl).setAllCapsFlag(z);
    }
}
