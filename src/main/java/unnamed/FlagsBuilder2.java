package unnamed;

/** Builds ConfigFlags; bits 1, 2 and 4 of the initial value set flags one to three. */
public final class FlagsBuilder2 {

    public boolean flagOne;
    public boolean flagTwo;
    public boolean flagThree;

    public FlagsBuilder2(int flags) {
        this.flagOne = (flags & 1) != 0;
        this.flagTwo = (flags & 2) != 0;
        this.flagThree = (flags & 4) != 0;
    }

    public ConfigFlags build() {
        return new ConfigFlags(this);
    }
}
