/*
 * Forwards several callbacks of a LocationPickerCell back into that cell, which holds all of the
 * state. The handlers cover touch interception adjusted for the map's top offset, the camera
 * settling, snapping the places list, switching the map type, and a dialog button press.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.IMapsProvider;
import org.telegram.ui.ActionBar.AlertDialog;

public final class MapsEventHandler implements TouchInterceptor, CameraIdleListener, IntCallback2, ChangeListener, Callback4 {
    public final LocationPickerCell cell;

    public MapsEventHandler(LocationPickerCell locationPickerCell) {
        this.cell = locationPickerCell;
    }

    /**
     * With a nonzero mapTopOffset the event is copied and shifted up by half the offset before
     * dispatch, leaving the caller's event untouched; the copy is recycled afterwards. For
     * example, an offset of 100 moves y by -50. With a zero offset the original event is
     * dispatched and nothing is recycled.
     */
    @Override
    public final boolean interceptTouch(MotionEvent motionEvent, TouchEventDispatcher touchEventDispatcher) {
        MotionEvent offsetEvent;
        LocationPickerCell locationPickerCell = this.cell;
        if (locationPickerCell.mapTopOffset != 0.0f) {
            motionEvent = MotionEvent.obtain(motionEvent);
            motionEvent.offsetLocation(0.0f, (-locationPickerCell.mapTopOffset) / 2.0f);
            offsetEvent = motionEvent;
        } else {
            offsetEvent = null;
        }
        boolean handleEvent = touchEventDispatcher.handleEvent(motionEvent);
        if (offsetEvent != null) {
            offsetEvent.recycle();
        }
        return handleEvent;
    }

    /**
     * mapMoving is cleared before onCameraSettled runs, so the settle logic sees a stopped map.
     */
    @Override
    public final void onComplete() {
        LocationPickerCell locationPickerCell = this.cell;
        locationPickerCell.mapMoving = false;
        locationPickerCell.onCameraSettled();
    }

    /**
     * Only value 1 acts, and only while not searching and when the first child on screen is
     * adapter position 0. The threshold offset is 0 when headerMode is 0, otherwise 66dp. If that
     * child's top is above -offset, the current camera target and zoom are saved as a pending
     * update. The list then scrolls by top + offset. For example, with offset 198 and top -250 it
     * scrolls by -52, which brings the top to -198.
     */
    @Override
    public final void onValue(int i) {
        LocationPickerCell locationPickerCell = this.cell;
        PlacesListView listView = locationPickerCell.listView;
        if (i == 1) {
            if (!locationPickerCell.searching && listView.getChildCount() > 0) {
                View childAt = listView.getChildAt(0);
                if (childAt != null) {
                    RecyclerView.ViewHolder holder = listView.findContainingViewHolder(childAt);
                    if (holder != null && holder.getPosition() == 0) {
                        int offset = locationPickerCell.headerMode == 0 ? 0 : AndroidUtilities.dp(66.0f);
                        int top = childAt.getTop();
                        if (top < (-offset)) {
                            CameraState cameraState = locationPickerCell.mapView.getCameraPosition();
                            IMapsProvider provider = org.telegram.messenger.a.i();
                            locationPickerCell.pendingCameraUpdate = ((Lists) provider).newCameraUpdateLatLngZoom((MapLatLng) cameraState.target, cameraState.zoom);
                            listView.smoothScrollBy(0, top + offset);
                        }
                    }
                }
            }
        }
    }

    /**
     * Selection 2 sets map type 0, 3 sets 1 and 4 sets 2. Other values, or a null map, are
     * ignored.
     */
    @Override
    public final void onMapTypeSelected(int i) {
        MapController mapView = this.cell.mapView;
        if (mapView != null) {
            if (i == 2) {
                mapView.setMapType(0);
            } else if (i == 3) {
                mapView.setMapType(1);
            } else if (i == 4) {
                mapView.setMapType(2);
            }
        }
    }

    /**
     * Every button closes the same way; the button id is not checked.
     */
    @Override
    public final void onDialogButton(AlertDialog alertDialogBase, int i) {
        this.cell.onDialogClosed();
    }
}
