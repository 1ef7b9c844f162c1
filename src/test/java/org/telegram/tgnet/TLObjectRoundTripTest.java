package org.telegram.tgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;

/** A TL object written and read back is equal to the original field by field. */
public class TLObjectRoundTripTest {

    @Test
    public void messageWithEntitiesReadsBackEqual() {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 77;
        message.message = "hello";
        message.date = 1700000000;
        message.out = true;
        message.dialog_id = -1001234567890L;
        TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
        peer.user_id = 123456789L;
        message.peer_id = peer;
        TLRPC.TL_messageEntityBold bold = new TLRPC.TL_messageEntityBold();
        bold.offset = 1;
        bold.length = 3;
        message.entities.add(bold);

        TLObject copy = writeAndRead(message);
        assertTrue(copy instanceof TLRPC.TL_message);
        assertFieldsEqual(message, copy, "message");
        assertEquals(123456789L, ((TLRPC.TL_peerUser) ((TLRPC.TL_message) copy).peer_id).user_id);
    }

    @Test
    public void everyTypeReadsBackEqual() throws Exception {
        Class<?>[] groups = {TLRPC.class, TL_account.class, TL_iv.class, TL_stars.class, TL_stories.class, TL_wallet.class};
        int checked = 0;
        for (Class<?> group : groups) {
            for (Class<?> c : group.getDeclaredClasses()) {
                if (!TLObject.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) {
                    continue;
                }
                TLObject object = (TLObject) c.getDeclaredConstructor().newInstance();
                fill(object, 0);
                TLObject copy = writeAndRead(object);
                assertNotNull(c.getName(), copy);
                assertFieldsEqual(object, copy, c.getName());
                checked++;
            }
        }
        assertTrue(checked > 100);
    }

    private static TLObject writeAndRead(TLObject object) {
        SerializedData out = new SerializedData(object.getObjectSize());
        object.serializeToStream(out);
        byte[] bytes = out.toByteArray();
        assertEquals(object.getObjectSize(), bytes.length);
        SerializedData in = new SerializedData(bytes);
        return TLClassStore.Instance().TLdeserialize(in, in.readInt32(true), true);
    }

    private static int counter = 1;

    private static void fill(Object object, int depth) throws Exception {
        for (Field f : object.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) || f.getName().equals("disableFree")) {
                continue;
            }
            Object value = valueFor(f.getType(), f.getGenericType(), depth);
            if (value != null) {
                f.set(object, value);
            }
        }
    }

    private static Object valueFor(Class<?> t, Type generic, int depth) throws Exception {
        int n = counter++;
        if (t == int.class) return n;
        if (t == long.class) return 10_000_000_000L + n;
        if (t == boolean.class) return n % 2 == 0;
        if (t == double.class) return n + 0.5;
        if (t == float.class) return n + 0.25f;
        if (t == String.class) return "s" + n;
        if (t == byte[].class) return new byte[]{(byte) n, 2, 3};
        if (t == int[].class) return new int[]{n, n + 1};
        if (t == long[].class) return new long[]{n, -n};
        if (TLObject.class.isAssignableFrom(t) && t != TLObject.class && depth < 2 && !Modifier.isAbstract(t.getModifiers())) {
            Object o = t.getDeclaredConstructor().newInstance();
            fill(o, depth + 1);
            return o;
        }
        if (t == ArrayList.class && generic instanceof ParameterizedType) {
            Type e = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (e instanceof Class) {
                Class<?> ec = (Class<?>) e;
                Object item = ec == Integer.class ? (Object) n : ec == Long.class ? (Object) (long) n : ec == String.class ? "i" + n
                    : valueFor(ec, ec, depth + 1);
                ArrayList<Object> list = new ArrayList<>();
                if (item != null && (item instanceof TLObject || item instanceof Integer || item instanceof Long || item instanceof String)) {
                    list.add(item);
                }
                return list;
            }
        }
        return null;
    }

    private static void assertFieldsEqual(Object expected, Object actual, String path) {
        assertEquals(path, expected.getClass(), actual.getClass());
        for (Field f : expected.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                assertValueEqual(f.get(expected), f.get(actual), path + "." + f.getName());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void assertValueEqual(Object e, Object a, String path) {
        if (e == null || a == null) {
            assertEquals(path, e, a);
        } else if (e instanceof TLObject) {
            assertFieldsEqual(e, a, path);
        } else if (e instanceof List) {
            List<?> le = (List<?>) e, la = (List<?>) a;
            assertEquals(path, le.size(), la.size());
            for (int i = 0; i < le.size(); i++) {
                assertValueEqual(le.get(i), la.get(i), path + "[" + i + "]");
            }
        } else if (e instanceof byte[]) {
            assertTrue(path, java.util.Arrays.equals((byte[]) e, (byte[]) a));
        } else if (e instanceof int[]) {
            assertTrue(path, java.util.Arrays.equals((int[]) e, (int[]) a));
        } else if (e instanceof long[]) {
            assertTrue(path, java.util.Arrays.equals((long[]) e, (long[]) a));
        } else if (e instanceof Number || e instanceof Boolean || e instanceof String) {
            assertEquals(path, e, a);
        }
    }
}
