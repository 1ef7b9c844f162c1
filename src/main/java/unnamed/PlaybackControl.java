/*
 * Contract for controlling a player's playback, sound and surface, including capability queries
 * and a final release.
 */
package unnamed;

public interface PlaybackControl {

    void setPlaying(boolean playing);

    SourceInfo getSource();

    void setMuted(boolean muted);

    RenderSurface getSurface();

    int adjustVolume(int delta);

    boolean isReady();

    boolean supports(Capability capability);

    void release();
}
