/*
 * Holds a config, a source entry, a title and five lists for a form. Every field is final and set
 * once in the constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class FormDataBundle {
    public final ImmutableList3 items;
    public final ContentEntry source;
    public final String title;
    public final ArrayList options;
    public final ArrayList votes;
    public final ArrayList tags;
    public final ArrayList extras;
    public final Flags2 config;

    public FormDataBundle(Flags2 config, ArrayList items, ContentEntry source, String title, ArrayList options, ArrayList votes, ArrayList tags, ArrayList extras) {
        this.config = config;
        // Only items goes through ImmutableList3.copyOf. The other four lists keep the caller's
        // references, so changes the caller makes to them later show up here.
        this.items = ImmutableList3.copyOf(items);
        this.source = source;
        this.title = title;
        this.options = options;
        this.votes = votes;
        this.tags = tags;
        this.extras = extras;
    }
}
