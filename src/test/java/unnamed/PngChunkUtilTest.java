/*
 * Builds a minimal PNG by hand and checks it. PngChunkUtil's big-endian int writer fills the
 * header, and its chunk writer frames each chunk. Its reader and chunk-type matcher then check the
 * bytes, and the platform decoder must read back the same pixels. The scanlines are compressed
 * with java.util.zip's Deflater, and one CRC32 instance is passed to every writeChunk call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PngChunkUtilTest {

    @Test
    public void chunksWrittenAsTheWidgetSandboxSalvagesImagesDecode() {
        // A 2 by 1 RGBA image: one opaque red and one opaque blue pixel, filter byte 0.
        byte[] rows = {0, (byte) 255, 0, 0, (byte) 255, 0, 0, (byte) 255, (byte) 255};
        // IHDR holds 13 bytes: width and height as 4-byte ints at offsets 0 and 4, then bit depth
        // 8 and colour type 6, truecolour with alpha in the PNG standard; compression, filter and
        // interlace stay 0.
        byte[] ihdr = new byte[13];
        PngChunkUtil.writeInt(2, 0, ihdr);
        PngChunkUtil.writeInt(1, 4, ihdr);
        ihdr[8] = 8;
        ihdr[9] = 6;
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] block = new byte[256];
        // deflate returns how many bytes it actually wrote into the 256-byte block, and idat is
        // trimmed to that count.
        int length = deflater.deflate(block);
        deflater.end();
        byte[] idat = new byte[length];
        System.arraycopy(block, 0, idat, 0, length);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(PngChunkUtil.PNG_SIGNATURE, 0, 8);
        CRC32 crc = new CRC32();
        PngChunkUtil.writeChunk(png, "IHDR", ihdr, crc);
        PngChunkUtil.writeChunk(png, "IDAT", idat, crc);
        PngChunkUtil.writeChunk(png, "IEND", new byte[0], crc);
        byte[] data = png.toByteArray();

        // After the 8-byte signature, the first chunk's length sits at offset 8 and its type at
        // 12, and the width follows at 16.
        assertTrue(PngChunkUtil.matchesChunkType(12, "IHDR", data));
        assertEquals(13, PngChunkUtil.readInt(8, data));
        assertEquals(2, PngChunkUtil.readInt(16, data));
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertNotNull(decoded);
        assertEquals(Color.RED, decoded.getPixel(0, 0));
        assertEquals(Color.BLUE, decoded.getPixel(1, 0));
    }
}
