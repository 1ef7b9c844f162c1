package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

/**
 * Static accessors for the extras of {@link android.media.session.PlaybackState}
 * and {@link android.media.session.PlaybackState.Builder}.
 */
public abstract class PlaybackExtrasUtil {
    public static Bundle getExtras(PlaybackState playbackState) {
        return playbackState.getExtras();
    }

    public static void setExtras(PlaybackState.Builder psBuilder, Bundle extras) {
        psBuilder.setExtras(extras);
    }
}
