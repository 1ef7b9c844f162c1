/*
 * Immutable holder of a MediaSource, a MenuBuilder and an int index, each set once by the
 * constructor.
 */
package unnamed;

public final class MediaRequest {
    public final MediaSource first;
    public final MenuBuilder second;
    public final int index;

    public MediaRequest(MediaSource mediaSource, MenuBuilder menuBuilder, int i) {
        this.first = mediaSource;
        this.second = menuBuilder;
        this.index = i;
    }
}
