package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageBuilder8Test {

    /** A type-3 image is kept against other types but replaced by another type 3; the stored bytes are a copy. */
    @Test
    public void typeThreeImageIsOnlyReplacedByTypeThree() {
        MessageBuilder8 builder = new MessageBuilder8();
        byte[] first = {1};
        builder.setImageData(3, first);
        first[0] = 9;
        builder.setImageData(1, new byte[] {2});
        assertArrayEquals(new byte[] {1}, builder.imageData);
        builder.setImageData(3, new byte[] {3});
        assertArrayEquals(new byte[] {3}, builder.imageData);

        MessageBuilder8 other = new MessageBuilder8();
        other.setImageData(1, new byte[] {4});
        other.setImageData(2, new byte[] {5});
        assertEquals(Integer.valueOf(2), other.imageType);
    }
}
