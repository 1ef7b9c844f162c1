/*
 * Id3Frame carrying a name and a URL; equals and hashCode use id, name and url, and name may be
 * null.
 */
package unnamed;

import java.util.Objects;

public final class NamedUrl extends androidx.media3.extractor.metadata.id3.Id3Frame {
    public final String name;
    public final String url;

    public NamedUrl(String id, String name, String url) {
        super(id);
        this.name = name;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        NamedUrl object;
        if (this == o) {
            return true;
        }

        // An exact class match is required, so a subclass instance never equals a NamedUrl.
        // this.id and this.url must be non-null because equals is called on them.
        if ((o == null || NamedUrl.class != o.getClass()) ||
                (!this.id.equals((object = (NamedUrl) o).id) ||
                        !Objects.equals(this.name, object.name) || !this.url.equals(object.url))) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return ((HashCombiner.combine(527, 31, this.id)) + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.url.hashCode();
    }

    @Override
    public final String toString() {
        // The name is left out of the text form.
        return new StringBuilder(this.id).append(": url=").append(this.url).toString();
    }
}
