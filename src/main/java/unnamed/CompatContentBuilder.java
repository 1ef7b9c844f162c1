/*
 * The content payload builder below API 31: the caller sets the clip and its source, and build
 * makes the compat payload from them.
 */
package unnamed;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

public final class CompatContentBuilder implements ReceiveContentBuilder {
    public ClipData clip;
    public int source;

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).build();
    }
}
