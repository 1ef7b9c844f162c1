/*
 * Compares two values with a shared Collator; the type byte chosen at construction decides how
 * each value becomes a string first. Type 0 compares strings as they are. Types 1, 4, 5 and any
 * other value also compare strings, but a string starting with '#' is placed last. Type 3 compares
 * display names built from users or SortableItem3 entries. Type 2 compares SortableItem3 names,
 * falling back when the primary name is empty.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

import org.telegram.messenger.ContactsController;
import org.telegram.tgnet.TLRPC;

public final class SortKeyComparator implements Comparator {
    /**
     * Selects the branch in compare. Values outside 0 to 5 use the default branch, which acts like
     * types 1, 4 and 5.
     */
    public final byte type;
    public final Collator collator;

    public SortKeyComparator(Collator collator, byte type) {
        this.type = type;
        this.collator = collator;
    }

    @Override
    public final int compare(Object v1, Object v2) {
        var localCollator = collator;

        switch (type) {
            case 5: {
                String str1 = (String) v1;
                String str2 = (String) v2;

                // charAt(0) throws on an empty string, so every value sorted by this branch must
                // be a non-empty String.
                char c1 = str1.charAt(0);
                char c2 = str2.charAt(0);

                // A '#' string is placed after the other value without asking the collator; for
                // example, "#x" against "Anna" gives 1, and "Anna" against "#x" gives -1. The left
                // value is checked first, so two '#' strings give 1.
                if (c1 == '#') {
                    return 1;
                }
                if (c2 == '#') {
                    return -1;
                }

                return localCollator.compare(str1, str2);
            }
            case 4: {
                String str1 = (String) v1;
                String str2 = (String) v2;

                char c1 = str1.charAt(0);
                char c2 = str2.charAt(0);

                if (c1 == '#') {
                    return 1;
                }
                if (c2 == '#') {
                    return -1;
                }

                return localCollator.compare(str1, str2);
            }
            case 3: {
                String name1;
                String name2;

                // Each side becomes a display name. A TLRPC.User uses its first and last name. A
                // SortableItem3 uses its user when one is set, and otherwise its primaryName and
                // fallbackName. Any other object becomes an empty string.
                if (v1 instanceof TLRPC.User) {
                    var user1 = (TLRPC.User) v1;

                    name1 = ContactsController.formatName(0, user1.first_name, user1.last_name);
                } else if (v1 instanceof SortableItem3) {
                    var sortable1 = (SortableItem3) v1;

                    var user = sortable1.user;

                    if (user != null) {
                        name1 = ContactsController.formatName(0, user.first_name, user.last_name);
                    } else {
                        name1 = ContactsController.formatName(0, sortable1.primaryName, sortable1.fallbackName);
                    }
                } else {
                    name1 = "";
                }

                if (v2 instanceof TLRPC.User) {
                    var user1 = (TLRPC.User) v2;

                    name2 = ContactsController.formatName(0, user1.first_name, user1.last_name);
                } else if (v2 instanceof SortableItem3) {
                    var sortable1 = (SortableItem3) v2;

                    var user = sortable1.user;

                    if (user != null) {
                        name2 = ContactsController.formatName(0, user.first_name, user.last_name);
                    } else {
                        name2 = ContactsController.formatName(0, sortable1.primaryName, sortable1.fallbackName);
                    }
                } else {
                    name2 = "";
                }

                // Empty names from unrecognised objects go through the collator like any other
                // string.
                return localCollator.compare(name1, name2);
            }
            case 2: {
                var sortable1 = (SortableItem3) v1;
                var sortable2 = (SortableItem3) v2;

                var value = sortable1.primaryName;

                // An empty primaryName is replaced by fallbackName, whose own value is not
                // checked. primaryName itself must not be null here.
                if (value.length() == 0) {
                    value = sortable1.fallbackName;
                }

                var primaryName = sortable2.primaryName;

                if (primaryName.length() == 0) {
                    primaryName = sortable2.fallbackName;
                }

                return localCollator.compare(value, primaryName);
            }
            case 1: {
                var s1 = (String) v1;
                var s2 = (String) v2;

                char sChar1 = s1.charAt(0);
                char sChar2 = s2.charAt(0);

                if (sChar1 == '#') {
                    return 1;
                }
                if (sChar2 == '#') {
                    return -1;
                }

                return localCollator.compare(s1, s2);
            }
            case 0:
                // Plain collator order with no special treatment of '#'. Both values must be
                // Strings, or the cast throws.
                return localCollator.compare((String) v1, (String) v2);
            default: {
                var s1 = (String) v1;
                var s2 = (String) v2;

                // Same '#' rule as types 1, 4 and 5, applied to any type outside 0 to 5.
                char sChar1 = s1.charAt(0);
                char sChar2 = s2.charAt(0);

                if (sChar1 == '#') {
                    return 1;
                }
                if (sChar2 == '#') {
                    return -1;
                }

                return localCollator.compare(s1, s2);
            }
        }
    }
}
