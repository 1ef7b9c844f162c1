/*
 * Merges the key/value pairs of two ExtensionSource objects into one read-only, insertion-ordered
 * map and writes them out through a FieldWriter. The constructor runs collectInto on first and
 * then second, so keys from first come first. For properties flagged isRequired the values collect
 * into a list; for other properties a later value replaces an earlier one. The lists are then
 * wrapped unmodifiable, and applyTo uses the same flag to choose between writeRepeated and
 * writeValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupedValueMap extends AdapterBase {
    public final Map entries;

    public GroupedValueMap(ExtensionSource first, ExtensionSource second) {
        LinkedHashMap valuesByKey = new LinkedHashMap();
        collectInto(valuesByKey, first);
        collectInto(valuesByKey, second);
        for (Map.Entry entry : (Set<Map.Entry>) valuesByKey.entrySet()) {
            if (((Property2) entry.getKey()).isRequired) {
                // setValue on a LinkedHashMap entry swaps the list for its unmodifiable wrapper
                // without changing key order.
                entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
            }
        }
        this.entries = Collections.unmodifiableMap(valuesByKey);
    }

    public static void collectInto(LinkedHashMap valuesByKey, ExtensionSource source) {
        for (int i = 0; i < source.count(); i++) {
            Property2 property = source.keyAt(i);
            Object existing = valuesByKey.get(property);
            if (property.isRequired) {
                List list = (List) existing;
                if (list == null) {
                    list = new ArrayList();
                    valuesByKey.put(property, list);
                }
                // A required key seen twice in first and once in second ends up with a
                // three-element list in that order.
                list.add(property.type.cast(source.valueAt(i)));
            } else {
                // A non-required key keeps only the last value seen, so a value from second
                // overrides one from first, while the key keeps its original position in the
                // LinkedHashMap.
                valuesByKey.put(property, property.type.cast(source.valueAt(i)));
            }
        }
    }

    @Override
    public final void applyTo(FieldWriter writer, WriteContext writeContext) {
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            Property2 property = (Property2) entry.getKey();
            Object value = entry.getValue();
            if (property.isRequired) {
                writer.writeRepeated(property, ((List) value).iterator(), writeContext);
            } else {
                writer.writeValue(property, value, writeContext);
            }
        }
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final Set keySet() {
        return this.entries.keySet();
    }
}
