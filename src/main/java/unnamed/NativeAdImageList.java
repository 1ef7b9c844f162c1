/*
 * Collects image wrappers for a native ad. One constructor only makes sure the temp directory
 * exists and leaves the list empty. The other asks a NativeAdSource for its image binders and
 * wraps each one as a NativeAdImage2. Remote errors are logged rather than thrown, so a partly
 * filled or empty list is a normal result.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

public final class NativeAdImageList {
    public final ArrayList images;

    public NativeAdImageList() {
        File file = new File(System.getProperty("java.io.tmpdir"));
        if (!file.exists()) {
            file.mkdirs();
        }
        images = new ArrayList();
    }

    public NativeAdImageList(NativeAdSource source) {
        images = new ArrayList();
        try {
            // A failed initialize is logged, and the image fetch below still runs.
            source.initialize();
        } catch (RemoteException e) {
            Logger3.error("", e);
        }
        try {
            ArrayList imageBinders = source.getImages();
            int size = imageBinders.size();
            for (int i = 0; i < size; i++) {
                Object binder = imageBinders.get(i);
                NativeAdImageInterface adImage = null;
                // Entries that are not IBinders are skipped.
                if (binder instanceof IBinder) {
                    IBinder rawBinder = (IBinder) binder;
                    // A same-process binder yields its local interface directly; any other binder
                    // is wrapped in a NativeAdImageProxy.
                    IInterface localInterface = rawBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (localInterface instanceof NativeAdImageInterface) {
                        adImage = (NativeAdImageInterface) localInterface;
                    } else {
                        adImage = new NativeAdImageProxy(rawBinder);
                    }
                }
                if (adImage != null)
                    images.add(new NativeAdImage2(adImage));
            }
        } catch (RemoteException e) {
            // A remote failure stops the loop, and images added before it stay in the list.
            Logger3.error("", e);
        }
    }

    public final void releaseImages() {
        for (Object image : images) {
            if (image != null) {
                Errors.throwClassCast();
                return;
            }
            try {
                throw null;
            } catch (Exception e) {
                HttpServer.logger.log(Level.WARNING, "could not delete file ", e);
            }
        }
        images.clear();
    }

}
