/*
 * Holds a fixed snapshot of chat settings: title texts, URL, chat type, icon name, three Boolean
 * flags and two Integer limits, all copied from a ChatSettingsData object. The Boolean and Integer
 * fields are boxed, so each may be null.
 */
package unnamed;

public final class ChatSettingsInfo {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String url;
    public final ChatType chatType;
    public final String iconName;
    public final Boolean isEnabled;
    public final Boolean isVisible;
    public final Boolean isPinned;
    public final Integer sortOrder;
    public final Integer maxCount;

    /**
     * Each field is copied by reference with a cast. A null source value passes through, and a
     * value of another type throws ClassCastException, so construction fails as a whole.
     */
    public ChatSettingsInfo(ChatSettingsData chatSettingsData) {
        this.title = (String) chatSettingsData.title;
        this.subtitle = (String) chatSettingsData.subtitle;
        this.description = (String) chatSettingsData.description;
        this.url = (String) chatSettingsData.url;
        this.chatType = (ChatType) chatSettingsData.chatType;
        this.iconName = (String) chatSettingsData.iconName;
        this.isEnabled = (Boolean) chatSettingsData.isEnabled;
        this.isVisible = (Boolean) chatSettingsData.isVisible;
        this.isPinned = (Boolean) chatSettingsData.isPinned;
        this.sortOrder = (Integer) chatSettingsData.sortOrder;
        this.maxCount = (Integer) chatSettingsData.maxCount;
    }
}
