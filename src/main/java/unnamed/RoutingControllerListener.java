/*
 * Forwards each MediaRouter2 controller update to the route host with the updated controller;
 * other controller callbacks keep their default behaviour.
 */
package unnamed;

import android.media.MediaRouter2;

public final class RoutingControllerListener extends MediaRouter2.ControllerCallback {
    public final RouteHost routeHost;

    public RoutingControllerListener(RouteHost routeHost) {
        super();
        this.routeHost = routeHost;
    }

    public final void onControllerUpdated(MediaRouter2.RoutingController controller) {
        this.routeHost.updateController(controller);
    }
}
