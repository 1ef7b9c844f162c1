/*
 * Serializes a map as a flat sequence of alternating key and value elements under one map
 * descriptor. Keys go through MapKeySerializer and values through the serializer passed in.
 * serialize writes key n at index 2n and its value at 2n+1. deserialize reads the pairs back into
 * a LinkedHashMap, so entry order survives a round trip. Both directions use the same descriptor,
 * built from the key descriptor and the value serializer's descriptor.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public final class MapSerializer implements Serializer {

    public final MapDescriptor descriptor;
    public final Serializer valueSerializer;

    public MapSerializer(Serializer valueSerializer) {
        MapKeySerializer keySerializer = MapKeySerializer.INSTANCE;

        this.valueSerializer = valueSerializer;

        this.descriptor = new MapDescriptor(MapKeySerializer.DESCRIPTOR, valueSerializer.getDescriptor());
    }


    @Override
    public final Object deserialize(MessengerIpcClient reader) {
        Map builtObjectMap = new LinkedHashMap();

        // The map was just created, so this offset is 0 and keyIndex equals the index the reader
        // returns.
        int defaultCapacity = builtObjectMap.size() << 1;

        reader = reader.pushDescriptor(getDescriptor());
        while (true) {
            int decodeKey = reader.nextIndex(getDescriptor());
            switch (decodeKey) {
                // A -1 from nextIndex marks the end of the map, and the descriptor pushed above is
                // popped before returning.
                case -1: {
                    reader.popDescriptor(getDescriptor());
                    return builtObjectMap;
                }
                default: {
                    int keyIndex = decodeKey + defaultCapacity;

                    Map capacityHashMap = builtObjectMap;

                    MapKeySerializer keySerializer = MapKeySerializer.INSTANCE;
                    MapDescriptor descriptor = this.descriptor;

                    Object key = reader.readElement(descriptor, keyIndex, keySerializer, null);
                    int valueIndex = reader.nextIndex(descriptor);
                    int expectedIndex = keyIndex + 1;

                    // the value has to come right after its key
                    if (valueIndex != expectedIndex) {
                        Logger5.error(MathUtils2.concatWithNumbers(
                                keyIndex,
                                valueIndex,
                                "Value must follow key in a map, index for key: ",
                                ", returned index for value: "
                        ));
                        break;
                    }

                    boolean containsKey = capacityHashMap.containsKey(key);

                    Object value;
                    Serializer valueMapSerializer = this.valueSerializer;
                    // For a key seen before whose value kind is not scalar, readElement receives
                    // what MapUtils.getValue returns for that key from the map being built. New
                    // keys and scalar values are read with null instead.
                    if (!containsKey || (valueMapSerializer.getDescriptor().getKind() instanceof ScalarKind)) {
                        value = reader.readElement(
                                descriptor,
                                valueIndex,
                                valueMapSerializer,
                                null
                        );
                    } else {
                        value = reader.readElement(
                                descriptor,
                                valueIndex,
                                valueMapSerializer,
                                MapUtils.getValue(key, capacityHashMap)
                        );
                    }
                    // put replaces any earlier value, so for a duplicate key the last pair read
                    // wins and keeps the key's first insertion position in the LinkedHashMap.
                    capacityHashMap.put(key, value);
                    break;
                }
            }
        }
    }

    @Override
    public final void serialize(JsonValueWriter encoder, Object obj) {
        Map it = (Map)obj;
        Map set = it;

        int size = set.size();

        MapDescriptor descriptor = this.descriptor;
        JsonValueWriter composite = encoder.beginObject(descriptor);
        Map set1 = (Map)obj;
        int index = 0;
        Iterator iterator = set1.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry element = (Entry) iterator.next();

            Object k = element.getKey();
            Object v = element.getValue();

            // Example: for {a=1, b=2}, a is written at index 0, 1 at 1, b at 2 and 2 at 3.
            int kk = index + 1;

            MapKeySerializer keySerializer = MapKeySerializer.INSTANCE;
            composite.writeElement(
                    descriptor,
                    index,
                    keySerializer,
                    k
            );

            index += 2;

            composite.writeElement(
                    descriptor,
                    kk,
                    this.valueSerializer,
                    v
            );
        }

        // Closes the composite that beginObject opened with the same descriptor.
        composite.endObject(descriptor);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
