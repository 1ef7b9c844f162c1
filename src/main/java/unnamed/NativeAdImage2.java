/*
 * Adapts a NativeAdImageInterface to NativeAd.Image by reading each property once in the
 * constructor and returning the stored values from the getters. Each read has its own try block. A
 * RemoteException logs a warning and leaves only that property at its default, while the remaining
 * properties are still read.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdImage2 extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final NativeAdImageInterface imageSource;
    public final int width;
    public final int height;

    public NativeAdImage2(NativeAdImageInterface image) {
        super();
        this.imageSource = image;

        RequestContext contextResult;
        Drawable drawable;
        try {
            // A null wrapped drawable leaves drawable null; otherwise it is unwrapped through
            // DataSink.
            contextResult = this.imageSource.getWrappedDrawable();

            if (contextResult != null) {
                drawable = (Drawable) DataSink.unwrap(contextResult);
            } else {
                drawable = null;
            }
        } catch (RemoteException e) {
            AdLog.warn("", e);
            drawable = null;
        }
        this.drawable = drawable;

        Uri uri = null;
        try {
            uri = this.imageSource.getUri();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
        this.uri = uri;

        // Scale defaults to 1.0, and width and height to -1, when the remote call fails.
        double scale = 1.0;

        try {
            scale = this.imageSource.getScale();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }

        this.scale = scale;
        int width = -1;

        try {
            width = this.imageSource.getWidth();
        } catch (RemoteException e) {
           AdLog.warn("", e);
        }
        this.width = width;

        int height = -1;
        try {
            height = this.imageSource.getHeight();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
        this.height = height;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final int zzb() {
        return this.width;
    }

    @Override
    public final int zza() {
        return this.height;
    }
}
