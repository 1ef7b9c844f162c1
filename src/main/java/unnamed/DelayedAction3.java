/*
 * Runnable that holds a LocationPickerCell and a byte action code. When run, it performs one
 * operation on that cell, chosen by the code: refresh, update, reposition, pass the latest
 * location to the tracker, or fade the map view out. Action 4 does no work itself; it posts a new
 * instance with action 7 to the UI thread, so the fade runs there. Any code outside 0–7 ends by
 * moving the cell to 0,0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import org.telegram.messenger.AndroidUtilities;

public final class DelayedAction3 implements Runnable {
    public final byte action;

    public final LocationPickerCell target;

    public DelayedAction3(LocationPickerCell locationPickerCell, byte b) {
        this.action = b;
        this.target = locationPickerCell;
    }

    @Override
    public final void run() {
        byte b = this.action;
        LocationPickerCell locationPickerCell = this.target;
        switch (b) {
            case 0:
                locationPickerCell.refresh();
                break;
            default:
                // Codes 2–7 are tested one by one inside the default branch, and an unmatched code
                // reaches updatePosition(0.0, 0.0).
                if (b != 2) {
                    if (b != 3) {
                        if (b != 4) {
                            if (b != 5) {
                                if (b != 6) {
                                    if (b != 7) {
                                        locationPickerCell.updatePosition(0.0d, 0.0d);
                                        break;
                                    } else {
                                        View mapView = locationPickerCell.mapView;
                                        // Tagging the view before the fade lets action 6 see the
                                        // tag and skip its own fade for as long as the tag stays
                                        // set.
                                        mapView.setTag(1);
                                        ViewPropertyAnimator animate = mapView.animate();
                                        animate.alpha(0.0f).setDuration(180L).start();
                                        break;
                                    }
                                } else {
                                    View mapView2 = locationPickerCell.mapView;
                                    if (mapView2.getTag() == null) {
                                        ViewPropertyAnimator animate2 = mapView2.animate();
                                        animate2.alpha(0.0f).setDuration(180L).start();
                                        break;
                                    }
                                }
                            } else {
                                LocationTracker locationTracker = locationPickerCell.locationTracker;
                                // A pending skip flag uses up this run: the flag is cleared and
                                // nothing is sent to the tracker.
                                if (locationPickerCell.skipNextUpdate) {
                                    locationPickerCell.skipNextUpdate = false;
                                } else {
                                    LocationSource locationSource = locationPickerCell.locationSource;
                                    // lastLocation is overwritten with the source's current
                                    // latitude and longitude only when both exist; otherwise the
                                    // tracker receives lastLocation unchanged.
                                    if (locationSource != null && locationPickerCell.lastLocation != null) {
                                        locationPickerCell.lastLocation.setLatitude(((LatLngValue) locationSource.current().value).latitude);
                                        locationPickerCell.lastLocation.setLongitude(((LatLngValue) locationPickerCell.locationSource.current().value).longitude);
                                    }
                                    locationTracker.updateLocation(locationPickerCell.lastLocation);
                                    locationTracker.notifyChanged();
                                    break;
                                }
                            }
                        } else {
                            locationPickerCell.getClass();
                            DelayedAction3 hideAction = new DelayedAction3(locationPickerCell, (byte) 7);
                            AndroidUtilities.runOnUIThread(hideAction);
                            break;
                        }
                    } else {
                        locationPickerCell.refresh();
                        break;
                    }
                } else {
                    // The first two entries of the owner's coordinates are passed in order, so the
                    // array must hold at least two values.
                    double[] dArr = locationPickerCell.owner.coordinates;
                    locationPickerCell.updatePosition(dArr[0], dArr[1]);
                    break;
                }
                // Reached only when action 5 skips or action 6 finds the view already tagged; both
                // end without further work.
                break;
            case 1:
                locationPickerCell.update();
                break;
        }
    }
}
