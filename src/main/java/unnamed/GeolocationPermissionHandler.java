/*
 * Answers a WebView geolocation request in two stages, both handled by this class and told apart
 * by mode. Mode 0 receives the user's answer; if the scope still holds a pending request, it
 * clears it. When allowed, it asks for coarse and fine location permissions and passes a mode-1
 * handler as the callback; when denied, it refuses the origin. Mode 1 receives the system
 * permission result, passes it to the WebView callback and, on a grant, records it on the owner's
 * permission requester.
 */
package unnamed;

import android.webkit.GeolocationPermissions;

public final class GeolocationPermissionHandler implements ResultConsumer {
    public final byte mode;
    public final PermissionHost scope;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationPermissionHandler(PermissionHost scope, GeolocationPermissions.Callback callback, String origin, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void accept(Object object) {
        byte mode = this.mode;
        String origin = this.origin;
        GeolocationPermissions.Callback callback = this.callback;
        PermissionHost scope = this.scope;
        Boolean allowed = (Boolean) object;
        switch (mode) {
            case 0:
                GeolocationPermissionHandler.handleLocationDecision(allowed, origin, callback, scope);
                return;
            default: {
                // The third argument of GeolocationPermissions.Callback.invoke is retain; passing
                // false means the WebView will ask again on a later request.
                callback.invoke(origin, allowed, false);
                if (allowed)
                    scope.owner.permissionRequester.locationPermissionGranted = true;
                return;
            }
        }
    }

    private static void handleLocationDecision(Boolean allowed, String origin, GeolocationPermissions.Callback callback, PermissionHost scope) {
        // Only a request that is still pending gets an answer.
        if (scope.pendingRequest == null)
            return;
        // The request is cleared before answering, so a second answer for the same request returns
        // early above.
        scope.pendingRequest = null;

        if (allowed) {
            scope.owner.permissionRequester.requestPermissions(new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, new GeolocationPermissionHandler(scope, callback, origin, (byte) 1));
        } else
            callback.invoke(origin, false, false);
    }
}
