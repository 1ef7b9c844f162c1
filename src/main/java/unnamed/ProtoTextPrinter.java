/*
 * Renders a message object as an indented text dump by reflecting over its declared zero-argument
 * methods. printMessage decides which properties to show and hands each value to printField.
 * printField writes one line per value: it expands lists into repeated lines and map entries into
 * key/value blocks, and recurses into nested messages through printMessage two spaces deeper.
 * Property names pass through toSnakeCase. Unknown fields are printed after all named properties.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public abstract class ProtoTextPrinter {
    /**
     * Each line starts with a newline instead of ending with one, so output begins with a newline.
     * Lists and maps write nothing themselves: every element or entry is printed under the same
     * name and indent, so an empty list or map prints nothing.
     */
    public static final void printField(StringBuilder sb, int indent, String name, Object value) {
        if (value instanceof List) {
            Iterator it = ((List) value).iterator();
            while (it.hasNext()) {
                printField(sb, indent, name, it.next());
            }
            return;
        }
        if (value instanceof Map) {
            Iterator it2 = ((Map) value).entrySet().iterator();
            while (it2.hasNext()) {
                printField(sb, indent, name, (Map.Entry) it2.next());
            }
            return;
        }
        sb.append('\n');
        // pad starts at zero because it drives whichever closing-brace indent loop runs below.
        int pad = 0;
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
        sb.append(name);
        if (value instanceof String) {
            sb.append(": \"");
            // Strings are encoded as UTF-8 and then escaped exactly like raw byte values.
            String escaped = TextEscaper.escapeBytes(new ByteBuffer2(((String) value).getBytes(ProtoUtil.UTF_8)));
            sb.append(escaped);
            sb.append('\"');
            return;
        }
        if (value instanceof ByteBuffer2) {
            sb.append(": \"");
            sb.append(TextEscaper.escapeBytes((ByteBuffer2) value));
            sb.append('\"');
            return;
        }
        // Values that are neither messages nor map entries, such as numbers, booleans and enums,
        // are printed through toString.
        if (!(value instanceof LiteMessage)) {
            if (!(value instanceof Map.Entry)) {
                sb.append(": ");
                sb.append(value.toString());
                return;
            }
            // A map entry becomes a brace block with key and value lines two spaces deeper, closed
            // by a brace back at the entry's own indent.
            sb.append(" {");
            Map.Entry entry = (Map.Entry) value;
            int childIndent = indent + 2;
            printField(sb, childIndent, "key", entry.getKey());
            printField(sb, childIndent, "value", entry.getValue());
            sb.append("\n");
            while (pad < indent) {
                sb.append(' ');
                pad++;
            }
            sb.append("}");
            return;
        }
        sb.append(" {");
        printMessage((LiteMessage) value, sb, indent + 2);
        sb.append("\n");
        while (pad < indent) {
            sb.append(' ');
            pad++;
        }
        sb.append("}");
    }

    public static void printMessage(LiteMessage message, StringBuilder sb, int indent) {
        HashMap gettersByName = new HashMap();
        HashMap methodsByName = new HashMap();
        TreeSet getterNames = new TreeSet();
        // Only methods declared on the message's own class are seen, not inherited ones. Every
        // name goes into methodsByName for the setter check, and zero-argument ones go into
        // gettersByName. Those starting with get go into the sorted set, so properties print in
        // alphabetical getter order. Same-named overloads overwrite each other in the maps.
        for (Method method : message.getClass().getDeclaredMethods()) {
            methodsByName.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                gettersByName.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }
        Iterator it = getterNames.iterator();
        while (it.hasNext()) {
            String getterName = (String) it.next();
            // replaceFirst strips only the first occurrence, e.g. getFooBarList gives FooBarList.
            String propertyName = getterName.replaceFirst("get", "");
            if (propertyName.endsWith("List") && !propertyName.endsWith("OrBuilderList") && !propertyName.equals("List")) {
                StringBuilder listNameBuilder = new StringBuilder(String.valueOf(propertyName.substring(0, 1).toLowerCase()));
                listNameBuilder.append(Interpolation2.trimString(4, 1, propertyName));
                String listName = listNameBuilder.toString();
                Method listGetter = (Method) gettersByName.get(getterName);
                // A list getter must return exactly List; otherwise the property falls through to
                // the map and ordinary checks below.
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(sb, indent, toSnakeCase(listName), LiteMessage.invokeMethod(listGetter, message));
                    continue;
                }
            }
            if (propertyName.endsWith("Map") && !propertyName.equals("Map")) {
                StringBuilder mapNameBuilder = new StringBuilder(String.valueOf(propertyName.substring(0, 1).toLowerCase()));
                mapNameBuilder.append(Interpolation2.trimString(3, 1, propertyName));
                String mapName = mapNameBuilder.toString();
                Method mapGetter = (Method) gettersByName.get(getterName);
                // Map getters are printed here only if they return exactly Map, are public and are
                // not deprecated; otherwise the property falls through.
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(sb, indent, toSnakeCase(mapName), LiteMessage.invokeMethod(mapGetter, message));
                    continue;
                }
            }
            // Only properties with a setter are printed.
            if (((Method) methodsByName.get("set" + propertyName)) == null) {
                continue;
            }
            // A property ending in Bytes is dropped whenever gettersByName holds the getter name
            // built from trimString on it.
            if (propertyName.endsWith("Bytes")) {
                if (gettersByName.containsKey("get" + Interpolation2.trimString(5, 0, propertyName))) {
                    continue;
                }
            }
            // The field name is the property with its first letter lowercased, e.g. FooBar becomes
            // fooBar and then foo_bar through toSnakeCase.
            StringBuilder fieldNameBuilder = new StringBuilder(String.valueOf(propertyName.substring(0, 1).toLowerCase()));
            fieldNameBuilder.append(propertyName.substring(1));
            String fieldName = fieldNameBuilder.toString();
            Method getter = (Method) gettersByName.get("get" + propertyName);
            Method hasMethod = (Method) gettersByName.get("has" + propertyName);
            // A setter alone is not enough; without a getter there is nothing to read, so the
            // property is skipped.
            if (getter == null) {
                continue;
            }
            Object value = LiteMessage.invokeMethod(getter, message);
            boolean present;
            if (hasMethod == null) {
                // Without a has-method, a field holding its default value is skipped.
                boolean isDefault;
                if (value instanceof Boolean) {
                    isDefault = !((Boolean) value).booleanValue();
                } else if (value instanceof Integer) {
                    isDefault = ((Integer) value).intValue() == 0;
                } else if (value instanceof Float) {
                    isDefault = ((Float) value).floatValue() == 0.0f;
                } else if (value instanceof Double) {
                    isDefault = ((Double) value).doubleValue() == 0.0d;
                } else if (value instanceof String) {
                    isDefault = value.equals("");
                } else if (value instanceof ByteBuffer2) {
                    isDefault = value.equals(ByteBuffer2.EMPTY);
                } else if (value instanceof BaseSettings) {
                    // A BaseSettings value counts as default only when it is the very same
                    // instance that dynamicMethod(6) returns, an identity check rather than
                    // equals.
                    isDefault = value == ((LiteMessage) ((LiteMessage) (BaseSettings) value).dynamicMethod(6));
                } else {
                    // Every other type, including Long and null, counts as present unless it is an
                    // enum with ordinal 0, so a Long of 0 is printed.
                    isDefault = (value instanceof Enum) && ((Enum) value).ordinal() == 0;
                }
                present = !isDefault;
            } else {
                // When a has-method exists, its Boolean result alone decides, even if the value
                // equals the type's default.
                present = (Boolean) LiteMessage.invokeMethod(hasMethod, message);
            }
            if (present) {
                printField(sb, indent, toSnakeCase(fieldName), value);
            }
        }
        IntObjectList intObjectList = message.unknownFields;
        if (intObjectList != null) {
            // size bounds the walk rather than the array lengths.
            for (int i = 0; i < intObjectList.size; i++) {
                // The stored int is shifted right by three to form the name, e.g. 26 prints as 3.
                printField(sb, indent, String.valueOf(intObjectList.intValues[i] >>> 3), intObjectList.objectValues[i]);
            }
        }
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases it, e.g. fooBarBaz becomes
     * foo_bar_baz, while a leading capital gives a leading underscore, as in Foo to _foo.
     */
    public static final String toSnakeCase(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                sb.append("_");
            }
            sb.append(Character.toLowerCase(charAt));
        }
        return sb.toString();
    }

    /**
     * True for the same reference, both null included. Otherwise it defers to first.equals, and is
     * false when only first is null.
     */
    public static boolean equal(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }
}
