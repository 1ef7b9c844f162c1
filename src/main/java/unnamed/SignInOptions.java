/*
 * Holds validated sign-in request options, compares them by value and writes them into a Parcel as
 * numbered fields. The constructor rejects filterByAuthorizedAccounts together with
 * requestVerifiedPhoneNumber, demands serverClientId when requestIdToken is set, and normalizes
 * the account list before storing it. equals, hashCode and writeToParcel cover the same seven
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SignInOptions extends ParcelableDefaults {
    /**
     * Reading back from a Parcel is delegated to a ParcelableCreator constructed with the byte 26.
     */
    public static final Parcelable.Creator<SignInOptions> CREATOR = new ParcelableCreator((byte) 26);

    public final String hostedDomain;
    public final String nonce;
    public final ArrayList authorizedAccounts;
    public final String serverClientId;
    public final boolean filterByAuthorizedAccounts;
    public final boolean requestIdToken;
    public final boolean requestVerifiedPhoneNumber;

    public SignInOptions(boolean requestIdToken, String serverClientId, String nonce, boolean filterByAuthorizedAccounts, String hostedDomain, ArrayList authorizedAccounts, boolean requestVerifiedPhoneNumber) {
        boolean valid = true;
        // valid is false only when both flags are true, which makes checkArgument fail with the
        // message below.
        if (filterByAuthorizedAccounts && requestVerifiedPhoneNumber) {
            valid = false;
        }
        Preconditions2.checkArgument("filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.", valid);
        this.requestIdToken = requestIdToken;
        // serverClientId is required only for ID token requests; with requestIdToken false it may
        // be null.
        if (requestIdToken) {
            Preconditions2.checkNotNull(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
        }
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        // Null and empty lists both become null, and a non-empty list becomes a sorted private
        // copy, so later changes to the caller's list have no effect and [b, a] equals [a, b].
        // Elements must be mutually comparable for Collections.sort.
        if (authorizedAccounts == null || authorizedAccounts.isEmpty()) {
            authorizedAccounts = null;
        } else {
            authorizedAccounts = new ArrayList(authorizedAccounts);
            Collections.sort(authorizedAccounts);
        }
        this.authorizedAccounts = authorizedAccounts;
        this.hostedDomain = hostedDomain;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;
        if (this.requestIdToken == signInOptions.requestIdToken && ObjectsUtil.equal(this.serverClientId, signInOptions.serverClientId) && ObjectsUtil.equal(this.nonce, signInOptions.nonce) && this.filterByAuthorizedAccounts == signInOptions.filterByAuthorizedAccounts && ObjectsUtil.equal(this.hostedDomain, signInOptions.hostedDomain) && ObjectsUtil.equal(this.authorizedAccounts, signInOptions.authorizedAccounts) && this.requestVerifiedPhoneNumber == signInOptions.requestVerifiedPhoneNumber) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares, so equal options hash equally.
        Object[] objArr = new Object[]{Boolean.valueOf(this.requestIdToken), this.serverClientId, this.nonce, Boolean.valueOf(this.filterByAuthorizedAccounts), this.hostedDomain, this.authorizedAccounts, Boolean.valueOf(this.requestVerifiedPhoneNumber)};
        return Arrays.hashCode(objArr);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader is handed back to finishHeader to close the structure
        // after all fields are written.
        int a = ParcelWriter.beginHeader(parcel, 20293);
        // Each boolean is written as a field header with its id and size 4, followed by an int 1
        // or 0; ids 1 to 7 follow the constructor's parameter order.
        ParcelWriter.writeHeader(parcel, 1, 4);
        int i2 = 1;
        parcel.writeInt(this.requestIdToken ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.serverClientId);
        ParcelWriter.writeString(parcel, 3, this.nonce);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.filterByAuthorizedAccounts ? 1 : 0);
        ParcelWriter.writeString(parcel, 5, this.hostedDomain);
        ParcelWriter.writeStringList(parcel, 6, this.authorizedAccounts);
        ParcelWriter.writeHeader(parcel, 7, 4);
        if (!this.requestVerifiedPhoneNumber) {
            i2 = 0;
        }
        parcel.writeInt(i2);
        ParcelWriter.finishHeader(parcel, a);
    }
}
