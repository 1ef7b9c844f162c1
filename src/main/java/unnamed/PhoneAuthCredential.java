/*
 * Holds a phone sign-in credential built from either sessionInfo with smsCode, or temporaryProof
 * with phoneNumber. It writes itself to a Parcel as numbered fields through ParcelWriter. clone
 * goes back through the constructor, so the argument check runs again.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PhoneAuthCredential extends PasswordField implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new MessengerCreator((byte) 7);
    public final String sessionInfo;
    public final String smsCode;
    public final String temporaryProof;
    public boolean autoRetrieved;
    public final String phoneNumber;

    public PhoneAuthCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean autoRetrieved) {
        // At least one complete pair must be non-empty. Setting sessionInfo and smsCode with the
        // other two null passes, while setting only smsCode fails the check.
        Preconditions2.checkArgument("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.", !TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode) || !TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber));
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.autoRetrieved = autoRetrieved;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String getKeyType() {
        return "phone";
    }

    @Override
    public final Object clone() {
        boolean autoRetrieved = this.autoRetrieved;
        return new PhoneAuthCredential(sessionInfo, smsCode, temporaryProof, this.phoneNumber, autoRetrieved);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field numbers 1, 2, 4, 5 and 6 are written; number 3 is not used.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeStringField(parcel, 1, sessionInfo);
        ParcelWriter.writeStringField(parcel, 2, smsCode);
        ParcelWriter.writeStringField(parcel, 4, temporaryProof);
        int autoRetrievedValue = this.autoRetrieved ? 1 : 0;
        // The boolean has no string-style helper, so its header (field 5, length 4) is written by
        // hand, followed by 1 or 0 as an int.
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(autoRetrievedValue);
        ParcelWriter.writeStringField(parcel, 6, phoneNumber);
        ParcelWriter.finishHeader(parcel, start);
    }
}
