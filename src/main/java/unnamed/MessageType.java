package unnamed;

/**
 * A message held as a field's value: ConfigMessage9's field info names it as the item type of its
 * repeated field. No file in the build uses a member of it.
 */
public interface MessageType {
}
