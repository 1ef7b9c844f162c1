package unnamed;

/** A string value tagged with a type byte. */
public class TypedString2 {
    public final String value;
    public final byte type;

    public TypedString2(String value, byte type) {
        this.value = value;
        this.type = type;
    }
}
