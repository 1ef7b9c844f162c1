/*
 * Mutable holder for one track's properties, filled in field by field after construction; only id
 * and the extras map are fixed. Every long time and offset field starts at the same constant
 * -9223372036854775807, the three lists start empty, and label, tag, subtitle, enabled and both
 * URIs start null.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaTrackBuilder {

    /**
     * The only value passed in at construction; it cannot change afterwards.
     */
    public final String id;
    public String label;
    public String tag;
    public String subtitle;
    public Boolean enabled;
    public boolean flagged;
    public Uri contentUri;
    public Uri thumbnailUri;
    /**
     * The reference is final, but the map itself can still be added to.
     */
    public final HashMap extras;
    public long startTime;
    public long endTime;
    public long duration;
    public long offset;
    public ArrayList segments;
    public long firstTime;
    public long lastTime;
    public long firstOffset;
    public long lastOffset;
    public ArrayList markers;
    public ArrayList tags;

    public MediaTrackBuilder(String id) {
        HashMap hashMap = new HashMap();
        this.id = id;
        this.extras = hashMap;
        this.startTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
        this.duration = -9223372036854775807L;
        this.offset = -9223372036854775807L;
        this.segments = new ArrayList();
        this.firstTime = -9223372036854775807L;
        this.lastTime = -9223372036854775807L;
        this.firstOffset = -9223372036854775807L;
        this.lastOffset = -9223372036854775807L;
        this.markers = new ArrayList();
        this.tags = new ArrayList();
    }
}
