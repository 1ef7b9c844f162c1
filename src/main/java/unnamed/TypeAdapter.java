package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Base adapter for type I/O operations.
 * Converts between Java objects and JSON.
 */
public abstract class TypeAdapter {

    /**
     * Reads JSON and returns the parsed object.
     */
    public abstract Object read(final JsonReader reader) throws IOException;

    /**
     * Writes a value as JSON.
     */
    public abstract void write(final JsonWriter writer, final Object value) throws IOException;
}
