/*
 * A mutable builder of encoder and decoder maps. Entries are keyed by class, by a TypePairKey for
 * constructors, or by enum. build wraps both maps in unmodifiable views inside a FrozenRegistry,
 * and encode looks up an encoder by the object's runtime class and writes through a
 * ProtobufEncoder.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapRegistry {
    public HashMap encoders;
    public HashMap decoders;

    /**
     * Copies the source handler maps, so later registrations here do not change
     * supportedPrimitives.
     */
    public MapRegistry(HandlerRegistry supportedPrimitives) {
        this.encoders = new HashMap<>(supportedPrimitives.classHandlers);
        this.decoders = new HashMap<>(supportedPrimitives.methodHandlers);
    }

    /**
     * Uses the given maps directly, so changes here and in the caller's maps are shared.
     */
    public MapRegistry(HashMap encoders, HashMap decoders) {
        this.encoders = encoders;
        this.decoders = decoders;
    }

    /**
     * A null constructor goes to failNull and then returns. A key already present is accepted only
     * when the stored object is this same instance, so re-registering it does nothing, while any
     * other object under the key throws.
     */
    public final void registerConstructor(ClassPair primitiveConstructor) throws GeneralSecurityException {
        if (primitiveConstructor == null) {
            TaggedAdapter.failNull("primitive constructor must be non-null");
            return;
        }
        final TypePairKey key = new TypePairKey(primitiveConstructor.first, primitiveConstructor.second);
        if (this.encoders.containsKey(key)) {
            ClassPair existing = (ClassPair) this.encoders.get(key);
            if (!existing.equals(primitiveConstructor) || primitiveConstructor != existing) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ".concat(String.valueOf(key)));
            }
        } else {
            this.encoders.put(key, primitiveConstructor);
        }
    }

    /**
     * Records the mapping in both directions. A repeated key or object overwrites the earlier
     * entry.
     */
    public final void register(Enum key, Object object) {
        this.encoders.put(key, object);
        this.decoders.put(object, key);
    }

    /**
     * A null object writes nothing. The lookup uses the exact runtime class, so an encoder
     * registered for a superclass or interface is not found and EncodingException is thrown.
     */
    public final void encode(Object decodedObject, ByteArrayOutputStream outputStream) throws IOException {
        ProtobufEncoder context = new ProtobufEncoder(outputStream, this.encoders, this.decoders);
        if (decodedObject == null) {
            return;
        }
        final Encoder encoder = (Encoder) this.encoders.get(decodedObject.getClass());
        if (encoder != null) {
            encoder.encode(decodedObject, context);
            return;
        }
        throw new EncodingException("No encoder for " + String.valueOf(decodedObject.getClass()));
    }

    /**
     * The frozen maps are views rather than copies, so later registrations on this builder still
     * show through them.
     */
    public final FrozenRegistry build() {
        Map encoders = Collections.unmodifiableMap(this.encoders);
        Map decoders = Collections.unmodifiableMap(this.decoders);
        FrozenRegistry registry = new FrozenRegistry();
        registry.encoders = encoders;
        registry.decoders = decoders;
        return registry;
    }

    public MapRegistry() {}
}
