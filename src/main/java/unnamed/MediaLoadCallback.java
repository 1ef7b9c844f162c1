/*
 * Callback told of each media load attempt with its error info, and of completion.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public interface MediaLoadCallback {
    void onFinished();

    boolean onLoad(Uri uri, LoadErrorHandlingPolicy.LoadErrorInfo attempt, boolean z);
}
