package unnamed;

/**
 * The remote config's builder of a double setting, with the bounds its value must lie in.
 */
public final class DoubleSetting extends SettingBuilder {
    public double min;
    public double max;
}
