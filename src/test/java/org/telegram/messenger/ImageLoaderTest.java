package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void largePictureIsDecodedScaledDown() throws Exception {
        File file = new File(ApplicationLoader.getFilesDirectory(), "big.png");
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Bitmap bitmap = ImageLoader.loadBitmap(file.getAbsolutePath(), null, 100, 100, true);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
    }
}
