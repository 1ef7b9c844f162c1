package unnamed;

/**
 * Privacy context sent with a log request.
 */
public abstract class PrivacyContext {
}
