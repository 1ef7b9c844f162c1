package unnamed;

import android.text.TextPaint;

/** A text with the paint it is drawn with. */
public abstract class InputOption {

    public final TextPaint paint;
    public final String text;

    public InputOption(TextPaint paint, String text) {
        this.paint = paint;
        this.text = text;
    }
}
