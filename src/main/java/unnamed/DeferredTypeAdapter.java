/*
 * Gson adapter that forwards reading, writing and delegate lookup to another adapter assigned
 * later through delegate. This lets an adapter for a self-referring type be handed out before its
 * real adapter is built.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Placeholder for a type that depends on itself. Until delegate is set, read and getSerializationDelegate
 * return null and write emits nothing, each logging an error.
 */
public class DeferredTypeAdapter extends SerializationDelegatingTypeAdapter {

    /**
     * Assigned from outside. Once it is set, all three methods pass straight through; setting it
     * back to null returns them to the logging fallback.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (delegate != null) {
            return delegate.read(in);
        } else {
            Logger5.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    @Override
    public final void write(JsonWriter out, Object value)
            throws IOException {
        if (delegate != null) {
            delegate.write(out, value);
            return;
        } else {
            Logger5.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return;
        }
    }

    /**
     * Lets Gson code that looks through delegating adapters reach the real adapter instead of this
     * wrapper.
     */
    @Override
    public final TypeAdapter getSerializationDelegate() {
        if (delegate != null) {
            return delegate;
        } else {
            Logger5.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }
}
