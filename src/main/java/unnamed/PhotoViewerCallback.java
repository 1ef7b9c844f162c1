/*
 * Routes one two-argument callback to a PhotoViewer, with kind choosing how the arguments are
 * cast. Kind 0 treats them as a clicked span and its text view; any other kind treats them as a
 * slider value and an enabled flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.telegram.ui.PhotoViewer;

public final class PhotoViewerCallback implements RequestCallback2 {
    public final byte kind;
    public final PhotoViewer viewer;

    public PhotoViewerCallback(PhotoViewer viewer, byte kind) {
        this.kind = kind;
        this.viewer = viewer;
    }

    @Override
    public final void apply(Object obj1, Object obj2) {
       PhotoViewer viewer = this.viewer;
       switch(this.kind){
           case 0:
               {
               ClickableSpan span = (ClickableSpan)obj1;
               TextView textView = (TextView)obj2;
               Drawable[] drawables = PhotoViewer.sharedDrawables;
               viewer.onLinkClick(span, textView);
               return;
               }
           default:
               {
               // A non-Float obj1 throws ClassCastException, and a null one throws
               // NullPointerException when unboxed below.
               Float value = (Float)obj1;
               Boolean enabled = (Boolean)obj2;
               Drawable[] drawables = PhotoViewer.sharedDrawables;
               // Maps the 0..1 slider value to a 0.2..3.0 speed.
               float speed = value * 2.8F + 0.2F;
               // For example, value 0.5 gives 0.5 × 2.8 + 0.2 = 1.6; the false argument is always
               // passed as it is.
               viewer.applySpeed(enabled, false, speed);
               return;
               }
       }

    }
}
