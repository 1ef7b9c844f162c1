package unnamed;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowDrawableTest {

    /** The placeholder draws its shadow and icon into its bounds from the first frame on. */
    @Test
    public void drawsIconAndShadow() {
        ApplicationLoader.applicationContext = RuntimeEnvironment.getApplication();
        ShadowDrawable drawable = new ShadowDrawable(84, 84);
        drawable.setBounds(0, 0, 84, 84);
        Bitmap bitmap = Bitmap.createBitmap(84, 84, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));

        assertTrue("icon drawn", (bitmap.getPixel(42, 42) >>> 24) == 255);
        // The icon's rounded corner leaves the bounds' corner to the shadow beneath it.
        assertTrue("shadow drawn", (bitmap.getPixel(0, 0) >>> 24) > 0);
    }
}
