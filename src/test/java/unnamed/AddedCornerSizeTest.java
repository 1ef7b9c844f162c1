/*
 * Checks that wrapping one AddedCornerSize in another folds the offsets into a single wrapper
 * around the base size, that equality and hash follow offset and base, and that the size is
 * clamped at zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.RectF;

import com.google.android.material.shape.AbsoluteCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddedCornerSizeTest {

    @Test
    public void nestedOffsetsFoldIntoOneAndTheSizeNeverGoesBelowZero() {
        AbsoluteCornerSize base = new AbsoluteCornerSize(10f);
        RectF bounds = new RectF(0, 0, 100, 50);
        AddedCornerSize nested = new AddedCornerSize(-3f, new AddedCornerSize(5f, base));
        assertSame(base, nested.wrapped);
        assertEquals(2f, nested.offset, 0f);
        // Base 10 plus offset 2 gives 12; the 100 by 50 bounds do not affect an absolute size.
        assertEquals(12f, nested.getCornerSize(bounds), 0f);
        assertEquals(new AddedCornerSize(2f, base), nested);
        assertEquals(new AddedCornerSize(2f, base).hashCode(), nested.hashCode());
        assertNotEquals(new AddedCornerSize(3f, base), nested);

        // 10 minus 15 would be -5, which is clamped to 0.
        assertEquals(0f, new AddedCornerSize(-15f, base).getCornerSize(bounds), 0f);
    }
}
