/*
 * Checks that a property name is an ASCII identifier, stores its type and flags, and derives a
 * 64-bit mask from the object's identity hash. write passes the name and a value to a Flogger
 * KeyValueHandler, and writeAll does this for each element of an iterator.
 */
package unnamed;

import com.google.common.flogger.MetadataKey;

import java.util.Iterator;

/**
 * A named, typed property whose name must be an ASCII identifier.
 */
public class Property2
{
    public final String name;

    public final Class<?> type;

    public final boolean isRequired;

    public final boolean isRepeated;

    public final long hashBits;

    public Property2(String name, Class<?> type, boolean isRequired, boolean isRepeated)
    {
        // An empty name throws from charAt(0) before this check runs.
        final char first = name.charAt(0);
        if ((first < 'a' || first > 'z') && (first < 'A' || first > 'Z'))
        {
            Logger5.fail("identifier must start with an ASCII letter: " + name);
            throw null;
        }

        for (int i = 1; i < name.length(); i++)
        {
            final char c = name.charAt(i);
            if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '_')
            {
                Logger5.fail("identifier must contain only ASCII letters, digits or underscore: " + name);
                throw null;
            }
        }
        this.name = name;
        this.type = type;
        this.isRequired = isRequired;
        this.isRepeated = isRepeated;

        // Five 6-bit slices of the identity hash each set one of the 64 bits.
        int identityHash = System.identityHashCode(this);
        long bits = 0L;
        for (int i = 0; i < 5; i++)
        {
            bits |= 1L << (identityHash & 0x3f);
            identityHash >>>= 6;
        }
        this.hashBits = bits;
    }

    /**
     * Convenience method to iterate through an Iterator and write
     * each of the objects.
     */
    public void writeAll(Iterator iterator, MetadataKey.KeyValueHandler writer)
    {
        while (iterator.hasNext())
        {
            write(iterator.next(), writer);
        }
    }

    public void write(Object instance, MetadataKey.KeyValueHandler writer)
    {
        writer.handle(name, instance);
    }

    @Override
    public final String toString()
    {
        // The capacity matches the final length exactly: class name, "/", name, "[", type name and
        // "]".
        StringBuilder builder = new StringBuilder(getClass().getName().length() + 1 + name.length() + 1 + type.getName().length() + 1);
        StringBuilders.appendAll(builder, getClass().getName(), "/", name, "[");
        return StringBuilders.appendAll(builder, type.getName(), "]");
    }
}
