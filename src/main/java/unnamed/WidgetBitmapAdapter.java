/*
 * Feeds one bitmap and a list of attachments to an image-location delegate. Every preview index
 * returns the same bitmap. Sending forwards the first attachment, cast to a PhotoEntry, to the
 * fragment's sendPhoto together with the given geometry and flags.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.telegram.messenger.MediaController;

public final class WidgetBitmapAdapter extends ImageLocationDelegate {
    public final ChatFragment3 fragment;
    public final Bitmap bitmap;
    public final ArrayList attachments;

    public WidgetBitmapAdapter(ChatFragment3 fragment, Bitmap bitmap, ArrayList attachments) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.attachments = attachments;
    }

    @Override
    public final ItemView2 getPreviewImage(int index) {
        return new ItemView2(bitmap, null, 0);
    }

    @Override
    public final void onSendPressed(int width, FrameBuffer2 fillGeom, boolean metrics, int btnW, int colorIndex, boolean textColor) {
        // Needs a non-empty list whose first element is a PhotoEntry; width and colorIndex are not
        // forwarded.
        MediaController.PhotoEntry attachment = (MediaController.PhotoEntry) attachments.get(0);
        fragment.sendPhoto(attachment, fillGeom, metrics, btnW, textColor, 0L);
    }
}
