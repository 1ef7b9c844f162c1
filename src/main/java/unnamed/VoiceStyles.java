/*
 * Holds one static Storage, created when the class is initialised, from StorageKeys.DEFAULT and
 * 81.
 */
package unnamed;

public final class VoiceStyles {
    public static final Storage defaultIcon = new Storage(StorageKeys.DEFAULT, 81);
}
