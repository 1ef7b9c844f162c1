package unnamed;

/**
 * The message type of DictationMessage's repeated field, named only in its field info.
 */
public interface DictationItem {
}
