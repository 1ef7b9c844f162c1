/*
 * Holds seven shared ColorPreset constants, built once when the class loads. Each passes two small
 * ints and a byte tag that runs from 2 to 8.
 */
package unnamed;

public abstract class StyleConstants {
	public static final ColorPreset PRESET_ONE = new ColorPreset(0x01, 0x02, (byte) 2);
	public static final ColorPreset PRESET_TWO = new ColorPreset(0x03, 0x04, (byte) 3);
	public static final ColorPreset PRESET_THREE = new ColorPreset(0x04, 0x05, (byte) 4);
	public static final ColorPreset PRESET_FOUR = new ColorPreset(0x06, 0x07, (byte) 5);
	public static final ColorPreset PRESET_FIVE = new ColorPreset(0x07, 0x08, (byte) 6);
	public static final ColorPreset PRESET_SIX = new ColorPreset(0x08, 0x09, (byte) 7);
	public static final ColorPreset PRESET_SEVEN = new ColorPreset(0x0B, 0x0C, (byte) 8);
}
