/*
 * Sorts TLRPC.TL_help_country and CountryCode objects with KeyComparator2 over a French Collator,
 * in modes 0, 1 and 2, and checks the resulting order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;

public class KeyComparator2Test {

    /**
     * Builds a country whose default_name and name disagree, so the sorted order shows which field
     * the comparator reads.
     */
    private static TLRPC.TL_help_country country(String defaultName, String name) {
        TLRPC.TL_help_country country = new TLRPC.TL_help_country();
        country.default_name = defaultName;
        country.name = name;
        return country;
    }

    /** Server countries sort by default_name through the delegate (a collator here); other modes sort country codes by name. */
    @Test
    public void ordersByTheDisplayedNameThroughTheDelegate() {
        Collator collator = Collator.getInstance(Locale.FRENCH);
        TLRPC.TL_help_country eire = country("Éire", "A"), egypt = country("Egypt", "Z"), estonia = country("Estonia", "M");
        // Modes 0 and 1 give the same order. Sorting by name (A, M, Z) would give Éire, Estonia,
        // Egypt, so egypt, eire, estonia shows default_name is the key.
        for (byte mode = 0; mode <= 1; mode++) {
            List<TLRPC.TL_help_country> group = new ArrayList<>(Arrays.asList(estonia, eire, egypt));
            // The collator puts Éire between Egypt and Estonia. A plain char comparison would put
            // É after all three.
            Collections.sort(group, new KeyComparator2(collator, mode));
            assertEquals(Arrays.asList(egypt, eire, estonia), group);
        }

        CountryCode b = new CountryCode(), a = new CountryCode();
        b.name = "Brazil";
        a.name = "Austria";
        List<CountryCode> codes = new ArrayList<>(Arrays.asList(b, a));
        // Mode 2 compares CountryCode names, so Austria comes before Brazil.
        Collections.sort(codes, new KeyComparator2(collator, (byte) 2));
        assertEquals(Arrays.asList(a, b), codes);
    }
}
