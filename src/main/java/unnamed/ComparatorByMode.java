/*
 * A single `Comparator` whose ordering rule is chosen by a `mode` byte fixed at construction. Each
 * case casts both arguments to one type and compares one or more of its fields. Callers must pass
 * objects that fit the mode, or the cast fails. Several modes have shared static instances, which
 * can be reused because a comparator holds only its final mode.
 */
package unnamed;

import android.view.View;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.api.Scope;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class ComparatorByMode implements Comparator {
    public final byte mode;
    public ComparatorByMode(byte mode) { this.mode = mode; }
    /**
     * The activity argument is ignored; this constructor only selects the status-then-title
     * ordering.
     */
    public ComparatorByMode(ConfigurationItemDetailActivity pos) { mode = CONFIG_DETAIL; }
    @Override public final int compare(Object o1, Object o2) {
        switch (mode) {
            case NAME_ASC: return ((ItemHolder4) o1).name.compareToIgnoreCase(((ItemHolder4) o2).name);
            case NAME_ASC_ALT: return ((ItemHolder4) o1).name.compareToIgnoreCase(((ItemHolder4) o2).name);
            case NAME_ASC_EXTRA: return ((ItemHolder4) o1).name.compareToIgnoreCase(((ItemHolder4) o2).name);
            // Все элементы считаются равными.
            case CLASS_ONLY: return 0;
            // Arrays are ordered by ascending length. Lengths are non-negative, so the subtraction
            // cannot overflow.
            case 4: return ((byte[]) o1).length - ((byte[]) o2).length;
            // The arguments are swapped, so larger sizes come first: sizes 3 and 7 give 7-3 = 4,
            // placing the size-7 item ahead.
            case 5: return ((SizedItem) o2).getSize() - ((SizedItem) o1).getSize();
            case 6: float z1 = ViewDepth.getZ((View) o1);
                float z2 = ViewDepth.getZ((View) o2);
                // Views are ordered by descending Z. If either value is NaN, both tests fail and
                // the pair counts as equal.
                return z1 > z2 ? -1 : (z1 < z2 ? 1 : 0);
            case 7: IntPair p1 = ((IntPair) o1), p2 = ((IntPair) o2);
                return p1.first == p2.first ? p1.second - p2.second : p1.first - p2.first;
            // Plain Runnables and FlagRunnables with `flag` set score 1, others score 0, and
            // higher scores sort first. A `FlagRunnable` with a false flag against a plain
            // Runnable gives 1 - 0 = 1, so the plain one goes first.
            case 8: boolean result1 = !(((Runnable) o1) instanceof FlagRunnable) || ((FlagRunnable) o1).flag;
                boolean result2 = !(((Runnable) o2) instanceof FlagRunnable) ||
                    ((FlagRunnable) o2).flag; return (result2 ? 1 : 0) - (result1 ? 1 : 0);
            case 9: ViewEntry E1 = ((ViewEntry) o1);
                ViewEntry E2 = ((ViewEntry) o2);
                // Entries that have a `recyclerView` go first, then urgent entries, then higher
                // `weight`, and last lower `order`.
                if ((E1.recyclerView == null) != (E2.recyclerView == null)) {
                    return E1.recyclerView == null ? 1 : -1;
                } else if (E1.urgent == E2.urgent)  {
                    return E2.weight != E1.weight ? E2.weight - E1.weight : E1.order - E2.order;
                } else { return E1.urgent ? -1 : 1; }
            case 10: return ((EncodingState) o1).bitCount - ((EncodingState) o2).bitCount;
            case 11: return ((Comparable) o1).compareTo(o2);
            case CONFIG_DETAIL: VersionedItem vi1 = ((VersionedItem) o1);
                VersionedItem vi2 = ((VersionedItem) o2);
                // Lower status sorts first. Items with equal status are ordered by title,
                // lowercased with the default locale.
                if (vi1.getStatus() > vi2.getStatus()) {
                    return 1;
                } else if (vi1.getStatus() == vi2.getStatus()) {
                    return vi1.getTitle().toLowerCase(Locale.getDefault()).compareTo
                        (vi2.getTitle().toLowerCase(Locale.getDefault()));
                }
                return -1;
            case 13: return ((bdc) o1).b - ((bdc) o2).b;
            // Only the address class is compared: an IPv6 address sorts before an address of
            // another class, and two of the same class are equal.
            case 14: if (((InetAddress) o1).getClass() != ((InetAddress) o2).getClass()) {
                    return o1 instanceof Inet6Address ? -1 : 1;
                } return 0;
            case 15: return ((OrderedParams) o1).position - ((OrderedParams) o2).position;
            case 16: LayoutParamsInfo
                p3 = (LayoutParamsInfo) ((View) o1).getLayoutParams(),
                p4 = (LayoutParamsInfo) ((View) o2).getLayoutParams();
                // Non-fixed views come before fixed ones; within each group, lower `position`
                // comes first.
                return p3.fixed != p4.fixed ? (p3.fixed ? 1 : -1) : p3.position - p4.position;
            case PRIORITY_17: return ((Scope) o1).getScopeUri().compareTo(((Scope) o2).getScopeUri());
            case PRIORITY_18: ApiFeature p01 = ((ApiFeature) o1),
                p02 = ((ApiFeature) o2);
                // Features are ordered by name, and those with the same name by version.
                return p01.name.equals(p02.name) ?
                    Long.compare(p01.getVersion(), p02.getVersion()) : p01.name.compareTo(p02.name);
            case 19: return ((Scope) o1).getScopeUri().compareTo(((Scope) o2).getScopeUri());
            // Values of the same tag type are compared natively. The result of `fe3.E` selects a
            // Boolean, String, Long or Double comparison, and any other result throws
            // `NullPointerException`. Values of different types are ordered by `fe3.b`.
            case 20: final int type1 = MathUtils3.getTagType(o1);
                final int type2 = MathUtils3.getTagType(o2);
                int result;
                if (type1 == type2) {
                    // Значения одного типа сравниваются напрямую.
                    switch (fe3.E(type1)) {
                        case 0:
                            result = ((Boolean) o1).compareTo((Boolean) o2); break;
                        case 1:
                            result = ((String) o1).compareTo((String) o2); break;
                        case 2:
                            result = ((Long) o1).compareTo((Long) o2); break;
                        case 3:
                            result = ((Double) o1).compareTo((Double) o2); break;
                        default:
                            throw new NullPointerException();
                    }
                } else { result = fe3.b(type1, type2); }
                return result;
            case 21: return ((Map.Entry<String, ?>) o1).getKey().compareTo((String) ((Map.Entry) o2).getKey());
            case 22: return Integer.compare(((IndexedItem) o1).item.index, ((IndexedItem) o2).item.index);
            case 23: long index = ((PeerRange) o1).start;
                long index2 = ((PeerRange) o2).start;
                return Long.compare(index, index2);
            case 24: return ((byte[]) o1).length - ((byte[]) o2).length;
            // Keys are ordered by `index`, and equal indexes by `timestamp`.
            case 25: return ((BufferKey) o1).index == ((BufferKey) o2).index ?
                Long.compare(((BufferKey) o1).timestamp, ((BufferKey) o2).timestamp) :
                ((BufferKey) o1).index - ((BufferKey) o2).index;
            // Bounds are ordered by top, then by left, then larger area first. With the same
            // corner, a 10x10 box (area 100) precedes a 5x5 box (area 25).
            case 26: float y1 = ((Bounds) o1).top;
                float y2 = ((Bounds) o2).top;
                if (y1 < y2) { return -1; }
                if (y1 > y2) { return 1; }
                float x2 = ((Bounds) o2).left;
                float x1 = ((Bounds) o1).left;
                if (x1 < x2) { return -1; }
                if (x1 > x2) { return 1; }
                float area = (((Bounds) o1).bottom - y1) * (((Bounds) o1).right - x1);
                float otherArea  = (((Bounds) o2).bottom - y2) * (((Bounds) o2).right - x2);
                if (area > otherArea) {
                    return -1;
                } else if (area < otherArea) {
                    return 1;
                } else return 0;
            // Null entries or null keys throw `NullPointerException` before `compareTo` runs; the
            // `getClass()` calls are what check the keys.
            case 27: Objects.requireNonNull(o1);
                Objects.requireNonNull(o2);
                final Object key1 = ((Map.Entry) o1).getKey();
                final Object key2 = ((Map.Entry<?, ?>) o2).getKey();
                Comparable c1 = (Comparable) key1;
                Comparable c2 = (Comparable) key2;
                c1.getClass(); c2.getClass(); return c1.compareTo(c2);
            case PRIORITY_28: return Long.compare(((Long) o1), ((Long) o2));
            // Strings are ranked by their position in `RequestConfiguration.b`. A string missing
            // from the list gets -1 and sorts before every listed one: with the list [a, b], "x"
            // against "a" gives -1 - 0 = -1.
            default: List order = RequestConfiguration.b;
                return order.indexOf((String) o1) - order.indexOf((String) o2);
        }
    }
    /**
     * Only some modes have named constants; the rest appear as numeric literals in the switch.
     */
    private static final byte NAME_ASC = 0, NAME_ASC_ALT = 1, NAME_ASC_EXTRA = 2, CLASS_ONLY = 3,
        CONFIG_DETAIL = 12, PRIORITY_17 = 17, PRIORITY_18 = 18, PRIORITY_28 = 28;
    public static final ComparatorByMode NAME_ASC_EXTRA_ = new ComparatorByMode(NAME_ASC_EXTRA),
        CLASS_ONLY_ = new ComparatorByMode(CLASS_ONLY), PRIORITY_18_ = new ComparatorByMode(PRIORITY_18),
        PRIORITY_17_ = new ComparatorByMode(PRIORITY_17), PRIORITY_28_ = new ComparatorByMode(PRIORITY_28),
        NAME_ASC_ALT_ = new ComparatorByMode(NAME_ASC_ALT), NAME_ASC_ = new ComparatorByMode(NAME_ASC);
}
