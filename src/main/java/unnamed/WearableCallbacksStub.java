/*
 * Receives calls on the wearable callbacks Binder interface and dispatches them by transaction
 * code in transactDefault. Only codes 7 and 11 are served. For these, the argument is read,
 * finishRead is called, onChanged or onStatus runs, and a no-exception reply is written. Those two
 * methods throw UnsupportedOperationException unless a subclass overrides them. Every other listed
 * code reads its typed argument and then throws the exception built by
 * MiscUtils.unsupportedParcel. Unlisted codes return false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class WearableCallbacksStub extends CallbackStub implements IInterface {
    public WearableCallbacksStub() {
        // The descriptor string names the Binder interface this stub answers to.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", (byte)12);
    }

    /**
     * Reached only from transaction code 11. The default throws, so a subclass that receives this
     * call must override it.
     */
    public void onStatus() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reached only from transaction code 7, with the IntPair5 read from the parcel.
     */
    public void onChanged(IntPair5 value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean transactDefault(int transactionCode, Parcel data, Parcel reply) {
        switch(transactionCode) {
            // Code 2, like each rejecting case, reads its argument with the matching CREATOR
            // before throwing. The failure therefore comes after the payload is parsed, and
            // nothing is written to reply.
            case 2: {
                WearableEventTwo event = (WearableEventTwo) ParcelHelper.readTyped(data, WearableEventTwo.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 3: {
                ParcelablePair pair = (ParcelablePair) ParcelHelper.readTyped(data, ParcelablePair.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 4: {
                ParcelableWrapper2 wrapper = (ParcelableWrapper2) ParcelHelper.readTyped(data, ParcelableWrapper2.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 5: {
                DataHolder holder = (DataHolder) ParcelHelper.readTyped(data, DataHolder.CREATOR);
                // DataHolder is the Play services data buffer type. As with the other unserved
                // codes, this case never returns.
                throw MiscUtils.unsupportedParcel(data);
            }
            case 6: {
                WearableEventSix event = (WearableEventSix) ParcelHelper.readTyped(data, WearableEventSix.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 7: {
                IntPair5 value = (IntPair5) ParcelHelper.readTyped(data, IntPair5.CREATOR);
                // finishRead is called once the argument has been read and before onChanged runs.
                // If onChanged throws, writeNoException is skipped and the exception leaves
                // transactDefault.
                ParcelHelper.finishRead(data);
                this.onChanged(value);
                reply.writeNoException();
                // true tells the caller that this code was handled.
                return true;
            }
            case 8: {
                FileDescriptorParcel descriptor = (FileDescriptorParcel) ParcelHelper.readTyped(data, FileDescriptorParcel.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 9: {
                WearableEventNine event = (WearableEventNine) ParcelHelper.readTyped(data, WearableEventNine.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 10: {
                WearableEventTen event = (WearableEventTen) ParcelHelper.readTyped(data, WearableEventTen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 11: {
                Status status = (Status) ParcelHelper.readTyped(data, Status.CREATOR);
                // Same order as code 7: read the Status, call finishRead, then run the callback
                // and write the reply.
                ParcelHelper.finishRead(data);
                this.onStatus();
                reply.writeNoException();
                return true;
            }
            case 12: {
                WearableEventTwelve event = (WearableEventTwelve) ParcelHelper.readTyped(data, WearableEventTwelve.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 13: {
                WearableEventThirteen event = (WearableEventThirteen) ParcelHelper.readTyped(data, WearableEventThirteen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 14: {
                WearableEventFourteen event = (WearableEventFourteen) ParcelHelper.readTyped(data, WearableEventFourteen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 15: {
                WearableEventFifteen event = (WearableEventFifteen) ParcelHelper.readTyped(data, WearableEventFifteen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 16: {
                WearableEventFifteen event = (WearableEventFifteen) ParcelHelper.readTyped(data, WearableEventFifteen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 17: {
                ParcelFileHolder holder = (ParcelFileHolder) ParcelHelper.readTyped(data, ParcelFileHolder.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 18: {
                WearableEventEighteen event = (WearableEventEighteen) ParcelHelper.readTyped(data, WearableEventEighteen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 19: {
                WearableEventNineteen event = (WearableEventNineteen) ParcelHelper.readTyped(data, WearableEventNineteen.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 20: {
                WearableEventTwenty event = (WearableEventTwenty) ParcelHelper.readTyped(data, WearableEventTwenty.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            // The numbering skips 21, 24 and 25. Those codes, and 31 to 33, fall to default.
            case 22: {
                WearableEventTwentyTwo event = (WearableEventTwentyTwo) ParcelHelper.readTyped(data, WearableEventTwentyTwo.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 23: {
                WearableEventTwentyThree event = (WearableEventTwentyThree) ParcelHelper.readTyped(data, WearableEventTwentyThree.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 26: {
                WearableEventTwentySix event = (WearableEventTwentySix) ParcelHelper.readTyped(data, WearableEventTwentySix.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 27: {
                IntParcelable value = (IntParcelable) ParcelHelper.readTyped(data, IntParcelable.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 28: {
                WearableEventTwentyEight event = (WearableEventTwentyEight) ParcelHelper.readTyped(data, WearableEventTwentyEight.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 29: {
                WearableEventTwentyNine event = (WearableEventTwentyNine) ParcelHelper.readTyped(data, WearableEventTwentyNine.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 30: {
                WearableEventThirty event = (WearableEventThirty) ParcelHelper.readTyped(data, WearableEventThirty.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            // Codes 34 to 40 follow the same read-then-throw pattern as the earlier unserved
            // codes.
            case 34: {
                ParcelPayload payload = (ParcelPayload) ParcelHelper.readTyped(data, ParcelPayload.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 35: {
                WearableEventThirtyFive event = (WearableEventThirtyFive) ParcelHelper.readTyped(data, WearableEventThirtyFive.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 36: {
                VersionedName name = (VersionedName) ParcelHelper.readTyped(data, VersionedName.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 37: {
                IntStringParcel stringParcel = (IntStringParcel) ParcelHelper.readTyped(data, IntStringParcel.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 38: {
                ActivityStatusParcelable status = (ActivityStatusParcelable) ParcelHelper.readTyped(data, ActivityStatusParcelable.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 39: {
                WearableEventThirtyNine event = (WearableEventThirtyNine) ParcelHelper.readTyped(data, WearableEventThirtyNine.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            case 40: {
                WearableEventForty event = (WearableEventForty) ParcelHelper.readTyped(data, WearableEventForty.CREATOR);
                throw MiscUtils.unsupportedParcel(data);
            }
            // Codes not listed here, such as 1, 21 or any code above 40, return false and leave
            // reply untouched.
            default:
                return false;
        }
    }
}
