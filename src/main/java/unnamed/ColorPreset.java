package unnamed;

/** A pair of values with the preset's number. */
public final class ColorPreset {

    public final int first;
    public final int second;
    public final byte id;

    public ColorPreset(int first, int second, byte id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }
}
