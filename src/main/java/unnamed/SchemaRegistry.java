/*
 * Process-wide cache of ProtoSchema objects keyed by message class. schemaFor returns a cached
 * schema when one exists. Otherwise it checks that the class is a lite or full generated message,
 * asks the wrapped MessageInfoSource for its message info, and builds either a message-set schema
 * or a reflective one with lite or full helpers. It then stores the result with putIfAbsent, so
 * callers racing on one class all get the same instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    /**
     * ConcurrentHashMap lets schemaFor run on several threads at once without explicit locking.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    /**
     * schemaFor casts this factory's wrapped object to MessageInfoSource and asks it for message
     * info.
     */
    public final TypedWrapper messageInfoFactory = new TypedWrapper((byte) 1);

    public final ProtoSchema schemaFor(Class messageType) {
        Checks.notNull(messageType, "messageType");
        ConcurrentHashMap schemaCache = this.schemaCache;
        ProtoSchema schema = (ProtoSchema) schemaCache.get(messageType);
        if (schema != null) {
            return schema;
        }
        // Lite classes pass at once. Other classes are rejected only when the full generated
        // message class is known and is not their supertype.
        if (!LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
            Class generatedMessageClass = SchemaSupport.generatedMessageClass;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                Logger5.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        MessageInfoData messageInfo = ((MessageInfoSource) this.messageInfoFactory.wrapped).messageInfoFor(messageType);
        ProtoSchema newSchema;
        // Bit 2 of the flags selects the message-set schema
        if ((messageInfo.flags & 2) == 2) {
            if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                newSchema = new SetWireSchema(SchemaSupport.liteUnknownFields, ExtensionAccessors.lite, messageInfo.defaultInstance);
            } else {
                ExtensionAccess fullExtensions = ExtensionAccessors.full;
                if (fullExtensions == null) {
                    Logger5.illegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                newSchema = new SetWireSchema(SchemaSupport.fullUnknownFields, fullExtensions, messageInfo.defaultInstance);
            }
        } else if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
            // Extensions are passed only when the syntax ordinal is not 1. For ordinal 1 the
            // argument is null.
            newSchema = ReflectiveSchema.newSchema(messageInfo, InstanceFactories.lite, ListFieldAccessors.lite, SchemaSupport.liteUnknownFields,
                    ActionNames.ordinalOf(messageInfo.getSyntax()) != 1 ? ExtensionAccessors.lite : null, MapFieldAccessors.lite);
        } else {
            ExtensionAccess fullExtensions;
            // The full path needs ExtensionAccessors.full only when extensions are wanted, so a
            // missing full runtime fails only for syntax ordinals other than 1.
            if (ActionNames.ordinalOf(messageInfo.getSyntax()) != 1) {
                fullExtensions = ExtensionAccessors.full;
                if (fullExtensions == null) {
                    Logger5.illegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
            } else {
                fullExtensions = null;
            }
            newSchema = ReflectiveSchema.newSchema(messageInfo, InstanceFactories.full, ListFieldAccessors.full, SchemaSupport.fullUnknownFields,
                    fullExtensions, MapFieldAccessors.full);
        }
        // Another thread may have cached a schema for this type meanwhile
        ProtoSchema existing = (ProtoSchema) schemaCache.putIfAbsent(messageType, newSchema);
        // When an entry already exists, the freshly built schema is dropped and the stored one is
        // returned, so each class maps to one schema.
        if (existing != null) {
            return existing;
        }
        return newSchema;
    }
}
