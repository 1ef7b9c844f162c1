package unnamed;

/**
 * The base of the remote config's setting builders (the boolean, int, long, double and set
 * builders that GeneralUtils makes): the key a setting is known by, its description, the check of
 * a default against the builder's bounds, and the registration of a built setting with the config
 * store it belongs to.
 */
public abstract class SettingBuilder {
    /** The key the built setting is stored and looked up under. */
    public String name;
    /** The setting's type tag, handed on to the entry a boolean builder makes. */
    public String type;
    public String description;

    public final String getName() {
        return name;
    }

    /** Refuses a default value that lies outside the builder's bounds. */
    public final void checkValue(boolean valid, int value) {
        if (!valid) {
            Logger5.reportInvalid("value " + value + " of " + name + " is out of range");
        }
    }

    /** Registers a built setting in the store under its key; a key may be used only once. */
    public final void attach(PendingStore store, Object setting) {
        String key = getName();
        if (key == null) {
            Logger5.reportInvalidState("setting has no key");
        }
        if (!store.keys.add(key)) {
            Logger5.reportInvalidState("duplicate setting key " + key);
        }
        store.entriesByKey.put(key, setting);
        store.items.add(setting);
    }
}
