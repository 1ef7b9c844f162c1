package unnamed;

import java.util.Set;

/**
 * The remote config's builder of a set-valued setting, with the values it holds by default.
 */
public final class SetSetting extends SettingBuilder {
    public Set values;
}
