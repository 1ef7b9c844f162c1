/*
 * Checks that CopyOnWriteSpannable swaps a PrecomputedText for a copy on the first setSpan,
 * leaving the original without spans, while other spannable text is kept and written to directly.
 * The test runs under Robolectric's native graphics mode, in which PrecomputedText.create is
 * called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.text.PrecomputedText;
import android.text.SpannableString;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CopyOnWriteSpannableTest {

    /** A precomputed text is copied before the first span is set, so the original stays untouched; other text is written in place. */
    @Test
    public void copiesPrecomputedTextBeforeWriting() {
        PrecomputedText precomputed = PrecomputedText.create("text", new PrecomputedText.Params.Builder(new TextPaint()).build());
        CopyOnWriteSpannable text = new CopyOnWriteSpannable(precomputed);
        Object span = new Object();
        text.setSpan(span, 0, 2, 0);
        // After the write the held text is no longer the precomputed instance.
        assertFalse(text.spannable instanceof PrecomputedText);
        // The original still has no spans anywhere in its 4 characters.
        assertEquals(0, precomputed.getSpans(0, 4, Object.class).length);
        assertEquals(2, text.getSpanEnd(span));

        SpannableString plain = new SpannableString("text");
        CopyOnWriteSpannable inPlace = new CopyOnWriteSpannable(plain);
        inPlace.setSpan(span, 0, 2, 0);
        // A SpannableString is kept as the same instance, not copied.
        assertSame(plain, inPlace.spannable);
    }
}
