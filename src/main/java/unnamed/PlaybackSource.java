/*
 * The playback source that ItemListPlayer wraps and forwards each of these calls to.
 */
package unnamed;

public interface PlaybackSource {
    boolean isReady();

    long getPosition();

    boolean accepts(LoadRequest request);

    long getDuration();

    void seekTo(long positionUs);
}
