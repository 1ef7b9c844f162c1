/*
 * The content payload builder of API 31 and up: the platform's ContentInfo for the clip and its
 * source, wrapped for the compat receive path.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

import androidx.annotation.RequiresApi;
import androidx.core.view.ContentInfoCompat;

@RequiresApi(31)
public final class PlatformContentBuilder implements ReceiveContentBuilder {
    public final ContentInfo.Builder builder;

    public PlatformContentBuilder(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(builder.build());
    }
}
