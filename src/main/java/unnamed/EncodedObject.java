package unnamed;

/** A value that an encoder writes field by field. */
public interface EncodedObject {
}
