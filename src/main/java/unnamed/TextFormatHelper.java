/*
 * Turns reflected message objects into an indented, protobuf-style text dump, with camel-to-snake
 * naming and a lenient %s formatter. appendMessage scans a class's declared methods for repeated,
 * map and single fields, names each in snake case and hands its value to appendField. appendField
 * writes one line per value, flattens lists and maps, and recurses into appendMessage for nested
 * messages, two spaces deeper per level.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TextFormatHelper {
    /**
     * Puts an underscore before each uppercase letter and lowercases it, so "authorName" becomes
     * "author_name"; a leading capital gives a leading underscore, as "Name" gives "_name".
     */
    public static final String toSnakeCase(String camel) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < camel.length(); i++) {
            char ch = camel.charAt(i);
            if (Character.isUpperCase(ch)) {
                builder.append("_");
            }
            builder.append(Character.toLowerCase(ch));
        }
        return builder.toString();
    }

    /**
     * First replaces each element of args in place with its string form, so the caller's array is
     * changed; null becomes "null", and a toString that throws is logged as a warning and replaced
     * by a marker naming the class, identity hash and exception class.
     */
    public static String lenientFormat(String template, Object... args) {
        int i = 0;
        while (i < args.length) {
            Object arg = args[i];
            String stringResult;

            if (arg == null) {
                stringResult = "null";
            } else {
                try {
                    stringResult = arg.toString();
                } catch (Exception e) {
                    String obj = arg.getClass().getName();
                    int identityHashCode = System.identityHashCode(arg);
                    StringBuilder stringBuilder2 = new StringBuilder(obj);
                    stringBuilder2.append('@');
                    stringBuilder2.append(Integer.toHexString(identityHashCode));
                    String idHash = stringBuilder2.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(idHash), e);
                    StringBuilder sBuilder = fe3.newBuilder("<", idHash, " threw ");
                    sBuilder.append(e.getClass().getName());
                    sBuilder.append(">");
                    stringResult = sBuilder.toString();
                }
            }
            args[i] = stringResult;
            i++;
        }
        // Sizes the buffer for the template plus 16 characters per argument.
        StringBuilder stringBuilder = new StringBuilder((template.length() + (args.length << 4)));
        int templateStart = 0;
        i = 0;
        // Fills each "%s" in order until arguments or placeholders run out: "a %s b %s" with one
        // argument x gives "a x b %s", the unused placeholder left as written.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            stringBuilder.append(template, templateStart, placeholderStart);
            stringBuilder.append(args[i]);
            templateStart = placeholderStart + 2;
            i++;
        }
        stringBuilder.append(template, templateStart, template.length());
        // Leftover arguments are appended in square brackets, comma-separated, so "%s" with x, y,
        // z gives "x [y, z]".
        if (i < args.length) {
            stringBuilder.append(" [");
            stringBuilder.append(args[i]);
            for (int i2 = i + 1; i2 < args.length; i2++) {
                stringBuilder.append(", ");
                stringBuilder.append(args[i2]);
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    /**
     * Lists and maps are flattened: each element or entry is written as its own line under the
     * same field name and indent.
     */
    public static final void appendField(StringBuilder buffer, int indentLevel, String fieldName, Object value) {
        if (value instanceof List) {
            for (Object listValue : (List) value) {
                appendField(buffer, indentLevel, fieldName, listValue);
            }
        } else if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                appendField(buffer, indentLevel, fieldName, entry);
            }
        } else {
            ItemList2 itemList2bObj;
            buffer.append('\n');
            int index = 0;
            while (index < indentLevel) {
                buffer.append(' ');
                index++;
            }
            buffer.append(fieldName);
            // Strings are encoded as UTF-8 and escaped through ByteEscaper like byte values, then
            // quoted.
            if (value instanceof String) {
                StringBuilder stringBuffer = buffer.append(": \"");
                String stringField = (String) value;
                ItemList2 empty = ItemList2.EMPTY;
                ItemList2 itemList2Aj = new ItemList2(stringField.getBytes(ByteStrings.UTF8));
                stringBuffer.append(ByteEscaper.escapeBytes(itemList2Aj));
                stringBuffer.append('"');
            } else if (value instanceof ItemList2) {
                StringBuilder stringBuffer2 = buffer.append(": \"");
                itemList2bObj = (ItemList2) value;
                stringBuffer2.append(ByteEscaper.escapeBytes(itemList2bObj));
                stringBuffer2.append('"');
            } else if (value instanceof Message2) {
                buffer.append(" {");
                appendMessage((Message2) value, buffer, indentLevel + 2);
                buffer.append("\n");
                index = 0;
                while (index < indentLevel) {
                    buffer.append(' ');
                    index++;
                }
                buffer.append("}");
            } else if (value instanceof Map.Entry) {
                // A map entry becomes a block with key and value subfields two spaces deeper.
                buffer.append(" {");
                Map.Entry entry2bObj = (Map.Entry) value;
                appendField(buffer, indentLevel + 2, "key", entry2bObj.getKey());
                appendField(buffer, indentLevel + 2, "value", entry2bObj.getValue());
                buffer.append("\n");
                index = 0;
                while (index < indentLevel) {
                    buffer.append(' ');
                    index++;
                }
                buffer.append("}");
            } else {
                // Any other value, such as a number or enum, prints its toString after a colon.
                buffer.append(": ");
                buffer.append(value.toString());
            }
        }
    }

    /**
     * setters holds every declared method by name, hashMap only zero-argument ones, and treeSet
     * the zero-argument names starting with get, sorted so fields print in alphabetical getter
     * order. For overloaded names the later method seen replaces the earlier.
     */
    public static void appendMessage(Message2 result, StringBuilder buffer, int indentLevel) {
        boolean hasAuthorMobile;
        HashMap<String, Method> hashMap = new HashMap<>();
        HashMap<String, Method> setters = new HashMap<>();
        TreeSet<String> treeSet = new TreeSet<>();
        Method[] methods = result.getClass().getDeclaredMethods();
        int methodCount = methods.length;
        int i = 0;
        while (i < methodCount) {
            Method method = methods[i];
            setters.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
            i++;
        }

        for (String getMethodName : treeSet) {
            String str;
            // treeSet only holds get names, so the prefix is always dropped here: getAuthorName
            // gives AuthorName.
            if (getMethodName.startsWith("get")) {
                str = getMethodName.substring(3);
            } else {
                str = getMethodName;
            }
            // A repeated field needs a name ending in List, other than OrBuilderList or List
            // alone, and a getter declared to return List; anything else falls through to the map
            // and single-field checks.
            if (str.endsWith("List") && !str.endsWith("OrBuilderList") && !str.equals("List")) {
                String valueOf = String.valueOf(str.substring(0, 1).toLowerCase());
                String valueOf2 = ViewUtils2.trimString(4, 1, str);
                valueOf = valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
                // Is this a repeated field?
                Method method = hashMap.get(getMethodName);
                if (method != null && method.getReturnType().equals(List.class)) {
                    appendField(buffer, indentLevel, toSnakeCase(valueOf), Message2.invokeMethod(method, result));
                    continue;
                }
            }
            if (str.endsWith("Map") && !str.equals("Map")) {
                String valueOf3 = String.valueOf(str.substring(0, 1).toLowerCase());
                String mapRest = ViewUtils2.trimString(3, 1, str);
                String mapName = mapRest.length() != 0 ? valueOf3.concat(mapRest) : new String(valueOf3);
                Method mapField = hashMap.get(getMethodName);

                // Map fields must also return exactly Map, be public and not be marked Deprecated.
                if (mapField != null && mapField.getReturnType().equals(Map.class) && !mapField.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapField.getModifiers())) {
                    appendField(buffer, indentLevel, toSnakeCase(mapName), Message2.invokeMethod(mapField, result));
                    continue;
                }
            }
            // A single field is printed only when the class also declares a set method for the
            // same name.
            if (setters.get(str.length() != 0 ? "set".concat(str) : new String("set")) != null) {
                // A name ending in Bytes is skipped when a get method exists for the name as
                // trimmed by ViewUtils2.trimString.
                if (str.endsWith("Bytes")) {
                    String bytesName = ViewUtils2.trimString(5, 0, str);

                    if (hashMap.containsKey(bytesName.length() != 0 ? "get".concat(bytesName) : new String("get"))) {
                        continue;
                    }
                }
                // Lowercasing the first letter before snake casing avoids a leading underscore:
                // AuthorName becomes authorName and then author_name.
                String first = String.valueOf(str.substring(0, 1).toLowerCase());
                String rest = str.substring(1);
                String substring = rest.length() != 0 ? first.concat(rest) : new String(first);
                Method getter = hashMap.get(str.length() != 0 ? "get".concat(str) : new String("get"));
                Method hasMethod = hashMap.get(str.length() != 0 ? "has".concat(str) : new String("has"));
                if (getter != null) {
                    Object obj = Message2.invokeMethod(getter, result);

                    if (hasMethod == null) {
                        // Without a has-method a field is printed only when it is not at its default value
                        if ((obj instanceof Boolean)) {
                            // hasAuthorMobile first means "at default" and is flipped below:
                            // false, 0, 0.0, an empty string, ItemList2.EMPTY, enum ordinal 0, and
                            // an agj value identical to its own dynamicMethod(6) result count as
                            // default. Other types such as Long never do, so a Long 0 is still
                            // printed.
                            hasAuthorMobile = !((Boolean) obj).booleanValue();
                        } else if ((obj instanceof Integer)) {
                            hasAuthorMobile = ((Integer) obj).intValue() == 0;
                        } else if ((obj instanceof Float)) {
                            hasAuthorMobile = ((Float) obj).floatValue() == 0.0f;
                        } else if ((obj instanceof Double)) {
                            hasAuthorMobile = ((Double) obj).doubleValue() == 0.0d;
                        } else if ((obj instanceof String)) {
                            hasAuthorMobile = obj.equals("");
                        } else if ((obj instanceof ItemList2)) {
                            hasAuthorMobile = obj.equals(ItemList2.EMPTY);
                        } else if (!(obj instanceof agj)) {
                            hasAuthorMobile = ((obj instanceof Enum)) && ((Enum) obj).ordinal() == 0;
                        } else if (obj == ((Message2) ((Message2) (agj) obj).dynamicMethod(6))) {
                            hasAuthorMobile = true;
                        } else {
                            hasAuthorMobile = false;
                        }
                        // Turns the default test into "should print", so Integer 5 is printed and
                        // Integer 0 is not.
                        hasAuthorMobile ^= true;
                    } else if (((Boolean) Message2.invokeMethod(hasMethod, result)).booleanValue()) {
                        hasAuthorMobile = true;
                    } else {
                        hasAuthorMobile = false;
                    }
                    if (hasAuthorMobile) {
                        appendField(buffer, indentLevel, toSnakeCase(substring), obj);
                    }
                }
            }
        }
        // Unknown fields follow the known ones, named by tag >>> 3, which drops the three
        // wire-type bits: tag 26 prints as field 3.
        gak unknownFields = result.unknownFields;
        if (unknownFields != null) {
            for (i = 0; i < unknownFields.count; i++) {
                appendField(buffer, indentLevel, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
            }
        }
    }
}
