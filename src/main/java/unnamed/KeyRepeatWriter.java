/*
 * Writes the values of a property from an iterator into a value sink, with a mode byte that
 * decides whether anything is written. In the writing mode, a repeated property marked perElement
 * is written value by value under its name, unless the current runtime level is 20 or below. In
 * that case, and for any property not marked perElement, the property writes all values itself.
 */
package unnamed;

import java.util.Iterator;

public final class KeyRepeatWriter {
    public final byte mode;

    public KeyRepeatWriter(byte mode) {
        this.mode = mode;
    }

    private final void drop(Property2 property, Iterator iterator, ValueSink sink) {
    }

    public final void writeRepeated(Property2 property, Iterator iterator, ValueSink sink) {
        switch (this.mode) {
            case 0:
                // Mode 0 writes nothing.
                break;
            default:
                boolean repeated = property.repeated;
                if (repeated) {
                    boolean perElement = property.perElement;
                    // For example, perElement true at level 21 takes the loop. At level 20, or
                    // with perElement false, writeAll consumes the whole iterator.
                    if (!perElement || ((RuntimeLevel) RuntimeLevel.CURRENT.get()).level <= 20) {
                        property.writeAll(iterator, sink);
                    } else {
                        while (iterator.hasNext()) {
                            Object value = iterator.next();
                            String name = property.name;
                            sink.write(value, name);
                        }
                    }
                } else {
                    // A property that is not repeated is reported, and nothing is written to the
                    // sink.
                    Logger5.report("non repeating key");
                }
                break;
        }
    }
}
