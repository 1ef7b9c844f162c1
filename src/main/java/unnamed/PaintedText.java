/*
 * InputOption built from a paint and a text, adding no behaviour of its own.
 */
package unnamed;

import android.text.TextPaint;

public final class PaintedText extends InputOption {

    public PaintedText(TextPaint paint, String text) {
        super(paint, text);
    }
}
