/*
 * Builds the content payload (clip and source) that a view receives, as DragDropHelper hands a drop
 * on: PlatformContentBuilder on API 31 and up, CompatContentBuilder below.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

public interface ReceiveContentBuilder {
    ContentInfoCompat build();
}
