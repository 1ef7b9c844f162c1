/*
 * Incoming binder callback that turns transaction codes into tasks on the holder's pending
 * request: code 1 carries a LocationResult, code 2 a LocationAvailability and code 3 a flush. The
 * holder is shared state, so listener swaps lock on it.
 */
package unnamed;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Binder stub for location callbacks to receive location updates.
 */
public final class LocationCallbackStub extends CallbackStub implements LocationCallbackInterface {
    public static final int VERSION = 0;

    public final TaggedHolder holder;

    public LocationCallbackStub(final TaggedHolder holder){
        super("com.google.android.gms.location.ILocationCallback", (byte) 8);
        this.holder = holder;
    }

    public final void setListener(final LocationListener2 listener) {
        // Locking on the holder keeps a swap from interleaving with other code synchronized on it.
        // The old listener's callback is cleared only when a different listener replaces it, so
        // passing the current listener changes nothing.
        synchronized (this.holder) {
            final LocationListener2 holderListener = (LocationListener2) this.holder.listener; {
                if (holderListener != listener) {
                    holderListener.callback = null;
                    this.holder.listener = listener;
                }
            }
        }
    }

    @Override
    public final boolean transactWithFlag(
            final @NonNull Parcel parcel,
            final int flag
    ) {
        final boolean parcelInUse;

        switch (flag) {
            case 1: {
                final LocationResult holderObj;

                // The payload is read and finishRead is called before dispatching, so the task
                // receives only the decoded object, not the parcel.
                holderObj = (LocationResult) ParcelHelper.readParcelable(parcel, LocationResult.CREATOR); {
                    ParcelHelper.finishRead(parcel);

                    this.holder.getPendingRequest().dispatch(
                            new LocationResultTask(
                            holderObj,
                            (byte) 10
                    ));
                }

                parcelInUse = true;

                break;
            }

            case 2: {
                final LocationAvailability holderObj;

                holderObj = (LocationAvailability) ParcelHelper.readParcelable(parcel, LocationAvailability.CREATOR); {
                    ParcelHelper.finishRead(parcel);

                    this.holder.getPendingRequest().dispatch(
                            new LocationAvailabilityTask(
                            holderObj,
                            (byte) 12
                            )
                    );
                }

                parcelInUse = true;

                break;
            }

            case 3:
                this.dispatchFlush();

                parcelInUse = true;

                break;

            default:
                // Unknown codes return false, and codes 1 to 3 return true after dispatching.
                parcelInUse = false;
        }

        return parcelInUse;
    }

    /**
     * Also callable directly; it queues a FlushAction bound to this stub through the same pending
     * request the other callbacks use.
     */
    public final void dispatchFlush(){
        this.holder.getPendingRequest().dispatch(
                new FlushAction(this, (byte) 14)
        );
    }
}
