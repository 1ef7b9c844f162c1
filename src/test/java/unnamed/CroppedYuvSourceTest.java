package unnamed;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CroppedYuvSourceTest {

    /** A crop must fit inside the data: 600 wide fits 640 at left 40 but not at 41, nor past the bottom. */
    @Test
    public void refusesCropOutsideTheData() {
        new CroppedYuvSource(640, 480, 40, 0, 600, 480);
        assertThrows(IllegalStateException.class, () -> new CroppedYuvSource(640, 480, 41, 0, 600, 480));
        assertThrows(IllegalStateException.class, () -> new CroppedYuvSource(640, 480, 0, 1, 640, 480));
    }
}
