/*
 * Supplies the formatted first phone number of an item, whatever the kind byte. It returns the
 * empty string when the item has no phones.
 */
package unnamed;

import java.util.ArrayList;

public final class FirstValueSupplier implements StringSupplier {
    public final byte kind;
    public final SortableItem3 item;

    public FirstValueSupplier(SortableItem3 item, byte kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final String run() {
        byte b = this.kind;
        String str = "";
        SortableItem3 sortableItem3 = this.item;
        switch (b) {
            case 0:
                ArrayList arrayList = sortableItem3.phones;
                if (!arrayList.isEmpty()) {
                    // Only index 0 is read; the remaining numbers in the list are ignored.
                    return PhoneFormatter.getInstance().format((String) arrayList.get(0));
                }
                return str;
            default:
                ArrayList arrayList2 = sortableItem3.phones;
                if (!arrayList2.isEmpty()) {
                    return PhoneFormatter.getInstance().format((String) arrayList2.get(0));
                }
                return str;
        }
    }
}
