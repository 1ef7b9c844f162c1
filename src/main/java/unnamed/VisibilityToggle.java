/*
 * Counts a view as shown or hidden for one of three targets, chosen by the constructor: a weakly
 * held LaunchActivity, a ReferenceCounter or a String. setVisible acts only when the requested
 * value differs from visible and suspend has not yet been called. It then moves the target's
 * counter by one and updates the visibility of the matching view. suspend issues a last
 * setVisible(false) and then blocks any further change.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import org.telegram.ui.LaunchActivity;

public final class VisibilityToggle {

    public final byte kind;
    public final Object target;
    public boolean visible;
    public boolean suspended;

    public VisibilityToggle(LaunchActivity target, boolean visible) {
        this.kind = (byte) 0;
        // A weak reference keeps this toggle from holding the activity in memory; once the
        // activity has been collected, setVisible skips it.
        this.target = new WeakReference<LaunchActivity>(target);
    }

    public VisibilityToggle(ReferenceCounter window) {
        this.kind = (byte) 1;
        this.target = window;
    }

    public VisibilityToggle(String target, boolean visible, boolean suspended) {
        this.kind = (byte) 2;
        this.visible = visible;
        this.target = target;
        this.suspended = suspended;
    }

    public final void suspend() {
        switch(this.kind) {
            case 0:
                // setVisible(false) has to run before suspended is set, or the guard in setVisible
                // would block it and leave this toggle's count in place.
                this.setVisible(false);
                this.suspended = true;
                return;
            default:
                this.setVisible(false);
                this.suspended = true;
                return;
        }
    }

    // Every shown toggle adds one to the owner's count; the view is visible only while the count is zero or less.
    public final void setVisible(boolean newMode) {
        int count;
        Window w;

        if(this.visible != newMode && !this.suspended) {
            this.visible = newMode;
            switch(this.kind) {
                case 0:
                    LaunchActivity activity = ((WeakReference<LaunchActivity>) this.target).get();
                    if (activity != null) {
                        // For example, two shown toggles bring hideCount to 2 and hide the cover;
                        // it shows again only after both hide and the count is back to 0.
                        count = activity.hideCount += newMode ? 1 : -1;
                        View coverView = activity.coverView;
                        if (coverView != null) {
                            coverView.setVisibility(count <= 0 ? View.VISIBLE : View.GONE);
                        }
                        activity.getWindow();
                    }
                    break;
                default: {
                    ReferenceCounter rc = (ReferenceCounter) this.target;

                    // previousAttempts serves as the counter, and isTransparentRetry caches the
                    // hidden state, so the decor view changes only when the count crosses zero;
                    // going from 1 to 2 changes nothing.
                    count = newMode ? ++rc.previousAttempts : --rc.previousAttempts;
                    boolean hidden = count > 0;
                    if(hidden != rc.isTransparentRetry) {
                        rc.isTransparentRetry = hidden;
                        // The window is reached through a WeakReference held by the
                        // DispatchAdapter; if it has been collected, nothing is drawn, but the
                        // cached state above has already changed.
                        w = (Window) ((WeakReference) ((DispatchAdapter) rc.target).target).get();
    
                        if (w != null)
                            w.getDecorView().setVisibility(hidden ? View.GONE : View.VISIBLE);
                    }
                }
            }
        }
    }
}
