/*
 * The item message type of StageList's repeated stages field, named only in its field info; no file
 * uses a member of it (so it declares none).
 */
package unnamed;

public interface Stage {
}
