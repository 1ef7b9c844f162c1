/*
 * Returns the platform MediaRouter2 instance for the given context.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRouter2;

public abstract class MediaRouterHelper {

    public static MediaRouter2 getRouter(Context context) {
        return MediaRouter2.getInstance(context);
    }
}
