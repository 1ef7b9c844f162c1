/*
 * Keeps key and parameters parsers and serializers in an immutable snapshot held by an
 * AtomicReference, and exposes a shared INSTANCE that the class initializer fills with one key
 * serializer and one parameters serializer. Lookups read whichever snapshot is current, without
 * locking. Each register method is synchronized, builds a new snapshot from the current one plus
 * the new entry, and publishes it with a single set. Readers therefore never see a half-applied
 * change, and concurrent registrations cannot overwrite each other.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyManagerRegistry2 {

    public static final KeyManagerRegistry2 INSTANCE;
    /**
     * Holds a RegistrySnapshot, which this class replaces as a whole on every registration.
     */
    public final AtomicReference registryState;

    static {
        KeyManagerRegistry2 registry;
        try {
            registry = new KeyManagerRegistry2();
            // Each entry is keyed by the class given with it, so registering a second entry for
            // the same class would throw.
            Class clazz = OutputPrefixKeyWrapper.class;
            byte byteValue = 13;
            SerializationFunction function = new SerializationFunction(byteValue);
            registry.registerKeySerializer(new KeySerializerEntry(clazz, function));
            Class clazz1 = SerializableParameters.class;
            byte byteValue1 = 14;
            KeyTemplateRegistry2 templateRegistry = new KeyTemplateRegistry2(byteValue1);
            registry.registerParametersSerializer(new ParametersSerializerEntry(clazz1, templateRegistry));
        } catch (Exception e) {
            // On failure the exception goes to throwWrapped, and INSTANCE is set to null if that
            // call returns.
            VerificationInfoContinuation.throwWrapped(e);
            registry = null;
        }
        INSTANCE = registry;
    }

    public KeyManagerRegistry2() {
        // The initial snapshot comes from a fresh builder; the register methods then add one entry
        // at a time.
        RegistryBuilder builder = new RegistryBuilder((byte) 4);
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        registryState = new AtomicReference<>(snapshot);
    }

    /**
     * Picks the serializer by the key's exact runtime class from parametersSerializers, so a
     * subclass with no entry of its own fails with GeneralSecurityException even when its parent
     * class is registered.
     */
    public final SerializedForm serializeKey(KeyDataBase key) throws GeneralSecurityException {
        HashMap map = ((RegistrySnapshot) registryState.get()).parametersSerializers;
        if (!map.containsKey(key.getClass())) {
            throw new GeneralSecurityException(TextJoiner.join("No Key Format serializer for ",
                    String.valueOf(key.getClass()), " available"));
        }
        return ((ParametersSerializerEntry) map.get(key.getClass())).serializer.serialize(key);
    }

    /**
     * Picks the parser by the key's keyType string. A missing-parser GeneralSecurityException, and
     * any failure inside the parser, are rethrown unchecked through sneakyThrow, which is why this
     * method declares no throws clause.
     */
    public final KeyDataBase parseKey(SerializedForm key) {
        try {
            RegistrySnapshot snapshot = (RegistrySnapshot) registryState.get();
            String keyType = (String) key.keyType;
            HashMap map = snapshot.parametersParsers;
            if (!map.containsKey(keyType)) {
                throw new GeneralSecurityException(TextJoiner.join("No Parameters Parser for requested key type ",
                        keyType, " available"));
            }
            return ((ParametersParserEntry) map.get(keyType)).parser.parse(key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final synchronized void registerKeyParser(KeyParserEntry parser) throws GeneralSecurityException {
        // Changes go into a builder made from the current snapshot, and registryState keeps the
        // old snapshot until the set below.
        RegistryBuilder builder = new RegistryBuilder((RegistrySnapshot) registryState.get());
        String keyType = parser.keyType;
        HashMap map = (HashMap) builder.keyParsers;
        if (map.containsKey(keyType)) {
            KeyParserEntry existing = (KeyParserEntry) map.get(keyType);
            // Passes only when the very same instance is registered again, which leaves the map as
            // it is. Any other entry for this key type throws, even an equal one, and no new
            // snapshot is published.
            if (!existing.equals(parser) || parser != existing) {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal parser for already existing object of type: ".concat(keyType));
            }
        } else {
            map.put(keyType, parser);
        }
        // Publishing comes after the check, so a rejected registration leaves the registry
        // unchanged, and readers switch atomically from the old snapshot to the new one.
        AtomicReference atomicReference = registryState;
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        atomicReference.set(snapshot);
    }

    /**
     * Same copy, check and publish sequence as registerKeyParser, but keyed by the serializer's
     * object class instead of a key type string.
     */
    public final synchronized void registerKeySerializer(KeySerializerEntry serializer) throws GeneralSecurityException {
        RegistryBuilder builder = new RegistryBuilder((RegistrySnapshot) registryState.get());
        HashMap map = (HashMap) builder.keySerializers;
        Class clazz = serializer.objectClass;
        if (map.containsKey(clazz)) {
            KeySerializerEntry existing = (KeySerializerEntry) map.get(clazz);
            if (!existing.equals(serializer) || serializer != existing) {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal serializer for already existing object of type: "
                                .concat(String.valueOf(clazz)));
            }
        } else {
            map.put(clazz, serializer);
        }
        AtomicReference atomicReference = registryState;
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        atomicReference.set(snapshot);
    }

    /**
     * Same sequence, storing into parametersParsers, the map that parseKey reads by key type.
     */
    public final synchronized void registerParametersParser(ParametersParserEntry parser) throws GeneralSecurityException {
        RegistryBuilder builder = new RegistryBuilder((RegistrySnapshot) registryState.get());
        String keyType = parser.keyType;
        HashMap map = (HashMap) builder.parametersParsers;
        if (map.containsKey(keyType)) {
            ParametersParserEntry existing = (ParametersParserEntry) map.get(keyType);
            if (!existing.equals(parser) || parser != existing) {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal parser for already existing object of type: ".concat(keyType));
            }
        } else {
            map.put(keyType, parser);
        }
        AtomicReference atomicReference = registryState;
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        atomicReference.set(snapshot);
    }

    /**
     * Same sequence, storing into parametersSerializers, the map that serializeKey reads by class;
     * the class initializer calls this once for SerializableParameters.
     */
    public final synchronized void registerParametersSerializer(ParametersSerializerEntry serializer) throws GeneralSecurityException {
        RegistryBuilder builder = new RegistryBuilder((RegistrySnapshot) registryState.get());
        HashMap map = (HashMap) builder.parametersSerializers;
        Class clazz = serializer.objectClass;
        if (map.containsKey(clazz)) {
            ParametersSerializerEntry existing = (ParametersSerializerEntry) map.get(clazz);
            if (!existing.equals(serializer) || serializer != existing) {
                throw new GeneralSecurityException(
                        "Attempt to register non-equal serializer for already existing object of type: "
                                .concat(String.valueOf(clazz)));
            }
        } else {
            map.put(clazz, serializer);
        }
        AtomicReference atomicReference = registryState;
        RegistrySnapshot snapshot = new RegistrySnapshot(builder);
        atomicReference.set(snapshot);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method is declared to return RuntimeException so callers can write throw
        // sneakyThrow(x) and satisfy the compiler. The cast to T is unchecked, so the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
