/*
 * Wraps a NativeAdImage in NativeAdImage2 twice: once through asInterface on the same object, and
 * once through NativeAdImageProxy. It checks that the drawable, uri, scale and both sizes read
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdImageTest {

    @Test
    public void anAdImageReachesTheAdsImageAssetInProcessAndThroughItsBinder() {
        ColorDrawable drawable = new ColorDrawable(0xff336699);
        Uri uri = Uri.parse("https://ads.example/image.png");
        // The arguments are drawable, uri and scale, then 320, which zzb reads, and 180, which zza
        // reads.
        NativeAdImage image = new NativeAdImage(drawable, uri, 2.0, 320, 180);

        NativeAdImage2 local = new NativeAdImage2(NativeAdImage.asInterface(image));
        assertSame(drawable, local.getDrawable());
        assertEquals(320, local.zzb());

        // Through the binder's transactions, as from another process.
        NativeAdImage2 remote = new NativeAdImage2(new NativeAdImageProxy(image));
        assertSame(drawable, remote.getDrawable());
        assertEquals(uri, remote.getUri());
        assertEquals(2.0, remote.getScale(), 0.0);
        assertEquals(320, remote.zzb());
        assertEquals(180, remote.zza());
    }
}
