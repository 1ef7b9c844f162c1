/*
 * Bundles a player provider and session config with the default MessagingPrefs instance, captured
 * once at construction as clock.
 */
package unnamed;

public final class SessionContext {

    public final PlayerProvider client;
    public final SessionConfig config;
    public final MessagingTask clock;

    public SessionContext(PlayerProvider client, SessionConfig config) {
        MessagingTask clock = MessagingPrefs.getDefaultInstance();
        this.client = client;
        this.config = config;
        this.clock = clock;
    }
}
