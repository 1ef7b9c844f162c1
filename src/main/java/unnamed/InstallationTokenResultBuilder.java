/*
 * Collects token fields and builds an InstallationTokenResult only when registrationStatus is
 * nonzero and both bits of initializationFlags are set. Otherwise it logs which required
 * properties are missing and returns null.
 */
package unnamed;

public final class InstallationTokenResultBuilder {
    public String authToken;
    public int registrationStatus;
    public String installationId;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String installationUuid;
    /**
     * Bit 0 marks expiresInSecs as set and bit 1 marks tokenCreationEpochInSecs, so 3 means both
     * are present.
     */
    public byte initializationFlags;

    public final InstallationTokenResult build() {
        InstallationTokenResult result;
        if (initializationFlags == 3 && registrationStatus != 0) {
            result = new InstallationTokenResult(authToken, registrationStatus, installationId, refreshToken, expiresInSecs, tokenCreationEpochInSecs, installationUuid);
        } else {
            // Example: flags 1 and status 0 produce a message listing registrationStatus and
            // tokenCreationEpochInSecs.
            StringBuilder missing = new StringBuilder();
            if (registrationStatus == 0) {
                missing.append(" registrationStatus");
            }
            if ((initializationFlags & 0x1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((initializationFlags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            Logger5.error(GeneralUtils.concatString("Missing required properties:", missing));
            result = null;
        }
        return result;
    }
}
