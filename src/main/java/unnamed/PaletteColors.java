package unnamed;

/** Colors a row is tinted with. */
public class PaletteColors {
    public int iconColor;
}
