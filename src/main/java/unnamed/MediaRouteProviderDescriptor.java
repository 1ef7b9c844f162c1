package unnamed;

import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Describes a media route provider as a list of route descriptors plus a dynamic-group flag, built
 * mainly from a Bundle by fromBundle. The mode byte, fixed by the constructor used, decides
 * whether toString gives the plain Object form or a summary of the routes with a validity flag.
 */
public final class MediaRouteProviderDescriptor {
    private static final String KEY_ROUTES = "routes";
    private static final String KEY_SUPPORTS_DYNAMIC_GROUP_ROUTE = "supportsDynamicGroupRoute";
    public final List routes;
    public final boolean supportsDynamicGroupRoute;
    public final byte mode;

    /**
     * A null bundle yields null; a missing routes key gives an empty list, a null entry stays a
     * null route, and a missing flag reads as false.
     */
    public static MediaRouteProviderDescriptor fromBundle(Bundle bundle) {
        if (bundle != null) {
            ArrayList list = new ArrayList();
            List<Bundle> routeBundles = bundle.getParcelableArrayList(KEY_ROUTES);
            if (routeBundles != null) {
                for (int i = 0; i < routeBundles.size(); i++) {
                    Bundle routeBundle = routeBundles.get(i);
                    MediaRouteDescriptor build = routeBundle != null ? MediaRouteDescriptor.fromBundle(routeBundle) : null;
                    list.add(build);
                }
            }

            boolean supportsDynamicGroupRoute = bundle.getBoolean(KEY_SUPPORTS_DYNAMIC_GROUP_ROUTE, false);
            return new MediaRouteProviderDescriptor(list, supportsDynamicGroupRoute);
        }
        return null;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0: {
                return super.toString();
            }
            default: {
                // Validity holds only when every route is non-null and reports valid, so an empty
                // list counts as valid and the first bad route stops the scan.
                boolean valid = true;
                int size = routes.size();
                for (int i = 0; i < size; i++) {
                    MediaRouteDescriptor descriptor = (MediaRouteDescriptor) routes.get(i);
                    if (descriptor == null || !descriptor.isValid()) {
                        valid = false;
                        break;
                    }
                }

                StringBuilder builder = new StringBuilder("MediaRouteProviderDescriptor{ ");
                builder.append("routes=").append(Arrays.toString(routes.toArray()))
                        .append(", isValid=");
                return ActionNames.appendLast(builder, " }", valid);
            }
        }
    }

    public MediaRouteProviderDescriptor() {
        mode = 0;
        supportsDynamicGroupRoute = true;
        // The no-argument form keeps mode 0, turns dynamic groups on and holds a one-element list
        // whose only entry is null.
        routes = Collections.singletonList(null);
    }

    public MediaRouteProviderDescriptor(ArrayList routes) {
        mode = 0;
        supportsDynamicGroupRoute = false;
        // The caller's list is stored by reference, so later changes to it show through this
        // descriptor.
        this.routes = routes;
    }

    public MediaRouteProviderDescriptor(ArrayList routes, boolean supportsDynamicGroupRoute) {
        mode = 1;
        if (routes.isEmpty()) {
            this.routes = Collections.emptyList();
        } else {
            this.routes = Collections.unmodifiableList(new ArrayList<>(routes));
        }
        this.supportsDynamicGroupRoute = supportsDynamicGroupRoute;
    }
}
