package unnamed;

/**
 * A phone sign-in credential: either a phone number with a temporary proof, or a verification
 * session with the SMS code.
 */
public class PhoneCredential {
    public String phoneNumber;
    public String temporaryProof;
    public String sessionInfo;
    public String smsCode;
    public boolean autoRetrieved;
}
