/*
 * The item message type of SettingsMessage16's first and last repeated field, named only in its field info; no
 * file uses a member of it (so it declares none).
 */
package unnamed;

public interface PrimaryItemMessage {
}
