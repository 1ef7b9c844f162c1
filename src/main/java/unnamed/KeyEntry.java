/*
 * Holds four values given at construction and returns three of them through the overridden
 * accessors. data is stored but no method in this class returns it.
 */
package unnamed;

public final class KeyEntry extends ulh {
    public final f1i params;
    public final dl9 data;
    public final lff prefix;
    public final Integer id;

    public KeyEntry(f1i params, dl9 data, lff prefix, Integer id) {
        this.params = params;
        this.data = data;
        this.prefix = prefix;
        this.id = id;
    }

    @Override
    public final b9h a() {
        return this.params;
    }

    @Override
    public final Integer b() {
        return this.id;
    }

    @Override
    public final lff e() {
        return this.prefix;
    }
}
