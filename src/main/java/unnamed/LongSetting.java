package unnamed;

/**
 * The remote config's builder of a long setting, with the bounds its value must lie in.
 */
public final class LongSetting extends SettingBuilder {
    public long min;
    public long max;
}
