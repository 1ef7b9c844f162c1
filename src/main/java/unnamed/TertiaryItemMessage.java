/*
 * The item message type of SettingsMessage16's third repeated field, named only in its field info; no
 * file uses a member of it (so it declares none).
 */
package unnamed;

public interface TertiaryItemMessage {
}
