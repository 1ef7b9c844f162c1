package unnamed;

/**
 * Untyped chat settings values; ChatSettingsInfo casts them to their types.
 */
public class ChatSettingsData {
    public Object title;
    public Object subtitle;
    public Object description;
    public Object url;
    public Object chatType;
    public Object iconName;
    public Object isEnabled;
    public Object isVisible;
    public Object isPinned;
    public Object sortOrder;
    public Object maxCount;
}
