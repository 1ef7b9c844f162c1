package unnamed;

/** One value found in a media file, with the code of its kind. */
public final class TypedValueEntry {

    public final int type;
    public final String value;

    public TypedValueEntry(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
