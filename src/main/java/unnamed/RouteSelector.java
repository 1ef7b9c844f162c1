/*
 * Route selection handle that can be used before a controller is attached. While detached it
 * remembers the selected flag, a pending index and an accumulated delta. On attach it registers
 * the route with the controller and replays what it buffered. Detach and unselect send numbered
 * requests for the current handle id, and remove also takes the handle out of the owner's shared
 * controllers list.
 */
package unnamed;

import android.os.Bundle;

public final class RouteSelector extends SelectionBase2 implements SelectionCallbacks {

    /**
     * Null while detached; in that case setIndex and addDelta buffer into pendingIndex and
     * pendingDelta.
     */
    public RouteController controller;
    public final RouteHost2 owner;
    public final String routeId;
    public final String routeGroupId;
    public boolean selected;
    /**
     * Taken from the controller's counter on attach, and reset to 0 on detach.
     */
    public int handleId;
    public int pendingDelta;
    /**
     * -1 means no buffered index.
     */
    public int pendingIndex;

    public RouteSelector(RouteHost2 owner, String routeId, String routeGroupId) {
        this.owner = owner;
        pendingIndex = -1;
        this.routeId = routeId;
        this.routeGroupId = routeGroupId;
    }

    // Registers with the controller and replays state set while detached.
    @Override
    public final void attach(RouteController controller) {
        this.controller = controller;
        // Takes the next id from the controller's counter and sends request 3 with the route and
        // group ids before any select, index or delta for that id.
        int id = controller.nextControllerId;
        controller.nextControllerId = id + 1;
        Bundle bundle = new Bundle();
        bundle.putString("routeId", routeId);
        bundle.putString("routeGroupId", this.routeGroupId);
        controller.sendRequest(3, controller.nextRequestId++, id, null, bundle);
        handleId = id;
        // Buffered values are replayed only when selected, index first and then delta; if not
        // selected, they stay buffered for a later attach.
        if (selected) {
            controller.select(id);
            int i = this.pendingIndex;
            if (i >= 0) {
                controller.setIndex(handleId, i);
                this.pendingIndex = -1;
            }
            int delta = this.pendingDelta;
            if (delta != 0) {
                controller.addDelta(handleId, delta);
                this.pendingDelta = 0;
            }
        }
    }

    @Override
    public final int getHandleId() {
        return handleId;
    }

    @Override
    public final void detach() {
        RouteController controller = this.controller;
        if (controller != null) {
            int i = this.handleId;
            // Sends request 4 for the handle, then drops the controller so later calls buffer
            // again.
            controller.sendRequest(4, controller.nextRequestId++, i, null, null);
            this.controller = null;
            this.handleId = 0;
        }
    }

    @Override
    public final void remove() {
        RouteHost2 owner = this.owner;
        // The handle leaves the owner's list before it detaches, and the owner is notified last.
        owner.controllers.remove(this);
        detach();
        owner.onControllersChanged();
    }

    @Override
    public final void select() {
        this.selected = true;
        RouteController controller = this.controller;
        if (controller != null) {
            controller.select(this.handleId);
        }
    }

    @Override
    public final void setIndex(int i) {
        RouteController controller = this.controller;
        if (controller != null) {
            controller.setIndex(this.handleId, i);
            return;
        }
        // While detached, a new index replaces any buffered index and discards buffered deltas;
        // for example, addDelta(3) then setIndex(5) leaves index 5 and delta 0.
        this.pendingIndex = i;
        this.pendingDelta = 0;
    }

    @Override
    public final void unselect() {
        // Passes reason 0 as the unselectReason.
        unselectWithReason(0);
    }

    @Override
    public final void unselectWithReason(int i) {
        // Unselect is not buffered: with no controller it only clears selected, which makes the
        // next attach skip the replay.
        this.selected = false;
        RouteController controller = this.controller;
        if (controller != null) {
            int handle = this.handleId;
            Bundle bundle = ResourceUtils2.bundleWithInt(i, "unselectReason");
            controller.sendRequest(6, controller.nextRequestId++, handle, null, bundle);
        }
    }

    @Override
    public final void addDelta(int i) {
        RouteController controller = this.controller;
        if (controller != null) {
            controller.addDelta(this.handleId, i);
            return;
        }
        // Deltas add up while detached: addDelta(2) then addDelta(-1) buffers 1.
        this.pendingDelta += i;
    }
}
