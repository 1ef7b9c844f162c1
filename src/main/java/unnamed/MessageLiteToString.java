/*
 * Renders an akf object as indented name: value text by reflection. printMessage sorts the
 * object's methods into setters, has-methods and getters, derives field names from getter names,
 * and decides which fields are present. It hands each present field to printField, which recurses
 * into lists, map entries and nested akf values, raising the indent by two for braced blocks.
 * Entries of the dof held in zzc are printed last under numeric names. Output goes to a
 * caller-supplied StringBuilder, and since every field starts with a newline, the text begins with
 * one.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class MessageLiteToString {
   /**
    * A block of 80 spaces that indent copies indentation from.
    */
   public static final char[] INDENT_BUFFER = new char[80];

   static {
      Arrays.fill(INDENT_BUFFER, ' ');
   }

   /**
    * A List prints one line per element and a Map one block per entry, all under the same name, so
    * an empty list or map prints nothing.
    */
   public static void printField(StringBuilder builder, int indent, String name, Object value) {
      if (value instanceof List) {
         for (Object element : (List)value) {
            printField(builder, indent, name, element);
         }
      } else if (value instanceof Map) {
         for (Map.Entry entry : (Set<Map.Entry>)((Map)value).entrySet()) {
            printField(builder, indent, name, entry);
         }
      } else {
         builder.append('\n');
         indent(indent, builder);

         // camelCase field name to snake_case
         if (!name.isEmpty()) {
            StringBuilder snakeCase = new StringBuilder();
            char ch = name.charAt(0);
            snakeCase.append(Character.toLowerCase(ch));

            for(int index = 1; index < name.length(); ++index) {
               ch = name.charAt(index);
               if (Character.isUpperCase(ch)) {
                  snakeCase.append("_");
               }

               snakeCase.append(Character.toLowerCase(ch));
            }

            name = snakeCase.toString();
         }

         builder.append(name);
         if (value instanceof String) {
            builder.append(": \"");
            String text = (String)value;
            boolean hasBackslash = false;
            boolean hasApostrophe = false;
            boolean hasQuote = false;
            boolean escapedBytes = false;

            for(int index = 0; index < text.length(); ++index) {
               char ch = text.charAt(index);
               // Non-printable text is written as escaped UTF-8 bytes instead
               if (ch < ' ' || ch > '~') {
                  // Breaking here can leave the quote flags half-set, which does no harm because
                  // escapedBytes then skips every replace below.
                  text = q6g.b(text.getBytes(StandardCharsets.UTF_8));
                  escapedBytes = true;
                  break;
               }

               if (ch == '"') {
                  hasQuote = true;
               } else if (ch == '\'') {
                  hasApostrophe = true;
               } else if (ch == '\\') {
                  hasBackslash = true;
               }
            }

            if (!escapedBytes) {
               // Backslashes are doubled before quotes are escaped, so the backslashes added for
               // quotes are not doubled again; a"b\ becomes a\"b\\.
               if (hasBackslash) {
                  text = text.replace("\\", "\\\\");
               }

               if (hasApostrophe) {
                  text = text.replace("'", "\\'");
               }

               if (hasQuote) {
                  text = text.replace("\"", "\\\"");
               }
            }

            builder.append(text);
            builder.append('"');
         } else if (value instanceof dif) {
            builder.append(": \"");
            builder.append(q6g.b(((dif)value).r()));
            builder.append('"');
         } else if (value instanceof akf) {
            // Nested akf values print their own fields two spaces deeper between braces, with the
            // closing brace back at this field's indent.
            builder.append(" {");
            printMessage((akf)value, builder, indent + 2);
            builder.append("\n");
            indent(indent, builder);
            builder.append("}");
         } else if (value instanceof Map.Entry) {
            // A map entry prints as a braced block whose key and value fields sit two spaces
            // deeper.
            int innerIndent = indent + 2;
            builder.append(" {");
            Map.Entry entry = (Map.Entry)value;
            printField(builder, innerIndent, "key", entry.getKey());
            printField(builder, innerIndent, "value", entry.getValue());
            builder.append("\n");
            indent(indent, builder);
            builder.append("}");
         } else {
            builder.append(": ");
            builder.append(value);
         }
      }

   }

   /**
    * Getters go into a TreeMap, so fields print in alphabetical order of getter name, not
    * declaration order. Only non-static methods with names of three or more characters are
    * considered. Setters of any visibility and arity count, while has- and get-methods must be
    * public and take no arguments.
    */
   public static void printMessage(akf message, StringBuilder builder, int indent) {
      HashSet setters = new HashSet();
      HashMap hasMethods = new HashMap();
      TreeMap getters = new TreeMap();
      Method[] declaredMethods = message.getClass().getDeclaredMethods();

      // Group the public accessors by their prefix
      for (Method method : declaredMethods) {
         if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
            if (method.getName().startsWith("set")) {
               setters.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
               if (method.getName().startsWith("has")) {
                  hasMethods.put(method.getName(), method);
               } else if (method.getName().startsWith("get")) {
                  getters.put(method.getName(), method);
               }
            }
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>)getters.entrySet()) {
         String fieldName = ((String)entry.getKey()).substring(3);
         Method getter;
         // A getter such as getTagsList that returns List prints each element under the name tags.
         // Names ending in OrBuilderList, or equal to List, fall through to the rules below.
         if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {
            getter = (Method)entry.getValue();
            if (getter != null && getter.getReturnType().equals(List.class)) {
               printField(builder, indent, fieldName.substring(0, fieldName.length() - 4), akf.n(getter, message));
               continue;
            }
         }

         // Likewise a getter such as getLabelsMap that returns Map, and is neither deprecated nor
         // non-public, prints its entries under labels.
         if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {
            getter = (Method)entry.getValue();
            if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
               printField(builder, indent, fieldName.substring(0, fieldName.length() - 3), akf.n(getter, message));
               continue;
            }
         }

         // Other fields need a matching setter. A Bytes getter is skipped when the plain getter
         // also exists, so getNameBytes is not printed alongside getName.
         if (setters.contains("set" + fieldName) && (!fieldName.endsWith("Bytes") || !getters.containsKey("get" + fieldName.substring(0, fieldName.length() - 5)))) {
            getter = (Method)entry.getValue();
            Method hasMethod = (Method)hasMethods.get("has" + fieldName);
            if (getter != null) {
               Object fieldValue = akf.n(getter, message);
               boolean present;
               if (hasMethod == null) {
                  // Without a has-method, only non-default values are printed
                  if (fieldValue instanceof Boolean) {
                     present = (Boolean)fieldValue;
                  } else if (fieldValue instanceof Integer) {
                     present = ((Integer)fieldValue).intValue() != 0;
                  } else if (fieldValue instanceof Float) {
                     // Comparing raw bits makes 0.0 absent but -0.0 and NaN present.
                     present = Float.floatToRawIntBits(((Float)fieldValue).floatValue()) != 0;
                  } else if (fieldValue instanceof Double) {
                     present = Double.doubleToRawLongBits(((Double)fieldValue).doubleValue()) != 0L;
                  } else if (fieldValue instanceof String) {
                     present = !fieldValue.equals("");
                  } else if (fieldValue instanceof dif) {
                     present = !fieldValue.equals(dif.b);
                  } else if (fieldValue instanceof phf ? fieldValue == ((akf)fieldValue).q(6) : fieldValue instanceof Enum && ((Enum)fieldValue).ordinal() == 0) {
                     present = false;
                  } else {
                     present = true;
                  }
               } else {
                  // When a has-method exists, its Boolean result alone decides, even when the
                  // value is a default.
                  present = (Boolean)akf.n(hasMethod, message);
               }

               if (present) {
                  printField(builder, indent, fieldName, fieldValue);
               }
            }
         }
      }

      dof unknownFields = message.zzc;
      if (unknownFields != null) {
         // Only the first a entries of the parallel arrays b and c are read. Each prints under its
         // b value shifted right by three bits, so 26 becomes 3.
         for(int index = 0; index < unknownFields.a; ++index) {
            printField(builder, indent, String.valueOf(unknownFields.b[index] >>> 3), unknownFields.c[index]);
         }
      }

   }

   // Appends the given number of spaces in chunks of at most 80
   public static void indent(int count, StringBuilder builder) {
      int chunk;
      for (; count > 0; count -= chunk) {
         // For a count of 170 this appends 80, 80 and then 10 spaces; a zero or negative count
         // appends nothing.
         chunk = 80;
         if (count <= 80) {
            chunk = count;
         }

         builder.append(INDENT_BUFFER, 0, chunk);
      }
   }
}
