/*
 * Caches one codec per message class in a concurrent map and builds a missing codec from the
 * message info supplied by schemaFactory. The class's base type picks the lite or the full runtime
 * helpers, and the info's flags and syntax() value pick how the codec is built.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaCache {
    public final StateHolder6 schemaFactory;
    public final ConcurrentHashMap schemaCache;
    public static final MessageSchemaCache INSTANCE = new MessageSchemaCache();

    public MessageSchemaCache() {
        this.schemaCache = new ConcurrentHashMap();
        this.schemaFactory = new StateHolder6((byte) 2);
    }

    /**
     * A null type is reported through failNull and yields null. A class that is neither a
     * GeneratedMessageBase nor a subclass of the configured messageBaseClass is reported as an
     * invalid argument and also yields null.
     */
    public final TypedCodec getSchema(Class messageType) {
        Charset charset = ProtoEncoding.charset;
        if (messageType == null) {
            TaggedAdapter.failNull("messageType");
            return null;
        }
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        TypedCodec typedCodec = (TypedCodec) concurrentHashMap.get(messageType);
        // Cached codecs are returned without rechecking the class.
        if (typedCodec != null) {
            return typedCodec;
        }
        if (!GeneratedMessageBase.class.isAssignableFrom(messageType)) {
            Class messageBaseClass = SchemaSupport.messageBaseClass;
            if (messageBaseClass != null && !messageBaseClass.isAssignableFrom(messageType)) {
                Logger5.reportInvalidArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        GeneratedTypeAdapter w = ((MessageInfoSource) this.schemaFactory.value).infoFor(messageType);
        // When flag bit 2 is set, the codec wraps the info's prototype in a MessageSchema2 instead
        // of going through SchemaBuilder.
        if ((w.flags & 2) == 2) {
            if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
                InstanceProvider defaultInstanceProvider = SchemaSupport.liteInstanceProvider;
                FieldSetSchema unknownFieldSetSchema = ExtensionSupport.liteFieldSetSchema;
                MessagePrototype a = w.prototype;
                typedCodec = new MessageSchema2(defaultInstanceProvider, unknownFieldSetSchema, a);
            } else {
                InstanceProvider defaultInstanceProvider = SchemaSupport.fullInstanceProvider;
                FieldSetSchema unknownFieldSetSchema = ExtensionSupport.fullFieldSetSchema;
                // The full-runtime field-set schema may be absent. In that case the error is
                // reported and null is returned, and nothing is cached.
                if (unknownFieldSetSchema == null) {
                    Logger5.reportInvalidState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                MessagePrototype a = w.prototype;
                typedCodec = new MessageSchema2(defaultInstanceProvider, unknownFieldSetSchema, a);
            }
        } else if (GeneratedMessageBase.class.isAssignableFrom(messageType)) {
            int a2 = w.syntax() - 1;
            // Only when syntax() is not 2 does the builder receive an unknown-field-set schema;
            // the other case passes null.
            if (a2 != 1) {
                LiteListAccessor bA = ListAccessors.lite;
                InstanceProvider defaultInstanceProvider = SchemaSupport.liteInstanceProvider;
                FieldSetSchema unknownFieldSetSchema = ExtensionSupport.liteFieldSetSchema;
                int i = SchemaFlags.value;
                typedCodec = SchemaBuilder.build(w, bA, defaultInstanceProvider, unknownFieldSetSchema);
            } else {
                LiteListAccessor liteListAccessor = ListAccessors.lite;
                InstanceProvider defaultInstanceProvider = SchemaSupport.liteInstanceProvider;
                int i = SchemaFlags.value;
                typedCodec = SchemaBuilder.build(w, liteListAccessor, defaultInstanceProvider, null);
            }
        } else {
            int p = w.syntax() - 1;
            if (p != 1) {
                FullListAccessor bA = ListAccessors.full;
                InstanceProvider defaultInstanceProvider = SchemaSupport.fullInstanceProvider;
                FieldSetSchema unknownFieldSetSchema = ExtensionSupport.fullFieldSetSchema;
                if (unknownFieldSetSchema == null) {
                    Logger5.reportInvalidState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                int i = SchemaFlags.value;
                typedCodec = SchemaBuilder.build(w, bA, defaultInstanceProvider, unknownFieldSetSchema);
            } else {
                FullListAccessor bA = ListAccessors.full;
                InstanceProvider defaultInstanceProvider = SchemaSupport.fullInstanceProvider;
                int i = SchemaFlags.value;
                typedCodec = SchemaBuilder.build(w, bA, defaultInstanceProvider, null);
            }
        }
        // Two threads may both build a codec for the same class. putIfAbsent keeps whichever was
        // stored first, and every caller gets that stored instance.
        TypedCodec typedCodec2 = (TypedCodec) concurrentHashMap.putIfAbsent(messageType, typedCodec);
        return typedCodec2 != null ? typedCodec2 : typedCodec;
    }
}
