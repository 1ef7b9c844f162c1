/*
 * The options message type that StickerSetData holds, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface OptionsMessage {
}
