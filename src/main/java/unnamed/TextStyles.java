package unnamed;

import android.text.TextPaint;
import android.widget.TextView;

/** Text sizes and line counts set in one call. */
public class TextStyles {

    public static void applySize(TextView textView, int unit, float size, int lines, int maxLines) {
        textView.setTextSize(unit, size);
        textView.setLines(lines);
        textView.setMaxLines(maxLines);
    }

    public static void setTextSize(TextPaint paint, int px) {
        paint.setTextSize(px);
    }
}
