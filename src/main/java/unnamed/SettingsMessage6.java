/*
 * The second item message that ItemListMessage4 lists (its other items). No file reads a member of
 * it, so it is an interface with no members.
 */
package unnamed;

public interface SettingsMessage6 {
}
