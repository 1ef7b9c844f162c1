package unnamed;

/**
 * The type of a chat in ChatSettingsInfo.
 */
public interface ChatType {
}
