/*
 * Receives incoming Binder callback transactions for many callback interfaces in one abstract
 * class, with the final type byte chosen at construction deciding which one an instance speaks.
 * onTransact checks the interface token for app-range codes and hands larger codes to Binder. It
 * then branches on type. Some branches decode the parcel inline and complete a
 * TaskCompletionSource, set a result on a result holder, or call an overridable hook. Other
 * branches pass the call to the transact methods subclasses supply. Inline decoders cast this to a
 * subclass chosen by type, so each subclass must be built with the matching type byte.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

/**
 * The class is both the Binder that receives transactions and its own IInterface. asBinder returns
 * this, so nothing has to wrap it before it is handed to a remote service.
 */
public abstract class CallbackStub extends Binder implements IInterface {

    /**
     * Fixed for the life of the object, since every constructor sets it exactly once. onTransact
     * reads it on each call to pick the decoding branch. Values 10 and anything above 15 have no
     * branch and fall straight to Binder.onTransact.
     */
    public final byte type;

    /**
     * Records the type and registers this object under the caller's descriptor.
     * getInterfaceDescriptor then returns that string, and the token check in onTransact compares
     * against it.
     */
    public CallbackStub(String interfaceDescriptor, byte type) {
        this.type = type;
        // Both arms make the same attachInterface call, so for this constructor the type value
        // only affects dispatch later in onTransact, not which descriptor is registered.
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 8:
            case 9:
            case 12:
                attachInterface(this, interfaceDescriptor);
                break;
            default:
                attachInterface(this, interfaceDescriptor);
                break;
        }
    }

    /**
     * Records the type only and calls attachInterface nowhere, unlike the other two constructors.
     * getInterfaceDescriptor therefore reports whatever Binder holds when nothing was attached.
     */
    public CallbackStub(byte type, boolean dummy) {
        this.type = type;
    }

    /**
     * Picks the descriptor from the type instead of taking one from the caller. Because the
     * descriptor is fixed here, only types 15 and the single fallback descriptor can be produced
     * this way.
     */
    public CallbackStub(byte type) {
        this.type = type;
        // Type 15 is the only value mapped to the wallet callbacks descriptor. Every other byte,
        // including 0 and negative values, falls to the default arm and gets the other descriptor
        // string.
        switch (type) {
            case 15: // WalletServiceCallbacks
                attachInterface(this, "com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
                break;
            default:
                attachInterface(this, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks");
                break;
        }
    }

    /**
     * Returning the object itself keeps one identity across both sides of the local process
     * boundary, and the final modifier keeps subclasses from substituting another binder.
     */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Throws if any bytes remain unread after a branch has decoded every field it expects. Extra
     * bytes usually mean the sender wrote a different field layout than the reader assumes.
     * Typed-callback branches call this only after reading all fields, so the check sees the true
     * remainder.
     */
    public static void enforceFullyConsumed(Parcel parcel) {
        // Reading the field makes sure the parcel helper class is initialized
        int initMarker = TaskParcels.initMarker;
        // dataAvail is the count of bytes between the current read position and the end of the
        // parcel. Zero means the last read ended exactly at the end of the data.
        int avail = parcel.dataAvail();
        if (avail > 0) {
            // The prefix string is 45 characters long, so the builder is sized for it plus the
            // decimal digits of avail. For example, avail 12 has 2 digits and gives capacity 47.
            int capacity = String.valueOf(avail).length() + 45;
            String message = StringBuilders.formatInto(avail, "Parcel data not fully consumed, unread size: ",
                    new StringBuilder(capacity));
            // Thrown before any callback logic runs, so a malformed parcel never reaches the task
            // or hook it was meant for.
            throw new BadParcelableException(message);
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Dispatch goes on the instance's type byte, not on the transaction code. The same code
        // number therefore means different things in different branches, for example code 1 in
        // branches 5, 7, 11, 14 and 15.
        switch (type) {

            case 0: { // pnvCallbackStub
                boolean handled = false;
                // Codes 1 through 0xFFFFFF are the app-defined transaction range. For these,
                // enforceInterface reads the caller's interface token and throws if it does not
                // match this object's descriptor. Negative codes also pass this test and go
                // through the token check.
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    // Larger codes are framework transactions such as interface queries and dumps,
                    // so Binder answers them. If Binder does not handle one, handled stays false
                    // and the code continues into the branch switch below, where no small case
                    // matches it.
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // The cast succeeds only when the object really is a pnvCallbackStub. Building
                // another class with type 0 throws ClassCastException on the first small-code
                // transaction.
                pnvCallbackStub stub = (pnvCallbackStub) this;

                // Only code 3 completes anything in this branch. Codes 4 and 5 decode their fields
                // and reach Stubs.unsupported, and every other code returns false without reading
                // the parcel.
                if (code != 3) {
                    if (code != 4) {
                        if (code == 5) {
                            int initMarker = PnvParcels.initMarker;
                            // Each optional parcelable is preceded by an int presence flag. Zero
                            // means null and nothing follows; any other value means the object's
                            // fields come next. The three reads must stay in this order: status,
                            // then payload, then PnvMetadata.
                            Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
                            StringParcelable tokenResponse = (StringParcelable) (data.readInt() == 0 ? null
                                    : StringParcelable.CREATOR.createFromParcel(data));
                            PnvMetadata pii = (PnvMetadata) (data.readInt() != 0
                                    ? PnvMetadata.CREATOR.createFromParcel(data) : null);
                            // The same leftover-bytes rule as enforceFullyConsumed, checked inline
                            // but with its message built through StringFormat.formatUnreadSize.
                            int avail = data.dataAvail();
                            if (avail > 0) {
                                throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                        "Parcel data not fully consumed, unread size: "));
                            }
                            // A missing Status is rejected only after the parcel has passed the
                            // leftover-bytes check. So a malformed parcel reports
                            // BadParcelableException first, even when its status flag was zero.
                            if (status == null) throw new NullPointerException();
                            Stubs.unsupported();
                        }
                    } else {
                        int initMarker = PnvParcels.initMarker;
                        Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
                        ParcelableStringItem signInResponse = (ParcelableStringItem) (data.readInt() == 0 ? null
                                : ParcelableStringItem.CREATOR.createFromParcel(data));
                        PnvMetadata pii = (PnvMetadata) (data.readInt() != 0
                                ? PnvMetadata.CREATOR.createFromParcel(data) : null);
                        int avail = data.dataAvail();
                        if (avail > 0) {
                            throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                    "Parcel data not fully consumed, unread size: "));
                        }
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                    }
                } else {
                    // Verification support info
                    int initMarker = PnvParcels.initMarker;
                    // The payload read for code 3 is a ParcelableList2. It stays null when its
                    // presence flag is zero, which the success test below treats like a failure.
                    Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
                    ParcelableList2 info = (ParcelableList2) (data.readInt() == 0 ? null
                            : ParcelableList2.CREATOR.createFromParcel(data));
                    PnvMetadata pii = (PnvMetadata) (data.readInt() != 0
                            ? PnvMetadata.CREATOR.createFromParcel(data) : null);
                    int avail = data.dataAvail();
                    if (avail > 0) {
                        throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                "Parcel data not fully consumed, unread size: "));
                    }
                    if (status == null) throw new NullPointerException();
                    // Success needs both a successful Status and a non-null payload. A successful
                    // status that arrives with no payload takes the warning path.
                    if (status.isSuccess() && info != null) {
                        LogHelper logger = PnvClient.logger;
                        Log.i(logger.tag, logger.format("Verification support info received.", new Object[0]));
                        // The result object is passed to the logger's debug method separately from
                        // the info-level message, so the Log.i line itself never contains the
                        // payload.
                        logger.debug("result: " + info);
                    } else {
                        LogHelper logger = PnvClient.logger;
                        String message = "Failed to get verification support info. Status: " + status;
                        Log.w(logger.tag, logger.format(message, new Object[0]));
                    }
                    // The task is completed on both paths, so a waiting caller always gets an
                    // outcome for code 3. On the warning path, info may be null, and
                    // TaskUtils.completeTask receives it as is.
                    TaskUtils.completeTask(status, info, stub.completionSource);
                    return true;
                }
                // Reached by codes 4 and 5 if Stubs.unsupported returns, and directly by every
                // other code. Either way Binder sees the code as not handled.
                return false;
            }

            case 1: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                // Types 1, 2 and 3 keep no decoding logic here. They pass code, data and reply to
                // the abstract transactPrimary, transactSecondary and transactTertiary
                // respectively, after the token check.
                return this.transactPrimary(code, data, reply);
            }

            case 2: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                return this.transactSecondary(code, data, reply);
            }

            case 3: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                return this.transactTertiary(code, data, reply);
            }

            case 4: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                // Types 4, 6, 9 and 12 all route to transactDefault. That method returns false
                // unless a subclass overrides it, so such codes count as unhandled by default.
                return this.transactDefault(code, data, reply);
            }

            case 5: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // The cast requires a StatusCallbackStub whenever the type is 5. Unlike the
                // typed-callback branches, this branch never checks for unread bytes after
                // decoding.
                StatusCallbackStub stub = (StatusCallbackStub) this;
                switch (code) {
                    case 1: {
                        // StatusCallbackParcels.readNullable reads one optional parcelable through
                        // the given CREATOR and returns it as Object, hence the cast to Status.
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        // Code 1 is the only code in this branch that delivers a result. The
                        // Status, which may be null, goes straight to resultHolder.setResult.
                        stub.resultHolder.setResult(s);
                        return true;
                    }
                    case 2: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        // Codes 2 through 9 read their fields and call Stubs.unsupported. Some
                        // read a trailing long or a typed array after the Status, and code 7 reads
                        // a DataHolder in place of a Status.
                        Stubs.unsupported();
                        break;
                    }
                    case 3: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        long id = data.readLong();
                        Stubs.unsupported();
                        break;
                    }
                    case 4: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 5: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        long id = data.readLong();
                        Stubs.unsupported();
                        break;
                    }
                    case 6: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        ResultEntry[] results = (ResultEntry[]) data.createTypedArray(ResultEntry.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 7: {
                        DataHolder holder = (DataHolder) StatusCallbackParcels.readNullable(data, DataHolder.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 8: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        SnapshotMetadata matchingSnapshot =
                                (SnapshotMetadata) StatusCallbackParcels.readNullable(data, SnapshotMetadata.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 9: {
                        Status s = (Status) StatusCallbackParcels.readNullable(data, Status.CREATOR);
                        SnapshotMetadata snapshotMetadata =
                                (SnapshotMetadata) StatusCallbackParcels.readNullable(data, SnapshotMetadata.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                }
                // Reached when Stubs.unsupported returns or when the code has no case. In both
                // situations Binder receives false.
                return false;
            }

            case 6: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                return this.transactDefault(code, data, reply);
            }

            case 7: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // The cast requires a TaskCallbackStub. Its completionSource is the task that
                // codes 1 and 7 complete.
                TaskCallbackStub stub = (TaskCallbackStub) this;
                // The type read through the TaskCallbackStub reference selects which codes this
                // stub accepts. Code 1 completes only when it is 1, and code 7 only when it is 0.
                byte stubType = stub.type;
                TaskCompletionSource completionSource = stub.completionSource;

                switch (code) {
                    case 1: {
                        // Each code reads a Status followed by one code-specific optional payload,
                        // both through TaskParcels.readNullable.
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        ParcelablePendingIntentA pendingIntentA = (ParcelablePendingIntentA) TaskParcels.readNullable(data, ParcelablePendingIntentA.CREATOR);
                        // Validation order: first every field is read, then leftover bytes are
                        // rejected, then a null Status is rejected, and only then is the task
                        // touched.
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        // A stub whose type is anything other than 1 throws
                        // UnsupportedOperationException for code 1, after the parcel has been
                        // fully validated.
                        switch (stubType) {
                            case 1:
                                TaskUtils.completeTask(status, pendingIntentA, completionSource);
                                return true;
                            default:
                                throw new UnsupportedOperationException();
                        }
                    }
                    case 2: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        SafeParcelData safeData = (SafeParcelData) TaskParcels.readNullable(data, SafeParcelData.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 3: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        StatusPayload payload = (StatusPayload) TaskParcels.readNullable(data, StatusPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 4: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        ParcelablePendingIntentB pendingIntentB = (ParcelablePendingIntentB) TaskParcels.readNullable(data, ParcelablePendingIntentB.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 5: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        ParcelableEmptyB emptyB = (ParcelableEmptyB) TaskParcels.readNullable(data, ParcelableEmptyB.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 6: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        ResultPayload payload = (ResultPayload) TaskParcels.readNullable(data, ResultPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 7: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        TaskPayload payload = (TaskPayload) TaskParcels.readNullable(data, TaskPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        // Mirror of code 1: the TaskPayload completes the task only for stub type
                        // 0, and any other type throws.
                        switch (stubType) {
                            case 0:
                                TaskUtils.completeTask(status, payload, completionSource);
                                return true;
                            default:
                                throw new UnsupportedOperationException();
                        }
                    }
                    case 8: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        ParcelableEmptyA emptyA = (ParcelableEmptyA) TaskParcels.readNullable(data, ParcelableEmptyA.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 9: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        UnsupportedPayload emptyB = (UnsupportedPayload) TaskParcels.readNullable(data, UnsupportedPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        // Codes 9 and 10 always throw UnsupportedOperationException after
                        // validation, whatever the stub type.
                        throw new UnsupportedOperationException();
                    }
                    case 10: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        EmptyParcelable emptyParcelable = (EmptyParcelable) TaskParcels.readNullable(data, EmptyParcelable.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        throw new UnsupportedOperationException();
                    }
                    case 11: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        RequestPayload emptyA = (RequestPayload) TaskParcels.readNullable(data, RequestPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 12: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        DataPayload payload = (DataPayload) TaskParcels.readNullable(data, DataPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 13: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        InfoPayload payload = (InfoPayload) TaskParcels.readNullable(data, InfoPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 14: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        BundleParcelable ek = (BundleParcelable) TaskParcels.readNullable(data, BundleParcelable.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                    case 15: {
                        Status status = (Status) TaskParcels.readNullable(data, Status.CREATOR);
                        EntryPayload payload = (EntryPayload) TaskParcels.readNullable(data, EntryPayload.CREATOR);
                        enforceFullyConsumed(data);
                        if (status == null) throw new NullPointerException();
                        Stubs.unsupported();
                        break;
                    }
                }
                // Reached by codes whose Stubs.unsupported call returns, and by codes outside 1
                // through 15.
                return false;
            }

            case 8: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                // The arguments are passed as (data, code), the reverse of the other transact
                // methods, and reply is not forwarded.
                return this.transactWithFlag(data, code);
            }

            case 9: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                return this.transactDefault(code, data, reply);
            }

            case 11: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // The cast requires a ResultCallbackStub. As in branch 5, no leftover-bytes check
                // runs in this branch.
                ResultCallbackStub stub = (ResultCallbackStub) this;
                switch (code) {
                    case 1: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        ResponseData response = (ResponseData) ResultCallbackParcels.readNullable(data, ResponseData.CREATOR);
                        // Code 1 wraps the Status and the response, either of which may be null,
                        // into a single StatusResult3. That object is then delivered through
                        // resultHolder.
                        StatusResult3 result = new StatusResult3(status, response);
                        stub.resultHolder.setResult(result);
                        return true;
                    }
                    case 2: {
                        String deeplink = data.readString();
                        Stubs.unsupported();
                        break;
                    }
                    case 3: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        ParcelableFileData file = (ParcelableFileData) ResultCallbackParcels.readNullable(data, ParcelableFileData.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 4: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        int count = data.readInt();
                        Stubs.unsupported();
                        break;
                    }
                    case 6: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        ContentsData contentsData = (ContentsData) ResultCallbackParcels.readNullable(data, ContentsData.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 8: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        SuccessResponse success = (SuccessResponse) ResultCallbackParcels.readNullable(data, SuccessResponse.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 10: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        int count = data.readInt();
                        Stubs.unsupported();
                        break;
                    }
                    case 11: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 15: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        CountResult countResult = (CountResult) ResultCallbackParcels.readNullable(data, CountResult.CREATOR);
                        Stubs.unsupported();
                        break;
                    }
                    case 16: {
                        Status status = (Status) ResultCallbackParcels.readNullable(data, Status.CREATOR);
                        String resource = data.readString();
                        int count = data.readInt();
                        Stubs.unsupported();
                        break;
                    }
                }
                // Codes 5, 7, 9, 12, 13 and 14 have no case, so they land here with the parcel
                // unread.
                return false;
            }

            case 12: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;
                return this.transactDefault(code, data, reply);
            }

            case 13: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // The cast requires a BundleCallbackStub. Only codes 2 and 3 are decoded, and code
                // 1 returns false.
                BundleCallbackStub stub = (BundleCallbackStub) this;
                switch (code) {
                    case 2: {
                        int initMarker = BundleParcels.initMarker;
                        // The Bundle is optional behind an int flag. When the flag is zero, info
                        // is null and the hook receives null.
                        Bundle info = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        int avail = data.dataAvail();
                        if (avail > 0) {
                            throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                    "Parcel data not fully consumed, unread size: "));
                        }
                        // Code 2 reports received connection info and code 3 reports an update.
                        // Both run only after the parcel has been fully consumed.
                        stub.onConnectionInfoReceived(info);
                        break;
                    }
                    case 3: {
                        int initMarker = BundleParcels.initMarker;
                        Bundle info = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        int avail = data.dataAvail();
                        if (avail > 0) {
                            throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                    "Parcel data not fully consumed, unread size: "));
                        }
                        stub.onConnectionInfoUpdated(info);
                        break;
                    }
                    default:
                        return false;
                }
                // Only the two Bundle codes reach this point, so true here always means a hook was
                // called.
                return true;
            }

            case 14: {
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // This branch casts nothing. It calls the abstract onStatusResult and
                // onResultWithData on this object, so every subclass built with type 14 must
                // implement them.
                switch (code) {
                    case 1: {
                        Status status = (Status) DataCallbackParcels.readNullable(data, Status.CREATOR);
                        CallbackInfo info = (CallbackInfo) DataCallbackParcels.readNullable(data, CallbackInfo.CREATOR);
                        int avail = data.dataAvail();
                        if (avail > 0) {
                            throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                    "Parcel data not fully consumed, unread size: "));
                        }
                        // The Status is passed through even when null. Unlike the task branches,
                        // this branch does not reject a missing status.
                        this.onStatusResult(status, info);
                        return true;
                    }
                    case 2: {
                        Status status = (Status) DataCallbackParcels.readNullable(data, Status.CREATOR);
                        CallbackData data2 = (CallbackData) DataCallbackParcels.readNullable(data, CallbackData.CREATOR);
                        int avail = data.dataAvail();
                        if (avail > 0) {
                            throw new BadParcelableException(StringFormat.formatUnreadSize(avail,
                                    "Parcel data not fully consumed, unread size: "));
                        }
                        this.onResultWithData(status, data2);
                        return true;
                    }
                }
                return false;
            }

            case 15: { // WalletServiceCallbacks
                boolean handled = false;
                if (code <= 0xFFFFFF) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    handled = super.onTransact(code, data, reply, flags);
                }
                if (handled) return true;

                // The wallet codes read their fields in the sender's order, each ending with an
                // optional extra Bundle. None of them checks for leftover bytes. Code 5 and codes
                // above 19 have no case and return false.
                switch (code) {
                    case 1: {
                        // Codes 1, 2, 3 and 6 begin with a plain int read ahead of any presence
                        // flag. That read must stay first, or every later field is misaligned.
                        int versionCode = data.readInt();
                        MaskedWallet wallet = (MaskedWallet) WalletParcels.readNullable(data, MaskedWallet.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 2: {
                        int versionCode = data.readInt();
                        FullWallet wallet = (FullWallet) WalletParcels.readNullable(data, FullWallet.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 3: {
                        int versionCode = data.readInt();
                        int initMarker = WalletParcels.initMarker;
                        // A boolean travels as an int, and any non-zero value reads as true.
                        boolean flag = data.readInt() != 0;
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        // The leading int and the flag go to onIndexFlag, which does nothing
                        // unless a subclass overrides it.
                        this.onIndexFlag(versionCode, flag);
                        break;
                    }
                    case 4: {
                        int outcome = data.readInt();
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 6: {
                        int versionCode = data.readInt();
                        int initMarker = WalletParcels.initMarker;
                        int outcome = data.readInt();
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 7: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        WalletId wid = (WalletId) WalletParcels.readNullable(data, WalletId.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 8: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 9: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        boolean flag = data.readInt() != 0;
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        // Code 9 forwards the possibly null Status and the flag to onStatusFlag,
                        // whose base body is empty.
                        this.onStatusFlag(status, flag);
                        break;
                    }
                    case 10: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        ByteArrayParcelable token = (ByteArrayParcelable) WalletParcels.readNullable(data, ByteArrayParcelable.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 11: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 12: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        SafeParcelBundle bundle = (SafeParcelBundle) WalletParcels.readNullable(data, SafeParcelBundle.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 13: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 14: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        WalletInfo info = (WalletInfo) WalletParcels.readNullable(data, WalletInfo.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        // Code 14 is the third wallet code that reaches a hook. It passes the
                        // Status and the optional WalletInfo to onStatusWithCallback.
                        this.onStatusWithCallback(status, info);
                        break;
                    }
                    case 15: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        WalletDetails details = (WalletDetails) WalletParcels.readNullable(data, WalletDetails.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 16: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        WalletVerification verification = (WalletVerification) WalletParcels.readNullable(data, WalletVerification.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 17: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        PendingIntentParcelable pendingIntent = (PendingIntentParcelable) WalletParcels.readNullable(data, PendingIntentParcelable.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 18: {
                        int mode = data.readInt();
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    case 19: {
                        Status status = (Status) WalletParcels.readNullable(data, Status.CREATOR);
                        WalletItem vwi = (WalletItem) WalletParcels.readNullable(data, WalletItem.CREATOR);
                        Bundle extra = (Bundle) WalletParcels.readNullable(data, Bundle.CREATOR);
                        break;
                    }
                    default:
                        return false;
                }
                // Every listed wallet code returns true once its fields are read, whether or not
                // it calls a hook.
                return true;
            }

            // Types without a branch skip the token check entirely and leave the transaction to
            // Binder.
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Subclasses built with type 8 implement this. It receives the parcel after the token check,
     * with the code as the second argument.
     */
    public abstract boolean transactWithFlag(Parcel data, int code);

    /**
     * Called for type 3 after the token check, with the reply parcel the caller may write into.
     */
    public abstract boolean transactTertiary(int code, Parcel data, Parcel reply);

    /**
     * Called for type 2 after the token check. Its return value becomes onTransact's result.
     */
    public abstract boolean transactSecondary(int code, Parcel data, Parcel reply);

    /**
     * Called for type 1 after the token check. Its return value becomes onTransact's result.
     */
    public abstract boolean transactPrimary(int code, Parcel data, Parcel reply);

    /**
     * Shared fallback for types 4, 6, 9 and 12. Returning false tells Binder that no code was
     * handled.
     */
    public boolean transactDefault(int code, Parcel data, Parcel reply) {
        return false;
    }

    /**
     * Receives code 2 of the type 14 branch. Either argument may be null, since both come from
     * optional parcel fields.
     */
    public abstract void onResultWithData(Status status, CallbackData data);

    /**
     * Receives code 1 of the type 14 branch with a Status and CallbackInfo that may each be null.
     */
    public abstract void onStatusResult(Status status, CallbackInfo info);

    /**
     * Empty by default, so wallet code 3 is acknowledged with true even when no subclass overrides
     * it.
     */
    public void onIndexFlag(int index, boolean flag) {
    }

    /**
     * Empty by default. Wallet code 9 calls it with the decoded Status and flag.
     */
    public void onStatusFlag(Status status, boolean flag) {
    }

    /**
     * Empty by default. Wallet code 14 calls it with the Status and optional WalletInfo.
     */
    public void onStatusWithCallback(Status status, WalletInfo callback) {
    }
}
