package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Mode;

    // Maps Mode ordinals to switch case labels.
    static {
        int[] mapping = new int[Mode.values().length];
        // NoSuchFieldError is caught so the class still loads; unlisted ordinals stay 0, which
        // matches no case label.
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Mode = mapping;
    }
}
