package unnamed;

/**
 * The sign-in request built from a PhoneAuthCredential.
 */
public final class PhoneAuthRequest {
    public String phoneNumber;
    public String temporaryProof;
    public String sessionInfo;
    public String smsCode;
    public boolean autoRetrieved;
}
