package unnamed;

/**
 * One option of a CredentialRequest.
 */
public abstract class CredentialOption {
}
