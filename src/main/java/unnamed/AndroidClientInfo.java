package unnamed;

/**
 * Android device and app details sent as part of the client information.
 */
public abstract class AndroidClientInfo {
}
