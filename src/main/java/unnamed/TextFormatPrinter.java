/*
 * Builds a text dump of a GeneratedMessageBase by reflection. appendFields pairs each get method
 * with its set and has methods to decide which fields to print, in alphabetical getter order.
 * appendField writes one "name: value" line or a braced block, recursing through lists, maps, map
 * entries and nested messages. appendIndent writes the leading spaces.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    public static final char[] INDENT;

    public static void appendField(StringBuilder builder, int indent, String name, Object value) {
        // A list or map writes one entry per element under the same name, so repeated fields
        // appear as repeated lines.
        if (value instanceof List) {
            for (Object element : (List) value) {
                appendField(builder, indent, name, element);
            }

        } else if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                appendField(builder, indent, name, entry);
            }

        } else {
            builder.append('\n');
            appendIndent(indent, builder);
            String fieldName = name;
            if (!name.isEmpty()) {
                // Converts the camel-case accessor suffix to snake_case.
                StringBuilder snakeCase = new StringBuilder();
                // Example: "fooBarBaz" becomes "foo_bar_baz".
                snakeCase.append(Character.toLowerCase(name.charAt(0)));

                for(int index = 1; index < name.length(); index++) {
                    char ch = name.charAt(index);
                    if (Character.isUpperCase(ch)) {
                        snakeCase.append("_");
                    }

                    snakeCase.append(Character.toLowerCase(ch));
                }

                fieldName = snakeCase.toString();
            }

            builder.append(fieldName);
            if (value instanceof String) {
                builder.append(": \"");
                String text = (String)value;
                // A string is encoded to UTF-8 bytes and escaped the same way as byte values,
                // inside double quotes.
                builder.append(TextEscaper.escapeBytes(new ByteBuffer2(text.getBytes(ArrayUtils2.UTF_8))));
                builder.append('"');
            } else if (value instanceof ByteBuffer2) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes((ByteBuffer2)value));
                builder.append('"');
            } else if (value instanceof GeneratedMessageBase) {
                // A nested message recurses two spaces deeper and closes its brace at the original
                // indent.
                builder.append(" {");
                appendFields((GeneratedMessageBase)value, builder, indent + 2);
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else if (value instanceof Map.Entry) {
                int nestedIndent = indent + 2;
                builder.append(" {");
                Map.Entry entry = (Map.Entry)value;
                // A map entry prints as a block holding a "key" line and a "value" line.
                appendField(builder, nestedIndent, "key", entry.getKey());
                appendField(builder, nestedIndent, "value", entry.getValue());
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else {
                builder.append(": ");
                // Any other value is appended with StringBuilder.append(Object).
                builder.append(value);
            }
        }
    }

    public static void appendFields(GeneratedMessageBase message, StringBuilder builder, int indent) {
        HashSet setters = new HashSet();
        HashMap hazzers = new HashMap();
        // A TreeMap keeps getters sorted by name, which fixes the output order of fields.
        TreeMap getters = new TreeMap();

        for (Method method : message.getClass().getDeclaredMethods()) {
            // Only instance methods with names of three or more characters count. Setters of any
            // visibility or arity are recorded, but has and get methods must be public and take no
            // arguments.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setters.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hazzers.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getters.put(method.getName(), method);
                    }
                }
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) getters.entrySet()) {
            String suffix = ((String)entry.getKey()).substring(3);
            // For example, "getTagsList" returning List prints each element as "tags". Names
            // ending in "OrBuilderList", and a bare "getList", are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                Method getter = (Method)entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    appendField(builder, indent, suffix.substring(0, suffix.length() - 4), GeneratedMessageBase.invokeMethod(getter, message));
                    continue;
                }
            }

            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method getter = (Method)entry.getValue();
                // A map getter is used only if it returns Map, is public and is not marked
                // @Deprecated.
                if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    appendField(builder, indent, suffix.substring(0, suffix.length() - 3), GeneratedMessageBase.invokeMethod(getter, message));
                    continue;
                }
            }

            // A scalar field needs a matching setter. "getNameBytes" is skipped when "getName"
            // exists, so a string field is not printed a second time as bytes.
            if (!setters.contains("set" + suffix) || suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }

            Method getter = (Method)entry.getValue();
            Method hazzer = (Method)hazzers.get("has" + suffix);
            if (getter == null) {
                continue;
            }

            Object value = GeneratedMessageBase.invokeMethod(getter, message);
            if (hazzer == null) {
                // Without a has-method, fields holding their default value are skipped.
                if (value instanceof Boolean) {
                    if (!(Boolean)value) {
                        continue;
                    }
                } else if (value instanceof Integer) {
                    if ((Integer)value == 0) {
                        continue;
                    }
                } else if (value instanceof Float) {
                    // Raw bits are compared, so 0.0 is skipped but -0.0 is still printed.
                    if (Float.floatToRawIntBits((Float)value) == 0) {
                        continue;
                    }
                } else if (value instanceof Double) {
                    if (Double.doubleToRawLongBits((Double)value) == 0L) {
                        continue;
                    }
                } else if (value instanceof String) {
                    if (value.equals("")) {
                        continue;
                    }
                } else if (value instanceof ByteBuffer2) {
                    if (value.equals(ByteBuffer2.EMPTY)) {
                        continue;
                    }
                } else if (value instanceof GeneratedMessageBase) {
                    // A nested message is skipped when it is the very object that dynamicMethod(6,
                    // null) returns for it.
                    if (value == (GeneratedMessageBase)((GeneratedMessageBase)value).dynamicMethod(6, null)) {
                        continue;
                    }
                } else if (value instanceof Enum && ((Enum)value).ordinal() == 0) {
                    continue;
                }
            } else if (!(Boolean)GeneratedMessageBase.invokeMethod(hazzer, message)) {
                continue;
            }

            appendField(builder, indent, suffix, value);
        }

    }

    /**
     * The count is written in chunks of at most 80 spaces. For example, 100 appends 80 spaces and
     * then 20. A count of zero or below appends nothing.
     */
    public static void appendIndent(int count, StringBuilder builder) {
        while(count > 0) {
            int chunk = count;
            if (count > INDENT.length) {
                chunk = INDENT.length;
            }

            builder.append(INDENT, 0, chunk);
            count -= chunk;
        }

    }

    static {
        INDENT = new char[80];
        Arrays.fill(INDENT, ' ');
    }
}
