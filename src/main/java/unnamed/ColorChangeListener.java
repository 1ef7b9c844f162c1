package unnamed;

/**
 * Told the colour a picker now holds. Implementors name the call differently; every name hands
 * on to the next, round, so a call under any name reaches the body the implementor wrote.
 */
public interface ColorChangeListener {

    default void onColorChanged(int color) {
        onResult(color);
    }

    default void onResult(int color) {
        onColorPicked(color);
    }

    default void onColorPicked(int color) {
        applyColor(color);
    }

    default void applyColor(int color) {
        setColor(color);
    }

    default void setColor(int color) {
        onColorChosen(color);
    }

    default void onColorChosen(int color) {
        onColorChanged(color);
    }
}
