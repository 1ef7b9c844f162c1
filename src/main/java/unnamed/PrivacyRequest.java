package unnamed;

/**
 * The prerequest an external privacy context carries.
 */
public interface PrivacyRequest {
}
