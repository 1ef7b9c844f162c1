/*
 * Receives a loaded bitmap for the host's primary image (mode 0) or secondary image (other modes).
 * It keeps the bitmap only if the key it was requested for still equals the host's current key, so
 * results for a replaced key are dropped.
 */
package unnamed;

import android.text.TextUtils;

public final class TagValueCallback implements Acceptor {
    public final byte mode;
    public final AlertDialogHost host;
    public final String key;

    public TagValueCallback(AlertDialogHost host, String key, byte mode) {
        this.mode = mode;
        this.host = host;
        this.key = key;
    }

    @Override
    public final void accept(Object o) {
        BitmapState state = (BitmapState) o;
        AlertDialogHost host = this.host;
        switch (this.mode) {
            case 0:
                if (TextUtils.equals(host.primaryKey, key)) {
                    boolean firstBitmap = host.primaryBitmap == null;
                    host.primaryBitmap = state;
                    if (!host.showingSecondary) {
                        // With no earlier primary bitmap, the image is set straight on the target
                        // and redrawn, while later ones go through applyBitmap. While the
                        // secondary image shows, the primary is stored but not displayed.
                        if (firstBitmap) {
                            host.bitmapTarget.setBitmap(state);
                            host.invalidate();
                        } else {
                            host.applyBitmap(state);
                        }
                    }
                }
                return;
            default:
                if (TextUtils.equals(host.secondaryKey, key)) {
                    host.secondaryBitmap = state;
                    // The first secondary bitmap schedules the next refresh one minute ahead.
                    if (host.showingSecondary && host.secondaryEnabled && host.awaitingSecondary) {
                        host.awaitingSecondary = false;
                        host.secondaryExpiresAt = System.currentTimeMillis() + 60000L;
                        host.secondaryState = -1;
                    }
                    // The bitmap is displayed only while the secondary image is showing, whether
                    // or not the refresh was scheduled.
                    if (host.showingSecondary) {
                        host.applyBitmap(state);
                    }
                }
                return;
        }
    }
}
