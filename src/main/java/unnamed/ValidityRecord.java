package unnamed;

/**
 * A stored auth token with the time it was issued and how long it stays valid, both in seconds.
 */
public class ValidityRecord {
    public String authToken;
    public long issuedAt;
    public long expiresIn;
}
