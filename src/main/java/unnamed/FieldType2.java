package unnamed;

/**
 * The kind of a NamedField.
 */
public class FieldType2 {
}
