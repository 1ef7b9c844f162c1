/*
 * Comparator that pulls a name from each argument and hands the two names to a delegate
 * comparator. The mode byte decides which object type is expected.
 */
package unnamed;

import java.util.Comparator;

import org.telegram.tgnet.TLRPC;

public final class KeyComparator2 implements Comparator {
    public final byte mode;
    public final Comparator delegate;

    public KeyComparator2(Comparator delegateComparator, byte modeValue) {
        this.mode = modeValue;
        this.delegate = delegateComparator;
    }

    @Override
    public final int compare(Object firstObj, Object secondObj) {
        byte currentMode = this.mode;
        Comparator worker = this.delegate;

        switch (currentMode) {
            // Modes 0 and 1 behave the same: both cast to TL_help_country and compare
            // default_name.
            case 0: {
                final TLRPC.TL_help_country countryA = (TLRPC.TL_help_country)firstObj;
                final TLRPC.TL_help_country countryB = (TLRPC.TL_help_country)secondObj;
                return worker.compare(countryA.default_name, countryB.default_name);
            }

            case 1: {
                final TLRPC.TL_help_country ca = (TLRPC.TL_help_country)firstObj;
                final TLRPC.TL_help_country cb = (TLRPC.TL_help_country)secondObj;
                return worker.compare(ca.default_name, cb.default_name);
            }

            // Any other mode compares CountryCode.name. Passing objects of a type the mode does
            // not expect throws ClassCastException.
            default: {
                final CountryCode codeA = (CountryCode)firstObj;
                final CountryCode codeB = (CountryCode)secondObj;
                return worker.compare(codeA.name, codeB.name);
            }
        }
    }
}
