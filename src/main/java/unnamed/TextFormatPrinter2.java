/*
 * Writes objects as indented key/value text lines using reflection, appending to a StringBuffer
 * the caller supplies. printField recurses into BaseMessageLite values through their public
 * instance fields and through set/has/get accessor groups. It expands non-byte arrays into one
 * entry per element and prints leaf values as "key: value" lines whose keys pass through
 * toSnakeCase. A second buffer carries the current indent, which each named nested block widens by
 * two spaces and restores on exit.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class TextFormatPrinter2 {

    public static final ProtoKeyHandler defaultPrinter = new ProtoKeyHandler((byte) 8);

    /**
     * Null values print nothing. indent is shared mutable state, so the same buffer must be passed
     * down the recursion for restoring to line up.
     */
    public static void printField(String key, Object value, StringBuffer indent, StringBuffer lines) throws
            IllegalAccessException,
            InvocationTargetException {
        if (value == null) {
            return;
        }

        if (value instanceof BaseMessageLite) {
            int originalIndentLength = indent.length();
            // With a null key the message's contents print at the current indent, with no "key <"
            // ... ">" wrapper and no added indent.
            boolean hasAnnotation = key != null;
            if (hasAnnotation) {
                lines.append(indent);
                lines.append(toSnakeCase(key));
                lines.append(" <\n");
                indent.append("  ");
            }
            Class<?> cls = value.getClass();

            // Nested ProtoLite object.
            // Iterate over its fields and recursive dump + display them.
            Field[] fields = cls.getFields();
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                String fieldName = field.getName();
                // Only public, non-static fields whose names neither start nor end with an
                // underscore, and are not cachedSize, are printed.
                if ("cachedSize".equals(fieldName) ||
                        (modifiers & Modifier.PUBLIC) != Modifier.PUBLIC ||
                        (modifiers & Modifier.STATIC) == Modifier.STATIC ||
                        fieldName.startsWith("_") ||
                        fieldName.endsWith("_")) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                Object fieldValue = field.get(value);

                // Arrays other than byte[] count as repeated: each element prints under the same
                // key, while byte[] reaches the bytes branch as one value.
                boolean isRepeatedField = fieldType.isArray() &&
                        fieldType.getComponentType() != byte.class;
                if (isRepeatedField) {
                    int arrayLength = 0;
                    // A null array counts as empty and prints nothing.
                    if (fieldValue != null) {
                        arrayLength = Array.getLength(fieldValue);
                    }

                    for (int i = 0; i < arrayLength; i++) {
                        printField(fieldName, Array.get(fieldValue, i), indent, lines);
                    }
                } else {
                    printField(fieldName, fieldValue, indent, lines);
                }
            }

            // Also print values exposed through set/has/get accessor methods.
            Method[] methods = cls.getMethods();
            for (Method method : methods) {
                String methodName = method.getName();
                // Accessor groups are found from setters: for setFooBar, hasFooBar must exist and
                // return true, then getFooBar supplies the value, printed under the key foo_bar.
                if (!methodName.startsWith("set")) {
                    continue;
                }
                methodName = methodName.substring(3);

                // Only print values whose has-method reports them as set.
                Method hasMethod;
                try {
                    hasMethod = cls.getMethod("has" + methodName);
                } catch (NoSuchMethodException e) {
                    // Can't do anything.
                    continue;
                }
                boolean has = (Boolean) hasMethod.invoke(value);
                if (!has) {
                    continue;
                }

                // Do a similar thing for the java getter method.
                Method getMethod;
                try {
                    getMethod = cls.getMethod("get" + methodName);
                } catch (NoSuchMethodException e) {
                    // Can't do anything.
                    continue;
                }
                Object fieldValue = getMethod.invoke(value);
                printField(methodName, fieldValue, indent, lines);
            }

            if (hasAnnotation) {
                // Resets indent to the length saved on entry, removing this level's two spaces and
                // anything nested calls added.
                indent.setLength(originalIndentLength);
                lines.append(indent);
                lines.append(">\n");
            }
        } else {
            key = toSnakeCase(key);
            lines.append(indent);
            lines.append(key);
            lines.append(": ");

            if (value instanceof String) {
                String s = (String) value;
                // Strings longer than 200 characters are cut to 200 plus a "[...]" marker, unless
                // they start with "http", which are kept whole.
                if (!s.startsWith("http") && s.length() > 200) {
                    s = s.substring(0, 200).concat("[...]");
                }

                int length = s.length();

                StringBuilder builder = new StringBuilder(length);
                for (int i = 0; i < length; i++) {
                    int ch = s.charAt(i);
                    // Control characters, characters above 0x7e and both quote characters go
                    // through String.format; other printable ASCII is copied unchanged.
                    boolean b = ch < 0x20 || ch > 0x7e || ch == '\"' || ch == '\'';
                    if (b) {
                        String escaped = String.format("", ch);
                        builder.append(escaped);
                    } else {
                        builder.append((char) ch);
                    }
                }
                value = builder.toString();

                lines.append("\"").append(value).append("\"");

            } else if (value instanceof byte[]) {
                final byte[] data = (byte[]) value;
                lines.append('"');
                for (int i2 = 0; i2 < data.length; i2++) {
                    // Masked to 0..255 so negative bytes compare as unsigned values.
                    final int a = data[i2] & 0xff;
                    // Backslash and double quote are prefixed with a backslash, printable ASCII
                    // 0x20..0x7e is copied, and all other bytes go through String.format.
                    if (a == '\\' || a == '"') {
                        lines.append('\\');
                        lines.append((char) a);

                    } else if (a >= 0x20 && a < 0x7f) {
                        lines.append((char) a);

                    } else {
                        final String unicode = String.format("", a);
                        lines.append(unicode);
                    }
                }
                lines.append('"');
            } else {
                // Any other value, such as a number or boolean, prints through
                // StringBuffer.append, which uses its string form.
                lines.append(value);
            }

            lines.append("\n");
        }
    }

    /**
     * Lowercases the first character and turns each later uppercase letter into an underscore plus
     * its lowercase form, e.g. FooBar gives foo_bar and fooBAR gives foo_b_a_r.
     */
    public static String toSnakeCase(String key) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < key.length(); i++) {
            char ch = key.charAt(i);
            if (i == 0) {
                ch = Character.toLowerCase(ch);
            } else if (Character.isUpperCase(ch)) {
                ch = Character.toLowerCase(ch);
                buf.append('_');
            }

            buf.append(ch);
        }

        return buf.toString();
    }

}
