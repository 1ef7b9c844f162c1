package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutSpecTest {

    private static TextLayoutSpec spec(CharSequence text, Bitmap image, float width) {
        return new TextLayoutSpec(text, Layout.Alignment.ALIGN_CENTER, null, image, width, 1, 2, 3f, 4, 5, 6f, 7f, 8f, 9, 0f);
    }

    /** Exactly one of text and image; text is copied, so later edits to the caller's text do not show. */
    @Test
    public void takesTextOrImageAndCopiesText() {
        SpannableStringBuilder editable = new SpannableStringBuilder("abc");
        editable.setSpan(new StyleSpan(1), 0, 1, 0);
        TextLayoutSpec styled = spec(editable, null, 1f);
        editable.append("def");
        assertTrue(styled.text instanceof SpannedString);
        assertEquals("abc", styled.text.toString());
        assertEquals(1, ((SpannedString) styled.text).getSpans(0, 3, StyleSpan.class).length);
        assertEquals(String.class, spec(new StringBuilder("abc"), null, 1f).text.getClass());

        // Same characters compare equal whatever their spans; any field difference does not.
        TextLayoutSpec plain = spec("abc", null, 1f);
        assertEquals(plain, styled);
        assertEquals(plain.hashCode(), spec("abc", null, 1f).hashCode());
        assertNotEquals(plain, spec("abc", null, 2f));
        assertNotEquals(plain, spec("abd", null, 1f));

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        TextLayoutSpec image = spec(null, bitmap, 1f);
        assertNull(image.text);
        assertEquals(image, spec(null, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 1f));
        assertNotEquals(image, plain);
        try {
            spec("abc", bitmap, 1f);
            fail("text and image");
        } catch (IllegalArgumentException expected) {
        }
        try {
            spec(null, null, 1f);
            fail("neither");
        } catch (NullPointerException expected) {
        }
    }
}
