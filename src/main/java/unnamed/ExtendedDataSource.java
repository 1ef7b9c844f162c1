package unnamed;

/**
 * The protocol-buffer lite runtime's list of a repeated int field.
 */
public interface ExtendedDataSource extends ListType {
    void addInt(int value);
}
