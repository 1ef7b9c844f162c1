package unnamed;

/**
 * A digital credential option; a CredentialRequest cannot mix it with other options.
 */
public abstract class DigitalCredentialOption extends CredentialOption {
}
