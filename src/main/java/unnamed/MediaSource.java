package unnamed;

import androidx.media3.common.Timeline;

/**
 * A media source in the player's playlist: its uid and the timeline it last reported.
 */
public interface MediaSource {

    Object value();

    Timeline timeline();
}
