/*
 * Delivers one stored bitmap to the owning CheckboxView's listener when run, so the delivery can
 * be posted to a thread or handler as a Runnable.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDeliveryTask implements Runnable {
    public final byte action;
    public final Bitmap bitmap;
    public final CheckboxView owner;

    public BitmapDeliveryTask(CheckboxView owner, Bitmap bitmap, byte action) {
        this.action = action;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        byte action = this.action;
        Bitmap bitmap = this.bitmap;
        CheckboxView owner = this.owner;
        // Every action value, 0 or any other, reaches the same onBitmapReady call with the stored
        // bitmap.
        switch (action) {
            case 0:
                owner.listener.onBitmapReady(bitmap);
                break;
            default:
                owner.listener.onBitmapReady(bitmap);
                break;
        }
    }
}
