/*
 * JSON codec shared through INSTANCE. decode parses the string with a reader and then requires
 * that only whitespace remains. encode borrows a char array from a shared pool, writes the value
 * and returns the text, releasing the buffer even on failure.
 */
package unnamed;

public final class JsonCodec2 {
    public static final JsonCodec2 INSTANCE = new JsonCodec2();
    public final MultiRoleHelper adapters;
    public final SpanTagHandler namingStrategy;
    public final SwitchableDelegate converter;

    public JsonCodec2() {
        MultiRoleHelper adapters = new MultiRoleHelper((byte) 16);
        this.adapters = adapters;
        this.namingStrategy = NamingStrategyHolder.DEFAULT;
        this.converter = new SwitchableDelegate((byte) 19);
    }

    public final Object decode(TypeToken typeToken, String json) {
        // getClass() on a null typeToken throws NullPointerException, so a null token fails before
        // any parsing.
        typeToken.getClass();
        FrameworkSqliteHelper reader = new FrameworkSqliteHelper(json);
        Object result = new MessengerIpcClient(this, JsonToken.OBJECT, reader, typeToken.getRawType()).decodeSerializable(typeToken);
        String source = (String) reader.source;
        int position = reader.position;
        byte tokenClass;
        // Skip trailing whitespace; token class 10 means the input is exhausted
        while (true) {
            // A position of -1 is treated the same as reaching the end of the text.
            if (position == -1 || position >= source.length()) {
                reader.position = source.length();
                tokenClass = 10;
                break;
            }
            int next = position + 1;
            char charAt = source.charAt(position);
            if (charAt != ' ' && charAt != '\n' && charAt != '\r' && charAt != '\t') {
                reader.position = next;
                tokenClass = CharTokenTable.charToTokenClass(charAt);
                break;
            }
            position = next;
        }
        if (tokenClass != 10) {
            // Example: for '{}x' the parse stops at 'x' and position then moves past it, so
            // position - 1 points at 'x' in the message.
            FrameworkSqliteHelper.throwParseError(reader, "Expected EOF after parsing, but had " + json.charAt(reader.position - 1) + " instead", 0, 6);
            // Throwing null raises NullPointerException, so this branch cannot return normally
            // even if throwParseError does.
            throw null;
        }
        return result;
    }

    public final String encode(TypeToken typeToken, Object value) {
        char[] array;
        typeToken.getClass();
        CharBuffer charBuffer = new CharBuffer((byte) 1);
        CharArrayPool pool = CharArrayPool.INSTANCE;
        // The pool is locked while an array is taken, so two encoders cannot get the same array,
        // and its size count drops by that array's length.
        synchronized (pool) {
            CharArrayStack stack = pool.pool;
            char[] pop = (char[]) (stack.isEmpty() ? null : stack.removeLast());
            if (pop != null) {
                pool.size -= pop.length;
                array = pop;
            } else {
                array = null;
            }
        }
        if (array == null) {
            // An empty pool falls back to a fresh 128-char array.
            array = new char[128];
        }
        charBuffer.chars = array;
        try {
            JsonToken token = JsonToken.OBJECT;
            new JsonValueWriter(new BufferWriter(charBuffer, (byte) 3), this, token, new JsonValueWriter[JsonToken.WRITER_COUNT.size()]).writeEncoded(typeToken, value);
            return charBuffer.toString();
        } finally {
            charBuffer.release();
        }
    }
}
