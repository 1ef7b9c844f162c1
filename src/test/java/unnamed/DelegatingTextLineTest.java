/*
 * Checks what DelegatingTextLine reports when it wraps a Layout directly or wraps another
 * DelegatingTextLine. Offsets add up along the chain, while the layout and text come from the
 * innermost Layout. Here that Layout is built from "hello" at width 100.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegatingTextLineTest {

    /** A line over a Layout sits at its own offsets; a line over another line adds its offsets to it. */
    @Test
    public void wrappedLinesAddTheirOffsets() {
        Layout layout = StaticLayout.Builder.obtain("hello", 0, 5, new TextPaint(), 100).build();
        DelegatingTextLine first = new DelegatingTextLine(layout, 5, 7, (byte) 0);
        // Same layout and offsets as first; only the final byte differs, and it alone changes the
        // row.
        DelegatingTextLine second = new DelegatingTextLine(layout, 5, 7, (byte) 2);
        assertEquals(5, first.getX());
        assertEquals(7, first.getY());
        assertEquals(0, first.getRow());
        assertEquals(1, second.getRow());
        assertNull(first.getPrefix());

        DelegatingTextLine outer = new DelegatingTextLine(second, 10, 20, (byte) 3);
        // Offsets add up: 5 + 10 = 15 and 7 + 20 = 27.
        assertEquals(15, outer.getX());
        assertEquals(27, outer.getY());
        assertEquals(1, outer.getRow());
        // The layout and text are taken from the Layout at the bottom of the chain.
        assertSame(layout, outer.getLayout());
        assertEquals("hello", outer.getText().toString());
        // Three levels deep: 5 + 10 + 20 = 35.
        assertEquals(35, new DelegatingTextLine(outer, 20, 0, (byte) 4).getX());
    }
}
