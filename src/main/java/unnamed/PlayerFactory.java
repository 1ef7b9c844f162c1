/*
 * Factory contract that builds a player from context, source, clock and renderers.
 */
package unnamed;

public interface PlayerFactory extends ComponentFactory {
    ChatStateListener createPlayer(CreationContext context, TrackSource source, PlayerClock clock, TrackRenderer[] renderers);
}
