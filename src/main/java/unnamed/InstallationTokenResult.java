package unnamed;

/**
 * The stored record of this app installation's registration: its id, registration status, auth and
 * refresh tokens, the auth token's lifetime and creation time (in seconds), and the last error of
 * the installations service. InstallationTokenResultBuilder makes it; TaggedHolder3 (left out)
 * reads and writes it in the installation file.
 */
public final class InstallationTokenResult {
    public final String fid;
    public final int registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationTokenResult(String fid, int registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
