package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * The encoding library's field descriptor: a field's name and its properties, each an annotation
 * (such as its protobuf tag) kept under the annotation's type.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /** A field with no properties. */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        return (T) properties.get(type);
    }
}
