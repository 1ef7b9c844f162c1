/*
 * Holds a message's schema info, encoded string and object array, and decodes a flags integer from
 * the string's leading chars so getSyntax can pick a syntax number from it.
 */
package unnamed;

public final class RawMessageInfo3 {
    public final SchemaInfo defaultInstance;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo3(SchemaInfo syntaxInfo, String info, Object[] objectArray) {
        defaultInstance = syntaxInfo;
        encodedInfo = info;
        objects = objectArray;
        // An empty info throws StringIndexOutOfBoundsException here, and a string that ends before
        // a char below 0xD800 throws the same way inside the loop.
        char first = info.charAt(0);
        if (first < '\uD800') {
            flags = first;
            return;
        }
        // Chars at or above 0xD800 carry 13 more bits each; the first char below it ends the value.
        int value = first & 0x1fff;
        int index = 1;
        int shift = 13;
        do {
            char next = info.charAt(index);
            int nextIndex = index + 1;
            if (next >= '\uD800') {
                value |= (next & 0x1fff) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                // Example: a first char of 0xD805 gives 5, and a next char of 2 ends the value as
                // 5 | 2<<13 = 16389.
                flags = value | next << shift;
                return;
            }
        } while (true);
    }

    public final int getSyntax() {
        byte syntax;
        // Bit 1 is tested first and wins. Otherwise bit 4 gives 3, and neither bit gives 2; flags
        // 5 yields 1.
        if ((flags & 1) != 0)
            syntax = 1;
        else
        if ((flags & 4) == 4)
            syntax = 3;
        else
            syntax = 2;
        return syntax;
    }
}
