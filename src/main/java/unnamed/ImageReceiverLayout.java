/*
 * Abstract FrameLayout whose subclasses must accept an ImageReceiver; it keeps no state of its
 * own.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.ImageReceiver;

public abstract class ImageReceiverLayout extends FrameLayout {
    
    public abstract void setImageReceiver(ImageReceiver imageReceiver);

    public ImageReceiverLayout(Context context) {
        super(context);
    }
}
