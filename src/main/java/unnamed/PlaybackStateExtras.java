/*
 * Thin pass-throughs for a platform PlaybackState extras Bundle: one reads it from a state, the
 * other sets it on a builder.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

public abstract class PlaybackStateExtras
{
    public static Bundle getPlaybackExtras(PlaybackState state)
    {
        return state.getExtras();
    }

    public static void setBuilderExtras(android.media.session.PlaybackState.Builder builder, Bundle extras)
    {
        builder.setExtras(extras);
    }
}
