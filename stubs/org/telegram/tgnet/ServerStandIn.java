/*
 * Stand-in for the messaging server, which can't be had in this build. It reads each request from
 * its bytes, keeps the values the request carries under their field names, and answers with an
 * object of the type the request returns, filled from the request and from what earlier requests
 * kept (a name set by one request is the name read back by a later one). A request whose answer
 * type it doesn't know gets a TL_error.
 */
package org.telegram.tgnet;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class ServerStandIn {
    private static final int MAX_DEPTH = 3;

    private final HashMap<String, Object> stored = new HashMap<>();

    /** One per account's connection, so what one account's requests keep stays with that account. */
    public ServerStandIn(int account) {
    }

    /** Answers one request: the bytes of the response object or of a TL_error. */
    public synchronized byte[] handle(byte[] requestBytes) {
        SerializedData in = new SerializedData(requestBytes);
        TLObject request = TLClassStore.Instance().TLdeserialize(in, in.readInt32(false), false);
        TLObject answer;
        if (request == null) {
            answer = error(400, "REQUEST_NOT_READ");
        } else {
            Class<? extends TLObject> type = ServerAnswers.answerType(request.getClass());
            if (type == null) {
                answer = error(400, "METHOD_NOT_SUPPORTED");
            } else {
                remember(request);
                answer = build(type, request, 0);
                if (answer == null) {
                    answer = error(500, "ANSWER_NOT_MADE");
                }
            }
        }
        SerializedData out = new SerializedData(answer.getObjectSize());
        answer.serializeToStream(out);
        return out.toByteArray();
    }

    private static TLRPC.TL_error error(int code, String text) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = code;
        error.text = text;
        return error;
    }

    private void remember(TLObject request) {
        for (Field f : fields(request.getClass())) {
            try {
                Object value = f.get(request);
                if (value == null || value instanceof Number && ((Number) value).longValue() == 0 || Boolean.FALSE.equals(value)) {
                    continue;
                }
                if (f.getName().equals("flags") || f.getName().equals("flags2")) {
                    continue;
                }
                stored.put(f.getName(), value);
            } catch (IllegalAccessException ignore) {
            }
        }
    }

    /** An object of the type (or of its plain constructor), filled by field name; null if it can't be made. */
    private TLObject build(Class<? extends TLObject> type, TLObject request, int depth) {
        if (type == Vector.class) {
            return new Vector();
        }
        Class<? extends TLObject> concrete = plainConstructor(type);
        TLObject object;
        try {
            object = concrete.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        fill(object, request, depth);
        return object;
    }

    private boolean fill(TLObject object, TLObject request, int depth) {
        boolean filled = false;
        for (Field f : fields(object.getClass())) {
            try {
                Object value = stored.get(f.getName());
                if (!fits(f, value) && request != null) {
                    Field rf = field(request.getClass(), f.getName());
                    value = rf != null ? rf.get(request) : null;
                }
                if (fits(f, value)) {
                    f.set(object, value);
                    filled = true;
                } else if (depth < MAX_DEPTH && TLObject.class.isAssignableFrom(f.getType()) && f.getType() != TLObject.class) {
                    @SuppressWarnings("unchecked")
                    Class<? extends TLObject> sub = (Class<? extends TLObject>) f.getType();
                    TLObject child = build(sub, null, depth + 1);
                    if (child != null && hasStoredValue(child.getClass())) {
                        fill(child, null, depth + 1);
                        f.set(object, child);
                        filled = true;
                    }
                }
            } catch (IllegalAccessException ignore) {
            }
        }
        return filled;
    }

    private boolean hasStoredValue(Class<?> type) {
        for (Field f : fields(type)) {
            if (fits(f, stored.get(f.getName()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean fits(Field f, Object value) {
        if (value == null) {
            return false;
        }
        Class<?> t = f.getType();
        if (t.isPrimitive()) {
            return t == int.class && value instanceof Integer || t == long.class && value instanceof Long
                || t == boolean.class && value instanceof Boolean || t == double.class && value instanceof Double
                || t == float.class && value instanceof Float;
        }
        return t.isInstance(value) && t != Object.class;
    }

    /** The type itself, or its constructor named after it (User: TL_user). */
    private static Class<? extends TLObject> plainConstructor(Class<? extends TLObject> type) {
        String simple = type.getSimpleName();
        if (!simple.startsWith("TL_")) {
            int cut = simple.lastIndexOf('_') + 1;
            String plain = "TL_" + simple.substring(0, cut) + Character.toLowerCase(simple.charAt(cut)) + simple.substring(cut + 1);
            String name = type.getName().substring(0, type.getName().lastIndexOf('$') + 1) + plain;
            try {
                Class<?> c = Class.forName(name);
                if (type.isAssignableFrom(c)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends TLObject> result = (Class<? extends TLObject>) c;
                    return result;
                }
            } catch (ClassNotFoundException ignore) {
            }
        }
        return type;
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field f = type.getField(name);
            return Modifier.isStatic(f.getModifiers()) ? null : f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static java.util.List<Field> fields(Class<?> type) {
        java.util.ArrayList<Field> result = new java.util.ArrayList<>();
        for (Field f : type.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getName().equals("disableFree")) {
                result.add(f);
            }
        }
        return result;
    }
}
