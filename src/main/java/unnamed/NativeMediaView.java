/*
 * Frame view that stores media content and an image scale type and passes them on to attached
 * delegates. The scale type may come before or after the delegate slot. setImageScaleType stores
 * it and pushes it if a slot exists, and setDelegateSlot replays it on attach, so either order
 * delivers the latest non-null type. Content goes to the holder of mediaFrameDelegate when one is
 * set. Remote call failures are logged and not rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class NativeMediaView extends FrameLayout {

    public MediaContent mediaContent;

    public DelegateSlot mediaViewDelegate;

    public ImageView.ScaleType imageScaleType;
    /**
     * Tells whether a type was ever set; it stays true even after a later null.
     */
    public boolean scaleTypeSet;
    public boolean hasMediaContent;

    public FlushAction mediaFrameDelegate;

    public NativeMediaView(Context context) {
        super(context);
    }

    public final synchronized void setDelegateSlot(final DelegateSlot delegateSlot) {
        this.mediaViewDelegate = delegateSlot;
        if (this.scaleTypeSet) {
            // Expects the slot's holder to be a DelegateHolder; any other type throws
            // ClassCastException.
            DelegateHolder wrapper = (DelegateHolder) delegateSlot.delegateHolder;
            if (this.imageScaleType != null && wrapper.delegate != null) {
                try {
                    wrapper.delegate.setImageScaleType(new DataSink(this.imageScaleType));
                } catch (RemoteException e) {
                    AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e);
                }
            }
        }
    }

    public MediaContent getMediaContent() {
        return this.mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.scaleTypeSet = true;
        this.imageScaleType = imageScaleType;
        if (this.mediaViewDelegate != null) {
            // The type is pushed only when the delegate and the type are both non-null; it is
            // still stored either way.
            DelegateHolder wrapper = (DelegateHolder) this.mediaViewDelegate.delegateHolder;
            if (wrapper.delegate != null && imageScaleType != null) {
                try {
                    wrapper.delegate.setImageScaleType(new DataSink(imageScaleType));
                } catch (RemoteException e) {
                    AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e);
                }
            }
        }
    }

    public void setMediaContent(final MediaContent mediaContent) {
        // Marked true even when mediaContent is null.
        this.hasMediaContent = true;
        this.mediaContent = mediaContent;
        FlushAction flushAction = this.mediaFrameDelegate;
        if (flushAction != null) {
            ((DelegateHolder) flushAction.holder).setMediaContent(mediaContent);
        }
    }

}
