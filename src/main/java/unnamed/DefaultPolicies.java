/*
 * Holds three shared PolicyHolder constants, each wrapping one of NodeUtil's predefined values.
 * Subclasses get default answers: no settings, enabled and not paused.
 */
package unnamed;

public abstract class DefaultPolicies {
    public static final PolicyHolder PRIMARY_SETTINGS;
    public static final PolicyHolder SECONDARY_SETTINGS;
    public static final PolicyHolder TERTIARY_SETTINGS;

    static {
        // The constants are created once, when the class is first initialized.
        FirestoreValue settings1 = NodeUtil.PRIMARY_VALUE;
        PRIMARY_SETTINGS = new PolicyHolder(settings1);
        FirestoreValue settings2 = NodeUtil.SECONDARY_VALUE;
        SECONDARY_SETTINGS = new PolicyHolder(settings2);
        FirestoreValue settings3 = NodeUtil.TERTIARY_VALUE;
        TERTIARY_SETTINGS = new PolicyHolder(settings3);
        ValueUtils.doubleValue(0.0);
        FirestoreValueBuilder builder = FirestoreValue.newBuilder();
        builder.setIntegerValue(0L);
        FirestoreValue settings4 = (FirestoreValue) builder.build();
        new PolicyHolder(settings4);
    }

    public FirestoreValue getSettings() {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isPaused() {
        return false;
    }
}
