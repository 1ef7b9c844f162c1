/*
 * Mutable record for one item, holding text fields, two timestamps, a photos holder, an item list
 * and a thumbnail; every field is public and can be set directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MediaItemData {
    public String id;
    public String title;
    public boolean isPinned;
    public String slug;
    public String url;
    public FlushAction photos;
    public String description;
    public long createdAt;
    public long updatedAt;
    public boolean isHidden;
    public OwnerInfo owner;
    public ArrayList items;
    public ThumbnailInfo thumbnail;

    public MediaItemData(
            String id,
            String title,
            boolean isPinned,
            String slug,
            String url,
            FlushAction photos,
            String description,
            long createdAt,
            long updatedAt,
            ArrayList items,
            ThumbnailInfo thumbnail) {
        this.id = id;
        this.title = title;
        this.isPinned = isPinned;
        this.slug = slug;
        this.url = url;
        // photos must not be null; the elements of its list are added to the list of a new
        // FlushAction, and a null source list leaves that new holder as constructed.
        List source = (List) photos.list;
        FlushAction copy = new FlushAction((byte) 2);
        if (source != null) {
            ((List) copy.list).addAll(source);
        }
        this.photos = copy;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // This constructor always sets isHidden to false and owner to null; items is kept by
        // reference.
        this.isHidden = false;
        this.owner = null;
        this.items = items;
        this.thumbnail = thumbnail;
    }

    /**
     * Leaves every field at its default value.
     */
    public MediaItemData() {}
}
