package unnamed;

/** An identifier tagged with the code of its type. */
public interface TypedIdentifier {
    int typeCode();
}
