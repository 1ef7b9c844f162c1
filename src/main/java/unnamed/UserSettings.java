/*
 * Extends SeekMap2 with getters for dialog flags, last sync time, client user id and layer
 * version.
 */
package unnamed;

public interface UserSettings extends SeekMap2 {
    long getDialogFlags(long dialogId);

    long getLastSyncTime();

    long getClientUserId();

    int getLayerVersion();

}
