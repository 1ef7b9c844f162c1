package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public abstract class TextViewFactory {
    /**
     * The size unit is density-independent pixels, so textSize is in dp. Unlike createTextView, this also
     * applies Theme.textColor.
     */
    public static BaseTextView createStyledView(Context context, float textSize, int colorKey, boolean z, RenderHost renderHost) {
        int textColorKey = Theme.textColor;
        BaseTextView baseTextView = new BaseTextView(context, null);
        baseTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        ThemeUtils3.applyStyle(baseTextView, colorKey, renderHost);
        ThemeUtils3.applyColor(baseTextView, textColorKey, renderHost);
        if (z) {
            baseTextView.setTypeface(AndroidUtilities.getTypeface());
        }
        return baseTextView;
    }

    /**
     * The text colour comes from colorKey alone, not Theme.textColor; besides it only the size and
     * the optional typeface are set.
     */
    public static TextView createTextView(Context context, float textSize, int colorKey, boolean z, RenderHost renderHost) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        ThemeUtils3.applyStyle(textView, colorKey, renderHost);
        if (z) {
            textView.setTypeface(AndroidUtilities.getTypeface());
        }
        return textView;
    }
}
