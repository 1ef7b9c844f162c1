package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CroppedYuvSourceTest {

    /** A 2x2 crop at (1, 1) of 4x3 data reads its rows and its matrix out of the data. */
    @Test
    public void cropReadsRowsAndMatrixFromData() {
        byte[] data = {
                0, 1, 2, 3,
                4, 5, 6, 7,
                8, 9, 10, 11,
        };
        CroppedYuvSource source = new CroppedYuvSource(data, 4, 3, 1, 1, 2, 2);
        assertArrayEquals(new byte[] {9, 10}, source.getRow(1, null));
        assertArrayEquals(new byte[] {5, 6, 9, 10}, source.getMatrix());
    }
}
