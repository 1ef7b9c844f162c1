/*
 * charToByte maps a character to a byte through a lookup table. parseKeyset reads a serialized
 * keyset from the source stream and always closes that stream. It then turns each entry into a key
 * object wrapped in a DelegateHolder. An entry that fails with GeneralSecurityException becomes a
 * null placeholder, so list positions match the keyset entries. The result is a ParsedKeyset that
 * pairs the raw keyset with an unmodifiable list, and an empty keyset fails instead.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class KeysetParser {
    public static final byte charToByte(char ch) {
        byte[] bArr = ByteLookup.table;
        // Characters below '~' index the table. The '~' character itself and every higher
        // character map to 0.
        if (ch < '~') {
            return bArr[ch];
        }
        return (byte) 0;
    }

    public static ParsedKeyset parseKeyset(KeysetBytes source) throws IOException {
        ByteArrayInputStream stream = source.stream;

        ConstantInputStream keyset;
        try {
            // Reading these loads the registry classes before parsing
            ParseRegistry defaultRegistry = ParseRegistry.defaultInstance;
            SchemaCache schemaCache = SchemaCache.instance;
            keyset = ConstantInputStream.parseFrom(stream, ParseRegistry.emptyInstance);
        } finally {
            // Closing in the finally block releases the stream even when parsing throws.
            stream.close();
        }

        if (keyset.getItemCount() > 0) {
            int count = keyset.getItemCount();
            ArrayList list = new ArrayList<>(count);
            for (KeyFormatProto keyFormat : (Iterable<KeyFormatProto>) keyset.getItems()) {
                try {
                    int keySize = keyFormat.getKeySize();
                    // RAW-prefix keys get no id requirement. Every other prefix type uses the
                    // getKeySize value as the requirement.
                    Integer idRequirement = keyFormat.getOutputPrefixType() == PrefixKind.RAW ? null : Integer.valueOf(keySize);
                    SerializedKey serializedKey = SerializedKey.create(keyFormat.getKeyTemplate().getType(), keyFormat.getKeyTemplate().getData(), keyFormat.getKeyTemplate().getMaterial(), keyFormat.getOutputPrefixType(), idRequirement);
                    PrimitiveRegistry registry = PrimitiveRegistry.global;
                    ParserRegistry parserRegistry = (ParserRegistry) registry.current.get();
                    Class<SerializedKey> keyClass = SerializedKey.class;
                    KeyTypeId typeId = (KeyTypeId) serializedKey.typeId;
                    RegistryKey registryKey = new RegistryKey(keyClass, typeId);
                    // Keys without a registered parser are kept unparsed
                    KeyObject key = !parserRegistry.parsers.containsKey(registryKey) ? new UnparsedKey(serializedKey) : registry.parseKey(serializedKey);

                    // The status is the format number minus 2, and only 1 to 3 are accepted. For
                    // example, number 4 gives 2 and is kept, while number 2 gives 0 and throws.
                    int keysetItemStatus = keyFormat.getKeyFormatNumber() - 2;
                    if (keysetItemStatus != 1 && keysetItemStatus != 2 && keysetItemStatus != 3) {
                        throw new GeneralSecurityException("Unknown key status");
                    }
                    list.add(new DelegateHolder(key));
                } catch (GeneralSecurityException e) {
                    // A null placeholder keeps this entry's slot, so later keys keep their
                    // indices.
                    list.add(null);
                }
            }
            final List unmodifiableList = Collections.unmodifiableList(list);
            return new ParsedKeyset(keyset, unmodifiableList);
        }
        // The null return is reached only if fail returns normally.
        UtilitiesKt.fail("empty keyset");
        return null;
    }
}
