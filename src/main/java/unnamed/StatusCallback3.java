/*
 * Callback interface with one header-click event, one reset event and seven setters. Each takes
 * the PlaybackState2 it applies to as its first argument.
 */
package unnamed;

public interface StatusCallback3 {
    void onHeaderClick(PlaybackState2 player);

    void onReset(PlaybackState2 player);

    void setCount(PlaybackState2 player, int count);

    void setEnabled(PlaybackState2 player, boolean enabled);

    void setLimit(PlaybackState2 player, int limit);

    void setPosition(PlaybackState2 player, int position);

    void setSortOrder(PlaybackState2 player, int sortOrder);

    void setSubtitle(PlaybackState2 player, String subtitle);

    void setTitle(PlaybackState2 player, String title);
}
