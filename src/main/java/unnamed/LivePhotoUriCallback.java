/*
 * Acceptor that takes a Uri and shows a live-photo bulletin through BulletinFactory on the host's
 * PhotoHost. The mode 0 branch and the default branch build and show the same bulletin, and
 * neither reads the Uri beyond the cast.
 */
package unnamed;

import android.net.Uri;

import org.telegram.ui.Components.BulletinFactory;

public final class LivePhotoUriCallback
        implements Acceptor {
    public final byte mode;
    public final LivePhotoHost cca;

    public LivePhotoUriCallback(LivePhotoHost cca, byte mode) {
        this.mode = mode;
        this.cca = cca;
    }

    @Override
    public void accept(Object object) {
        // A non-null object that is not a Uri throws ClassCastException here.
        Uri uri = (Uri) object;
        switch (mode) {
            case 0:
                PhotoHost paa = cca.host.photoHost;

                new BulletinFactory(paa, null).build(MediaKind.LIVEPHOTO, 1, -115203550, -1, null).show();
                return;

            default:
                PhotoHost paa2 = cca.host.photoHost;
                new BulletinFactory(paa2, null).build(MediaKind.LIVEPHOTO, 1, -115203550, -1, null).show();
                break;
        }
    }
}
