/*
 * Casts a holder's primary to RefEntry and its secondary to a String title.
 */
package unnamed;

public final class TitledRef {
    public final RefEntry ref;
    public final String title;

    public TitledRef(MultiTypeHolder holder) {
        this.ref = (RefEntry) holder.primary;
        this.title = (String) holder.secondary;
    }
}
