/*
 * Passes every query on to the wrapped platform LocaleList and adds no state of its own.
 */
package unnamed;

import android.os.LocaleList;

/** An AppLocales' list from API 24: the platform LocaleList it wraps. */
public final class Api24LocaleListDelegate implements LocaleListDelegate {
    public final LocaleList localeList;

    public Api24LocaleListDelegate(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another delegate of this class that wraps an equal list, which matches
        // hashCode returning the list's own hash.
        return other instanceof Api24LocaleListDelegate && localeList.equals(((Api24LocaleListDelegate) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
