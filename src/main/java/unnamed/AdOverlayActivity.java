/*
 * Wraps an Activity in a ResultCallback4 whose onCreate either aborts or hands off to the
 * superclass, depending on the byte given at construction.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class AdOverlayActivity extends ResultCallback4 {
    public final byte overlayType;


    public AdOverlayActivity(final Activity activity, final byte type) {
        super(activity);
        overlayType = type;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        switch (overlayType) {
            // Type 4 logs the message, sets resultCode to 4 and finishes the activity, and
            // super.onCreate is never called.
            case 4: {
                AdLog.log("AdOverlayParcel is null or does not contain valid overlay type.");
                resultCode = 4;
                activity.finish();
                return;
            }
            default: {
                super.onCreate(bundle);
            }
        }
    }
}
