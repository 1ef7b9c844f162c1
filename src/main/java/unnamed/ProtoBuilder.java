/*
 * Holds accessors over the message in instance. Setters for enabled and count go through static
 * helpers on SettingsMessage9, while option, name and time accessors cast instance to
 * ThemeSettings. Each cast must match the message type actually held, or it throws
 * ClassCastException. There are three constructors, one each for a GeneratedMessageBase3, a
 * SettingsMessage9 or a ThemeSettings base.
 */
package unnamed;

import java.util.Collections;

import java.util.List;

/**
 * Builder over a ThemeSettings held in instance. Getters read it directly, and every mutator calls
 * ensureMutable first.
 */
public final class ProtoBuilder extends GeneratedBuilder {

    public final void setEnabled(boolean value) {
        ensureMutable();
        SettingsMessage9.setEnabled((SettingsMessage9) instance, value);
    }

    public final void reset() {
        ensureMutable();
        // Clears the count field through a SettingsMessage9 helper after ensureMutable.
        SettingsMessage9.setCountToZero((SettingsMessage9) instance);
    }

    public ProtoBuilder(GeneratedMessageBase3 defaultInstance) {
        super(defaultInstance);
    }

    public ProtoBuilder(SettingsMessage9 message) {
        super(message);
    }

    public final List getOptions() {
        // The list is wrapped read-only, so callers cannot change options through it. Edits must
        // go through addOption and removeOption, which call ensureMutable.
        return Collections.unmodifiableList(((ThemeSettings) instance).getOptionsList());
    }

    public final int getOptionCount() {
        return ((ThemeSettings) instance).getOptionsCount();
    }

    /**
     * n indexes the current option list and should lie between 0 and getOptionCount() - 1.
     */
    public final NamedValue2 getOption(final int n) {
        return ((ThemeSettings) instance).getOption(n);
    }

    public final void addOption(final NamedValue2 entry) {
        // Any new mutator must also call ensureMutable before touching instance, so the change lands
        // in the copy it prepares.
        ensureMutable();
        ((ThemeSettings) instance).addOption(entry);
    }

    /**
     * The entry builder is built at the moment of the call and the result is added.
     */
    public final void addOptionBuilder(final LiteWrapper entryBuilder) {
        ensureMutable();
        ((ThemeSettings) instance).addOption((NamedValue2) entryBuilder.build());
    }

    /**
     * Removing by index shifts every later option down by one.
     */
    public final void removeOption(final int n) {
        ensureMutable();
        ((ThemeSettings) instance).removeOption(n);
    }

    public final String getName() {
        return ((ThemeSettings) instance).getName();
    }

    public final void setName(final String s) {
        ensureMutable();
        ((ThemeSettings) instance).setName(s);
    }

    public final long getStartTime() {
        return ((ThemeSettings) instance).getStartTime();
    }

    public final long getEndTime() {
        return ((ThemeSettings) instance).getEndTime();
    }

    public final void setCreateTime(final long createTime) {
        ensureMutable();
        ((ThemeSettings) instance).setCreateTime(createTime);
    }

    /**
     * Reports whether the expire time field is present.
     */
    public final boolean hasExpireTime() {
        return ((ThemeSettings) instance).hasExpireTime();
    }

    public final void setExpireTime(final long expireTime) {
        ensureMutable();
        ((ThemeSettings) instance).setExpireTime(expireTime);
    }

    public final boolean hasLastAccessTime() {
        return ((ThemeSettings) instance).hasLastAccessTime();
    }

    public final long getLastAccessTime() {
        return ((ThemeSettings) instance).getLastAccessTime();
    }

    public ProtoBuilder(final ThemeSettings baseMessage) {
        super(baseMessage);
    }
}
