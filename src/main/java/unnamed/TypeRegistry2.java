package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The encoders' field-descriptor builder and registry, together with a few small helpers the
 * shrinker merged into the same class.
 *
 * <p>An encoder's fields are built innermost first: {@link #bind} makes the first field from its
 * property (a protobuf tag annotation) kept under the annotation's type, {@link #withTag} starts the
 * next field with the given tag (an annotation of the same kind as the one before, carrying the new
 * tag), and the {@link #bind} around it gives that field its annotation type. {@link #register}
 * keeps the finished field list in {@link #REGISTERED}.
 */
public final class TypeRegistry2 {
    /** Every registered field list, in the order the encoders registered them. */
    public static final List<TypeRegistry2> REGISTERED = Collections.synchronizedList(new ArrayList<>());

    /** The fields built so far, the first field first; each is named after its position (1, 2, ...). */
    public final List<FieldDescriptor> fields;
    /** The next field's property, waiting for {@link #bind} to give its annotation type; null if none. */
    public final Object pending;

    private TypeRegistry2(List<FieldDescriptor> fields, Object pending) {
        this.fields = fields;
        this.pending = pending;
    }

    /**
     * Adds a field whose property is kept under {@code type}: the property itself when one is given,
     * or the pending one of a chain that {@link #withTag} started.
     */
    public static TypeRegistry2 bind(Class type, Object property) {
        ArrayList<FieldDescriptor> fields = new ArrayList<>();
        if (property instanceof TypeRegistry2) {
            TypeRegistry2 chain = (TypeRegistry2) property;
            fields.addAll(chain.fields);
            property = chain.pending;
        }
        HashMap<Class, Object> properties = new HashMap<>();
        properties.put(type, property);
        fields.add(new FieldDescriptor(String.valueOf(fields.size() + 1), Collections.unmodifiableMap(properties)));
        return new TypeRegistry2(Collections.unmodifiableList(fields), null);
    }

    /** Starts the next field, tagged {@code tag} with an annotation of the same kind as the last field's. */
    public static TypeRegistry2 withTag(int tag, TypeRegistry2 chain) {
        Object last = chain.fields.get(chain.fields.size() - 1).properties.values().iterator().next();
        try {
            return new TypeRegistry2(chain.fields, last.getClass().getConstructor(int.class).newInstance(tag));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No tagged form of " + last.getClass(), e);
        }
    }

    /** Keeps a finished field list for the encoders. */
    public static void register(TypeRegistry2 chain) {
        REGISTERED.add(chain);
    }

    /** {@code (a + b) * multiplier + c}: one step of a hash, or the index of a bin in a grid. */
    public static int binIndex(int a, int b, int multiplier, int c) {
        return (a + b) * multiplier + c;
    }

    /** A list's next capacity: {@code capacity * multiplier / divisor + add}, at least {@code minimum}. */
    public static int growCapacity(int capacity, int multiplier, int divisor, int add, int minimum) {
        return Math.max(capacity * multiplier / divisor + add, minimum);
    }

    /**
     * A field's encoded size: the varint size of {@code value} (a length or a type id) plus the sizes
     * written around it (the bytes it counts, tags).
     */
    public static int computeFieldSize(int value, int size, int tagSize) {
        return CodedOutput.varintSize(value) + size + tagSize;
    }

    /** Reads a wrapped object from a binder reply and recycles the reply. */
    public static RequestContext readRequestContext(Parcel reply) {
        RequestContext wrapper = DataSink.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    /** Logs each entry of a bundle under the given label. */
    public static void logBundle(Context context, Bundle bundle, String label) {
        for (String key : bundle.keySet()) {
            Log.d("Ads", label + ": " + key + " = " + bundle.get(key));
        }
    }
}
