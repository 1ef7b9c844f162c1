package unnamed;

import java.util.Objects;

/**
 * The key under which MapRegistry keeps a primitive constructor (a ClassPair): the constructor's key
 * class and primitive class. Two keys are equal when both classes are.
 */
public final class TypePairKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public TypePairKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypePairKey)) {
            return false;
        }
        TypePairKey key = (TypePairKey) other;
        return key.keyClass.equals(keyClass) && key.primitiveClass.equals(primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
