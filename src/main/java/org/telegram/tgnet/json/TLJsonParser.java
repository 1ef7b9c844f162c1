/*
 * Builds TL objects from JSON by reflection. read picks a concrete class from the "_" name among
 * the classes declared next to the requested type, and creates it through its no-argument
 * constructor. It then fills each public, non-static, non-final field whose name appears as a key,
 * converting the value with convert. convert calls read again for nested objects and calls itself
 * for list elements. A value that cannot be converted leaves that field at whatever the
 * constructor set.
 */
package org.telegram.tgnet.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;

/**
 * Reads TL objects from JSON: an object's "_" key names its constructor (with or without the
 * "TL_" prefix), its other keys name the fields.
 */
public class TLJsonParser {
    private final JSONObject json;

    public TLJsonParser(JSONObject json) {
        this.json = json;
    }

    /** The object the JSON describes, of the given type or one of its constructors; null if none fits. */
    public <T extends TLObject> T read(Class<T> type) {
        // A missing "_" key becomes an empty name, which skips the search and falls back to the
        // requested type itself.
        Class<? extends T> c = constructorClass(type, json.optString("_", ""));
        if (c == null) {
            return null;
        }
        T object;
        try {
            object = c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        // getFields includes inherited public fields, so a base class's fields are filled as well.
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) || !json.has(f.getName())) {
                continue;
            }
            try {
                Object value = convert(json.get(f.getName()), f.getType(), f.getGenericType());
                if (value != null) {
                    f.set(object, value);
                }
            } catch (JSONException | IllegalAccessException ignore) {
            }
        }
        return object;
    }

    private static <T> Class<? extends T> constructorClass(Class<T> type, String name) {
        // Only nested types are searched: the candidates are the classes declared in type's
        // enclosing class, and the first assignable one named name or "TL_" + name wins. For
        // example, EmojiStatuses with name "emojiStatuses" resolves to TL_emojiStatuses.
        if (!name.isEmpty() && type.getEnclosingClass() != null) {
            for (Class<?> c : type.getEnclosingClass().getDeclaredClasses()) {
                String simple = c.getSimpleName();
                if ((simple.equals(name) || simple.equals("TL_" + name)) && type.isAssignableFrom(c)) {
                    return c.asSubclass(type);
                }
            }
        }
        // With no match, an abstract type yields null, but a concrete type is used as is, even
        // when a name was given.
        return Modifier.isAbstract(type.getModifiers()) ? null : type;
    }

    private static Object convert(Object v, Class<?> t, Type generic) throws JSONException {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        if (t == int.class) return ((Number) v).intValue();
        // long and boolean fields also accept strings: "123" becomes 123L, and "true" becomes
        // true.
        if (t == long.class) return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
        if (t == double.class) return ((Number) v).doubleValue();
        if (t == float.class) return ((Number) v).floatValue();
        if (t == boolean.class) return v instanceof Boolean ? v : Boolean.parseBoolean(v.toString());
        if (t == String.class) return v.toString();
        if (TLObject.class.isAssignableFrom(t) && v instanceof JSONObject) {
            return new TLJsonParser((JSONObject) v).read(t.asSubclass(TLObject.class));
        }
        if (t == ArrayList.class && v instanceof JSONArray && generic instanceof ParameterizedType) {
            Type e = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (!(e instanceof Class)) {
                return null;
            }
            Class<?> ec = (Class<?>) e;
            JSONArray array = (JSONArray) v;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Elements that convert to null are dropped, so the list can be shorter than the
                // JSON array.
                Object item = ec == Integer.class ? (Object) array.getInt(i) : ec == Long.class ? (Object) array.getLong(i)
                    : convert(array.get(i), ec, ec);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }
        // Any other field type yields null, which read treats as "leave the field unchanged".
        return null;
    }
}
